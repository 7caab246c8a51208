/*
 * Serializable pair of a key string naming a chat face and the location of its file, stored
 * without checks.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

public class WytChatFace implements Serializable {

	private static final long serialVersionUID = 5718803794895641434L;
	/**
	 * 唯一标示码
	 */
	private String faceMd5key;
	/**
	 * 表情文件存放地址
	 */
	private String faceUrl;

	
	public WytChatFace() {
	}
	
	/**
	 * Neither argument is checked, so either may be null or empty.
	 */
	public WytChatFace(String faceMd5key, String faceUrl) {
		this.faceMd5key = faceMd5key;
		this.faceUrl = faceUrl;
	}
	
	public String getFaceMd5key() {
		return faceMd5key;
	}
	public void setFaceMd5key(String faceMd5key) {
		this.faceMd5key = faceMd5key;
	}
	public String getFaceUrl() {
		return faceUrl;
	}
	public void setFaceUrl(String faceUrl) {
		this.faceUrl = faceUrl;
	}

}
