/*
 * Holds string constants used across the cluster: name suffixes for PC, mobile and web server
 * caches and for topics, plus an ID generator name.
 */
package cn.com.midelia.im.cluster.constant;

public interface ClusterConstant {
	
	public final static String FOR_PC_SERVER_CACHED_ENDFIX = "-PcServer";
	
	public final static String  FOR_MOBILE_SERVER_CACHED_ENDFIX = "-MobileServer";
	
	public final static String  FOR_WEB_SERVER_CACHED_ENDFIX = "-WebServer";
	
	
	public final static String TOPIC_GLOBAL_ENDFIX = "-topic";
	
	/**
	 * 用户日志ID
	 */
	public final static String ID_GENERATOR_TBL_USER_LOGS = "tbl-user-logs-ids";
}
