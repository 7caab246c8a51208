/*
 * Shared base for Struts2 actions. It holds request-bound properties that the framework fills
 * through setters: paging, JSONP callback, uploads, captcha fields and charset. Its reply helpers
 * store a JSON string in the json field and return the "toJson" result name, so that result
 * renders getJson. The current user is read from the session under Server's login key, and roles
 * come from wytCorpRoleBiz. Admin checks compare those role names with names read from configBiz.
 * remindTick must run before useTick for the elapsed time to mean anything.
 */
package cn.com.midelia.wyt.web.actions.base;

import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.Server;
import cn.com.midelia.util.Version;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpRoleBiz;
import cn.com.midelia.wyt.model.po.base.User;
import cn.com.midelia.wyt.model.po.std.WytCorpRole;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.web.actions.jsonfactory.ExceptionJsonFactory;

import com.opensymphony.xwork2.ActionSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSON;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;

public abstract class BaseAction extends ActionSupport {
	private static final long serialVersionUID = -7992825637676858817L;
	/**
	 * Built from getClass(), so log entries carry the concrete subclass name.
	 */
	protected Log log = LogFactory.getLog(getClass());
	@Resource private IConfigBiz configBiz;
	@Resource IWytCorpRoleBiz wytCorpRoleBiz;

	private String callback;
	public String getCallback() {
		return callback;
	}

	public void setCallback(String callback) {
		this.callback = callback;
	}

	// ----------------------------------------------------------------------------------------------------------------
	// 分页信息
	// ----------------------------------------------------------------------------------------------------------------
	private PageResult pageResult = new PageResult();
	private int limit;
	/**
	 * Raw row offset from the request; getStart turns it into a page number.
	 */
	private int start;
	private String json;
	private List<File> upload;// 实际上传的文件
	private List<String> uploadFileName;// 上传文件名
	private List<String> uploadContentType; // 上传文件类型
	private String savePath;

	public List<File> getUpload() {
		return upload;
	}

	public void setUpload(List<File> upload) {
		this.upload = upload;
	}

	public List<String> getUploadFileName() {
		return uploadFileName;
	}

	public void setUploadFileName(List<String> uploadFileName) {
		this.uploadFileName = uploadFileName;
	}

	public List<String> getUploadContentType() {
		return uploadContentType;
	}

	public void setUploadContentType(List<String> uploadContentType) {
		this.uploadContentType = uploadContentType;
	}
	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
	/**
	 * @return 登录后存储在session中的key
	 */
	public String getUNIFIED_LOGIN_KEY(){
		return Server.getUNIFIED_LOGIN_KEY();
	}

	public String getJson() {
		// 只接受合法的JavaScript标识符作为JSONP回调名，防止脚本注入
		if(StringUtils.isNotBlank(getCallback()) && getCallback().matches("[A-Za-z_$][\\w$.]*")){
			// Wraps the body as a call, e.g. callback "cb" and json {"a":1} give cb({"a":1}).
			StringBuilder sb = new StringBuilder();
			sb.append(getCallback()).append("(").append(this.json).append(")");
			return sb.toString();
		}
		// A blank or non-matching callback is ignored and the bare JSON is returned.
		return json;
	}

	public void setJson(String json) {
		if(log.isDebugEnabled())
			log.debug(json);
		this.json = json;
	}

	protected void remindTick() {
		this.tick = System.currentTimeMillis();
	}

	protected long useTick() {
		// Milliseconds since the last remindTick; with no earlier call tick is 0, so this returns
		// the current epoch time.
		return System.currentTimeMillis() - tick;
	}

	private long tick;
	private String charset = "utf-8";
	private String vertifyKey;
	private String vertifyCode;

	public String getCharset() {
		if(StringUtils.isNotBlank(charset))
			this.charset = charset.toLowerCase();
		return this.charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	/**
	 * Every sendJson, sendSuccess, sendFailure and sendError variant ends here, storing the body
	 * through setJson and routing to the "toJson" result.
	 */
	public String sendJson(String json){
		this.setJson(json);
		return "toJson";
	}
	public String sendJson(JSON json){
		this.setJson(json.toString());
		return "toJson";
	}

	protected String sendSuccess(){
		return sendJson("{\"success\":true}");
	}

	protected String sendFailure(){
		return sendJson("{\"success\":false}");
	}

	public String sendError(Throwable e){
		return sendJson(ExceptionJsonFactory.sysProcessError(e));
	}

	public String sendErrorJson(int error){
		return sendJson(getErrorJson(error));
	}

	protected String getErrorJson(int errorID){
		return "{\"success\":false,\"error\":" + errorID + "}";
	}

	public String sendSuccess(String json){
		// The result is spliced in as raw text, so it must already be valid JSON, e.g. "[1,2]"
		// gives {"success":true,"result":[1,2]}.
		StringBuilder sb = new StringBuilder();
		sb.append("{\"success\":true,\"result\":")
		.append(json)
		.append("}");
		return sendJson(sb.toString());
	}

	public String sendSuccess(JSON json){
		// Built through JSONObject, so the value is embedded as structure rather than concatenated
		// text.
		JSONObject r = new JSONObject();
		r.put("success", true);
		r.put("result", json);
		return sendJson(r);
	}

	public String sendSuccess(Boolean json){
		// A null Boolean is reported as the result false.
		return sendSuccess(json == null ? "false" : json.toString());
	}

	protected HttpServletRequest getRequest(){
		return ServletActionContext.getRequest();
	}

	protected String getSiteName(){
		return configBiz.get("CorpMngName");
	}

	// 验证码部分
	public String getVertifyKey() {
		// A blank key yields a new UUID on every call without storing it, so two reads return
		// different keys.
		if(StringUtils.isBlank(vertifyKey))
			return UUID.randomUUID().toString();
		return vertifyKey;
	}
	public void setVertifyKey(String vertifyKey) {
		this.vertifyKey = vertifyKey;
	}
	public String getVertifyCode() {
		return vertifyCode;
	}
	public void setVertifyCode(String vertifyCode) {
		this.vertifyCode = vertifyCode;
	}

	public Version getVersion(){
		return configBiz.getVersion();
	}

	protected User currentUser(){
		// getSession() with no argument creates a session if none exists; a stored object that is
		// not a WytUser makes the cast throw.
		Object o = ServletActionContext.getRequest().getSession().getAttribute(Server.getUNIFIED_LOGIN_KEY());
		if(o != null) {
			return (WytUser)o;
		}else {
			return null;
		}
	}

	protected String getCorpAdminRoleName() {
		return configBiz.get("DefaultCorpAdminRoleName");
	}

	protected boolean isCorpAdmin(){
		// No logged-in user gives an empty role list and so false; the admin role name is reread
		// from config for each role compared.
		for(WytCorpRole ur: getCurrentUserRoles())
			if(ur.getRoleName().equals(getCorpAdminRoleName())){
				return true;
			}
		return false;
	}

	protected String redirectTo(String url){
		JSONObject o = new JSONObject();
		o.put("success", true);
		o.put("redirectUrl", url);
		// Sets the field directly, so unlike sendJson this body is not debug-logged.
		this.json = o.toString();
		return "toJson";
	}

	public IConfigBiz getConfigBiz() {
		return configBiz;
	}

	// ----------------------------------------------------------------------------------------------------------------
	// 分页信息
	// ----------------------------------------------------------------------------------------------------------------

	public PageResult getPageResult() {
		return pageResult;
	}

	public void setPageResult(PageResult pageResult) {
		this.pageResult = pageResult;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getStart() {
		// Turns the offset into a 1-based page, e.g. start 40 with limit 20 gives page 3; with
		// limit 0 the raw offset is returned.
		if(getLimit() != 0)
			return this.start / getLimit() + 1;
		else
			return this.start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public WytUser getCurrentUser() {
		User u = currentUser();
		return u == null ? null : (WytUser)u;
	}

	public String getCurrentURL() {
		String path = getRequest().getContextPath();
		String basePath = getRequest().getScheme()+"://"+getRequest().getServerName()+
				(getRequest().getServerPort() != 80 ? ":"+getRequest().getServerPort(): "")
				+path+"/";
		return basePath;
	}

	public List<WytCorpRole> getCurrentUserRoles(){
		// Each getCurrentUser call reads the session again; with no user an empty mutable list is
		// returned, never null.
		if(getCurrentUser() != null) 
			return wytCorpRoleBiz.getUserRolesByUserId(getCurrentUser().getId());
		else
			return new ArrayList<WytCorpRole>();
	}

	protected String getBranchAdminRoleName() {
		String branchAdmin = configBiz.get("DefaultBranchAdminRoleName");
		return branchAdmin;
	}

	protected boolean isBranchAdmin(){
		for(WytCorpRole ur: getCurrentUserRoles())
			if(ur.getRoleName().equals(getBranchAdminRoleName())){
				return true;
			}
		return false;
	}

	public String getSoftName(){
		// Read from ConfigurationManager, not from configBiz like the other settings.
		return ConfigurationManager.getInstance().getString("SOFT_NAME");
	}

	/**
	 * @description 将逗号分隔的json转换为int数组
	 */
	protected Integer[] convertToIntArray() {
		// Reads through getJson, so a valid callback set on the request wraps the text before
		// splitting; "3,5,8" gives [3,5,8], and any non-numeric or space-padded entry throws
		// NumberFormatException.
		if(StringUtils.isBlank(getJson())) return new Integer[0];
		String[] ids = getJson().split(",");
		Integer[] idsInts = new Integer[ids.length];
		for(int i = 0; i < idsInts.length; i++)	idsInts[i] = Integer.parseInt(ids[i]);
		return idsInts;
	}

}
