/*
 * Gives the iPhone client its own names for the registration steps: province, area and district
 * lookups, registering, and confirming the entered details. Each method returns the inherited
 * Android method's result string untouched.
 */
package cn.com.midelia.wyt.web.actions.iphone.register;

import cn.com.midelia.wyt.web.actions.android.register.AndroidRegisterUserAction;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class IphoneRegisterUserAction extends AndroidRegisterUserAction {
	private static final long serialVersionUID = 1L;
	
	public String getIphoneProvince() {
		return getProvince();		
	}
	public String getIphoneArea() {
		return getArea();
	}
	public String getIphoneDistricts() {
		 return getDistricts();
	}
	public String iphoneRegister() throws Exception {
		return register();
	}
	//确定注册信息
	public String iphoneConfirm() throws Exception{
		return confirm();
	}
}
