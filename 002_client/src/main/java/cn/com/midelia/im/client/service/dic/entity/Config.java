/*
 * One system configuration entry as a key and a string value, with a constructor that sets both
 * and does no validation.
 */
package cn.com.midelia.im.client.service.dic.entity;

/**
 * 系统配置项
 */
public class Config {

	private String key;
	private String value;

	public Config() {
	}

	public Config(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
