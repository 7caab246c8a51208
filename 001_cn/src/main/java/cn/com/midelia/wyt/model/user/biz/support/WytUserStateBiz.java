/*
 * Spring service for per-user state rows keyed by user id, covering login and change updates,
 * lookups, online-time accounting and grade statistics. updateOnLineTime is the central path. It
 * adds whole hours to the stored online time. When a grade-converter plugin is present, it also
 * accumulates converted ticks and computes a new grade clamped to the configured role's top level.
 * On a grade change it rewrites the user's role-level row for that role. The statistics methods
 * build HQL through Finder and run it through the state DAO.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.commons.plugin.PluginManager;
import cn.com.midelia.commons.plugin.std.IUserGradeConverterPlugin;
import cn.com.midelia.commons.ssh.hibernate.Finder;
import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.wyt.dto.sys.statistics.UserGradeStatisticsDto;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUserRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;
import cn.com.midelia.wyt.model.user.dao.IWytRoleLevelDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserRoleLevelDao;
import cn.com.midelia.wyt.model.user.dao.IWytUserStateDao;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytUserStateBiz extends BaseBiz<WytUserState, Integer> implements IWytUserStateBiz {
	@Resource
	private IWytUserStateDao wytUserStateDao;

	/**
	 * These role-level DAOs are used only by updateOnLineTime, to keep the user's row for the
	 * configured role in step with the grade.
	 */
	@Resource
	IWytUserRoleLevelDao wytUserRoleLevelDao;
	
	@Resource
	IWytRoleLevelDao wytRoleLevelDao;

	

	@Override
	public IBaseDao<WytUserState, Integer> getBaseDao() {
		return wytUserStateDao;
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void updateStateOnLogin(WytUserState t) {
		wytUserStateDao.updateStateOnLogin(t);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void updateStateOnChange(WytUserState t) {
		wytUserStateDao.updateStateOnChange(t);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public WytUserState getUserState(int userID) {
		return wytUserStateDao.getUserState(userID);
	}
	
	/**
	 * 批量获取
	 * @param users 用户id
	 * @return 用户状态列表，不存在的用户用空状态对象代替
	 */
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED,readOnly=true)
	public List<WytUserState> getUserState(Integer... users) {
		// Output is positional, one element per argument in argument order, with an empty
		// WytUserState where no row exists, so element i always matches users[i], duplicates
		// included.
		List<WytUserState> status = new ArrayList<WytUserState>();
		for (Integer user : users) {
			WytUserState ustate = wytUserStateDao.getUserState(user);
			if(ustate == null){
				ustate = new WytUserState();
			}
			status.add(ustate);
		}
		return status;
	}


	/**
	 * 记录用户的在线时长
	 */
	@Override
	public void updateOnLineTime(int userID, long onlinetime) {
		// 只保存小时数
		int timer = (int) ((onlinetime /1000/ 60/60));
		// get is the inherited BaseBiz lookup; when no row exists, a starting row from
		// WytUserState.init is inserted, so the rest of the method always has a state object to
		// change.
		WytUserState userState = get(userID);
		if (userState == null) {
			userState = WytUserState.init(userID);
			wytUserStateDao.insert(userState);
		}
		// 若小时大于0，表明新增了小时数
		if (timer > 0) {
			// Integer division truncates, so only whole hours are added: 5,400,000 ms gives 1, the
			// remaining half hour is dropped, and under 3,600,000 ms adds nothing.
			userState.setOnlineTime(userState.getOnlineTime() + timer);
		}
		
		// 转换等级计用时
		IUserGradeConverterPlugin userGradeConverterPlugin = PluginManager.getUserGradeConverterPlugin();
		// Without a plugin only the hour count changes; ticks, grade and role-level rows stay as
		// they were.
		if(userGradeConverterPlugin != null){
			
			// Ticks are summed from the plugin's conversion of the raw milliseconds, not from the
			// truncated hours, so short sessions still count toward the grade.
			long realtime = userGradeConverterPlugin.realtime(onlinetime);

			// 累计冲顶时长
			long totalTime = userState.getOnlineTimeTicks() + realtime;
			userState.setOnlineTimeTicks(totalTime);
			
			// 计算当前等级
			int grade = userGradeConverterPlugin.levelUPTo(userState.getGrade(), totalTime);
			
			//配置的最大等级值
			Integer bindRoleId = ConfigurationManager.getInstance().integer("DEFAULT_LEVELUP_BIND_ROLEID",1);
			// The role id comes from configuration with 1 as default, and its top level value caps
			// the grade: a computed 12 with top level 10 becomes 10, and a negative grade becomes
			// 0.
			Integer topGrade = wytRoleLevelDao.getTopLevelValue(bindRoleId);
			if (grade > topGrade) {
				grade = topGrade;
			} 
			if(grade<0)
				grade =0;
			// 若改变了等级
			if (grade != userState.getGrade()) {
				
				// The grade is stored before the rewrite because the level lookup below reads it
				// back from userState; the old row for the role is deleted first, and a new one is
				// inserted only if a level with that value exists, otherwise the user is left with
				// no row for that role.
				userState.setGrade(grade);
				// 同步保存用户角色关联等级
	
				// 1、删除原来的等级关联表数据
				WytUserRoleLevel userRoleLevel = wytUserRoleLevelDao.getUserRoleLevel(userID, bindRoleId);
				if (userRoleLevel != null) {
					wytUserRoleLevelDao.delete(userRoleLevel.getId());
				}
				// 2、插入到等级关联表中
				WytRoleLevel roleLevel = wytRoleLevelDao.getWytRoleLevelByIdAndLeveValue(bindRoleId, userState.getGrade());
				if (roleLevel != null) {
					wytUserRoleLevelDao.insert(new WytUserRoleLevel(userID, bindRoleId, roleLevel.getId()));
				}
			}
		}
	}
	
	/**
	 * 初始化所有用户的状态表
	 */
	@Override
	public void iniWytUserState(){
		wytUserStateDao.iniWytUserState();
	}

	@Override
	@Transactional(readOnly=true)
	public Pagination getUserGradeStatistics(UserGradeStatisticsDto dto, int pageNo, int pageSize) {
		// The dto supplies only the sort direction: ascending by grade when isGradeAsc() is true,
		// otherwise descending, with paging applied by the DAO.
		Finder finder = Finder.create("from WytUserState where 1=1");
		// 增加默认排序
		finder.append(" order by grade ");
		if(dto.isGradeAsc())
			finder.append("asc");
		else
			finder.append("desc");
		return wytUserStateDao.find(finder,pageNo,pageSize);
	}

	
	@Override
	@Transactional(readOnly=true)
	public List getGradeStatistice() {
		// Yields one entry per distinct grade with its count from the group-by; the raw List gives
		// no element type, so callers must cast.
		String hql="select w.grade as grade,count(w.grade) as count from WytUserState as w group by w.grade";
		Finder finder=Finder.create(hql);
		return wytUserStateDao.find(finder);
	}


	

}
