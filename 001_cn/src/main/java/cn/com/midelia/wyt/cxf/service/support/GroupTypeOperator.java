/*
 * Manages group categories, where a parent id of 0 marks a top-level type. Creates and deletes run
 * in required transactions and report 0 on success or -1 on failure. Reads turn WytGroupsType rows
 * into JSON with id, typeName, teamRemark and parentID, and return an empty array or object when
 * anything fails. The injected DAO is the only shared state.
 */
package cn.com.midelia.wyt.cxf.service.support;

import cn.com.midelia.wyt.cxf.service.IGroupTypeOperator;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsTypeDao;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;

import java.util.List;

import javax.annotation.Resource;
import javax.jws.WebService;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@WebService(endpointInterface = "cn.com.midelia.wyt.cxf.service.IGroupTypeOperator")
@Transactional
public class GroupTypeOperator extends BaseOperator implements IGroupTypeOperator {

	@Resource
	private IWytGroupsTypeDao wytGroupsTypeDao;

	/*
	 * 创建群组分类，0成功，-1异常
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public Integer createGroupType(String identityID, String typeName, String teamRemark, Integer parentID) {
		// Any failure in the insert is caught and turned into -1 instead of being thrown.
		try {
			WytGroupsType wytGroupsType = new WytGroupsType();
			wytGroupsType.setTypeName(typeName);
			wytGroupsType.setTeamRemark(teamRemark);
			wytGroupsType.setParentId(parentID);
			wytGroupsTypeDao.insert(wytGroupsType);

		} catch (Exception e) {
			return -1;
		}
		return 0;
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public Integer deleteGroupTypeByID(String identityID, Integer typeID) {
		try {
			WytGroupsType groupsType = wytGroupsTypeDao.selectPk(typeID);
			// A top-level type (parent 0) has its direct children deleted first, then itself; a
			// null row throws NullPointerException here, which the catch turns into -1.
			if (groupsType.getParentId() == 0) {
				List<WytGroupsType> list = wytGroupsTypeDao.getGroupTypeByPId(typeID);
				for (WytGroupsType groupType : list) {
					wytGroupsTypeDao.delete(groupType.getId());
				}

			}
			wytGroupsTypeDao.delete(typeID);
		} catch (Exception e) {
			// Marks the surrounding transaction rollback-only, so child rows already deleted are
			// restored when the delete fails partway.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return -1;
		}
		return 0;
	}

	@Override
	public String getAllGroupTypes() {
		JSONArray data = new JSONArray();
		try {
			List<WytGroupsType> list = wytGroupsTypeDao.getAllType();
			for (WytGroupsType groupsType : list) {
				JSONObject o = new JSONObject();
				o.put("id", groupsType.getId());
				o.put("typeName", groupsType.getTypeName());
				o.put("teamRemark", groupsType.getTeamRemark());
				o.put("parentID", groupsType.getParentId());
				data.add(o);
			}
			return data.toString();

		} catch (Exception e) {
			// Drops objects added before the failure, so the reply on error is always "[]".
			data.clear();
			return data.toString();
		}

	}

	@Override
	public String getGroupTypeByID(String identityID, Integer typeID) {
		JSONObject o = new JSONObject();
		try {

			WytGroupsType groupsType = wytGroupsTypeDao.selectPk(typeID);
			o.put("id", groupsType.getId());
			o.put("typeName", groupsType.getTypeName());
			o.put("teamRemark", groupsType.getTeamRemark());
			o.put("parentID", groupsType.getParentId());
			return o.toString();
		} catch (Exception e) {
			// A null row or DAO error yields "{}" instead of a partly filled object.
			o.clear();
			return o.toString();
		}
	}

	@Override
	public Integer isTypeNameExists(String identityID, String typeName) {
		try {
			// Returns 1 if the DAO finds a type with this name, 0 if it returns null, and -1 if
			// the lookup throws.
			WytGroupsType wytGroupsType = wytGroupsTypeDao.getGroupsTypeByName(typeName);
			if (wytGroupsType == null) {
				return 0;// 不存在
			} else {
				return 1;// 存在
			}
		} catch (Exception e) {
			return -1;
		}

	}
}
