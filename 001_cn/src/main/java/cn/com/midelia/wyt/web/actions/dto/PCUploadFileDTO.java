/*
 * Extends FileBaseDTO with one extra string, pC_UnifiedLogin, behind plain accessors.
 */
package cn.com.midelia.wyt.web.actions.dto;

public class PCUploadFileDTO extends FileBaseDTO {

	private String pC_UnifiedLogin;
	

	public String getPC_UnifiedLogin() {
		return pC_UnifiedLogin;
	}

	public void setPC_UnifiedLogin(String pC_UnifiedLogin) {
		this.pC_UnifiedLogin = pC_UnifiedLogin;
	}
	
	
}
