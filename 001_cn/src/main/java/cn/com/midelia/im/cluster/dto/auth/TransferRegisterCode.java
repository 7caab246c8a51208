/*
 * Holds one register-code string on top of BaseDto. The code is set through the constructor or the
 * setter and is read back unchanged.
 */
package cn.com.midelia.im.cluster.dto.auth;

import cn.com.midelia.im.cluster.dto.base.BaseDto;

public class TransferRegisterCode extends BaseDto {

	private static final long serialVersionUID = -553285955172671429L;

	private String registerCode;

	public TransferRegisterCode(String registerCode) {
		this.registerCode = registerCode;
	}

	public TransferRegisterCode() {
	}

	public String getRegisterCode() {
		return registerCode;
	}

	public void setRegisterCode(String registerCode) {
		this.registerCode = registerCode;
	}
}
