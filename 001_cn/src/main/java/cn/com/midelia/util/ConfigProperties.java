/*
 * Static shortcuts over the Configuration singleton: they read strings, booleans and integers by
 * key, with optional defaults, and write a value back.
 */
package cn.com.midelia.util;

import cn.com.midelia.config.Configuration;

@SuppressWarnings("deprecation")
public class ConfigProperties {
	
	
	public static String get(String key){
		return Configuration.getInstance().getConfiguration(key);
	}
	
	public static String get(String key, String defaultValue){
		return Configuration.getInstance().getConfiguration(key, defaultValue);
	}
	
	/**
	 * A missing key reads as "false", and any value other than a case-insensitive "true" yields
	 * false.
	 */
	public static Boolean is(String key){
		return Boolean.parseBoolean(Configuration.getInstance().getConfiguration(key, "false"));
	}
	
	public static Boolean is(String key,Boolean defaultValue){
		return Boolean.parseBoolean(Configuration.getInstance().getConfiguration(key, defaultValue.toString()));
	}
	
	/**
	 * Integer.parseInt throws NumberFormatException when the value is null or not a decimal
	 * integer; the default variant only covers an absent key.
	 */
	public static Integer number(String key){
		return Integer.parseInt(Configuration.getInstance().getConfiguration(key));
	}
	
	public static Integer number(String key,Integer defaultValue){
		return Integer.parseInt(Configuration.getInstance().getConfiguration(key, defaultValue.toString()));
	}
	
	public static void set(String key, String value){
		Configuration.getInstance().setConfiguration(key, value);
	}

}
