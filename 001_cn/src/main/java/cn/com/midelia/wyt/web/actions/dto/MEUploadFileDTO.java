/*
 * Holds a login string and three block counters for an upload. The counters are boxed Long values,
 * so each stays null until its setter runs, and nothing here checks that blockIndex is below
 * blockCount.
 */
package cn.com.midelia.wyt.web.actions.dto;

public class MEUploadFileDTO {
	private String mE_UnifiedLogin;
	
	private Long blockIndex;
	
	private Long blockCount;
	
	private Long blockSize;


	public String getME_UnifiedLogin() {
		return mE_UnifiedLogin;
	}

	public void setME_UnifiedLogin(String mE_UnifiedLogin) {
		this.mE_UnifiedLogin = mE_UnifiedLogin;
	}

	public Long getBlockIndex() {
		return blockIndex;
	}

	public void setBlockIndex(Long blockIndex) {
		this.blockIndex = blockIndex;
	}

	public Long getBlockCount() {
		return blockCount;
	}

	public void setBlockCount(Long blockCount) {
		this.blockCount = blockCount;
	}

	public Long getBlockSize() {
		return blockSize;
	}

	public void setBlockSize(Long blockSize) {
		this.blockSize = blockSize;
	}
	
	
}
