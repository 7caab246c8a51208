package cn.com.midelia.wyt.model.user.biz;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.dto.sys.statistics.UserGradeStatisticsDto;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytUserState;

import java.util.List;

/**
 * 用户状态
 * 
 */
public interface IWytUserStateBiz extends IBaseBiz<WytUserState,Integer> {
	/**
	 * 切换用户当前状态
	 * @param userState;
	 * @return
	 */
	public void updateStateOnChange(WytUserState userState);
	/**
	 * 更新在线状态
	 * @param userState
	 * @return
	 */
	public void updateStateOnLogin(WytUserState userState);
	
	/**
	 * 获取用户的状态
	 * @param userID
	 * @return
	 */
	public WytUserState getUserState(int userID);
	
	/**
	 * 获取用户状态
	 * @param userId 用户ID
	 * @return 用户状态列表
	 */
	List<WytUserState> getUserState(Integer ... userId);
	
	/**
	 * 更新用户在线时间
	 * @param userId 用户ID
	 * @param onLineTime 在线时间  必须从1970年算起
	 */
	void updateOnLineTime(int userId,long onLineTime);
	
	/**
	 * 初始化 状态表  WytUserState  服务启动加载一次
	 */
	void iniWytUserState();

	/**
	 * 从wytUserState得到的用户等级,分页展示
	 * @param dto 用于查询条件的封装
	 * @param pageNo 第几页
	 * @param pageSize 每页行数
	 */
	Pagination getUserGradeStatistics(UserGradeStatisticsDto dto, int pageNo,
			int pageSize);

	/**
	 *  从wytUserState得到的用户等级
	 *  mapList [{user_state=[1, 2, 3, 4, 5, 6, 7, 8, 9], id=9, name=无企业用户(个人用户)},
	 *  {user_state=[1, 2, 3, 4, 5, 6, 7, 8, 9], id=4, name=标准版}]
	 */
	List getGradeStatistice();
	
}
