/*
 * Manages the links between clickable adverts and user roles at a given role level, with the
 * generic base operations bound to the role-advert DAO. Adding refuses a second link for the same
 * advert, role and level. Modifying either retargets an existing matching link or rewrites the
 * edited one. Writes run in required transactions, while the paging and configuration lookups run
 * outside one.
 */
package cn.com.midelia.wyt.model.adver.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.model.adver.biz.IWytSysAdverRoleBiz;
import cn.com.midelia.wyt.model.adver.dao.IWytSysAdverRoleDao;
import cn.com.midelia.wyt.model.adver.dao.IWytSysAdvertisingClickDao;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysAdverRole;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytSysAdverRoleBiz extends BaseBiz<WytSysAdverRole, Integer> implements IWytSysAdverRoleBiz {
	@Resource
	private IWytSysAdverRoleDao adverRoleDao;
	@Resource
    private IWytSysAdvertisingClickDao wytSysAdvertisingClickDao;
	
	@Override
	public IBaseDao<WytSysAdverRole, Integer> getBaseDao() {
		return adverRoleDao;
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void addRoleAdver(WytSysAdverRole roleAdver,Boolean hasRole) {
		// A link already present for this advert id, role id and role level makes the add fail
		// with RulesException(1) before anything is inserted.
		if(adverRoleDao.getRoleAdverByRole(roleAdver.getWytSysAdvertisingClick().getId(), roleAdver.getRole().getId(),
				roleAdver.getRoleLeavel())!=null){
           throw new RulesException(1);
		}
		this.adverRoleDao.insert(roleAdver);
	}

	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public void getRoleAdvers(PageResult pageResult, Integer cid) {
		String hql = "from WytSysAdverRole wsa where wsa.wytSysAdvertisingClick.id=?";
		List<Object> params = new ArrayList<Object>();
		params.add(cid);
		adverRoleDao.listPage(hql, pageResult, params);
	}
  
	@Transactional(propagation=Propagation.REQUIRED)
	public void delRoleAdver(Integer[] ids,Integer adverId) {
		adverRoleDao.delRoleAdver(ids);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void roleAdverModify(WytSysAdverRole roleAdver) {
		// r is the row being edited and ro is any row already matching the submitted advert, role
		// and level. When ro exists, only its advert is set and r stays unchanged; otherwise r
		// takes all the submitted values. For example, moving a link to level 2 rewrites r only if
		// no link at level 2 exists yet.
		WytSysAdverRole r=this.adverRoleDao.selectPk(roleAdver.getId());
		WytSysAdverRole ro=adverRoleDao.getRoleAdverByRole(roleAdver.getWytSysAdvertisingClick().getId(), roleAdver.getRole().getId(),roleAdver.getRoleLeavel());
		if(ro!=null){
			ro.setWytSysAdvertisingClick(roleAdver.getWytSysAdvertisingClick());
		}else{
			r.setRole(roleAdver.getRole());
			r.setRoleLeavel(roleAdver.getRoleLeavel());
			r.setRoleLeavelName(roleAdver.getRoleLeavelName());
			r.setWytSysAdvertisingClick(roleAdver.getWytSysAdvertisingClick());
		}
	}
	@Transactional(readOnly=true,propagation=Propagation.NOT_SUPPORTED)
	public List<WytSysAdverRole> getByConfiguration(String configuration) {
		return adverRoleDao.getByConfiguration(configuration);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	public void roleAdverActivation(WytSysAdverRole wytSysAdverRole) {
		WytSysAdverRole r = this.adverRoleDao.selectPk(wytSysAdverRole.getId());
		// Only the enable flag is copied onto the loaded link, and no DAO save call follows.
		r.setIsEnable(wytSysAdverRole.getIsEnable());
	}

	public List<WytSysAdverRole> getByRoleAndLeavel(String config,Integer roleId,Integer leavelId) {
		return adverRoleDao.getByRoleAndLeavel(config, roleId, leavelId);
	}

	@Override
	public Integer getRoleAdverByRoleAndConfigurationCount(String configuration,Integer roleId,Integer roleLeavel) {
		return adverRoleDao.getRoleAdverByRoleAndConfigurationCount(configuration, roleId, roleLeavel);
	}
}
