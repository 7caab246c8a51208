/*
 * Configuration URL entry built on ConfigurationUrlDto, with an added list of advertising records
 * tied to it. The constructors differ only in which inherited properties they set through the
 * parent's setters: configuration, visit method, URL, parameters, save path, types, allow flag,
 * default flag, width and height. Properties that are not passed keep whatever the parent starts
 * them with. WytSysAdvertisingClick creates instances with the no-argument constructor and fills
 * in only the configuration.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.im.cluster.dto.config.ConfigurationUrlDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置URL表
 *
 */
public class WytSysConfigurationUrl extends ConfigurationUrlDto {
	private static final long serialVersionUID = -5434952459584979788L;
	
	/**
	 * Starts as an empty list, so the getter returns non-null until a setter stores null; the list
	 * is handed out live.
	 */
	private List<WytSysAdvertisingClick> wytSysAdvertisingClick = new ArrayList<WytSysAdvertisingClick>();
	
	/**
	 * Passes the configuration to the parent constructor, while the other constructors call
	 * setConfiguration instead.
	 */
	public WytSysConfigurationUrl(String configuration) {
		super(configuration);
	}

	public List<WytSysAdvertisingClick> getWytSysAdvertisingClick() {
		return wytSysAdvertisingClick;
	}

	public void setWytSysAdvertisingClick(List<WytSysAdvertisingClick> wytSysAdvertisingClick) {
		this.wytSysAdvertisingClick = wytSysAdvertisingClick;
	}
	

	
	/**
	 * 配置属性构造函数
	 */
	public WytSysConfigurationUrl() {
	}
	
	/**
	 * This form sets no parameters.
	 */
	public WytSysConfigurationUrl(String configuration, Integer visitMethod,String url,String savePath) {
		setConfiguration(configuration);
		setVisitMethod(visitMethod);
		setUrl(url);
		setSavePath(savePath);
	}
	public WytSysConfigurationUrl(String configuration, Integer visitMethod,String url,String parameters,String savePath) {
		setConfiguration(configuration);
		setVisitMethod(visitMethod);
		setUrl(url);
		setParameters(parameters);
		setSavePath(savePath);
	}	

	/**
	 * Adds the types and allow flag.
	 */
	public WytSysConfigurationUrl(String configuration, Integer visitMethod,String url,String parameters,String savePath,String types,boolean allow) {
		setConfiguration(configuration);
		setVisitMethod(visitMethod);
		setUrl(url);
		setParameters(parameters);
		setSavePath(savePath);
		setTypes(types);
		setAllow(allow);
	}
	
	/**
	 * Adds the default flag to the seven-argument form.
	 */
	public WytSysConfigurationUrl(String configuration, Integer visitMethod,String url,String parameters,String savePath,String types,boolean allow,boolean isDefault) {
		setConfiguration(configuration);
		setVisitMethod(visitMethod);
		setUrl(url);
		setParameters(parameters);
		setSavePath(savePath);
		setTypes(types);
		setAllow(allow);
		setIsDefault(isDefault);
	}	
	/**
	 * Sets every listed property, including width and height.
	 */
	public WytSysConfigurationUrl(String configuration, Integer visitMethod,String url,String parameters,String savePath,String types,boolean allow,boolean isDefault, Integer width, Integer height) {
		setConfiguration(configuration);
		setVisitMethod(visitMethod);
		setUrl(url);
		setParameters(parameters);
		setSavePath(savePath);
		setTypes(types);
		setAllow(allow);
		setIsDefault(isDefault);
		setWidth(width);
		setHeight(height);
	}
	
	/**
	 * Same as the ten-argument form minus isDefault, which keeps the parent's starting value.
	 */
	public WytSysConfigurationUrl(String configuration, Integer visitMethod,String url,String parameters,String savePath,String types,boolean allow, Integer width, Integer height) {
		setConfiguration(configuration);
		setVisitMethod(visitMethod);
		setUrl(url);
		setParameters(parameters);
		setSavePath(savePath);
		setTypes(types);
		setAllow(allow);
		setWidth(width);
		setHeight(height);
	}
		
}
