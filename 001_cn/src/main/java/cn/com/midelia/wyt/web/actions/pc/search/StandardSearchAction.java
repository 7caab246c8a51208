/*
 * Serves search and lookup requests as a prototype-scoped Spring controller, so each instance
 * holds the parameters of one request. The id fields and the three condition objects are set
 * through their setters, then read by the do-methods. The lookup methods fetch a list from a
 * business service and write it as an array of id/name objects passed to sendSuccess. The three
 * search hooks let a service fill the shared page result, then render its list and the page result
 * itself into a success envelope. All output text is built by hand in StringBuffers with unquoted
 * keys.
 */
package cn.com.midelia.wyt.web.actions.pc.search;

import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.util.HTMLUtil;
import cn.com.midelia.util.RegexPattern;
import cn.com.midelia.util.WytCorpCondition;
import cn.com.midelia.util.WytGroupsCondition;
import cn.com.midelia.util.WytUserCondition;
import cn.com.midelia.util.img.RemoteImage;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytBaseCityBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytBaseProvinceBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz;
import cn.com.midelia.wyt.model.dic.biz.IDistrictMngBiz;
import cn.com.midelia.wyt.model.dic.biz.IWytBaseIndustryBiz;
import cn.com.midelia.wyt.model.dic.biz.IWytIndustryBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsTypeBiz;
import cn.com.midelia.wyt.model.po.std.WytBaseCity;
import cn.com.midelia.wyt.model.po.std.WytBaseDistrict;
import cn.com.midelia.wyt.model.po.std.WytBaseIndustry;
import cn.com.midelia.wyt.model.po.std.WytBaseProvince;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;
import cn.com.midelia.wyt.model.po.std.WytIndustry;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IRoleMngBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSON;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.util.JSONUtils;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class StandardSearchAction extends AbstractSearchAction {

	private static final long serialVersionUID = 3722151878072876199L;

	/**
	 * Filter for searchUserResult, passed to the user service together with the current user's id.
	 */
	private WytUserCondition userCondition;

	/**
	 * Filter for searchGroupResult, passed to the group service together with the current user's
	 * id.
	 */
	private WytGroupsCondition groupCondition;

	/**
	 * Filter for searchCorpResult; unlike the other two searches, the corp search passes no
	 * current-user id.
	 */
	private WytCorpCondition corpCondition;
	
	@Resource
	IWytGroupsTypeBiz wytGroupsTypeBiz;
	@Resource
	IWytGroupsBiz wytGroupsBiz;
	@Resource
	IWytUserBiz wytUserBiz;
	@Resource
	IConfigBiz configBiz;
	@Resource
	IRoleMngBiz roleBiz;
	@Resource
	IWytIndustryBiz industryBiz;
	@Resource
	IConfigUrlBiz configUrlBiz;
	@Resource
	IWytUserStateBiz wytUserStateBiz;
	@Resource 
	IWytBaseIndustryBiz wytBaseIndustryBiz;
	@Resource 
	IWytBaseProvinceBiz wytBaseProvinceBiz;
	@Resource
	IWytBaseCityBiz wytBaseCityBiz;
	@Resource
	IWytCorpInfoBiz wytCorpInfoBiz;
	
	@Resource
	IDistrictMngBiz districtMngBiz;
	
	/**
	 * Each of these four ids is the only input of one lookup: typeId for doGetGroupTypesByTID,
	 * provinceId for doGetDistrictByPID, districtId for doGetCityByDID and industryId for
	 * doGetIndustryBybaseId.
	 */
	private Integer typeId;
	
	private Integer provinceId;
	
	private Integer districtId;
	
	private Integer industryId;
	
	public Integer getIndustryId() {
		return industryId;
	}

	public void setIndustryId(Integer industryId) {
		this.industryId = industryId;
	}

	public Integer getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(Integer provinceId) {
		this.provinceId = provinceId;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}
	
    
	public Integer getDistrictId() {
		return districtId;
	}

	public void setDistrictId(Integer districtId) {
		this.districtId = districtId;
	}

	/**
	 * Lists only the parent group types; the children of one parent come from
	 * doGetGroupTypesByTID, which uses the same serializer.
	 */
	public String doGetAllGroupTypes() throws Exception{
		List<WytGroupsType> grouptypes = wytGroupsTypeBiz.getParentGroupsType();
		return sendSuccess(generatorJson(grouptypes).toString());
	}
	
	/**
	 * Writes a comma before every element but the first. Two types give
	 * [{id:1,name:"A"},{id:2,name:"B"}], and an empty list gives just [].
	 */
	private StringBuffer generatorJson(List<WytGroupsType> grouptypes){
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		WytGroupsType gt;
		for (int i = 0; i < grouptypes.size(); i++) {
			gt = grouptypes.get(i);
			sb.append(i==0 ? "" : ",");
			sb.append("{id:" + gt.getId()
					+ ",name:\"" + gt.getTypeName() + "\"}");
		}
		sb.append("]");
		return sb;
	}
	
	public String doGetGroupTypesByTID() throws Exception{
		List<WytGroupsType> grouptypes = wytGroupsTypeBiz.getGroupTypeByPId(typeId);
		return sendSuccess(generatorJson(grouptypes).toString());
	}
	
	public String doGetAllIndustries() throws Exception{
		List<WytBaseIndustry> industries = wytBaseIndustryBiz.getAllIndustryList();
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		WytBaseIndustry gt;
		for (int i = 0; i < industries.size(); i++) {
			gt = industries.get(i);
			sb.append(i==0 ? "" : ",");
			sb.append("{id:" + gt.getId()
					+ ",name:\"" + gt.getIndustryName() + "\"}");
		}
		sb.append("]");
		return sendSuccess(sb.toString());
	}
	
	/**
	 * Lists WytBaseIndustry rows through industryBiz.getIndustryBase, while doGetAllIndustries
	 * reads them through wytBaseIndustryBiz instead.
	 */
	public String doGetIndustryBase() throws Exception{
		List<WytBaseIndustry> list = industryBiz.getIndustryBase();		
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		WytBaseIndustry stryBase;
		for (int i = 0; i < list.size(); i++) {
			stryBase = list.get(i);
			sb.append(i==0 ? "" : ",");
			sb.append("{id:" + stryBase.getId()
					+ ",name:\"" + stryBase.getIndustryName() + "\"}");
		}		
		sb.append("]");
		return sendSuccess(sb.toString());
	}
	
	/**
	 * Lists WytIndustry rows for the id in industryId, taking the name from getName rather than
	 * getIndustryName.
	 */
	public String doGetIndustryBybaseId() throws Exception{
		List<WytIndustry> list = industryBiz.getIndustry(industryId);
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		WytIndustry stry;
		for (int i = 0; i < list.size(); i++) {
			stry = list.get(i);
			sb.append(i==0 ? "" : ",");
			sb.append("{id:" + stry.getId()
					+ ",name:\"" + stry.getName() + "\"}");
		}		
		sb.append("]");
		return sendSuccess(sb.toString());
	}
	
	public String doGetRoles() throws Exception{
		List<WytRole> list = roleBiz.getAll();		
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		WytRole role;
		for (int i = 0; i < list.size(); i++) {
			role = list.get(i);
			sb.append(i==0 ? "" : ",");
			sb.append("{id:" + role.getId()
					+ ",name:\"" + role.getName() + "\"}");
		}
		sb.append("]");
		return sendSuccess(sb.toString());
	}
	
	public String doGetAllProvinces() throws Exception{
		// Returns only the provinces of country id 1, since the country is fixed in the code and
		// not taken from the request.
		List<WytBaseProvince> provinces = wytBaseProvinceBiz.getAllProvinceByCountryId(1);
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		WytBaseProvince gt;
		for (int i = 0; i < provinces.size(); i++) {
			gt = provinces.get(i);
			sb.append(i==0 ? "" : ",");
			sb.append("{id:" + gt.getId()
					+ ",name:\"" + gt.getProvinceName() + "\"}");
		}
		sb.append("]");
		return sendSuccess(sb.toString());
	}
	
	public String doGetDistrictByPID() throws Exception{
		List<WytBaseDistrict> districts = districtMngBiz.getDistrictByPId(provinceId);
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		WytBaseDistrict gt;
		for (int i = 0; i < districts.size(); i++) {
			gt = districts.get(i);
			sb.append(i==0 ? "" : ",");
			sb.append("{id:" + gt.getId()
					+ ",name:\"" + gt.getDistrictName() + "\"}");
		}
		sb.append("]");
		return sendSuccess(sb.toString());
	}
	
	public String doGetCityByDID() throws Exception{
		List<WytBaseCity> cities = wytBaseCityBiz.getAllCitiesByDistrictId(districtId);
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		WytBaseCity gt;
		for (int i = 0; i < cities.size(); i++) {
			gt = cities.get(i);
			sb.append(i==0 ? "" : ",");
			sb.append("{id:" + gt.getId()
					+ ",name:\"" + gt.getCityName() + "\"}");
		}
		sb.append("]");
		return sendSuccess(sb.toString());
	}

	/**
	 * Each user becomes an object with its id, sex, addFriendType, photo and online state. The
	 * display name and watchword are HTML-encoded and then escaped, and the login name is only
	 * escaped. The page result follows the array so the client gets paging data with the rows.
	 */
	public JSON generatorUserResult(List<WytUser> users){
		StringBuffer sb = new StringBuffer();
		sb.append("{success:true,result:[");
		WytUser u;
		User ou;
		for (int i = 0; i < users.size();i++) {
			u = users.get(i);
			sb.append(i==0 ? "" : ",");
			sb.append("{id:" + u.getId() + ","
					+ "displayName:\"" + jsonText(HTMLUtil.encode(u.getDisplayName())) + "\","
					+ "loginName:\"" + jsonText(u.getDisplayAccount()) + "\","
					+ "sex:" + u.getSex() + ","
					+ "watchword:\"" + jsonText(HTMLUtil.encode(u.getWatchword())) + "\","
					+ "addFriendType:" + u.getAddFriendType() + ","
					+ "photo:\"");
			// use the remote head image if reachable, otherwise the default image for the user's sex
			if(!StringUtils.isBlank(u.getHeadFileName()) && RegexPattern.isUrl(u.getHeadFileName())
					&& RemoteImage.isImageCanVisit(u.getHeadFileName())){
				sb.append(jsonText(u.getHeadFileName()));
			}else{
				// With sex 2 and an UploadHead save path of /upload/head, this gives the current
				// URL followed by /upload/head/2.jpg.
				String url = getCurrentURL()
					+ configUrlBiz.get("UploadHead").getSavePath()
					+ "/" + u.getSex() + ".jpg";
				sb.append(jsonText(url));
			}
			sb.append("\",").append("state:");
			// Live state is read from the in-memory UserManager, and a user it does not hold is
			// reported with state 0.
			ou = UserManager.getUser(u.getId());
			if (ou != null) {
				sb.append(ou.getUserState().getUserStateEnum().intValue());
			} else {
				sb.append(0);
			}
			sb.append("}");
		}
		// The page result is written without its list property, because the rows are already
		// written out under result.
		JsonConfig config = new JsonConfig();
		config.setExcludes(new String[] { "list" });
		sb.append("],pageResult:" + JSONObject.fromObject(getPageResult(), config));
		sb.append("}");
		// The hand-built text is parsed back into a JSONObject, so text that breaks the syntax
		// makes this call throw instead of returning output.
		return JSONObject.fromObject(sb.toString());
	}
	
	
	/**
	 * Escapes a value for use inside quotes by quoting it with JSONUtils and cutting off the outer
	 * quote marks. For example, a"b is quoted as "a\"b" and returned as a\"b. A null value becomes
	 * the text null, because String.valueOf runs first.
	 */
	private static String jsonText(String value){
		String quoted = JSONUtils.quote(String.valueOf(value));
		return quoted.substring(1, quoted.length() - 1);
	}
	
	private JSON generatorGroupResult(List<WytGroups> groups){
		StringBuffer sb = new StringBuffer();
		sb.append("{success:true,result:[");
		WytGroups group;
		// Each group must have a non-null WytUser, since the creator name is read from it.
		for (int i = 0; i < groups.size();i++) {
			group = groups.get(i);
			sb.append(i==0 ? "" : ",");
			sb.append("{id:" + group.getId() + ",")
				.append("groupNumber:" + group.getGroupNumber() + ",")
				.append("groupName:\"" + HTMLUtil.encode(group.getTeamCaption()) + "\",")
				.append("creater:\"" + jsonText(HTMLUtil.encode(group.getWytUser().getDisplayName())) + "\"}");
		}
		JsonConfig config = new JsonConfig();
		config.setExcludes(new String[] { "list" });
		sb.append("],pageResult:" + JSONObject.fromObject(getPageResult(), config));
		sb.append("}");
		return JSONObject.fromObject(sb.toString());
	}
	
	private JSON generatorCorpResult(List<WytCorpInfo> corps){
		StringBuffer sb = new StringBuffer();
		sb.append("{success:true,result:[");
		WytCorpInfo corp;
		for (int i = 0; i < corps.size();i++) {
			corp = corps.get(i);
			sb.append(i==0 ? "" : ",");
			// The id written here is the owning user's id, not an id of the corp record.
			sb.append("{id:" + corp.getWytUser().getId() + ",loginName:\""
					+ HTMLUtil.encode(corp.getWytUser().getDisplayAccount()) + "\",")
			.append("corpName:\"" + HTMLUtil.encode(corp.getCorpName()) + "\",")
			.append("creater:\"" + jsonText(HTMLUtil.encode(corp.getWytUser().getDisplayName()))
			+ "\",addFriendType:" + corp.getWytUser().getAddFriendType() + "}");
		}
		JsonConfig config = new JsonConfig();
		config.setExcludes(new String[] { "list" });
		sb.append("],pageResult:" + JSONObject.fromObject(getPageResult(), config));
		sb.append("}");
		return JSONObject.fromObject(sb.toString());
	}

	public WytGroupsCondition getGroupCondition() {
		return groupCondition;
	}

	public void setGroupCondition(WytGroupsCondition groupCondition) {
		this.groupCondition = groupCondition;
	}

	public WytUserCondition getUserCondition() {
		return userCondition;
	}

	public void setUserCondition(WytUserCondition userCondition) {
		this.userCondition = userCondition;
	}

	@Override
	protected JSON searchCorpResult() {
		// The service fills getPageResult() in place, and its list is read only after that, so
		// these two steps must stay in this order.
		wytCorpInfoBiz.listPageCorps(corpCondition,getPageResult());
		return generatorCorpResult(getPageResult().getList());
	}

	@Override
	protected JSON searchGroupResult() {
		// Same fill-then-read order as the corp search, with the current user's id passed along
		// with the filter.
		wytGroupsBiz.listPageGroups(getCurrentUser().getId(), groupCondition, getPageResult());
		return generatorGroupResult(getPageResult().getList());
	}

	@Override
	protected JSON searchUserResult() {
		// Fills the page result with users matching userCondition for the current user, then
		// renders that list with generatorUserResult.
		wytUserBiz.search(getCurrentUser().getId(), userCondition, getPageResult());
		return generatorUserResult(getPageResult().getList());
	}

	public WytCorpCondition getCorpCondition() {
		return corpCondition;
	}

	public void setCorpCondition(WytCorpCondition corpCondition) {
		this.corpCondition = corpCondition;
	}

	
}
