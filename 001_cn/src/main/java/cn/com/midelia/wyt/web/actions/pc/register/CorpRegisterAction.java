/*
 * Registers a company account: after RegisterAction's captcha check it saves a pending activation
 * record flagged as a company user and mails an activation link of type "corp". getModel and getVO
 * return the same form object, so the base class reads its email from these values.
 */
package cn.com.midelia.wyt.web.actions.pc.register;

import cn.com.midelia.im.sdk.service.user.entity.UserRegister;
import cn.com.midelia.wyt.cxf.service.ICorpOperator;
import cn.com.midelia.wyt.model.po.std.WytUserActive;
import cn.com.midelia.wyt.web.actions.pc.register.vo.UserRegisterVO;

import com.opensymphony.xwork2.ModelDriven;

import java.util.UUID;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpRegisterAction extends RegisterAction implements ModelDriven<UserRegisterVO> {

	private static final long serialVersionUID = 3666294539492757935L;
	
	@Resource
	private ICorpOperator corpOperatorService;
	
	private UserRegisterVO vo = new UserRegisterVO();

	@Override
	public String doRegister() throws Exception {
		String superReturn = super.doRegister();
		// Non-null means the captcha check already sent an error response.
		if(superReturn!=null){
			return superReturn;
		}
		WytUserActive wytUserActive = new WytUserActive();
		
		// The random key identifies the pending record and is sent in the mail as vk.
		String activeKey = UUID.randomUUID().toString();
		wytUserActive.setActiveKey(activeKey);
		
		wytUserActive.setCorpUser(true);
		wytUserActive.setEmail(vo.getEmail());
		wytUserActive.setPassword(vo.getPassword());
		wytUserActive.setCorpName(vo.getCorpName());
		wytUserActive.setShortName(vo.getCorpSName());
		wytUserActive.setProduct(vo.getProduct());
		wytUserActive.setDisplayName(vo.getLinkman());
		// E.g. area code "010" and number "12345678" give "010-12345678"; a blank area code leaves
		// only the number.
		wytUserActive.setTel(
				(StringUtils.isNotBlank(vo.getAreaCode()) ?vo.getAreaCode() + "-" : "") + vo.getTel());
		wytUserActive.setMobile(vo.getMobile());
		wytUserActiveBiz.save(wytUserActive);
		
		//发送邮件
		String sendVerifyReturn = sendVerifyMail(activeKey, "corp");
		if(sendVerifyReturn!=null){
			return sendVerifyReturn;
		}
		return sendSuccess();
	}
	
	
	public String isCorpNameRegistered() throws Exception {
		// Any count above zero is reported as true.
		return sendSuccess(corpOperatorService.isCorpExists(vo.getCorpName()) > 0);
	}

	@Override
	public UserRegisterVO getModel() {
		return vo;
	}

	@Override
	protected UserRegister getVO() {
		return vo;
	}
	

}
