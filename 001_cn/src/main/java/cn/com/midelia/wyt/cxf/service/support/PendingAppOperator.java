/*
 * Web service through which a registered external application creates, deletes and updates pending
 * items for a user. Each call takes a JSON string, runs it through decoderParam and then parses
 * it. Every method reads appId and secureKey, resolves the target user or item, checks that the
 * app id exists and that the id and key match, then acts through the pending DAO or biz layer.
 * Results are integer codes, not exceptions: 0 for unparseable or incomplete input, a negative
 * value per failed check, and a positive value on success.
 */
package cn.com.midelia.wyt.cxf.service.support;

import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.wyt.cxf.service.IPendingAppOperator;
import cn.com.midelia.wyt.model.pendingapps.biz.IWytPendingBiz;
import cn.com.midelia.wyt.model.pendingapps.dao.support.WytPendingAppDao;
import cn.com.midelia.wyt.model.pendingapps.dao.support.WytPendingDao;
import cn.com.midelia.wyt.model.po.std.WytPending;
import cn.com.midelia.wyt.model.po.std.WytPendingApp;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.jws.WebService;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.transaction.annotation.Transactional;

@Transactional
@WebService(endpointInterface = "cn.com.midelia.wyt.cxf.service.IPendingAppOperator")
public class PendingAppOperator extends BaseOperator implements IPendingAppOperator {
	/**
	 * Used only by add to store a new item.
	 */
	@Resource
	private IWytPendingBiz wytPendingBiz;
	/**
	 * Finds, deletes and updates items, and gives the common DAO used for id generation.
	 */
	@Resource
	private WytPendingDao wytPendingDao;
	/**
	 * Holds the app registry used for the app id and key checks.
	 */
	@Resource
	private WytPendingAppDao wytPendingAppDao;
	
	/**
	 * Creates a pending item and returns its new id. Failures return 0 for bad fields or an
	 * unknown flag, -4 for an unknown user, -1 for an unregistered app, -2 for a wrong key and -3
	 * for empty content. The user is resolved before the app is checked, so an unknown user gives
	 * -4 even when the key is also wrong.
	 */
	@Override
	public int add(String jsonString) {
		jsonString = this.decoderParam(jsonString);
		JSONObject json = null;
		try{
			json = JSONObject.fromObject(jsonString);
		}catch(Exception e){
			return 0;
		}
		
		Integer appId = 0;
		String secureKey = "";
		try {
			appId = json.getInt("appId");
			secureKey = json.getString("secureKey");
		} catch (Exception e) {
			//参数不完整，或参数类型不正确
			return 0;
		}
		
		String subject = "";
		String content = "";
		// flag is optional; when it is absent it stays 0, so the user is looked up by loginName.
		int flag = 0;
		int uid = 0;
		String toAppUrl = "";
		boolean autoComplete = false;
		try {
			subject = json.getString("subject");
			content = json.getString("content");
			try{
				flag = json.getInt("flag");
			}catch(Exception e){}
		} catch (Exception e) {
			//参数不完整，或参数类型不正确
			return 0;
		}
		// flag 0 reads loginName, 2 reads loginNumber and 1 reads a numeric uid. Any other value
		// leaves uid at 0, which returns 0 after the app checks.
		if((flag==0)||(flag==2)){
			String account = null;
			if(flag==0){
				try{
					account = json.getString("loginName");
				}catch(Exception e){}
			}
			else if(flag==2){
				try{
					account = json.getString("loginNumber");
				}catch(Exception e){}
			}
			UserInfo uinfo = UserInfoManager.getInstance().getUserInfo(account);
			if(uinfo==null){
				//用户不存在
				return -4;
			}
			uid = uinfo.getId();
		}
		else if(flag==1){
			try {
				uid = json.getInt("uid");
				try{
					// A lookup that throws is treated the same as a missing user.
					UserInfo uinfo = UserInfoManager.getInstance().getUserInfoAndDB(uid);
					if(uinfo==null){
						return -4;//用户不存在
					}
				}catch(Exception e){
					return -4;//用户不存在
				}
			} catch (Exception e) {
				//参数不完整，或参数类型不正确
				return 0;
			}
		}
		
		try {
			toAppUrl = json.getString("toAppUrl");
			// autoComplete is required; if it is missing or not a boolean, the call returns 0.
			autoComplete = json.getBoolean("autoComplete");
		} catch (Exception e) {
			//参数不完整，或参数类型不正确
			return 0;
		}
		
		//校验
		if(wytPendingAppDao.selectPk(appId)==null){
			return -1;//该应用id未注册
		}
		
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("id", appId);
		params.put("secureKey", secureKey);
		// id and secureKey are matched together, so a registered app sent with another key gets
		// -2.
		if(!wytPendingAppDao.isPropertiesExists(params)){
			return -2;//该应用id和密钥错误
		}
		
		if(uid==0){
			return 0;
		}
		if((content==null)||(content.equals(""))){
			return -3;//内容为空
		}
		
		//保存代办
		WytPending pending = new WytPending();
		pending.setTitle(subject);
		pending.setContent(content);
		pending.setUrl(toAppUrl);
		pending.setAutoComplete(autoComplete);
		WytUser wytUser = new WytUser();
		wytUser.setId(uid);
		pending.setWytUser(wytUser);
		WytPendingApp app = new WytPendingApp();
		app.setId(appId);
		pending.setWytPendingApp(app);
		pending.setIsDispose(false);
		pending.setCreateTime(new Date());
		
		// The id is the current maximum plus one. With a largest id of 41 the new item gets 42,
		// and an empty table (max null) gives 1.
		Object maxId = wytPendingDao.getCommonDao().find("select max(id) from WytPending").get(0);
		int newId = (maxId==null?0:((Integer)maxId).intValue())+1;
		pending.setId(newId);
		
		this.wytPendingBiz.add(pending);
		
		return pending.getId();
	}
	
	/**
	 * Deletes a user's pending items for the calling app and returns 1 on success. It returns 0
	 * for bad input or an unresolved uid, -3 for an unknown user, -1 or -2 for app failures, -4
	 * for an empty id list, -5 for an id not found under this app and -6 for an already disposed
	 * id.
	 */
	@Override
	public int delete(String jsonString) {
		jsonString = this.decoderParam(jsonString);
		JSONObject json = null;
		try{
			json = JSONObject.fromObject(jsonString);
		}catch(Exception e){
			return 0;
		}
		
		Integer appId = 0;
		String secureKey = "";
		try {
			appId = json.getInt("appId");
			secureKey = json.getString("secureKey");
		} catch (Exception e) {
			//参数不完整，或参数类型不正确
			return 0;
		}
		
		int flag = 0;
		int uid = 0;
		try{
			flag = json.getInt("flag");
		}catch(Exception e){}
		if((flag==0)||(flag==2)){
			String account = null;
			if(flag==0){
				try{
					account = json.getString("loginName");
				}catch(Exception e){}
			}
			else if(flag==2){
				try{
					account = json.getString("loginNumber");
				}catch(Exception e){}
			}
			UserInfo uinfo = UserInfoManager.getInstance().getUserInfo(account);
			if(uinfo==null){
				//用户不存在
				return -3;
			}
			uid = uinfo.getId();
		}
		else if(flag==1){
			try {
				uid = json.getInt("uid");
				try{
					UserInfo uinfo = UserInfoManager.getInstance().getUserInfoAndDB(uid);
					if(uinfo==null){
						return -3;//用户不存在
					}
				}catch(Exception e){
					return -3;//用户不存在
				}
			} catch (Exception e) {
				//参数不完整，或参数类型不正确
				return 0;
			}
		}
		
		boolean deleteAll = false;
		JSONArray pendingIds = null;
		try {
			deleteAll = json.getBoolean("deleteAll");
			// deleteAll and the pendingId array must both be present, even when deleteAll is true.
			pendingIds = json.getJSONArray("pendingId");
		} catch (Exception e) {
			//参数不完整，或参数类型不正确
			return 0;
		}
		
		//校验
		if(uid==0){
			// Unlike add, an unresolved uid is rejected before the app checks.
			return 0;
		}
		
		if(wytPendingAppDao.selectPk(appId)==null){
			return -1;//该应用id未注册
		}
		
		Map<String,Object> appParams = new HashMap<String, Object>();
		appParams.put("id", appId);
		appParams.put("secureKey", secureKey);
		if(!wytPendingAppDao.isPropertiesExists(appParams)){
			return -2;//该应用id和密钥错误
		}
		
		if(deleteAll){
			//删除所有
			Map<String,Object> params = new HashMap<String, Object>();
			params.put("wytUser.id", uid);
			params.put("wytPendingApp.id", appId);
			// Loads every item of this user under this app, disposed or not.
			List<WytPending> pendingList = wytPendingDao.findByProperties(params);
			
			// The array is sized to all loaded items. Slot j gets an id only when item j is still
			// open, so a disposed item leaves its slot null.
			Integer[] pendIds = new Integer[pendingList.size()];
			for(int j=0;j<pendingList.size();j++){
				if(!pendingList.get(j).getIsDispose()){
					pendIds[j] = pendingList.get(j).getId();
				}
			}
			
			wytPendingDao.batchDelete(pendIds);
			return 1;
		}else{
			//指定删除
			if(pendingIds==null || pendingIds.size()<=0){
				return -4;//代办id为空
			}
			//仅删除未办专用
			if((pendingIds!=null) && (pendingIds.size()>0)){
				// Each id is looked up together with the app id, so an id that belongs to another
				// app counts as not found. The loop does not stop at a bad id: open items in the
				// list are deleted even when the call returns -5 or -6.
				boolean isDispose = false;
				boolean notId = false;
				for(int i=0;i<pendingIds.size();i++){
					Map<String,Object> params = new HashMap<String, Object>();
					params.put("wytPendingApp.id", appId);
					params.put("id", pendingIds.getInt(i));
					WytPending pending = wytPendingDao.findUniqueByProperties(params);
					if(pending!=null){
						if(!pending.getIsDispose()){
							wytPendingDao.delete(pendingIds.getInt(i));
						}else{
							isDispose = true;
						}
					}else{
						notId = true;
					}
				}
				// When both problems occur, -5 is returned rather than -6.
				if(notId){
					return -5;//代办id存在不存在
				}
				if(isDispose){
					return -6;//需要删除的代办中存在已办
				}
			}
			return 1;
		}
	}
	
	/**
	 * Records progress on one open item and returns 1. It returns 0 for bad input, -1 or -2 for
	 * app failures, -3 when the id is not found under this app and -4 when the item is already
	 * disposed, so a completed item cannot change again.
	 */
	@Override
	public int addState(String jsonString) {
		jsonString = this.decoderParam(jsonString);
		JSONObject json = null;
		try{
			json = JSONObject.fromObject(jsonString);
		}catch(Exception e){
			return 0;
		}
		
		Integer appId = 0;
		String secureKey = "";
		try {
			appId = json.getInt("appId");
			secureKey = json.getString("secureKey");
		} catch (Exception e) {
			//参数不完整，或参数类型不正确
			return 0;
		}
		
		Integer pendingId = 0;
		String state = "";
		boolean complete = false;
		try {
			pendingId = json.getInt("pendingId");
			state = json.getString("state");
			complete = json.getBoolean("complete");
		} catch (Exception e) {
			//参数不完整，或参数类型不正确
			return 0;
		}
		
		//校验
		if(wytPendingAppDao.selectPk(appId)==null){
			return -1;//该应用id未注册
		}
		
		Map<String,Object> appParams = new HashMap<String, Object>();
		appParams.put("id", appId);
		appParams.put("secureKey", secureKey);
		if(!wytPendingAppDao.isPropertiesExists(appParams)){
			return -2;//该应用id和密钥错误
		}
		
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("id", pendingId);
		params.put("wytPendingApp.id", appId);
		WytPending pending = wytPendingDao.findUniqueByProperties(params);
		
		if(pending==null){
			//代办id不存在
			return -3;//代办id不存
		}
		
		if(pending.getIsDispose()){
			return -4;//已办，不许修改
		}
		
		// complete decides whether the item becomes disposed; disposeTime is set to now either
		// way.
		pending.setIsDispose(complete);
		pending.setDisposeTime(new Date());
		
		// The item is saved here and again in whichever branch below runs. Only the open-item
		// branch changes it first, appending state to status on a new line: a null status with
		// state b gives b, and status a gives a, CRLF, b. A completed item's state text is not
		// stored.
		wytPendingDao.update(pending);
		
		//判断是否已办
		if(pending.getIsDispose()){
			//保存已办
			wytPendingDao.update(pending);
		}else{
			//保存代办
			pending.setStatus((pending.getStatus()==null?"":(pending.getStatus()+"\r\n"))+state);
			wytPendingDao.update(pending);
		}
		
		return 1;
	}
}
