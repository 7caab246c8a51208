/*
 * Saves uploaded files under "s/uploads/<folder>/1/" and reports the outcome through the ret and
 * url properties. ret is 0 on success, -1 for bad parameters or a path outside the uploads
 * directory, -2 for a disallowed content type and -3 for any exception. Files go under the
 * configured resource path, or under the web application's "embedded/" directory when that path is
 * blank. Subclasses choose the file name by overriding getFileName and the folder by setting
 * folder before calling execute.
 */
package cn.com.midelia.im.embedded.web.actions.io;

import cn.com.midelia.commons.util.FileUtil;
import cn.com.midelia.im.embedded.config.EmbeddedConfig;
import cn.com.midelia.im.embedded.web.actions.pc.mng.ManageBaseAction;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;

public class UploadBaseAction extends ManageBaseAction {

	private static final long serialVersionUID = 7891540828680969444L;

	/**
	 * 上传文件
	 */
	protected List<File> upload;

	/**
	 * 上传文件的文件名
	 */
	protected List<String> uploadFileName;

	/**
	 * 上传文件的类型
	 */
	protected List<String> uploadContentType;

	/**
	 * 上传图片文件分类
	 */
	protected String folder;

	/**
	 * 上传图片的路径
	 */
	protected String imgUrl = null;

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	/**
	 * @return upload
	 */
	public List<File> getUpload() {
		return upload;
	}

	/**
	 * @param upload upload
	 */
	public void setUpload(List<File> upload) {
		this.upload = upload;
	}

	/* 以下定义给js方提供的参数 */

	protected int ret = 0;
	protected String type;
	protected String url;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	protected Map<String, Object> allowType = new HashMap<String, Object>();
	
	/**
	 * Only the keys matter, because execute only calls containsKey. The timestamp values are never
	 * read in this class. Entries are not trimmed.
	 */
	public void setAllowType(String allowType) {
		String []allowTypes = allowType.split(",");
		for (String type : allowTypes) {
			this.allowType.put(type, System.currentTimeMillis());
		}
	}

	/**
	 * Error replies still use the "success" result. The client tells errors apart by ret, and url
	 * carries the message instead of a path.
	 */
	protected String sendError(int ret, String msg) {
		this.ret = ret;
		this.url = msg;
		return "success";
	}

	public List<String> getUploadFileName() {
		return uploadFileName;
	}

	public void setUploadFileName(List<String> uploadFileName) {
		this.uploadFileName = uploadFileName;
	}

	public List<String> getUploadContentType() {
		return uploadContentType;
	}

	public void setUploadContentType(List<String> uploadContentType) {
		this.uploadContentType = uploadContentType;
	}

	/**
	 * The default name depends only on the user's corp code. A second upload from the same corp
	 * therefore overwrites the first file.
	 */
	protected String getFileName(String staffix) throws Exception {
		return getUser().getInCorpCode() + staffix;
	}

	public String execute() throws Exception {
		try {
			if (getUpload() == null || getUpload().size() == 0) {
				return sendError(-1, "参数错误!");
			}

			for (int i = 0; i < getUpload().size(); i++) {
				File uploadFile = getUpload().get(i);
				// uploadContentType is read by the same index as upload, so the two lists must
				// line up and be at least as long.
				String contentType = getUploadContentType().get(i);

				if (!allowType.containsKey(contentType)) {
					return sendError(-2, "您上传了不被允许的文件格式,请重新选择.");
				}

				// Every file is saved with a .png suffix, whatever its content type.
				String staffix = ".png";
				String uploadsPath = "s/uploads/";
				// For folder "app_img" this gives "s/uploads/app_img/1/".
				String relativePath = uploadsPath + folder + "/" + 1 + "/";
				String filename = getFileName(staffix);
				String savePath = null;
				String uploadsDir = null;
				String physicalPath = EmbeddedConfig.getInstance().getResPhysicPath();

				if (StringUtils.isBlank(physicalPath)) {
					// served under embedded/ of the web application, as webRoot
					savePath = ServletActionContext.getServletContext().getRealPath("embedded/" + relativePath);
					uploadsDir = ServletActionContext.getServletContext().getRealPath("embedded/" + uploadsPath);
				} else {
					// The configured path is joined with no separator, so it must end with one.
					// For example, "/res/" gives "/res/s/uploads/app_img/1/".
					savePath = physicalPath + relativePath;
					uploadsDir = physicalPath + uploadsPath;
				}

				// The folder can come from the request. A value such as "../x" resolves outside
				// the uploads directory and gets ret -1 before anything is written.
				if (!isInside(new File(uploadsDir), new File(savePath + File.separatorChar + filename))) {
					return sendError(-1, "参数错误!");
				}

				// imgUrl has no timestamp, while url has a ?t= suffix that changes each time. With
				// several files, the loop overwrites both, so they describe the last file.
				imgUrl = relativePath + filename;

				File saveFileDir = new File(savePath + File.separatorChar + filename).getParentFile();
				if (!saveFileDir.exists()) {
					saveFileDir.mkdirs();
				}

				FileUtil.copy(uploadFile, new File(savePath + File.separatorChar + filename));

				url = relativePath + filename + "?t=" + System.currentTimeMillis();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return sendError(-3, "服务器处理繁忙，请稍候重试.");
		}

		return super.execute();
	}

	/**
	 * Both paths are made canonical, which resolves ".." and links. The trailing separator stops a
	 * sibling such as "/data/uploads2" from matching the base "/data/uploads".
	 */
	private static boolean isInside(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return target.getCanonicalPath().startsWith(basePath);
	}

}
