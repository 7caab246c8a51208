package cn.com.midelia.wyt.model.user.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.dto.WytUserCardDto;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytBaseCity;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserCardId;

import java.util.List;
import java.util.Map;

/**
 * 用户名片/账号操作
 * 
 */
public interface IWytUserCardBiz extends IBaseBiz<WytUserCard, WytUserCardId> {

	/**
	 * 通过用户ID和企业ID查询用户名片信息
	 * @param userId 用户ID
	 * @param corpId 企业ID
	 * @return 用户卡片信息
	 */
	public WytUserCard findByUserId(Integer userId ,Integer corpId);
	
	/**
	 * 完善名片信息
	 * 
	 * @param userCard
	 * @return
	 */
	public int updateUserCard(WytUserCard userCard);

	/**
	 * 创建名片 
	 * @param userCard
	 */
	public void save(WytUserCard userCard);
	
	/**
	 * 屏蔽Object中的某些字段
	 * @param userCard
	 */
	public void update(WytUserCard userCard);
	
	/**
	 * 完善名片信息
	 * 
	 * @param userCard
	 */
	public void updateSimpleUserCard(WytUserCard userCard);

	/**
	 * ( 删除用户名片时使用 ) 通过用户ID删除该用户所有名片
	 * 
	 * @param userId
	 *            用户ID
	 * @return true 删除成功 false：删除失败
	 */
	public boolean deleteUser(Integer userId);

	/**
	 * 通过用户ID和企业ID查询名片列表
	 * 
	 * @param cardType
	 * @param id2
	 * @return
	 */
	public List<WytUserCard> findByID2(Integer cardType, Integer id2);

	/**
	 * 根据部门查询用户id，返回用户id集合和用户总数 （即：该函数返回用户集合以及用户总数）<br>
	 * 适用于公司下拉系统和公司树
	 * 
	 * @param currentUser
	 *            当前用户id
	 * @param page
	 * @param branchId
	 *            部门id
	 */
	void listPageByBranchId(Integer currentUser,PageResult page, Integer branchId);

	/**
	 * 根据组ID userId 获取名片表中的信息
	 * @param userId 用户ID
	 * @param groupId 组ID
	 * @return
	 */
	WytUserCard getUserInGroupCard(Integer userId , Integer groupId);

	/**
	 * 查询实体对
	 * @param clazz
	 * @param id
	 * @return 
	 */
	public WytUserCard get(Class<WytUserCard> clazz,WytUserCardId id);

	/**
	 * 调用分页
	 * @param formDto
	 * @param pageResult
	 */
	public void listPage(Object formDto,PageResult pageResult);

	/**
	 * 查询所有名片并复制到Map 以用户id为键
	 * @param cardType 名片类型
	 * @param maxUserId 用户id上限，0表示不限
	 * @return 参数ID传null时，返回所有名片 Map
	 */
	public Map<Integer, WytUserCard> getAllCardsReturnMap(Integer cardType ,Integer maxUserId );

	/**
	 * 修改生活圈
	 * @param dto 生活圈信息
	 */
	public void updateLifeInfo(WytUserCardDto dto,WytUser friendInfo);
	
	/**
	 * 修改企业生活圈
	 * @param dto 生活圈信息
	 */
	public void updateLifeInfo_ee(WytUserCardDto dto,WytUser friendInfo);

	/**
	 * 修改工作生活圈
	 * @param userCard 生活圈信息
	 */
	public void modifyWorkCardInfo(WytUserCard userCard);

	/**
	 * 根据城市名称获取城市
	 * @param name
	 * @return
	 */
	public WytBaseCity getCityByName(String name);
	
}
