/*
 * Corporate profile management. mng loads the current corporation's info into the VO for the page.
 * modify saves the VO back under the user's own corporation code. The other two endpoints supply
 * the industry list and check a corporation name. Each method requires CORP_INFO.
 */
package cn.com.midelia.im.embedded.web.actions.pc.mng;

import cn.com.midelia.im.embedded.service.corp.ICorporationService;
import cn.com.midelia.im.embedded.service.corp.entity.CorpInfo;
import cn.com.midelia.im.embedded.service.dic.IDictionaryService;
import cn.com.midelia.im.embedded.web.auth.annotation.Security;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority;
import cn.com.midelia.im.embedded.web.vo.CorpInfoVO;
import cn.com.midelia.web.auth.annotation.WebPage;

import com.opensymphony.xwork2.ModelDriven;

import javax.annotation.Resource;

import net.sf.json.JSONArray;

import org.apache.commons.beanutils.BeanUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpInfoManageAction extends ModuleBaseAction implements
		ModelDriven<CorpInfoVO> {
	private static final long serialVersionUID = -9078725863486712876L;
	@Resource
	private ICorporationService corporationService;
	@Resource
	private IDictionaryService dictionaryService;
	/**
	 * A plain property with a getter and setter. No method in this class reads or writes it.
	 */
	private String industries;

	public String getIndustries() {
		return industries;
	}

	public void setIndustries(String industries) {
		this.industries = industries;
	}

	private CorpInfoVO vo = new CorpInfoVO();

	@Override
	public CorpInfoVO getModel() {
		return vo;
	}

	@WebPage
	@Security(SecurityAuthority.ManagerAuthority.CORP_INFO)
	public String mng() throws Exception {
		CorpInfo corpInfo = corporationService.getCorpInfo(this.getUser()
				.getInCorpCode());
		// Commons BeanUtils copies each readable CorpInfo property onto a matching writable
		// property of vo; the destination comes first. Properties with no match are skipped.
		BeanUtils.copyProperties(vo, corpInfo);
		return SUCCESS;
	}

	@Security(SecurityAuthority.ManagerAuthority.CORP_INFO)
	public String modify() throws Exception {
		// Forces the corporation code to the user's own, so the modify request cannot target
		// another corporation.
		vo.setCode(this.getUser().getInCorpCode());
		corporationService.changeCorpInfo(vo);
		return sendSuccess();
	}

	@Security(SecurityAuthority.ManagerAuthority.CORP_INFO)
	public String industries() throws Exception {
		return sendJson(JSONArray.fromObject(dictionaryService
				.getAllIndustries()));
	}

	@Security(SecurityAuthority.ManagerAuthority.CORP_INFO)
	public String checkName() throws Exception {
		// Replies success when the service reports that the name exists for this corporation, and
		// failure otherwise. The client reads the result in that sense.
		if (corporationService.checkCorpNameExists(this.getUser()
				.getInCorpCode(), vo.getName()))
			return sendSuccess();
		else
			return sendFailure();
	}

	@Override
	public String getCurrentCode() {
		return SecurityAuthority.ManagerAuthority.CORP_INFO.getValue();
	}

}
