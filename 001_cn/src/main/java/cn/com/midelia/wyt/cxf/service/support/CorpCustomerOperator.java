/*
 * Publishes a web service that links users to a corporation identified by corpCode as its
 * customers, removes such links, and returns them one page at a time. Each method first passes its
 * argument through the inherited decoderParam, then parses the result as JSON. Users are found by
 * trying loginNumber, loginName, email and mobile in that order. Add and delete return int status
 * codes, with PARAMS_FORMAT_ERROR for bad input. Paging returns a JSON string on success and a
 * fixed Chinese message on failure.
 */
package cn.com.midelia.wyt.cxf.service.support;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.cxf.service.ICorpCustomerOperator;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpCustomerBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpCustomerDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpInfoDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserDao;
import cn.com.midelia.wyt.model.po.std.WytCorpCustomer;
import cn.com.midelia.wyt.model.po.std.WytCorpCustomerId;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.jws.WebService;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.transaction.annotation.Transactional;

@WebService(endpointInterface = "cn.com.midelia.wyt.cxf.service.ICorpCustomerOperator")
@Transactional
public class CorpCustomerOperator extends BaseOperator implements ICorpCustomerOperator {

	@Resource
	IWytCorpCustomerBiz wytCorpCustomerBiz;

	@Resource
	IWytCorpCustomerDao wytCorpCustomerDao;

	@Resource
	IWytCorpUserDao wytCorpUserDao;

	@Resource
	IWytUserDao wytUserDao;

	@Resource
	IWytCorpInfoDao wytCorpInfoDao;

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.com.midelia.wyt.cxf.service.ICorpCustomerOperator#saveCorpCustomer(java.lang.String)
	 */
	@Override
	public int saveCorpCustomer(String jsonString) {
		// Decoding must come before parsing, because fromObject works on the decoded text.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		// Holds the ids of resolved users who are not yet customers of this corporation.
		List<Integer> listid = new ArrayList<Integer>();
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e1) {
			// 解析客户端json数据的时候如果错误，可认定为客户端数据传输有错误，
			// 客户端数据的合法性应在客户端就验证
			return PARAMS_FORMAT_ERROR;
		}

		String corpCode = null;
		JSONArray loginNumbers = null;

		try {
			corpCode = json.getString("corpCode");
		} catch (Exception e1) {

			return PARAMS_FORMAT_ERROR;
		}

		try {
			loginNumbers = json.getJSONArray("loginNumbers");
		} catch (Exception e1) {

			return PARAMS_FORMAT_ERROR;
		}

		if (loginNumbers == null) {
			return PARAMS_FORMAT_ERROR;
		}

		WytUser user = null;
		// Nothing is written inside this loop, so one unresolvable entry returns
		// PARAMS_FORMAT_ERROR before any link is added. For example, ["a","b"] with no user
		// matching "b" adds neither user.
		for (int i = 0; i < loginNumbers.size(); i++) {

			String uloginNumber = loginNumbers.getString(i);
			// Each fallback lookup runs only when the one before it returned null.
			user = wytUserDao.findUniqueByProperty("loginNumber", uloginNumber);
			if (user == null) {
				user = wytUserDao.findUniqueByProperty("loginName", uloginNumber);
				if (user == null) {
					user = wytUserDao.findUniqueByProperty("email", uloginNumber);
					if (user == null) {
						user = wytUserDao.findUniqueByProperty("mobile", uloginNumber);
					}
				}
			}
			if (user == null) {
				return PARAMS_FORMAT_ERROR;
			}
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("wytUser.id", user.getId());
			params.put("wytCorpInfo.corpCode", corpCode);
			// Users already linked to this corpCode are skipped, so existing links are not added
			// again.
			boolean isExists = wytCorpCustomerDao.isPropertiesExists(params);
			if (!isExists) {
				listid.add(user.getId());
			}
		}

		// addCorpCustomer takes the ids as an Integer array.
		Integer[] loginNumber = new Integer[listid.size()];
		for (int i = 0; i < listid.size(); i++) {
			Integer addloginNumber = listid.get(i);
			loginNumber[i] = addloginNumber;
		}

		// The corporation is looked up only after all users resolve. An unknown corpCode returns
		// -2, not PARAMS_FORMAT_ERROR, even when every user is already linked.
		WytCorpInfo corpinfo = wytCorpInfoDao.findUniqueByProperty("corpCode", corpCode);
		if (corpinfo == null) {
			return -2;
		} else {
			// When every user is already a customer, the array is empty and the method returns 1
			// without writing.
			if (loginNumber.length != 0) {
				wytCorpCustomerDao.addCorpCustomer(corpinfo.getId(), loginNumber);
				return 1;
			}
		}

		return 1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.com.midelia.wyt.cxf.service.ICorpCustomerOperator#delCorpCustomer(java.lang.String)
	 */
	@Override
	public int delCorpCustomer(String jsonString) {
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try {
			json = JSONObject.fromObject(jsonString);
		} catch (Exception e1) {
			// 解析客户端json数据的时候如果错误，可认定为客户端数据传输有错误，
			// 客户端数据的合法性应在客户端就验证
			return PARAMS_FORMAT_ERROR;
		}

		String corpCode = null;
		JSONArray loginNumbers = null;

		try {
			corpCode = json.getString("corpCode");
		} catch (Exception e1) {

			return PARAMS_FORMAT_ERROR;
		}

		try {
			loginNumbers = json.getJSONArray("loginNumbers");
		} catch (Exception e1) {

			return PARAMS_FORMAT_ERROR;
		}

		if (loginNumbers == null) {
			return PARAMS_FORMAT_ERROR;
		}

		final String[] uloginNumbers = new String[loginNumbers.size()];
		for (int i = 0; i < loginNumbers.size(); i++) {
			final String uid = loginNumbers.getString(i);
			uloginNumbers[i] = uid;
		}

		// Deletes run one entry at a time. A later failing entry returns normally, and Spring
		// commits on a normal return, so deletes for earlier entries stay in effect.
		for (String loginNumber : uloginNumbers) {
			WytUser user = wytUserDao.findUniqueByProperty("loginNumber", loginNumber);
			if (user == null) {
				user = wytUserDao.findUniqueByProperty("loginName", loginNumber);
				if (user == null) {
					user = wytUserDao.findUniqueByProperty("email", loginNumber);
					if (user == null) {
						user = wytUserDao.findUniqueByProperty("mobile", loginNumber);
					}
				}
			}
			// Here the corporation is looked up once per entry, and an unknown corpCode is
			// reported as PARAMS_FORMAT_ERROR.
			WytCorpInfo corpinfo = wytCorpInfoDao.findUniqueByProperty("corpCode", corpCode);

			if (corpinfo != null && user != null) {
				int uid = user.getId();
				int corpId = corpinfo.getId();
				// The link is deleted by its composite key of corporation id and user id.
				WytCorpCustomerId wytCorpCustomerId = new WytCorpCustomerId(corpId, uid);
				wytCorpCustomerDao.delete(wytCorpCustomerId);
			} else {
				return PARAMS_FORMAT_ERROR;
			}
		}

		return 1;
	}

	@Override
	public String getCustomersReturnPage(String jsonString) {
		jsonString = decoderParam(jsonString);
		JSONObject jsonobj = null;

		try {
			jsonobj = JSONObject.fromObject(jsonString);
		} catch (Exception e1) {

			// This method reports failure as readable text; callers tell success apart by the JSON
			// result.
			return "数据提交出现异常";
		}

		int pageNo = 0;
		int pageSize = 0;
		try {
			pageNo = jsonobj.getInt("pageNo");
		} catch (Exception e1) {

			return "数据提交出现异常";
		}
		try {
			pageSize = jsonobj.getInt("pageSize");
		} catch (Exception e1) {

			return "数据提交出现异常";
		}
		String corpCode = jsonobj.getString("corpCode");

		final Pagination page;
		try {
			// Any exception from the paged query is reported as "no such enterprise", whatever its
			// cause.
			page = wytCorpCustomerDao.findByPropertyReturnPage("wytCorpInfo.corpCode", corpCode, pageNo, pageSize);
		} catch (Exception e1) {

			return "不存在该企业";
		}
		JSONArray list = new JSONArray();
		JSONObject obj = new JSONObject();
		// The reply has the form
		// {"pageNo":..,"pageSize":..,"totalCount":..,"totalPage":..,"list":[..]}, with the paging
		// numbers copied from Pagination.
		obj.put("pageNo", page.getPageNo());
		obj.put("pageSize", page.getPageSize());
		obj.put("totalCount", page.getTotalCount());
		obj.put("totalPage", page.getTotalPage());

		for (Object object : page.getList()) {
			WytCorpCustomer customer = (WytCorpCustomer) object;
			// trueName comes from the user's corp-user record, not the user row. If any customer
			// on the page lacks that record, the whole page is replaced by an error message.
			WytCorpUser corpUser = wytCorpUserDao.findUniqueByProperty("wytUser.id", customer.getWytUser().getId());
			if (corpUser == null) {
				return "用户数据异常";
			}
			JSONObject json = new JSONObject();
			json.put("id", customer.getWytUser().getId());
			json.put("loginName", customer.getWytUser().getLoginName());
			json.put("loginNumber", customer.getWytUser().getLoginNumber());
			json.put("trueName", corpUser.getTrueName());
			json.put("displayName", customer.getWytUser().getDisplayName());
			json.put("sex", customer.getWytUser().getSex());
			list.add(json);
		}
		obj.put("list", list);

		// The whole envelope is sent as one JSON text.
		return obj.toString();
	}

}
