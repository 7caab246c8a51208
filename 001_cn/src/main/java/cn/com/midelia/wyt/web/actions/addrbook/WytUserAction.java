/*
 * Serves the address-book user endpoints. Each public action reads request-bound fields such as
 * wytUser, wytCorpBranchs, content and flag, and calls the user, card and state services. It
 * answers with JSON, either built by hand or generated by json-lib, through sendJson or
 * sendSuccess. Paged actions first copy start and limit into the shared page result, let a service
 * fill it, then read the list and total back out of it. loadAuthorityForAddressBook stores the
 * caller's address-book permissions in the session, where WytUserCardAction reads them to decide
 * which contact fields to mask.
 */
package cn.com.midelia.wyt.web.actions.addrbook;

import cn.com.midelia.util.Server;
import cn.com.midelia.util.TreeNode;
import cn.com.midelia.util.WytUserCondition;
import cn.com.midelia.util.img.RemoteImage;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserState;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope(value = "prototype")
@Controller
public class WytUserAction extends CorpBaseAction {
	
	private static final long serialVersionUID = -4114000230244636749L;
	private Log log = LogFactory.getLog(WytUserAction.class);
	public Object temp;
	/**
	 * Search text and mode handed unchanged to FuzzQueryUser by getUserDisplayName.
	 */
	public String content;
	public int flag;
	@Resource
	AddrBookAuthority addrBookAuthority;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Object getTemp() {
		return temp;
	}

	public void setTemp(Object temp) {
		this.temp = temp;
	}

	// 部门Model
	private WytCorpBranchs wytCorpBranchs;

	public WytCorpBranchs getWytCorpBranchs() {
		return wytCorpBranchs;
	}

	public void setWytCorpBranchs(WytCorpBranchs wytCorpBranchs) {
		this.wytCorpBranchs = wytCorpBranchs;
	}
	
	@Autowired
	private IWytUserStateBiz wytUserStateBiz;


	@Resource
	IWytUserBiz wytUserBiz;
	private WytUser wytUser;

	public WytUser getWytUser() {
		return wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;

	}

	/**
	 * Registers wytUser in the current login corp under the branch in wytCorpBranchs, first
	 * copying contact settings from the corp settings onto the user. Both wytUser and
	 * wytCorpBranchs must be bound, since their getters are dereferenced without checks. After the
	 * save, the user is answered as a leaf tree node, so the node's id is read from the saved
	 * user.
	 */
	public String doAdd() throws Exception {
		log.debug("save data....");
		Integer corpId = Server.currentLoginUserInCorp().getId();
		WytCorpUser corpUser = new WytCorpUser(corpId, wytCorpBranchs.getId());

		getWytUser().setAllowContact(Server.currentLoginUserInCorpSettings().isAllowContact());
		getWytUser().setAllowSearch(Server.currentLoginUserInCorpSettings().isAllowSearch());
		getWytUser().setAllowSearch(Server.currentLoginUserInCorpSettings().isAllowChangeDisplayName());// 企业 是否允许公司用户修改名称
																										// 是否可修改
		wytUserBiz.saveUserRegister(getCurrentUser().getId(), getWytUser(), corpUser);
		log.debug("save data Success....");
		String userNode = JSONObject.fromObject(generateUserNode(getWytUser())).toString();

		return sendJson("{success:true,user:" + userNode + "}");
	}

	/**
	 * The id joins the branch id and the user id, e.g. branch 3 and user 17 give "u_3_17". Sex 1
	 * and 2 pick the male and female icons; any other value, including 0, falls back to "unknown".
	 */
	private TreeNode generateUserNode(WytUser u) {
		TreeNode unode = new TreeNode();
		unode.setId("u_" + getWytCorpBranchs().getId() + "_" + u.getId());
		unode.setText(u.getDisplayName());
		unode.setLeaf(true);
		unode.setQtip("帐号:" + u.getDisplayAccount());
		if (u.getSex() == 1) {
			unode.setIconCls("usermale");
		} else if (u.getSex() == 2) {
			unode.setIconCls("userfemale");
		} else {
			unode.setIconCls("unknown");
		}
		return unode;
	}

	/**
	 * Expects getJson() to hold comma-separated numeric ids, e.g. "4,7" becomes [4, 7]. An empty
	 * segment as in "4,,7", or non-numeric text, makes Integer.parseInt throw before batchDelete
	 * runs. A trailing comma is dropped by split.
	 */
	public String doDel() throws Exception {
		String[] idsStr = getJson().split(",");
		Integer[] idsInt = new Integer[idsStr.length];
		for (int i = 0; i < idsInt.length; i++) {
			idsInt[i] = Integer.parseInt(idsStr[i]);
		}
		wytUserBiz.batchDelete(idsInt);
		return sendSuccess();
	}

	private WytUserCard wytUserCard;

	@Resource
	IWytUserCardBiz wytUserCardBiz;

	public WytUserCard getWytUserCard() {
		return wytUserCard;
	}

	public void setWytUserCard(WytUserCard wytUserCard) {
		this.wytUserCard = wytUserCard;
	}

	public String doModify() throws Exception {
			wytUserBiz.update(getWytUser(), getWytUserCard());
	
			return sendSuccess();
	}

	public String toList() throws Exception {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		wytUserBiz.listPage(null, getPageResult());

		// An empty exclude list lets json-lib serialize every bean property of the listed users.
		JsonConfig jsonConfig = new JsonConfig();
		jsonConfig.setExcludes(new String[] {});

		return sendJson("{totalCount:" + getPageResult().getTotalRecord() + ",data:"
				+ JSONArray.fromObject(getPageResult().getList(), jsonConfig).toString() + "}");
	}
	
	
	
    /**
     * Runs the fuzzy user search with content and flag, then emits one object per user from
     * generatorUserJson. Each row costs one type-1 card lookup plus one state lookup, so a page of
     * 20 users makes 40 extra service calls. treeName falls back to "无" when the user has no
     * type-1 card.
     */
    public String getUserDisplayName()
    {
    	getPageResult().setCurrent(getStart());
	    getPageResult().setPageSize(getLimit());
	    wytUserBiz.FuzzQueryUser(content,flag,getPageResult());
	    List<WytUser> list = getPageResult().getList();
	    StringBuffer sb=new StringBuffer();
		sb.append("{success:true,totalCount:"+ getPageResult().getTotalRecord()+",data:[");
		for (int i = 0; i < list.size(); i++)			
		{
	    WytUserCard userCard = wytUserCardBiz.findByUserId(list.get(i).getId(), 1);
	    String treeName=null;
	    if(userCard==null)
	    {
	    	treeName="无";
	    }else{
	    	treeName=userCard.getTrueName();
	    }
	    
	    // The comma precedes every entry but the first, so the array has no trailing comma.
	    sb.append(((i==0)?"":",")+"{"+generatorUserJson(list.get(i), treeName)+"}");
	    
		}
		sb.append("]}");
		return sendJson(sb.toString());
    }

	/**
	 * Same row format as getUserDisplayName, but the page is filled by getList with no search
	 * text.
	 */
	public String getReportList() {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		wytUserBiz.getList(getPageResult());
		List<WytUser> list = getPageResult().getList();
		StringBuffer sb = new StringBuffer();
		sb.append("{success:true,totalCount:" + getPageResult().getTotalRecord() + ",data:[");
		for (int i = 0; i < list.size(); i++) {
			WytUserCard userCard = wytUserCardBiz.findByUserId(list.get(i).getId(), 1);
			String treeName = null;
			if (userCard == null) {
				treeName = "无";
			} else {
				treeName = userCard.getTrueName();
			}
			sb.append(((i == 0) ? "" : ",") + "{" + generatorUserJson(list.get(i), treeName) + "}");

		}
		sb.append("]}");
		return sendJson(sb.toString());
	}
	
	/**
	 * Returns the members of one JSON object without braces, which callers add. A user with no
	 * state record reports 0 for loginFrequency and onlineTime. Every value, numbers included, is
	 * written quoted, e.g. onlineTime:"0".
	 */
	private String generatorUserJson(WytUser wytUser,String treeName ){
		WytUserState wytUserState = wytUserStateBiz.get(wytUser.getId());
		int loginFrequency = 0 ;
		if(wytUserState == null)
			loginFrequency = 0;
		else
			loginFrequency = wytUserState.getLoginFrequency();
		int onlineTime = 0;
		if(wytUserState == null)
			onlineTime = 0;
		else
			onlineTime = wytUserState.getOnlineTime();
				
		StringBuffer sb = new StringBuffer();
		sb.append("id:" + '"'
				+ wytUser.getId() + '"'								
				+",loginName:" + '"'
				+ wytUser.getDisplayAccount() + '"'
				+",displayName:" + '"'
				+ wytUser.getDisplayName() + '"'				
				
		 + ",treeName:"
		 + '"' 
		 + treeName + '"'				+ ",onlineTime:" + '"' + onlineTime + '"'
				+ ",loginFrequency:" + '"' + loginFrequency + '"');

		return sb.toString();
	}

	// 条件 Model
	private WytUserCondition wytUserCondition;

	@Resource
	private IConfigUrlBiz configUrlBiz;

	public WytUserCondition getWytUserCondition() {
		return wytUserCondition;
	}

	public void setWytUserCondition(WytUserCondition wytUserCondition) {
		this.wytUserCondition = wytUserCondition;
	}
	
	/**
	 * 显示用户详情
	 * 
	 * @return
	 * @throws Exception
	 */
	public String showDetails() throws Exception {
		WytUser user = wytUserBiz.get(getWytUser().getId());
		WytUserCard ucard = wytUserCardBiz.findByUserId(user.getId(), 2);
		String defaultHeadFile = "";
		// If the head image cannot be reached, defaultHeadFile is built from the UploadHead save
		// path minus its first character plus the sex. For example, "/upload/head" and sex 1 give
		// "upload/head/1.jpg". Otherwise the member is left out.
		if (!RemoteImage.isImageCanVisit(user.getHeadFileName())) {
			String savePath = configUrlBiz.get("UploadHead").getSavePath();
			defaultHeadFile = ",defaultHeadFile:\"" + savePath.substring(1) + "/" + user.getSex() + ".jpg\"";
		}
		String jsonStr = "{loginName:\"" + user.getDisplayAccount() + "\","
				+ "displayName:\"" + user.getDisplayName() + "\"," + "enabled:" + user.isEnable() + ","
				+ "watchword:\"" + user.getWatchword() + "\"," + "headFileName:\"" + user.getHeadFileName() + "\","
				+ "sex:" + user.getSex() + "," + "birthday:\"" + ucard.getBirthday() + "\",age:" + ucard.getAge() + ","
				+ "blood:\"" + ucard.getBlood() + "\",country:\"" +ucard.getCountry() + "\","
				+ "city:\""+ ucard.getCity() + "\"," + "province:\"" + ucard.getProvince() + "\""
				+ defaultHeadFile
				+ "}";

		return sendJson(jsonStr);
	}

	/**
	 * 判断登录帐号是否已存在
	 * 
	 * @return
	 * @throws Exception
	 */
	public String isLoginNameExists() throws Exception {
		// The result is sent as the text "true" or "false".
		boolean flag = wytUserBiz.isLoginNameExists(getWytUser().getDisplayAccount(), 0);
		return sendSuccess(flag + "");
	}

	/**
	 * 按用户的精确条件分页查询用户
	 * 
	 * @return
	 * @throws Exception
	 */
	public String listPageForExactValue() throws Exception {
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		wytUserBiz.listPageForExactValue(getWytUser(), getPageResult());

		// Rows keep only id, loginName, displayName and sex, with quoted keys and bare numbers for
		// id and sex.
		List<WytUser> users = getPageResult().getList();
		String jsonStr = "{totalCount:" + getPageResult().getTotalRecord() + ",data:[";

		WytUser user = null;
		for (int i = 0; i < users.size(); i++) {
			user = users.get(i);
			jsonStr += (i == 0 ? "" : ",") + "{\"id\":" + user.getId() + "," + "\"loginName\":\""
					+ user.getDisplayAccount() + "\",\"displayName\":\"" + user.getDisplayName() + "\",\"sex\":"
					+ user.getSex() + "}";
		}
		jsonStr += "]}";

		return sendJson(jsonStr);
	}
	
	
	
	
	/**
	 * Caches the current user's permissions in the session as a JSONObject under
	 * "AddressBookAuthority" and returns the same JSON. If this has not run in the session,
	 * WytUserCardAction.showDetails masks other users' contact fields and listByBranchId returns
	 * no rows.
	 */
	public String loadAuthorityForAddressBook() throws Exception{
		remindTick();
		String jsonStr = addrBookAuthority.loadAddrBookAuthority(this.getCurrentUser(), this.isBranchAdmin(), this.isCorpAdmin());
		this.getRequest().getSession().setAttribute("AddressBookAuthority", JSONObject.fromObject(jsonStr));
		log.debug("loadAuthorityForAddressBook:" + jsonStr);
		// The value from useTick, paired with the earlier remindTick, is only logged.
		log.debug("loadAuthorityForAddressBook:" + useTick());
		return sendJson(jsonStr);
	}
	
}
