/*
 * Implements a SOAP web-service endpoint for address-book changes and queries on an organisation's
 * branches and members. Each public method takes one encoded JSON string, decodes it with the
 * inherited decoderParam, parses it with json-lib, resolves the organisation from corpId or
 * corpCode, then calls the branch, user and corp-user DAOs and business objects. Most methods
 * answer with an integer status: 1 (or a new id) on success, usually 0 for unparseable JSON, and a
 * negative code for each failed check. The two getters answer with JSON text instead. The
 * class-level @Transactional runs every call in a Spring transaction, and some methods override
 * its propagation or make it read-only.
 */
package cn.com.midelia.wyt.cxf.service.support;

import cn.com.midelia.im.cluster.cache.corp.CorpInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.logic.ICorpLogic;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.cxf.service.IAddrBookOperator;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpInfoDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserDao;
import cn.com.midelia.wyt.model.po.enumtype.BranchType;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.util.List;

import javax.annotation.Resource;
import javax.jws.WebService;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * <pre>
 * &lt;b&gt;用于通讯录相关的WebService操作实现类&lt;/b&gt;
 * &lt;b&gt;功能描述&lt;/b&gt;： 用于通讯录相关的WebService操作实现类
 * </pre>
 */
@WebService(endpointInterface = "cn.com.midelia.wyt.cxf.service.IAddrBookOperator")
@Transactional
public class AddrBookOperator extends BaseOperator implements IAddrBookOperator {

	/**
	 * Injected collaborators are the only instance state apart from the direction key constant, so
	 * each call depends only on its JSON argument and these beans.
	 */
	@Resource
	IWytCorpBranchsBiz wytCorpBranchsBiz;
	@Resource
	IWytCorpUserBiz wytCorpUserBiz;
	@Resource
	IWytUserBiz wytUserBiz;
	@Resource
	IWytCorpInfoDao wytCorpInfoDao;
	@Resource
	IWytCorpBranchsDao wytCorpBranchsDao;
	@Resource
	private IWytUserDao wytUserDao;
	@Resource
	private IWytCorpUserDao wytCorpUserDao;
	@Resource
	ICorpLogic corpLogic;

	

	/**
	 * Creates a normal branch in an organisation and returns the branch's id. The JSON needs
	 * corpId or corpCode, plus bcode and bname; pcode (parent code) and sname are optional.
	 * Besides the codes noted inline, 0 means bad JSON and -9 means the save threw.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public int addBranchsToCorp(String jsonString) {
		JSONObject json = null;
		JSONException ex = null;
		String corpCode = null;
		try {
			// Parse errors are caught into ex and tested afterwards, so a malformed payload gives
			// 0 instead of an exception reaching the web-service caller.
			json = JSONObject.fromObject(decoderParam(jsonString));
		} catch (JSONException e) {
			ex = e;
		}
		if (ex != null)
			return 0; // json 处理失败!

		try {
			corpCode = json.getString("corpCode");
		} catch (JSONException e) {
		}
		// corpId stays 0 when the key is missing or not numeric, so an absent id and a zero or
		// negative one are handled the same below.
		Integer corpId = 0;
		try {
			corpId = json.getInt("corpId");
		} catch (JSONException e) {
		}
		if (corpId <= 0 && StringUtils.isBlank(corpCode))
			return -1; // 组织Id和组织编码都为空

		WytCorpInfo corpInfo = null;
		// corpCode is used only when corpId is not positive; when both are sent, the id wins, e.g.
		// {"corpId":5,"corpCode":"X"} looks up id 5 and ignores X.
		if (corpId <= 0 && StringUtils.isNotBlank(corpCode)) {
			if (!wytCorpInfoDao.isPropertyExists("corpCode", corpCode)) {
				return -10; // 组织编码无效
			}
			corpInfo = wytCorpInfoDao.findUniqueByProperty("corpCode", corpCode);
		} else {
			if (!wytCorpInfoDao.isPropertyExists("id", corpId))
				return -3; // 企业id不存在
			corpInfo = wytCorpInfoDao.selectPk(corpId);
		}
		// Replaces corpId with the stored entity's id, so the branch lookups below use the same
		// value whichever key the caller supplied.
		corpId = corpInfo.getId();

		String pcode = null;
		try {
			pcode = json.getString("pcode"); // 上级部门code
		} catch (JSONException e) {
		}
		// pid stays 0 when pcode is absent or blank, so the new branch is stored with parentId 0
		// and has no parent branch.
		Integer pid = 0;
		if (StringUtils.isNotBlank(pcode)) {
			// 检查pid是否存在
			try {
				// A missing parent code can show up either as a null id or as a RulesException;
				// both become -4.
				pid = wytCorpBranchsDao.getIdByCode(corpId, pcode);
				if (pid == null)
					return -4; // 父部门Code 不存在
			} catch (RulesException e) {
				return -4; // 父部门Code 不存在
			}
		}

		String code = null;
		try {
			code = json.getString("bcode"); // 该部门Code
		} catch (JSONException e) {
			return -5; // 该部门code不能为空
		}
		try {
			// The sense is reversed here: a RulesException means the code is unused and processing
			// continues, while a found id or any other exception is reported as a duplicate.
			Integer bid = wytCorpBranchsDao.getIdByCode(corpId, code); // 检查该部门Code是否存在
			if (bid != null)
				return -6; // 该部门编号重复
		} catch (RulesException e) {
		} catch (Exception e) {
			return -6;
		}

		String name = null;
		try {
			name = json.getString("bname"); // 该部门名称
		} catch (JSONException e) {
			return -7; // 该部门名称不能为空
		}
		String sname = null;
		try {
			sname = json.getString("sname");
		} catch (JSONException e) {
		}
		// The short name falls back to the full name, e.g. bname "Sales" with no sname stores
		// "Sales" for both.
		if (StringUtils.isBlank(sname))
			sname = name;

		WytCorpBranchs wytCorpBranchs = new WytCorpBranchs();
		wytCorpBranchs.setBranchCode(code);
		wytCorpBranchs.setBranchName(name);
		wytCorpBranchs.setBranchSName(sname);
		wytCorpBranchs.setBranchType(BranchType.getNormalBranch());
		wytCorpBranchs.setCorpId(corpId);
		wytCorpBranchs.setParentId(pid);
		try {
			wytCorpBranchsDao.saveImportData(wytCorpBranchs);
		} catch (Exception e) {
			return -9;
		}

		// The id is read from the entity after saveImportData, so it is whatever that call
		// assigned to it.
		return wytCorpBranchs.getId();
	}

	/**
	 * Moves users into one branch of an organisation. bcode is required, and so is a positive
	 * corpId or a known corpCode. flag selects the identifier array: 0 or absent means loginName,
	 * 1 means uid, and any other value means loginNumber.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public int joinToBranchs(String jsonString) {
		JSONObject json = null;
		Exception ex = null;
		String bcode = null;
		try {
			json = JSONObject.fromObject(decoderParam(jsonString));
		} catch (Exception e) {
			ex = e;
		}
		if (ex != null)
			return 0; // json 处理失败!

		try {
			bcode = json.getString("bcode");
		} catch (JSONException e) {
		}
		
		if (StringUtils.isBlank(bcode))
			return -1; // 部门code为空

		Integer corpId = 0;
		try {
			corpId = json.getInt("corpId");
		} catch (JSONException e) {
		}

		String corpCode = null;
		try {
			corpCode = json.getString("corpCode");
		} catch (JSONException e) {
		}
		// corpCode is looked up only when corpId is not positive. A positive corpId is used as
		// given, and its pairing with bcode is tested by the branch lookup below.
		if (StringUtils.isNotBlank(corpCode) && corpId <= 0) {
			if (!wytCorpInfoDao.isPropertyExists("corpCode", corpCode)) {
				return -5; // 该企业编号在系统中未找到
			}
			WytCorpInfo corpInfo = wytCorpInfoDao.findUniqueByProperty(
					"corpCode", corpCode);
			corpId = corpInfo.getId();
		}
		if (corpId <= 0)
			return -2; // 企业id为空
		//检查企业id和部门编号是否对应
		Integer branchId = 0;
		try {
			// Any exception leaves branchId at 0, so a bcode from another organisation and a
			// failed lookup both give -3.
			branchId = wytCorpBranchsBiz.getIdByCode(corpId, bcode);
		} catch (Exception e) {
		}
		if (branchId == 0)
			return -3; // 企业id和部门编号不对应
		// 默认通过网官ID调入部门
		Integer flag = 0;
		try {
			flag = json.getInt("flag");
		} catch (JSONException e) {
		}
		if (flag == 0) {
			// 通过登录名获得用户
			JSONArray loginNames = json.getJSONArray("loginName");
			try {
				for (int i = 0; i < loginNames.size(); i++) {
					String loginName = loginNames.getString(i);
					WytUser u = wytUserBiz.getByLoginName(loginName);
					// Names that match no user are skipped, so a list of unknown names still
					// returns 1.
					if (u != null) {
						try {
							// 用户是否在另一个企业存在
							if (u.isCorpUser()) {
								// Only the user's first corp-user row is compared. If it belongs
								// to another organisation, the call stops with -4. Entries earlier
								// in the list have already been joined, and -4 is a normal return,
								// so this method does not undo them.
								List<WytCorpUser> users = wytCorpUserDao
										.findByProperty("id.userId", u.getId());
								if (users.size() > 0) {
									WytCorpUser corpUser = users.get(0);// 检查用户在另一个企业中存在
									if (!corpUser.getWytCorpInfo().getId().equals(corpId)) {
										return -4;
									}
								}
							}
							wytCorpUserBiz.joinToBranch(u.getId(), branchId);
						} catch (Exception e) {
							return -4; // uid:{0}不存在或不在该企业中
						}
					}
				}

			} catch (Exception e) {
				// A failure while reading the array elements also reports 1, the same as success.
				return 1;
			}
			return 1;
		} else if (flag == 1) {
			// uids are primary keys; ids that select no user are skipped, as with unknown login
			// names.
			JSONArray uids = json.getJSONArray("uid");
			for (int i = 0; i < uids.size(); i++) {
				Integer uid = uids.getInt(i);
				WytUser u = wytUserDao.selectPk(uid);
				if (u != null) {
					try {
						// 用户是否在另一个企业存在
						if (u.isCorpUser()) {
							List<WytCorpUser> users = wytCorpUserDao.findByProperty("id.userId", u.getId());
							if (users.size() > 0) {
								WytCorpUser corpUser = users.get(0);// 检查用户在另一个企业中存在
								if (!corpUser.getWytCorpInfo().getId().equals(corpId)) {
									return -4;
								}
							}
						}
						wytCorpUserBiz.joinToBranch(uid, branchId);
					} catch (Exception ex2) {
						return -4; // uid:{0}不存在或不在该企业中
					}
				}
			}
			return 1; // 更新成功
		}
		// 通过登陆账号调入部门
		JSONArray loginNumbers = json.getJSONArray("loginNumber");
		try {
			for (int i = 0; i < loginNumbers.size(); i++) {
				String loginNumber = loginNumbers.getString(i);
				try {
					// Here a lookup exception for any single entry ends the call with -4, and
					// already-processed entries stay joined.
					WytUser user = wytUserDao.findUniqueByProperty(
							"loginNumber", loginNumber);
					if (user != null) {
						// 用户是否在另一个企业存在
						if (user.isCorpUser()) {
							List<WytCorpUser> users = wytCorpUserDao
									.findByProperty("id.userId", user.getId());
							if (users.size() > 0) {
								WytCorpUser corpUser = users.get(0);// 检查用户在另一个企业中存在
								if (!corpUser.getWytCorpInfo().getId().equals(corpId)) {
									return -4;
								}
							}
						}
						wytCorpUserBiz.joinToBranch(user.getId(), branchId);
					}
				} catch (Exception e) {
					return -4; // uid:{0}不存在或不在该企业中
				}
			}
			return 1;

		} catch (Exception e) {
			
			return -4;
		}
		
	}

	/**
	 * Deletes one leaf branch given by bcode and corpId or corpCode. Codes: 1 success, 0 bad JSON,
	 * -1 for missing or blank keys, an unknown organisation or any exception, -2 unknown bcode, -4
	 * branch has children.
	 */
	@Override
	public int deleteBranchsFromCorp(String jsonString) {
		JSONObject json = null;

		try {
			json = JSONObject.fromObject(decoderParam(jsonString));
		} catch (JSONException e) {
			return 0; // json 处理失败!
		}
		if (!json.has("bcode"))
			return -1; // 部门code为空
		String bcode = json.getString("bcode");
		if (StringUtils.isBlank(bcode))
			return -1;

		Integer corpId = 0;
		// has() only tests presence, so a key that is present but empty passes here and is
		// rejected by the blank checks below.
		if (!json.has("corpId") && !json.has("corpCode")) {
			return -1; // corpId和corpCode不能同时为空
		}
		// When the corpId key is present, corpCode is never read. For example
		// {"corpId":0,"corpCode":"A"} returns -1 even if A exists.
		if (json.has("corpId")) {
			corpId = json.getInt("corpId");
		} else {
			String corpCode = json.getString("corpCode");
			if (StringUtils.isBlank(corpCode))
				return -1; // corpCode为空
			WytCorpInfo corpInfo = wytCorpInfoDao
					.findUniqueByProperty("corpCode", corpCode);
			if (corpInfo == null)
				return -1; // corpCode不存在
			corpId = corpInfo.getId();
		}
		if (corpId <= 0)
			return -1; // 企业id为空

		try {
			if (!wytCorpBranchsDao.isBranchCodeExists(corpId, bcode)) {
				return -2; // 该bcode不存在
			}

			Integer branchId = wytCorpBranchsDao.getIdByCode(corpId, bcode);

			// Only a leaf branch can be removed; a branch with children returns -4 before any
			// member is moved.
			if (!wytCorpBranchsDao.isLeafBranchs(branchId)) {
				return -4; // 该部门有子部门
			}

			// 部门下是否有用户
			Integer usersInbranch = wytCorpBranchsDao
					.getUsersInBranchCount(branchId);
			// Members returned by getUserByBid are reassigned to branch id 1 before the branch row
			// is deleted, so none of them is left pointing at it.
			if (usersInbranch > 0) {
				// 部门下的用户置为自由人
				List<WytCorpUser> corpUser = wytCorpBranchsDao.getUserByBid(
						corpId, branchId);
				for (WytCorpUser wytCorpUser : corpUser) {
					wytCorpUserBiz.joinToBranch(wytCorpUser.getWytUser().getId(), 1);
				}
			}

			wytCorpBranchsDao.deleteBranchs(branchId);

			return 1;
		} catch (Exception e) {

			// Exceptions from the existence checks, the reassignments or the delete all collapse
			// into -1, the same code as the parameter errors.
			return -1;
		}
	}

	/**
	 * Deletes user records through wytUserDao.delete. flag selects the key: 0 uid, 1 loginNumber,
	 * 2 loginName. Codes: 1 done, 0 bad JSON, -1 missing flag, -2 a non-organisation user was met,
	 * -3/-4/-5 reading the array failed for flag 0/1/2.
	 */
	@Override
	public int deleteUsersFromBranchs(String jsonString) {
		JSONObject json = null;
		Exception ex = null;
		try {
			json = JSONObject.fromObject(decoderParam(jsonString));
		} catch (Exception e) {
			ex = e;
		}
		if (ex != null)
			return 0; // json 处理失败!
		Integer flag = 0;
		try {
			flag = json.getInt("flag");
		} catch (Exception e) {
			return -1; // 参数错误
		}
		if (flag == 0) {
			try {
				JSONArray uids = json.getJSONArray("uid");
				for (int i = 0; i < uids.size(); i++) {
					Integer uid = uids.getInt(i);
					WytUser u = wytUserDao.selectPk(uid);
					if (u != null) {
						// 检查用户不是组织用户
						if (!u.isCorpUser())
							return -2;
						try {
							// A failing delete is swallowed, so the loop goes on and the call can
							// still return 1.
							wytUserDao.delete(uid);
						} catch (Exception e) {
						}
					}
				}

			} catch (Exception e) {
				return -3;
			}
		}
		// Flags 0 and 1 fall through to the final return 1, and flag 2 returns inside its block.
		// Any other flag deletes nothing and returns 1.
		if (flag == 1) {

			try {
				JSONArray loginNumbers = json.getJSONArray("loginNumber");
				for (int i = 0; i < loginNumbers.size(); i++) {
					String loginNumber = loginNumbers.getString(i);
					// Lookup or delete errors for one entry are swallowed and the loop moves to
					// the next login number.
					try {
						WytUser user = wytUserDao.findUniqueByProperty(
								"loginNumber", loginNumber);
						if (user != null) {
							// 检查用户不是组织用户
							if (!user.isCorpUser())
								return -2;

							wytUserDao.delete(user.getId());

						}

					} catch (Exception e) {
					}
				}

			} catch (Exception e) {
				return -4;
			}

		}
		if (flag == 2) {
			try {
				JSONArray loginNames = json.getJSONArray("loginName");
				for (int i = 0; i < loginNames.size(); i++) {
					String loginName = loginNames.getString(i);
					try {
						WytUser user = wytUserDao.findUniqueByProperty(
								"loginName", loginName);

						if (user != null) {
							// 检查用户不是组织用户
							if (!user.isCorpUser())
								return -2;

							wytUserDao.delete(user.getId());
						}
					} catch (Exception e) {
					}
				}

				return 1;
			} catch (Exception e) {
				return -5;
			}
		}
		return 1;
	}
	
	/**
	 * Moves users who are corp users into a branch. A non-blank corpCode takes precedence over
	 * corpId, and an unknown code or id leaves corpId 0 (-2). flag 0 or absent reads loginName, 1
	 * reads uid, and any other value reads loginNumber. Users are only checked with isCorpUser,
	 * not against which organisation they belong to.
	 */
	@Override
	public Integer regulationCorpUserFromBranch(String jsonString) {
		JSONObject json = null;
		Exception ex = null;
		String bcode = null;
		try {
			json = JSONObject.fromObject(decoderParam(jsonString));
		} catch (Exception e) {
			ex = e;
		}
		if (ex != null)
			return 0; // json 处理失败!

		try {
			bcode = json.getString("bcode");
		} catch (JSONException e) {
		}
		
		if (StringUtils.isBlank(bcode))
			return -1; // 部门code为空

		Integer corpId = 0;

		// A blank corpCode falls through to corpId, e.g. {"corpCode":"","corpId":3} resolves
		// organisation 3 if it exists.
		if (json.has("corpCode") && 
				StringUtils.isNotBlank(json.getString("corpCode"))) {
			String corpCode = json.getString("corpCode");
			if (wytCorpInfoDao.isPropertyExists("corpCode", corpCode)) {
				corpId = wytCorpInfoDao.findUniqueByProperty("corpCode",
						corpCode).getId();
			}
		} else if (json.has("corpId")) {
			corpId = json.getInt("corpId");
			if (corpId <= 0)
				return -2; // 企业id为空
			if (!wytCorpInfoDao.isPropertyExists("id", corpId)) {
				corpId = 0;
			}
		}
		if (corpId <= 0)
			return -2; // 企业id为空
		//检查企业id和部门编号是否对应
		Integer branchId = 0;
		try {
			branchId = wytCorpBranchsBiz.getIdByCode(corpId, bcode);
		} catch (Exception e) {
		}
		if (branchId == 0)
			return -3; // 企业id和部门编号不对应
		// 默认通过登录名调入部门
		Integer flag = 0;
		try {
			flag = json.getInt("flag");
		} catch (JSONException e) {
		}
		if (flag == 0) {
			// 通过登录名获得用户
			JSONArray loginNames = json.getJSONArray("loginName");
			try {
				for (int i = 0; i < loginNames.size(); i++) {
					String loginName = loginNames.getString(i);
					// Users are found through the DAO here, not through wytUserBiz as in
					// joinToBranchs.
					WytUser u = wytUserDao.getByLoginName(loginName);

					if (u != null) {
						// 检查用户是组织用户
						if (!u.isCorpUser())
							return -4;
						try {
							wytCorpUserBiz.joinToBranch(u.getId(),
									branchId);
						} catch (Exception e) {
							return -4; // uid:{0}不存在或不在该企业中
						}
					}
				}

			} catch (Exception e) {
				// A failure reading the array elements returns -1, the same code as a blank bcode.
				return -1;
			}
			return 1;
		} else if (flag == 1) {
			JSONArray uids = json.getJSONArray("uid");

			for (int i = 0; i < uids.size(); i++) {
				Integer uid = uids.getInt(i);
				WytUser u = wytUserDao.selectPk(uid);
				if (u != null) {
					// 检查用户是组织用户
					if (!u.isCorpUser())
						return -4;
					try {
						wytCorpUserBiz.joinToBranch(u.getId(), branchId);
					} catch (Exception ex2) {
						return -4; // uid:{0}不存在或不在该企业中
					}
				}
			}

			return 1;
		} else {
			// 通过登陆账号调入部门
			JSONArray loginNumbers = json.getJSONArray("loginNumber");

			try {
				for (int i = 0; i < loginNumbers.size(); i++) {
					String loginNumber = loginNumbers.getString(i);
					try {
						WytUser user = wytUserDao.findUniqueByProperty(
								"loginNumber", loginNumber);
						if (user != null) {
							// 检查用户是组织用户
							if (!user.isCorpUser())
								return -4;
							wytCorpUserBiz.joinToBranch(user.getId(), branchId);
						}
					} catch (Exception e) {
						return -4; // uid:{0}不存在或不在该企业中
					}
				}
			} catch (Exception e) {
				return -4;
			}
			return 1;
		}
	}
	
	/**
	 * Sets the name and short name of one branch. flag picks how the branch is found: 0 by
	 * branchId, 1 by corpId plus bcode, 2 by corpCode plus bcode. Missing flag gives -1, missing
	 * bname -6 and missing sname -7. Unlike addBranchsToCorp, sname does not fall back to bname.
	 */
	@Override
	public Integer updateBranchInfo(String jsonString) {
		JSONObject json = null;
		Exception ex = null;
		int flag = 0;

		try {
			json = JSONObject.fromObject(decoderParam(jsonString));
		} catch (Exception e) {
			ex = e;
		}
		if (ex != null)
			return 0; // json 处理失败!
		try {
			flag = json.getInt("flag");
		} catch (Exception e) {
			return -1;
		}
		Integer branchid = 0;
		if (flag == 1) {
			Integer corpid = 0;
			String bcode = null;
			try {
				// For flag 1, corpId is not checked against the organisation table. An unknown id,
				// or a bcode outside that organisation, gives false from isBranchCodeExists and
				// then -4.
				corpid = json.getInt("corpId");
			} catch (Exception e) {
				return -2;
			}
			try {
				bcode = json.getString("bcode");
			} catch (Exception e) {
				return -3;
			}
			if (!wytCorpBranchsDao.isBranchCodeExists(corpid, bcode)) {
				return -4;
			}
			branchid = wytCorpBranchsDao.getIdByCode(corpid, bcode);
		} else if (flag == 0) {
			try {
				branchid = json.getInt("branchId");
			} catch (Exception e) {
				return -5;
			}
		}else if(flag == 2){
			// The flag 2 codes are -8 (no corpCode key), -9 (blank corpCode), -3 (no bcode), -10
			// (unknown corpCode) and -4 (bcode not in that organisation).
			if(!json.has("corpCode"))
				return -8;
			String corpCode = json.getString("corpCode");
			if (StringUtils.isBlank(corpCode))
				return -9;
			String bcode = null;
			try {
				bcode = json.getString("bcode");
			} catch (Exception e) {
				return -3;
			}
			if (!wytCorpInfoDao.isPropertyExists("corpCode", corpCode)) {
				return -10; // 组织编码无效
			}
			Integer corpId = wytCorpInfoDao.findUniqueByProperty("corpCode", corpCode).getId();
			if (!wytCorpBranchsDao.isBranchCodeExists(corpId, bcode)) {
				return -4;
			}
			branchid = wytCorpBranchsDao.getIdByCode(corpId, bcode);
		}

		String bname = null;
		String sname = null;
		try {
			// The names are read only after the branch is located, so a bad locator is reported
			// before a missing name.
			bname = json.getString("bname");
		} catch (Exception e) {
			return -6;
		}
		try {
			sname = json.getString("sname");
		} catch (Exception e) {
			return -7;
		}

		WytCorpBranchs branchs = wytCorpBranchsDao.selectPk(branchid);
		branchs.setBranchName(bname);
		branchs.setBranchSName(sname);
		
		return 1;
	}
	
	/**
	 * Returns 1 if bcode exists in the organisation and 0 if it does not. Because 0 is the "not
	 * found" answer here, a parse failure returns -1 and the checks use -2 to -8.
	 */
	@Override
	public Integer isBranchsExists(String jsonString) {
		JSONObject json = null;
		Exception ex = null;
		try {
			json = JSONObject.fromObject(decoderParam(jsonString));
		} catch (JSONException e) {
			ex = e;
		}
		if (ex != null) {
			return -1; // json 处理失败
		}
		if (!json.has("bcode")) {
			return -2; // bcode为空
		}
		
		String bcode = json.getString("bcode");
		if (StringUtils.isBlank(bcode)) {
			return -3; // bcode为空
		}
				
		if(!json.has("corpId") && !json.has("corpCode")){
			return -4; // corpId和corpCode不能同时为空
		}
		
		Integer corpId = 0;
		// A positive corpId wins; corpCode is used only when corpId is absent or not positive,
		// e.g. {"corpId":-1,"corpCode":"A"} checks code A.
		if(json.has("corpId")){
			corpId = json.getInt("corpId");
		}
		
		String corpCode = null ;
		if(json.has("corpCode")){
			corpCode = json.getString("corpCode");
		}		
		
		// 如果corpId小于0 并且 corpCode为空 则返回错误
		if(corpId <=0 && StringUtils.isBlank(corpCode)){
			return -5 ; //corpId和corpCode不能同时为空
		}
		
		try {
			if(corpId >0 ){
				if (!wytCorpInfoDao.isPropertyExists("id", corpId)) {
					return -6; // 企业id不存在
				}
			}else{
				if (!wytCorpInfoDao.isPropertyExists("corpCode", corpCode)) {
					return -7; // 企业code不存在
				}
				corpId = wytCorpInfoDao.findUniqueByProperty("corpCode", corpCode).getId();
			}
			
			if (wytCorpBranchsDao.isBranchCodeExists(corpId, bcode))
				return 1;
			else
				return 0;
		} catch (Exception e) {
			// Any DAO exception during the lookups is reported as -8.
			return -8; // 操作发生异常
		}
	}
	
	/*
	 * 调整部门的上级部门
	 */
	@Override
	public Integer regulationBranchs(String jsonString) {
		JSONObject json = null;
		Exception ex = null;
		String bcode = null;
		try {
			json = JSONObject.fromObject(decoderParam(jsonString));
		} catch (JSONException e) {
			ex = e;
		}
		if (ex != null)
			return 0; // json 处理失败!

		String pcode = null;
		try {
			bcode = json.getString("bcode");
		} catch (JSONException e) {
			return -1; // 部门code为空
		}
		try {
			pcode = json.getString("pcode"); // 上级部门code
		} catch (JSONException e) {
			return -2; // 父部门code为空
		}

		Integer corpId = 0;

		if (json.has("corpCode")
				&& StringUtils.isNotBlank(json.getString("corpCode"))) {
			String corpCode = json.getString("corpCode");
			if (wytCorpInfoDao.isPropertyExists("corpCode", corpCode)) {
				corpId = wytCorpInfoDao.findUniqueByProperty("corpCode",
						corpCode).getId();
			}
		} else if (json.has("corpId")) {
			corpId = json.getInt("corpId");
			if (corpId <= 0)
				return -3; // 企业id为空
			if (!wytCorpInfoDao.isPropertyExists("id", corpId)) {
				corpId = 0;
			}
		}
		// Existence is tested through the CorpInfoManager singleton, not the DAO; a corpId left at
		// 0 by a failed lookup is also passed to this test.
		if (!CorpInfoManager.getInstance().exists(corpId))
			return -4; // 企业id非法
		
		try {
			if (!wytCorpBranchsDao.isBranchCodeExists(corpId, bcode)) {
				return -5; // 不存在该部门编号
			}
		} catch (Exception e) {
			return -5; // 不存在该部门编号
		}
		Integer pid = 0;
		try {
			// A blank pcode skips both checks, so pid stays 0.
			if (StringUtils.isNotBlank(pcode)
					&& !wytCorpBranchsDao.isBranchCodeExists(corpId, pcode)) {
				return -6; // 不存在该父部门code
			}
			if (StringUtils.isNotBlank(pcode))
				pid = wytCorpBranchsDao.getIdByCode(corpId, pcode);
		} catch (Exception e) {
			return -6; // 不存在该父部门code
		}

		Integer bid = wytCorpBranchsDao.getIdByCode(corpId, bcode);

		// lft/rgt are nested-interval bounds rebuilt by rebuildLRValue. A descendant's interval
		// lies strictly inside its ancestor's.
		WytCorpBranchs branchs = wytCorpBranchsDao.selectPk(bid);
		WytCorpBranchs pbranchs = null;
		if (pid > 0)
			pbranchs = wytCorpBranchsDao.selectPk(pid);

		// 如果上级部门未变, 不作任何处理
		if (branchs.getParentId().equals(pid))
			return -8;

		// 检查新的父部门是否属于该部门的子部门
		if (pbranchs != null
				&& branchs.getLft() < pbranchs.getLft()
				&& branchs.getRgt() > pbranchs.getRgt()) {
			// For example, branch [2,9] and proposed parent [4,5]: 2<4 and 9>5, so the parent is
			// inside the branch's subtree and the move would form a cycle.
			return -7;
		}
		// 如果该部门是父级部门中的唯一子部门
		Integer count = wytCorpBranchsDao.countByProperty("parentId", branchs.getParentId());
		int[] users = wytCorpUserBiz.getAllUsersByBId(branchs.getParentId(),
				corpId);
		if (users != null && users.length == 0 && count == 1) {
			wytCorpBranchsDao.updateSetLeafBranchs(branchs.getParentId(), true);
		}
		// 检测该部门的子部门情况
		count = wytCorpBranchsDao.countByProperty("parentId", branchs.getId());
		// The moved branch itself is marked leaf when it has no child branches and no users.
		users = wytCorpUserBiz.getAllUsersByBId(branchs.getId(), corpId);
		if (users != null && users.length == 0 && count == 0
				&& !branchs.isLeaf())
			branchs.setLeaf(true);

		// The new parent, if any, stops being a leaf because it now has this child.
		branchs.setParentId(pbranchs != null ? pbranchs.getId() : 0);
		if (pbranchs != null && pbranchs.isLeaf()) {
			pbranchs.setLeaf(false);
		}

		// Recomputes the interval values for the whole organisation, after the parent link and
		// leaf flags have been set.
		wytCorpBranchsDao.rebuildLRValue(corpId);
		
		return 1;
	}
	
	/**
	 * 同步企业的部门和成员到客户端
	 */
	@Transactional(readOnly = true)
	@Override
	public Integer syncToClient(String jsonString) {
		JSONObject json = null;
		JSONException ex = null;
		try {
			json = JSONObject.fromObject(decoderParam(jsonString));
		} catch (JSONException e) {
			ex = e;
		}
		if (ex != null)
			return 0; // json 处理失败!

		Integer flag = 0;
		if (json.has("flag")) {
			flag = json.getInt("flag");
		}
		Integer corpId = 0;
		try {
			switch (flag) {
			// 0--corpId ，1--corpCode
			case 0:
				corpId = json.getInt("corpId");
				if(!wytCorpInfoDao.isPropertyExists("id", corpId)) return -2; 
				break;
			case 1:
				String corpCode = json.getString("corpCode");
				if(!wytCorpInfoDao.isPropertyExists("corpCode", corpCode)) return -2;
				corpId = wytCorpInfoDao.findUniqueByProperty("corpCode", corpCode).getId();
				break;
			}
			
			corpLogic.updateBranchAndUserToClient(corpId);
		} catch (Exception e) {
			return -1;
		}
		return 1;
	}

	
	/**
	 * JSON key naming the move direction, shared by arrowBranchs and arrowUser.
	 */
	final String DIRETION_KEY = "direction";
	/**
	 * 调整部门的层级,向上(升级),向下(降级),置顶,置底四个操作
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public Integer arrowBranchs(String jsonString) {
		JSONObject json = null;
		JSONException ex = null;
		try {
			json = JSONObject.fromObject(decoderParam(jsonString));
		} catch (JSONException e) {
			ex = e;
		}
		if (ex != null)
			return 0; // json 处理失败!
		if (!json.has(DIRETION_KEY))
			return -1; // 参数错误
		String direction = json.getString(DIRETION_KEY);
		// Only the exact strings U, D, T and B get past this test, so the switch below sees one of
		// those four letters.
		if (StringUtils.isBlank(direction) ||
				(
				!direction.equals("U")  &&
				!direction.equals("D")  &&
				!direction.equals("T") &&
				!direction.equals("B")
				))
			return -1; // 参数错误

		Integer flag = 0;
		if (json.has("flag")) { // 0-通过corpId, 1-通过corpCode
			flag = json.getInt("flag");
		}
		Integer corpId = 0;
		if (flag == 1) { // 通过corpCode
			if (!json.has("corpCode"))
				return -2; // 没有corpCode
			String corpCode = json.getString("corpCode");
			if (StringUtils.isBlank(corpCode))
				return -3; // corpCode为空

			if (!wytCorpInfoDao.isPropertyExists("corpCode", corpCode))
				return -4; // 企业不存在
			corpId = wytCorpInfoDao.findUniqueByProperty("corpCode", corpCode)
					.getId();
		} else if (flag == 0){ // 通过corpId
			if (!json.has("corpId"))
				return -2;
			Integer corpID = json.getInt("corpId");
			if (corpID == null || corpID <= 0)
				return -3;
			if (!wytCorpInfoDao.isPropertyExists("id", corpID))
				return -4; // 企业不存在
			corpId = corpID;
		}

		// 部门编号
		if (!json.has("bcode"))
			return -5; // 参数错误
		String bcode = json.getString("bcode");
		if (StringUtils.isBlank(bcode))
			return -6;
		if (!wytCorpBranchsBiz.isBranchCodeExists(corpId, bcode, null))
			return -7; // 部门编号不存在

		Integer bid = wytCorpBranchsBiz.getIdByCode(corpId, bcode);
		// U and D go through the branch business object, while T and B call the DAO directly.
		switch (direction.charAt(0)) {
		case 'U':
		case 'D':
			// 目标部门
			if (!json.has("pcode"))
				return -8; // 参数错误
			String pcode = json.getString("pcode");
			if (StringUtils.isBlank(pcode))
				return -9;

			if (!wytCorpBranchsBiz.isBranchCodeExists(corpId, pcode, null))
				return -10; // 目标部门编号不存在
			Integer tid = wytCorpBranchsBiz.getIdByCode(corpId, pcode);

			if (direction.charAt(0) == 'U')
				wytCorpBranchsBiz.saveArrowUp(bid, tid);
			else
				wytCorpBranchsBiz.saveArrowDown(bid, tid);
			break;

		case 'B':
			wytCorpBranchsDao.saveArrowBottom(bid);
			break;

		case 'T':
			wytCorpBranchsDao.saveArrowTop(bid);
			break;

		default: // 参数错误
			break;
		}
		return 1;
	}
	
	/**
	 * 调整用户的位置,向上,向下,置顶,置底四个操作
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public Integer arrowUser(String jsonString) {
		// Reorders a member relative to another member. Both loginNumber and, for U and D,
		// tloginNumber are resolved through the UserInfoManager cache, not the database, and no
		// organisation is read.
		JSONObject json = null;
		JSONException ex = null;
		try {
			json = JSONObject.fromObject(decoderParam(jsonString));
		} catch (JSONException e) {
			ex = e;
		}
		if (ex != null)
			return 0; // json 处理失败!
		if (!json.has(DIRETION_KEY))
			return -1; // 参数错误
		String direction = json.getString(DIRETION_KEY);
		if (StringUtils.isBlank(direction) ||
				(
				!direction.equals("U")  &&
				!direction.equals("D")  &&
				!direction.equals("T") &&
				!direction.equals("B")
				))
			return -1; // 参数错误
		

		// 用户登录号
		if (!json.has("loginNumber"))
			return -2; // 参数错误
		String loginNumber = json.getString("loginNumber");
		if (StringUtils.isBlank(loginNumber))
			return -3;
		// 如果不存在
		UserInfo uinfo = UserInfoManager.getInstance().getUserInfo(loginNumber);
		if(uinfo == null)
			return -4; // 用户编号不存在
		 
		Integer uid = uinfo.getId();
		switch (direction.charAt(0)) {
		case 'U':
		case 'D':
			// 目标用户
			final String TUSER_LOGIN_NUMBER = "tloginNumber";
			if (!json.has(TUSER_LOGIN_NUMBER ))
				return -5; // 参数错误
			String tloginNumber = json.getString(TUSER_LOGIN_NUMBER );
			if (StringUtils.isBlank(tloginNumber))
				return -6;

			UserInfo tuinfo = UserInfoManager.getInstance().getUserInfo(tloginNumber);
			if(tuinfo == null)
				return -7; // 用户编号不存在
			Integer tid = tuinfo.getId(); 

			if (direction.charAt(0) == 'U')
				wytCorpUserBiz.saveArrowUp(uid, tid);
			else
				wytCorpUserBiz.saveArrowDown(uid, tid);
			break;

		case 'B':
			wytCorpUserBiz.saveArrowBottom(uid);
			break;

		case 'T':
			wytCorpUserBiz.saveArrowTop(uid);
			break;

		default: // 参数错误
			break;
		}
		return 1;
	}

	
	/*
	 * 获取部门结构
	 */
	@Override
	public String getCorpbranchsByPid(String jsonString) {
		// 解码参数
		jsonString = decoderParam(jsonString);

		// 定义json对象
		JSONObject json = null;

		// 将字符串转换为json对象
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			return null;
		}

		// parentId, corpId and corpCode are all read outside any try, so a missing key raises a
		// JSONException to the caller. Only a parse failure returns null.
		int parentId = 0;
		parentId = json.getInt("parentId");

		int corpId = 0;
		corpId = json.getInt("corpId");

		String corpCode = "";
		corpCode = json.getString("corpCode");

		// corpCode is used only when corpId is 0, e.g. {"parentId":0,"corpId":0,"corpCode":"A"}
		// lists the branches of organisation A under parent 0.
		if (corpId == 0) {
			WytCorpInfo corpInfo = wytCorpInfoDao.findUniqueByProperty(
					"corpCode", corpCode);
			corpId = corpInfo.getId();
		}

		// The array is wrapped in an object, giving e.g. {"list":[{"id":7,"branchName":"Sales"}]},
		// or {"list":[]} when no branch matches.
		JSONArray list = new JSONArray();
		JSONObject obj = new JSONObject();

		List<WytCorpBranchs> branchsList = wytCorpBranchsDao
				.getCorpbranchsByPid(corpId, parentId);
		for (WytCorpBranchs wytCorpBranchs : branchsList) {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("id", wytCorpBranchs.getId());
			jsonObj.put("branchName", wytCorpBranchs.getBranchName());
			list.add(jsonObj);
		}

		obj.put("list", list);
		return obj.toString();
	}

	/*
	 * 获取部门成员 (non-Javadoc)
	 * 
	 * @see
	 * cn.com.midelia.wyt.cxf.service.IAddrBookOperator#getBranchUsersByBid(java
	 * .lang.String)
	 */
	@Override
	public String getBranchUsersByBid(String jsonString) {
		// 解码参数
		jsonString = decoderParam(jsonString);

		// 定义json对象
		JSONObject json = null;

		// 将字符串转换为json对象
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e) {
			return null;
		}

		// Same input rules as getCorpbranchsByPid, with bid in place of parentId: every key must
		// be present, and corpCode is used only when corpId is 0.
		int bid = 0;
		bid = json.getInt("bid");

		int corpId = 0;
		corpId = json.getInt("corpId");

		String corpCode = "";
		corpCode = json.getString("corpCode");

		if (corpId == 0) {
			WytCorpInfo corpInfo = wytCorpInfoDao.findUniqueByProperty(
					"corpCode", corpCode);
			corpId = corpInfo.getId();
		}

		JSONArray list = new JSONArray();
		JSONObject obj = new JSONObject();

		List<WytCorpUser> branchUsers = wytCorpUserDao.getBranchUsersByBid(
				corpId, bid);
		for (WytCorpUser wytCorpUser : branchUsers) {
			JSONObject jsonObj = new JSONObject();
			// "id" comes from the WytCorpUser entity, while loginName comes from its linked
			// WytUser.
			jsonObj.put("id", wytCorpUser.getId());
			jsonObj.put("loginName", wytCorpUser.getWytUser().getLoginName());
			list.add(jsonObj);
		}

		obj.put("list", list);
		return obj.toString();
	}
}
