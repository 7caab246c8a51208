/*
 * Holds configuration keys for upload and download URLs, covering app icons, photos, spreadsheet
 * files, head images, offline files, and network and shared disk files.
 */
package cn.com.midelia.im.cluster.constant;

public interface ConfigUrlConstant {
	public static final String UPLOAD_APP_ICON_KEY = "UploadAppsIcon";//上传App图片文件URL
	public static final String UPLOAD_PHOTO_KEY = "UploadPhoto";//J2ME客户端上传拍照图片URL
	public static final String UPLOAD_EXCEL_FILE_KEY = "UploadExcelFile";//上传表格文件URL
	public static final String UPLOAD_HEAD_KEY = "UploadHead";//上传头像图片url
	public static final String J2ME_UPLOAD_OFFLINE_FILE_KEY = "J2MEUploadOfflineFile";
	public static final String J2ME_UPLOAD_NETWORK_PERSONAL_FILE_KEY = "J2MEUploadNetworkDiskPersonalFile";//个人网络硬盘J2ME上传文件
	public static final String J2ME_DOWNLOAD_NETWORK_DISK_FILE_KEY = "J2MEDownloadNetworkDiskFile";//网络硬盘下载文件
	public static final String J2ME_UPLOAD_SHARING_DISK_FILE_KEY = "J2MEUploadSharingDiskFile";//共享硬盘J2ME上传文件
	public static final String J2ME_DOWNLOAD_SHARING_DISK_FILE_KEY = "J2MEDownloadSharingDiskFile";//共享硬盘J2ME下载文件
	/**
	 * Unlike the other keys, this string itself ends in URL, so it must be matched exactly as
	 * spelled.
	 */
	public final static String J2ME_UPLOAD_FAX_FILE_KEY = "J2MEUploadFaxFileURL";//J2ME上传传真文件URL
}
