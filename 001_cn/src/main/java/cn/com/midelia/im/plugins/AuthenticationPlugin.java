/*
 * Checks a login name and password against the cached user record and returns that record on
 * success. A blank name, a blank password, an unknown user and a wrong password raise
 * AuthenticationPluginException with codes 1, 2, 4 and 5. A configuration flag decides how the
 * password is compared.
 */
package cn.com.midelia.im.plugins;

import cn.com.midelia.commons.plugin.std.IAuthenticationPlugin;
import cn.com.midelia.commons.plugin.std.exception.AuthenticationPluginException;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.util.MD5Encrypt;

import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class AuthenticationPlugin implements IAuthenticationPlugin {
	
	@Override
	public Object  authenticate(String [] params) throws AuthenticationPluginException {
		String loginName=null;
		String password=null;
		// params[0] is the login name and params[1] the password; a null array leaves both null,
		// which then fails with code 1.
		if(params!=null){
			loginName=params[0];
			password=params[1];
		}
		if(StringUtils.isBlank(loginName)){
			throw new AuthenticationPluginException(1);
		}
		if(StringUtils.isBlank(password)){
			throw new AuthenticationPluginException(2);
		}
		UserInfo userInfo=UserInfoManager.getInstance().getUserInfo(loginName);
		if(userInfo==null){
			throw new AuthenticationPluginException(4);
		}
		// When set, the given password is MD5-encoded and compared ignoring case; otherwise it
		// must match exactly.
		boolean isMd5=ConfigurationManager.getInstance().is("IS_PASSWORD_MD5ENCRYPT");
		if(isMd5){
			password=MD5Encrypt.encode(password);
			if(!userInfo.getPassword().equalsIgnoreCase(password)){
				throw new AuthenticationPluginException(5);
			}
		}
		else{
			if(!userInfo.getPassword().equals(password)){
				throw new AuthenticationPluginException(5);
			}
		}
		return userInfo;
	}

	public void setConfig(Properties properties) {
		
	}
}
