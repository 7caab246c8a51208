/*
 * Loads a company record by the given code and maps it to a Corporation result. Nature, registered
 * capital and scale are sent through their getValue() results, the industry as its id, and the
 * registration date as yyyy-MM-dd.
 */
package cn.com.midelia.im.logic.process.corp;

import cn.com.midelia.im.client.service.corp.entity.Corporation;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class CorpGetInfoLogic extends BaseLogic<String> {

	@Resource
	private ICorpInfoService corpInfoService;

	@Override
	public void process(ProcessContext context, String id) throws Exception {
		// The input goes straight to getInfo, which the feedback add command also calls with a
		// company code.
		WytCorpInfo corpInfo = corpInfoService.getInfo(id);
		Corporation corpInfoResult = new Corporation();
		corpInfoResult.setName(corpInfo.getCorpName());
		corpInfoResult.setSname(corpInfo.getShortName());
		corpInfoResult.setCorpNature(corpInfo.getCorpNature().getValue());
		corpInfoResult.setCorpRegisterCapital(corpInfo.getCorpRegisterCapital()
				.getValue());
		corpInfoResult.setCorpScale(corpInfo.getCorpScale().getValue());
		corpInfoResult.setCategory(corpInfo.getIndustry().getId());
		// If formatting the registration time throws for any reason, today's date is sent instead,
		// so the reply always carries a date string.
		try {
			corpInfoResult.setRegisterTime(new SimpleDateFormat("yyyy-MM-dd")
					.format(corpInfo.getRegTime()));
		} catch (Exception e) {
			corpInfoResult.setRegisterTime(new SimpleDateFormat("yyyy-MM-dd")
					.format(new Date()));
		}
		corpInfoResult.setLinkman(corpInfo.getContact());
		corpInfoResult.setTel(corpInfo.getTel());
		corpInfoResult.setMobile(corpInfo.getMobile());
		corpInfoResult.setEmail(corpInfo.getEmail());
		corpInfoResult.setAddress(corpInfo.getAdddress());
		context.addResult(corpInfoResult);
	}
}
