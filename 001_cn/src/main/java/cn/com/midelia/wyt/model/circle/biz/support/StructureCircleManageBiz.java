/*
 * Manages a company's circles and their member rows by combining the circle DAO, the member DAO
 * and user lookups by account. Every public method runs in the class-level transaction, and the
 * read methods override it as read-only. addMembersToCircle and removeMembersFromCircle raise the
 * circle's cachedVersion once per call when anything changed. deleteCircle runs clearCircleMembers
 * before removing the circle row.
 */
package cn.com.midelia.wyt.model.circle.biz.support;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.wyt.model.circle.biz.IStructureCircleManageBiz;
import cn.com.midelia.wyt.model.circle.dao.IStructureCircleDao;
import cn.com.midelia.wyt.model.circle.dao.IStructureCircleMemberDao;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.circle.StructureCircle;
import cn.com.midelia.wyt.model.po.std.circle.StructureCircleMember;
import cn.com.midelia.wyt.model.po.std.circle.StructureCircleMemberId;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class StructureCircleManageBiz implements IStructureCircleManageBiz
{
	@Resource
	private IStructureCircleDao structureCircleDao;
	
	@Resource
	private IStructureCircleMemberDao structureCircleMemberDao;
	
	@Resource
	private IWytUserDao wytUserDao;
	
    /**
     * 删除圈子
     */
    @Override
    public void deleteCircle(Integer... circleIdArray) throws ServiceException
    {
    	// A null or empty array does nothing.
    	if(circleIdArray==null || circleIdArray.length<=0)
    	{
    		return;
    	}
    	for(Integer circleId : circleIdArray)
    	{
    		// Ids with no circle are skipped silently, so a mix of valid and unknown ids still
    		// deletes the valid ones. Member rows reference their circle through ownerCircle,
    		// which is why they are cleared before the circle goes.
    		if(structureCircleDao.isPropertyExists("id", circleId))
    		{
    			//清空圈子中的成员
    			this.clearCircleMembers(circleId);
    			//删除圈子本身
    			structureCircleDao.delete(circleId);
    		}
    	}
    }

    @Transactional(readOnly=true)
	@Override
	public StructureCircle getCircle(Integer circleId) throws ServiceException {
		return structureCircleDao.selectPk(circleId);
	}

	@Override
	@Transactional(readOnly=true)
	public Pagination getCircleMembers(Integer circleId,String keywords,int pageNo,
			int pageSize) throws ServiceException {
		return structureCircleMemberDao.getCircleMembers(circleId, keywords, pageNo, pageSize);
	}
	
	@Override
	@Transactional(readOnly=true)
	public List<Integer> getCirclesByCorpId(Integer corpId)
			throws ServiceException {
		return structureCircleDao.getCirclesByCorpId(corpId);
	}
	
    @Override
	@Transactional(readOnly=true)
    public List<Integer> getMemebersByCircleId(Integer circleId) throws ServiceException {
		return structureCircleDao.getMemebersByCircleId(circleId);
	}
    

	@Override
	@Transactional(readOnly=true)
	public boolean isCircleExists(String circleName, Integer circleId,Integer corpId)
			throws ServiceException 
	{
		// The lookup uses owner company and name together, so the same name under another company
		// does not count.
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("ownerCorp.id", corpId);
		params.put("name", circleName);
		
		StructureCircle sc = structureCircleDao.findUniqueByProperties(params);
		
		if(sc!=null)
		{
			if(circleId==null)
			{
				return true;
			}
			else//忽略指定ID者
			{
				// Finding the ignored circle itself counts as absent: if circle 5 is named Sales,
				// checking Sales with id 5 gives false and with id 7 gives true.
				return sc.getId().equals(circleId)?false:true;
			}
		}
		else
		{
			return false;//不存在
		}
	}

	@Override
	public Integer newCircle(StructureCircle newCircle) throws ServiceException {
		structureCircleDao.insert(newCircle);
		// The returned id is whatever newCircle holds after insert.
		return newCircle.getId();
	}

	@Override
	public void rename(Integer circleId, String newName)
			throws ServiceException 
	{
		// No save call follows; the name is set on the object getCircle returned, inside this
		// method's transaction.
		StructureCircle sg = this.getCircle(circleId);
		sg.setName(newName);
	}

	@SuppressWarnings("unchecked")
	@Override
	@Transactional(readOnly=true)
	public List<StructureCircle> getCirclesByCorpIdReturnDetails(Integer corpId)
			throws ServiceException {
		// Returns full circle objects, unlike getCirclesByCorpId, which returns ids.
		return structureCircleDao.findByProperty("ownerCorp.id", corpId);
	}

	@Override
	public void clearCircleMembers(Integer circleId) throws ServiceException {
		Map<String,Object> params = new HashMap<String,Object>();
		// Matches member rows by their ownerCircle reference and removes all of them in one call.
		params.put("ownerCircle.id", circleId);
		this.structureCircleMemberDao.deleteByProperties(params);
	}

	@Override
	public void addMembersToCircle(Integer circleId, String... accounts)
			throws ServiceException 
	{
		// The circle is loaded once and supplies the owner company for every member key.
		StructureCircle sc = this.getCircle(circleId);
		
		// One map is reused, and each pass overwrites all three keys, so no value from the
		// previous account remains.
		Map<String,Object> params = new HashMap<String,Object>();
		boolean changedArg = false;
		if(accounts!=null && accounts.length>0)
    	{
	    	for(String account : accounts)
	    	{
	    		WytUser user = wytUserDao.getByAccount(account);
	    		
	    		params.put("id.ownerCorpId", sc.getOwnerCorp().getId());//圈子所属的企业
	    		params.put("id.ownerCircleId", circleId);//圈子
	    		params.put("id.memberId", user.getId());//成员ID
	    		
	    		// Members already present are skipped, so re-adding an account neither duplicates
	    		// a row nor counts as a change.
	    		if(!this.structureCircleMemberDao.isPropertiesExists(params))
	    		{
	    			this.structureCircleMemberDao.insert(new StructureCircleMember(sc,user,sc.getOwnerCorp()));
	    			changedArg = true;
	    		}
	    	}
    	}	
		//更新版本号
		if(changedArg)
		{
			// Raised by one per call, not per member: adding three new accounts moves the version
			// from 4 to 5.
			sc.setCachedVersion(sc.getCachedVersion()+1);
		}
	}

	@Override
	public void removeMembersFromCircle(Integer circleId, String... accounts)
			throws ServiceException 
	{
		StructureCircle sc = this.getCircle(circleId);
		
		Map<String,Object> params = new HashMap<String,Object>();
		boolean changedArg = false;
		if(accounts!=null && accounts.length>0)
    	{
	    	for(String account : accounts)
	    	{
	    		WytUser user = wytUserDao.getByAccount(account);
	    		
	    		params.put("id.ownerCorpId", sc.getOwnerCorp().getId());//圈子所属的企业
	    		params.put("id.ownerCircleId", circleId);//圈子
	    		params.put("id.memberId", user.getId());//成员ID
	    		
	    		//只有成员存在才删除
	    		if(this.structureCircleMemberDao.isPropertiesExists(params))
	    		{
	    			// The composite key is built as member id, company id, circle id, the same
	    			// values the existence check used.
	    			this.structureCircleMemberDao.delete(new StructureCircleMemberId(user.getId(), sc.getOwnerCorp().getId(), circleId));
	    			changedArg = true;
	    		}
	    	}
    	}	
		//更新版本号
		if(changedArg)
		{
			// Same single increment as in addMembersToCircle, applied only when at least one
			// member was removed.
			sc.setCachedVersion(sc.getCachedVersion()+1);
		}
	}

}
