/*
 * Validates an SSO ticket and turns the JSON reply into a Validate result. When the ticket is
 * authorised, it also fills in the caller's company code, name and logo, plus the login name of
 * the company's creator, looked up through the user and company caches.
 */
package cn.com.midelia.im.logic.process.auth;

import cn.com.midelia.im.client.service.sso.entity.Validate;
import cn.com.midelia.im.cluster.auth.SSOAuthorityManager;
import cn.com.midelia.im.cluster.cache.corp.CorpInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpInfoManager;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.logic.annotation.LogicCommand;

import net.sf.json.JSONObject;

import org.springframework.stereotype.Component;

/**
 * 验证ticket的有效性
 *
 */
@Component
@LogicCommand(value="sso-validate")
public class SSOValidateLogic extends BaseLogic<String> {

	@Override
	public void process(ProcessContext context, String ticket) throws Exception {
		String response=SSOAuthorityManager.getInstance().validate(ticket);
		Validate v=new Validate();
		JSONObject json=JSONObject.fromObject(response);
		// A reply without the isAuthority key counts the same as false, so only an explicit true
		// reply yields success.
		if(json.has("isAuthority") && json.getBoolean("isAuthority")){
			v.setSuccess(true);
			v.setLoginName(json.getString("loginName"));
			v.setLoginNumber(json.getString("loginNumber"));
			CorpUserInfo cu=CorpUserInfoManager.getInstance().getCorpUserAndDB(UserInfoManager.getInstance().getUserInfo(v.getLoginName()).getId());
			// The company fields stay unset when the user has no company membership record, while
			// success remains true.
			if(cu!=null){
				CorpInfo corp=CorpInfoManager.getInstance().getCorpInfoAndDB(cu.getCorpId());
				v.setInCorpCode(corp.getCorpCode());
				v.setInCorpName(corp.getCorpName());
				v.setInCorpLogo(corp.getLogo());
				v.setInCorpAdmin(UserInfoManager.getInstance().getUserInfoAndDB(corp.getCreater()).getLoginName());
			}
		}else{
			v.setSuccess(false);
		}
		context.addResult(v);
	}

}
