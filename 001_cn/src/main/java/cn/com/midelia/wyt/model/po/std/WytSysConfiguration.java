/*
 * Name/value configuration entry built on ConfigurationDto. Its constructors only pass a name, a
 * value and an optional type and description to the inherited setters, so storage stays in the
 * parent.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.im.cluster.dto.config.ConfigurationDto;

/**
 * 配置
 *
 */
public class WytSysConfiguration extends ConfigurationDto {
	private static final long serialVersionUID = -9047074570055913153L;
	
	
	/**
	 * 配置属性构造函数
	 */
	public WytSysConfiguration(String name, String value) {
		setName(name);
		setValue(value);
	}
	public WytSysConfiguration() {
		
	}
	/**
	 * Each longer constructor repeats the shorter one's setters and adds one field.
	 */
	public WytSysConfiguration(String name, String value,String type) {
		setName(name);
		setValue(value);
		setType(type);
	}
	public WytSysConfiguration(String name, String value,String type,String descn) {
		setName(name);
		setValue(value);
		setType(type);
		setDescn(descn);
	}
	

}
