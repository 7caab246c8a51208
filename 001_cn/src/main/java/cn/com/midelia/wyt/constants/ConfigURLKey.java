/*
 * Holds the string keys for the upload addresses of app icons, photos, Excel files and head
 * images, and for the J2ME client's offline, network disk, sharing disk and fax file transfers.
 * MINI_PAGE has the same value, minipage, as AdverKey.MINI_ADVER.
 */
package cn.com.midelia.wyt.constants;

public interface ConfigURLKey {
	//上传应用图标
	String UPLOAD_APP_ICON_KEY ="UploadAppsIcon";
	//上传相片
	String UPLOAD_PHOTO_KEY ="UploadPhoto";
	//上传EXCEL文件
	String UPLOAD_EXCEL_FILE_KEY = "UploadExcelFile";
	//上传头像
	String UPLOAD_HEAD_KEY = "UploadHead";
	//J2ME离线文件上传地址
	String J2ME_UPLOAD_OFFLINE_FILE_KEY = "J2MEUploadOfflineFile";
	//J2ME个人网盘文件上传地址
	String J2ME_UPLOAD_NETWORK_PERSONAL_FILE_KEY = "J2MEUploadNetworkDiskPersonalFile";
	//J2ME网盘文件下载地址
	String J2ME_DOWNLOAD_NETWORK_DISK_FILE_KEY = "J2MEDownloadNetworkDiskFile";
	//J2ME上传·共享网盘文件上传地址
	String J2ME_UPLOAD_SHARING_DISK_FILE_KEY = "J2MEUploadSharingDiskFile";
	//J2ME下载·共享网盘文件下载地址
	String J2ME_DOWNLOAD_SHARING_DISK_FILE_KEY = "J2MEDownloadSharingDiskFile";
	//J2ME传真文件上传地址
	String J2ME_UPLOAD_FAX_FILE_KEY = "J2MEUploadFaxFileURL";

	//微门户
	String MINI_PAGE = "minipage";
}
