/*
 * Reads a corporation's branch tree through ICorpBranchsDao. getByParent returns the direct
 * children of one branch in position order and, when excludeUser is set, marks as leaves the
 * branches that have no child branches. getIdByCode maps a branch code within a corp to that
 * branch's id.
 */
package cn.com.midelia.im.service.corp.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.dao.corp.ICorpBranchsDao;
import cn.com.midelia.im.service.corp.ICorpBranchsService;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class CorpBranchsService implements ICorpBranchsService {

	@Resource
	private ICorpBranchsDao corpBranchsDao;

	@Override
	@Transactional(readOnly=true)
	public List<WytCorpBranchs> getByParent(Integer corpId, Integer parentId,boolean excludeUser )throws ServiceException {
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("wytCorpInfo.id", corpId);
		params.put("parentId", parentId);
		List<WytCorpBranchs> branchs = corpBranchsDao.findByProperties(params,"order by position asc");
		// With excludeUser, only child branches decide leafness: a branch with isLeaf false and
		// zero rows whose parentId is its id is set to leaf. Either way the same list is returned.
		if(excludeUser){
			for(WytCorpBranchs branch :branchs){
				if(!branch.isLeaf()&&corpBranchsDao.countByProperty("parentId",branch.getId())==0){
					branch.setLeaf(true);
				}
			}
			return branchs;
		}else{
			return branchs;
		}
	}
	@Override
	@Transactional(readOnly=true)
	public Integer getIdByCode(Integer corpId,String bcode) throws ServiceException {
		// A blank or null code gives 0 without any query.
		if(StringUtils.isBlank(bcode)){
			return 0;
		}
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("wytCorpInfo.id", corpId);
		params.put("branchCode", bcode);
		return corpBranchsDao.findUniqueByProperties(params).getId();
	}
}
