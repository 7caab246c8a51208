/*
 * Builds JSON strings by hand for network-disk files, network-disk directories and sharing-disk
 * files, and builds the offline-file folder path for a user. Names go through escapeJson, dates
 * through formatDate, and network-disk entries take the creator's account from UserInfoManager.
 */
package cn.com.midelia.util;

import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskFile;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFile;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

public class UploadFileUtil {
	
	
	/**
	 *  获取用户离线文件的父级目录(相对服务器保存根目录)
	 */
	public final static String offlineFileParentDirGenerator(Integer userId){
		// Buckets users by id modulo 100, using 100 in place of 0. For example, id 205 gives
		// /5/205 and id 300 gives /100/300.
		String parentDir  = userId % 100 == 0 ? "100" : (userId % 100) + "";
		return "/" + parentDir + "/" +  userId ;
	}
	
	public static String getNDFJson(String icons, WytNetworkDiskFile file){
		StringBuffer sb = new StringBuffer();
		sb.append("{\"id\":\"");		
		sb.append("NDF_");
		sb.append(file.getId());
		sb.append("\",\"name\":");
		sb.append("\"" + escapeJson(file.getFileName()) + "\"");
		sb.append(",\"parentDir\":" + file.getDirectory().getId());
		boolean exists = false;
		if (StringUtils.isNotBlank(file.getExtName())) {
			// A substring test against the icons text. With icons docx,pdf, the extension doc also
			// matches and becomes the icon.
			exists =  StringUtils.contains(icons, file.getExtName());
		}
		String icon = "file";
		if(exists){
			icon = file.getExtName() ;
		}
		// An upload whose block index has not reached the block count is shown as part_file,
		// overriding any extension icon.
		if(!(file.getBlockIndex().equals(file.getBlockCount()))) icon = "part_file";
		UserInfo uinfo = UserInfoManager.getInstance().getUserInfoAndDB(file.getUploader().getId());
		
		// The upload date is in epoch milliseconds, and creater here is the uploader's account
		// name in quotes.
		sb.append(",\"type\":\"F\",\"icon\":\"" + icon + "\",\"size\":" + file.getTotalSize() + ",\"isDefault\":false,\"createTime\":\"" + formatDate(file.getUploadDate(),"yyyy年MM月dd日 HH:mm:ss") +  "\",\"md5\":\""+file.getMd5Key()+"\",\"creater\":\""+uinfo.getAccount() + "\"}");
		return sb.toString();
	}
	
	public static String formatDate(Long date,String format){
		SimpleDateFormat fmt = new SimpleDateFormat(format);
		// Creates a new SimpleDateFormat per call and formats the epoch milliseconds in the JVM
		// default time zone.
		return fmt.format(new Date(date));
	}
	
	private static String escapeJson(String s) {
		String escaped = StringEscapeUtils.escapeJava(s);
		return StringUtils.replace(StringUtils.replace(escaped, "<", "\\u003c"), ">", "\\u003e");
	}
	
	public static String getNDDJson( WytNetworkDiskDirectory directory){
		StringBuffer sb = new StringBuffer();
		sb.append("{\"id\":\"");
		sb.append("NDD_");
		sb.append(directory.getId());
		sb.append("\",\"name\":");
		sb.append("\"" + escapeJson(directory.getDirName()) + "\"");
		sb.append(",\"parentDir\":" + directory.getParentDir());
		UserInfo uinfo = UserInfoManager.getInstance().getUserInfoAndDB(directory.getCreater().getId());
		// isDefault comes from the directory itself, whereas network-disk file entries always send
		// false.
		sb.append(",\"type\":\"D\",\"icon\":\"dir\",\"size\":"+ directory.getTotalSize() + ",\"isDefault\":"+directory.getIsDefault()+",\"createTime\":\"" + formatDate(directory.getCreateTime(),"yyyy年MM月dd日 HH:mm:ss") + "\",\"creater\":\""+uinfo.getAccount()+"\"}");
		return sb.toString();
	}
	
	
	public static String getSDFJson(String icons, WytSharingDiskFile file){
		StringBuffer sb = new StringBuffer();
		sb.append("{\"id\":\"");		
		sb.append("SDF_");
		sb.append(file.getId());
		sb.append("\",\"name\":");
		sb.append("\"" + escapeJson(file.getFileName()) + "\"");
		sb.append(",\"parentDir\":" + file.getDirectory().getId());
		boolean exists = false;
		if (StringUtils.isNotBlank(file.getExtName())) {
			exists =  StringUtils.contains(icons, file.getExtName());
		}
		String icon = "file";
		if(exists){
			icon = file.getExtName() ;
		}
		if(!(file.getBlockIndex().equals(file.getBlockCount()))) icon = "part_file";
		// Unlike getNDFJson, creater is the uploader's numeric id without quotes, and no isDefault
		// field is written.
		sb.append(",\"type\":\"F\",\"icon\":\"" + icon  + "\",\"size\":" + file.getTotalSize()  +  ",\"createTime\":\"" + formatDate(file.getUploadDate(),"yyyy年MM月dd日 HH:mm:ss") + "\",\"creater\":" + file.getUploader().getId() + ",\"md5\":\""+file.getMd5Key() + "\"}");
		return sb.toString();
	}
	
}
