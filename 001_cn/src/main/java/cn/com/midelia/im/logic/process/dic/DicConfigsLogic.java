/*
 * Builds the configuration list for administrators as a JSON array of key/value objects. Every
 * cluster configuration entry comes first. These are followed by the corporation admin's contact
 * details, the admin's login name and four licence fields. The data is read from corporation id 1,
 * whose creator is treated as the admin account. The finished array is added to the context as a
 * single result.
 */
package cn.com.midelia.im.logic.process.dic;

import cn.com.midelia.im.cluster.auth.ProductAuthority;
import cn.com.midelia.im.cluster.auth.ProductAuthorityManager;
import cn.com.midelia.im.cluster.cache.corp.CorpInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.dto.config.ConfigurationDto;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.stereotype.Component;

@Component
public class DicConfigsLogic extends BaseLogic<Object> {

	@Resource
	private ICorpInfoService corpInfoService;
	
	@Override
	public void process(ProcessContext context, Object t) throws Exception {
		List<ConfigurationDto> configs = ConfigurationManager.getInstance().getAll();
		JSONArray array = new JSONArray();
		for (ConfigurationDto configurationDto : configs) {
			JSONObject o = new JSONObject();
			o.put("key", configurationDto.getName());
			o.put("value", configurationDto.getValue());
			array.add(o);
		}
		// Corporation 1 supplies the creator id used for the admin login name. Its corp code loads
		// the WytCorpInfo that holds the contact fields.
		CorpInfo corpInfo = CorpInfoManager.getInstance().getCorpInfoAndDB(1);
		UserInfo u = UserInfoManager.getInstance()
				.getUserInfoAndDB(corpInfo.getCreater());
		WytCorpInfo wytCorpInfo = corpInfoService.getInfo(corpInfo.getCorpCode());
		JSONObject o = new JSONObject();
		o.put("key", "CorpAdmin");
		// CorpAdmin's value is a nested JSON object rather than a plain value, so readers of the
		// array must handle both shapes.
		JSONObject adminInfo = new JSONObject();
		adminInfo.put("linkman", wytCorpInfo.getContact());
		adminInfo.put("tel", wytCorpInfo.getTel());
		adminInfo.put("mobile", wytCorpInfo.getMobile());
		adminInfo.put("email", wytCorpInfo.getEmail());
		o.put("value", adminInfo);
		array.add(o);
		o = new JSONObject();
		o.put("key", "CorpAdminAccount");
		o.put("value", u.getLoginName());
		array.add(o);
		// The licence entries come from the current ProductAuthority, the same object
		// CorpUpgradeLogic reads after a registration code change.
		ProductAuthority authority = ProductAuthorityManager.getInstance().get();
		o = new JSONObject();
		o.put("key", "AUTH_MAX_USER_COUNT");
		o.put("value", authority.getMaxUserCount());
		array.add(o);
		o = new JSONObject();
		o.put("key", "AUTH_EXPIRED_DATE");
		o.put("value", authority.getExpiredDate());
		array.add(o);
		o = new JSONObject();
		o.put("key", "AUTH_VERSION_INFO");
		o.put("value", authority.getInfo());
		array.add(o);
		o = new JSONObject();
		o.put("key", "SERVER_MACHINE_CODE");
		o.put("value", authority.getMachineCode());
		array.add(o);
		context.addResult(array);
	}

}
