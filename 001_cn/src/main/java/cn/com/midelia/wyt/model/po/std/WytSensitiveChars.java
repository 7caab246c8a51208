/*
 * One configured sensitive string with an id and an on/off switch. A new entry is enabled by
 * default until setEnable(false) is called. senChar stays null until it is set.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 *  敏感字符配置
 * 
 */
public class WytSensitiveChars implements Serializable {

	private static final long serialVersionUID = 8538933487649093792L;
	
	private Integer id;
	//敏感字符
	private String senChar;
	//是否有效
	private boolean enable = true;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getSenChar() {
		return senChar;
	}
	public void setSenChar(String senChar) {
		this.senChar = senChar;
	}
	public boolean isEnable() {
		return enable;
	}
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	
	
	
}
