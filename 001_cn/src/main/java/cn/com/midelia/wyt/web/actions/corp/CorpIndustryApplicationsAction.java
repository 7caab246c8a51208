/*
 * Struts2 action, run as a Spring controller, behind the corporation admin's screens for industry
 * applications, answering each call with a JSON reply through the inherited sendJson and
 * sendSuccess. Request parameters reach the bound fields through the setters before a do*, to* or
 * check method runs, and each method reads them and hands them to one of the two business
 * services. It covers creating, modifying and deleting applications and making system and
 * application certificate pairs with FocuSDKTools. It also tests whether a URL answers, reorders
 * applications overall or within a branch, distributes them to branches and maps users to
 * application accounts.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.sdk.tools.FocuSDKTools;
import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.dto.AppDto;
import cn.com.midelia.wyt.dto.corp.WytCorpBranchsAppUserDto;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBiz;
import cn.com.midelia.wyt.model.industryapps.biz.IWytCorpIndustryApplicationsBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryAppBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplications;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Prototype scope gives every request a new instance, so the bound fields below only ever hold the
 * current request's input.
 */
@Scope("prototype")
@Controller
public class CorpIndustryApplicationsAction extends CorpBaseAction {

	private static final long serialVersionUID = -2827852383322169426L;

	private Log log = LogFactory.getLog(CorpIndustryApplicationsAction.class);
	
	@Resource
	IWytCorpIndustryApplicationsBiz wytCorpIndustryApplicationsBiz;
	
	WytCorpIndustryApplications wytCorpIndustryApplications;
	@Resource
	IWytCorpBranchsBiz wytCorpBranchsBiz;
	
	private AppDto appDto;
	private Integer[] modifiedApps;
	private Integer[] targetSorts;
	private String keywords;	
	private Integer[] uids;
	private String[] appAccounts;
	private Integer branchsId;
	private Integer appId;
	private Integer[] appIds;
	
	/**
	 * Makes a new random UUID on each call and sends it back in the result field; nothing is
	 * stored.
	 */
	public String randomSecurityKey() throws Exception {
		return sendJson("{success:true,result:'" + UUID.randomUUID().toString() + "'}");
	}
	
	/**
	 * The json payload is a comma-separated id list, so "3,7" deletes id 3 and then id 7; a
	 * non-numeric entry throws NumberFormatException after the ids before it have already been
	 * passed to delete.
	 */
	public String doDel() throws Exception {
		String[] idsStr = getJson().split(",");
		for (String ids : idsStr) {
			wytCorpIndustryApplicationsBiz.delete(WytCorpIndustryApplications.class, Integer.parseInt(ids));
		}
		return sendSuccess();
	}
	
	/**
	 * A certificate pair is made only when a post URL is set and both certificates are empty
	 * strings; a null certificate does not match "".equals, so no pair is made then.
	 */
	public String doAdd() throws Exception {
		if(wytCorpIndustryApplications.getPostUrl()!=null && !"".equals(wytCorpIndustryApplications.getPostUrl())
				&& "".equals(wytCorpIndustryApplications.getSysCert()) && "".equals(wytCorpIndustryApplications.getAppCert())){
			// keys[0] is the system certificate and keys[1] the application certificate, the same
			// order used in doPostUrlKey and doMergePostUrlKey.
			String [] keys=FocuSDKTools.getPairCert();
			wytCorpIndustryApplications.setSysCert(keys[0]);
			wytCorpIndustryApplications.setAppCert(keys[1]);
		}
		// The corp id always comes from the logged-in user, replacing any corp id bound from the
		// request.
		wytCorpIndustryApplications.setCorpId(Server.currentLoginUserInCorp().getId());
		wytCorpIndustryApplicationsBiz.save(wytCorpIndustryApplications);
		return sendJson("{success:true}");
	}
	
	/**
	 * Sends isConnect true only when the URL answers HTTP 200 within the 5-second connect and read
	 * timeouts; a bad URL, timeout or other status leaves it false, while success stays true in
	 * every case.
	 */
	public String doConnect() throws Exception {
		 HttpServletRequest request = ServletActionContext.getRequest();
		 String urlStr=request.getParameter("url");
		 String json="{success:true,isConnect:false}";
		 if(urlStr!=null && !"".equals(urlStr)){
			 try {
				URL url=new URL(urlStr);
				HttpURLConnection con=(HttpURLConnection)url.openConnection();
				con.setConnectTimeout(5000);
				con.setReadTimeout(5000);
				int state = con.getResponseCode();
				if (state == 200)
					json="{success:true,isConnect:true}";
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("测试的postUrl无效！");
			}
		 }
		return sendJson(json);
	}
	
	/**
	 * Returns a new pair to the client without saving it.
	 */
	public String doPostUrlKey() throws Exception{
		log.debug("doPostUrlKey...");
		String [] keys=FocuSDKTools.getPairCert();
		return sendJson("{success:true,sysCert:'" + keys[0] + "',appCert:'"+ keys[1] +"'}");
	}
	/**
	 * Builds an entity holding only the id and the new pair and passes it to updatePostURLKey,
	 * then sends the same pair back; a missing or non-numeric id parameter throws
	 * NumberFormatException.
	 */
	public String doMergePostUrlKey() throws Exception{
		log.debug("doMergePostUrlKey...");
		HttpServletRequest request = ServletActionContext.getRequest();
		String id=request.getParameter("id");
		String [] keys=FocuSDKTools.getPairCert();
		WytCorpIndustryApplications wytCorpIndustryApplications=new WytCorpIndustryApplications();
		wytCorpIndustryApplications.setId(Integer.parseInt(id));
		wytCorpIndustryApplications.setSysCert(keys[0]);
		wytCorpIndustryApplications.setAppCert(keys[1]);
		wytCorpIndustryApplicationsBiz.updatePostURLKey(wytCorpIndustryApplications);
		
		return sendJson("{success:true,sysCert:'" + keys[0] + "',appCert:'"+ keys[1] +"'}");
	}

	/**
	 * Writes straight to the response and returns void, so no result view follows. The application
	 * certificate is written only if the record exists and its corp id matches the logged-in corp,
	 * both turned to strings before comparing; otherwise the failure message is written.
	 */
	public void doDownLoadKeyFile()  {
		HttpServletResponse response = ServletActionContext.getResponse();
		try{
			PrintWriter out = response.getWriter();
			response.setContentType("application/octet-stream");   
			// The name's bytes in the platform default charset are read back as ISO-8859-1 for the
			// header; an ASCII name such as this one comes out unchanged.
			String fileName=new String ("KeyFile.txt".getBytes(), "ISO8859-1");
			response.setHeader("Content-Disposition", "attachment;filename="+fileName); 
			HttpServletRequest request = ServletActionContext.getRequest();
			String id=request.getParameter("id");
			WytCorpIndustryApplications wytCorpIndustryApplications=wytCorpIndustryApplicationsBiz.get(Integer.parseInt(id));
			String key="获取密钥失败,请重新获取！";
			if(wytCorpIndustryApplications!=null && String.valueOf(wytCorpIndustryApplications.getCorpId()).equals(String.valueOf(Server.currentLoginUserInCorp().getId()))){
				key="key："+wytCorpIndustryApplications.getAppCert();
			}
			out.write(new String(key.getBytes(),"ISO8859-1"));
			out.close();
		
		}catch (IOException e) {
			e.printStackTrace();
			 
		}	
	}

	/**
	 * Passes the whole bound entity to update.
	 */
	public String doModify() throws Exception {
		log.debug("modify data....");
		wytCorpIndustryApplicationsBiz.update(getWytCorpIndustryApplications());
		log.debug("modify data Success....");
		return sendJson("{success:true}");
	}

	public AppDto getAppDto() {
		return appDto;
	}

	public void setAppDto(AppDto appDto) {
		this.appDto = appDto;
	}

	public Integer[] getModifiedApps() {
		return modifiedApps;
	}

	public void setModifiedApps(Integer[] modifiedApps) {
		this.modifiedApps = modifiedApps;
	}

	public Integer[] getTargetSorts() {
		return targetSorts;
	}

	public void setTargetSorts(Integer[] targetSorts) {
		this.targetSorts = targetSorts;
	}
	
	/**
	 * The two bound arrays are passed as they are; how their entries pair up is left to the
	 * service.
	 */
	public String doModifySort() throws Exception {
		wytCorpIndustryApplicationsBiz.modifySort(modifiedApps, targetSorts);
		return sendSuccess();
	}
	
	/**
	 * Same hand-off as doModifySort, limited to the branch in branchsId.
	 */
	public String doModifyBranchsAppsSort() throws Exception {
		wytCorpBranchsBiz.modifyBranchsAppsSort(branchsId, modifiedApps, targetSorts);
		return sendSuccess();
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	
	/**
	 * The list is filtered by keywords, branch and application, and totalCount is its full size,
	 * since no paging is applied here.
	 */
	public String doGetAppAccountForUsers() throws Exception {
		List<WytCorpBranchsAppUserDto> appUsers = wytCorpBranchsBiz.getAppAccountForUsers(getKeywords(), branchsId, appId);
		
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("totalCount", appUsers.size());
		JSONArray data = JSONArray.fromObject(appUsers);
		jsonObject.put("data", data);
		return sendJson(jsonObject);
	}

	public Integer[] getUids() {
		return uids;
	}

	public void setUids(Integer[] uids) {
		this.uids = uids;
	}

	public String[] getAppAccounts() {
		return appAccounts;
	}

	public void setAppAccounts(String[] appAccounts) {
		this.appAccounts = appAccounts;
	}
	
	/**
	 * Passes the bound user ids and account names, together with appId, to the service unchanged.
	 */
	public String doModifyAppAccounts() throws Exception {
		wytCorpBranchsBiz.modifyAppAccounts(appId,uids, appAccounts);
		return sendSuccess();
	}

	public Integer getBranchsId() {
		return branchsId;
	}

	public void setBranchsId(Integer branchsId) {
		this.branchsId = branchsId;
	}

	public Integer[] getAppIds() {
		return appIds;
	}

	public void setAppIds(Integer[] appIds) {
		this.appIds = appIds;
	}

	public Integer getAppId() {
		return appId;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}
	
	/**
	 * Both distribute and undistribute take the same branchsId and appIds pair.
	 */
	public String doDistributeToBranchs() throws Exception {
		wytCorpBranchsBiz.distributeApps(branchsId, appIds);
		return sendSuccess();
	}
	
	public String doUnDistributeFromBranchs() throws Exception {
		wytCorpBranchsBiz.undistributeApps(branchsId, appIds);
		return sendSuccess();
	}
	
	/**
	 * Each row is the linked application turned into JSON plus the branch-specific sort;
	 * JSONObject.put replaces any sort the application already has, so an app placed second in
	 * this branch shows "sort":2.
	 */
	public String doGetBranchsApps() throws Exception {
		List<WytCorpIndustryAppBranchs> appBranchses = wytCorpIndustryApplicationsBiz.getByBranchs(branchsId);
		JSONObject result = new JSONObject();
		JSONArray data = new JSONArray();
		
		for (WytCorpIndustryAppBranchs appBranchs : appBranchses) {
			JSONObject app = JSONObject.fromObject(appBranchs.getIndustryApp());
			app.put("sort", appBranchs.getSort());
			data.add(app);
		}
		
		result.put("data", data);
		result.put("totalCount", appBranchses.size());
		
		return sendJson(result);
	}
    /**
     * Loads one page of the logged-in corp's applications filtered by appDto, with start and limit
     * from the base action.
     */
    public String toList() throws Exception{
        Pagination page=wytCorpIndustryApplicationsBiz.getForCorpMngAppsList(Server.currentLoginUserInCorp().getId(),appDto, getStart(), getLimit());
        JsonConfig jsonConfig=new JsonConfig();
        // An empty exclude list means every bean property of the listed items is serialized.
        jsonConfig.setExcludes(new String[]{});
		return sendJson("{totalCount:"+getPageResult().getTotalRecord()+",data:"+JSONArray.fromObject(page.getList(),jsonConfig).toString()+"}") ;
    }
    
    private String appUrl;
    
	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	/**
	 * Sends a GET to appUrl with a 5-second connect timeout and replies with the HTTP status code
	 * as text; any exception is swallowed and leaves status at 0, so "0" means no answer was
	 * received.
	 */
	public String checkStatus() throws Exception{
		int status = 0;
		  try {
			    HttpClient client = new HttpClient();  
			    HttpMethod method = new GetMethod(appUrl);  
			    client.getHttpConnectionManager().getParams().setConnectionTimeout(5000);  
			   
			    HttpClientParams httpClientParams = new HttpClientParams();  
			    httpClientParams.setContentCharset("UTF-8");  
			    httpClientParams.setParameter("User-agent", "Mozilla/4.0");  
			   
			    client.setParams(httpClientParams);  
			   
			    status = client.executeMethod(method);
		  } catch(Exception e) {}
		  return sendSuccess(status+"");
	}
	
	/**
	 * Delegates to the inherited upload handler.
	 */
	public String uploadIco() {
		return doUploadIcon();
	}
	public WytCorpIndustryApplications getWytCorpIndustryApplications() {
		return wytCorpIndustryApplications;
	}

	public void setWytCorpIndustryApplications(
			WytCorpIndustryApplications wytCorpIndustryApplications) {
		this.wytCorpIndustryApplications = wytCorpIndustryApplications;
	}

	/**
	 * Joins the three configuration flags with underscores in menu, center and chat-top order, so
	 * menu on, center off and chat-top on gives "y_n_y"; the string is sent as is, not wrapped in
	 * a JSON object.
	 */
	public String isMenuOrCenterOrUserchattop() throws Exception {
		boolean isMenu=ConfigurationManager.getInstance().is("IS_MENU");
		boolean isCenter=ConfigurationManager.getInstance().is("IS_CENTER");
		boolean isUserChatTop=ConfigurationManager.getInstance().is("IS_USERCHATTOP");
		String flag="";
		if(isMenu)
			flag+="y_";
		else
			flag+="n_";
		if(isCenter)
			flag+="y_";
		else
			flag+="n_";
		if(isUserChatTop)
			flag+="y";
		else
			flag+="n";
		return sendJson(flag);
	}
}
