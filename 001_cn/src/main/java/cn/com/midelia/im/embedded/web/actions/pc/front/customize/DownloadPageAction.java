/*
 * Builds the anonymous download page from the dictionary configuration. It takes the client
 * download link from the configured domain and the corporate admin's contact details from a JSON
 * config entry, then copies both into DownloadVO. The page reads that VO through getModel.
 */
package cn.com.midelia.im.embedded.web.actions.pc.front.customize;

import cn.com.midelia.im.embedded.service.dic.IDictionaryService;
import cn.com.midelia.im.embedded.service.dic.entity.Configs;
import cn.com.midelia.im.embedded.web.actions.pc.front.FrontPageBaseAction;
import cn.com.midelia.im.embedded.web.actions.pc.front.customize.vo.DownloadVO;
import cn.com.midelia.im.embedded.web.util.WebUtils;
import cn.com.midelia.web.auth.annotation.Anonymous;

import com.opensymphony.xwork2.ModelDriven;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class DownloadPageAction extends FrontPageBaseAction implements ModelDriven<DownloadVO> {
	private static final long serialVersionUID = 1773140688460381477L;
	private DownloadVO vo = new DownloadVO();
	@Resource
	private IDictionaryService dictionaryService;
	@Anonymous
	public String execute() throws Exception {
		Configs cfg = dictionaryService.getConfigs();
		vo.setDownloadUrl(WebUtils.resolveUrl(cfg.stringValue("Domain") + "util/lastest-stable.action"));
		JSONObject r = cfg.jsonObjectValue("CorpAdmin");
		// Each contact field falls back to "" when its key is absent. If CorpAdmin is
		// {"tel":"123"}, only tel is set to "123" and linkman, email and mobile become empty
		// strings.
		vo.setLinkman(r.has("linkman")?r.getString("linkman"):"");
		vo.setTel(r.has("tel")?r.getString("tel"):"");
		
		vo.setEmail(r.has("email")?r.getString("email"):"");
		vo.setMobile(r.has("mobile")?r.getString("mobile"):"");
		return SUCCESS;
	}

	@Override
	public DownloadVO getModel() {
		return vo;
	}

}
