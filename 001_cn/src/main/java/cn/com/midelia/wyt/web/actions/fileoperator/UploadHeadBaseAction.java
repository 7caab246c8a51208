/*
 * Stores uploaded head images for the user held in the user field and answers with a JSON list of
 * per-file results. The destination folder, allowed content types and scaling switch come from
 * configuration. Each file is checked by content type and extension, copied, and verified as a
 * readable image. Small thumbnails are written beside it, and it may be replaced by a scaled PNG.
 * If no multipart uploads are present, the raw request body is saved as a single PNG instead. user
 * and log must be set before Upload, because both are dereferenced without null checks.
 */
package cn.com.midelia.wyt.web.actions.fileoperator;

import cn.com.midelia.util.FileUtil;
import cn.com.midelia.util.ImageUtil;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.util.UUID;

import javax.annotation.Resource;
import javax.imageio.ImageIO;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.struts2.ServletActionContext;

public class UploadHeadBaseAction extends FileUploadAction {
	private static final long serialVersionUID = -4831809019656230504L;

	@Resource
	private IConfigUrlBiz configUrlBiz;

	@Resource
	private IConfigBiz configBiz;

	private Log log;

	private WytUser user;

	public Log getLog() {
		return log;
	}

	public void setLog(Log log) {
		this.log = log;
	}

	public WytUser getUser() {
		return user;
	}

	public void setUser(WytUser user) {
		this.user = user;
	}

	protected String Upload() {
		// Spreads users over at most 100 parent folders, using id modulo 100 with 0 mapped to 100.
		// For example, id 250 gives 50, id 300 gives 100 and id 7 gives 7.
		String parentDir = String.valueOf(
				user.getId().intValue() % 100 == 0 ? 100 : user.getId().intValue() % 100);
		WytSysConfigurationUrl wsc = configUrlBiz.get(getConfig());
		setScale(Boolean.parseBoolean(configBiz.get("ScaleHeadImage")));
		Boolean useAbsolute = Boolean.parseBoolean(configBiz.get("ResUseAbsolutePath"));
		String dstPath = "";
		setSavePath(wsc.getSavePath() + "/" + parentDir
				+ "/" + user.getId());
		// With ResUseAbsolutePath true, files go under the configured head-file root. Otherwise
		// they go to the servlet real path of the save path. The no-upload branch below always
		// uses the servlet real path.
		if (useAbsolute)
			dstPath = configBiz.get("UserHeadFileRootDirectory")
					+ File.separatorChar + parentDir + File.separatorChar + user.getId();
		else
			dstPath = ServletActionContext.getServletContext().getRealPath(getSavePath());
		File file = new File(dstPath);
		if (!file.exists())
			file.mkdirs();
		StringBuffer urls = new StringBuffer();
		urls.append("{success:true,urls:[");
		if (getUpload() != null) {
			for (int i = 0; i < getUpload().size(); i++) {
				UUID uuid = UUID.randomUUID();
				String fileName = getUploadFileName().get(i);
				// Keeps the original extension, including its dot, on a random UUID name. A name
				// without a dot gets no extension.
				String ext = fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")) : "";
				String newFileName = uuid.toString() + ext;
				String fileSavePath = dstPath + File.separatorChar
						+ newFileName;
				boolean flag = false;
				// When getAllow is true, the configured types act as an allow list; otherwise they
				// act as a deny list. The match is a substring test of the content type within the
				// types string.
				if (wsc.getAllow()) {
					if (StringUtils.contains(wsc.getTypes(), getUploadContentType().get(i)))
						flag = true;
					else
						flag = false;
				} else if (StringUtils.contains(wsc.getTypes(), getUploadContentType().get(i))) {
					flag = false;
				} else
					flag = true;
				// An extension, when present, must also be one of the image extensions in the
				// pattern, compared case-insensitively. A file with no extension passes this
				// check.
				if (flag && ext.length() > 0 && !ext.toLowerCase().matches("\\.(jpe?g|jpe|jfif|png|gif|bmp)"))
					flag = false;
				log.debug("useAbsolutePath:" + useAbsolute);
				log.debug("absolutePath:" + fileSavePath);
				log.debug(
						"contentType:" + getUploadContentType().get(i));
				log.debug("relativePath:" + getSavePath());
				log.debug("success:" + flag);
				if (flag) {
					File dstFile = new File(fileSavePath);
					copy(getUpload().get(i), dstFile);
					Image img = null;
					try {
						img = ImageIO.read(dstFile);
					} catch (IOException e) {
						e.printStackTrace();
					}
					// ImageIO.read returns null when no reader recognises the data, so the copied
					// file is deleted and a failure entry is reported for that index.
					if (img == null) {
						dstFile.delete();
						urls.append((i == 0 ? "" : ",") + "{success:false,error:0}");
						continue;
					}
					boolean changed = false;
					String tmp = null;
					String thumbName = null;
					// The 16x16 thumbnail is written under an s_ prefix whenever either side
					// exceeds 16 pixels. It is not reported in the response.
					if ((img.getWidth(null) > 16) || (img.getHeight(null) > 16)) {
						thumbName = "s_" + newFileName;
						tmp = dstPath + File.separatorChar
								+ thumbName;
						ImageUtil.changeDimension(fileSavePath, tmp, 75, 16.0D, 16.0D);
					}
					tmp = null;
					thumbName = null;
					// Only with scaling enabled and a side over 32 pixels: the image is resized to
					// a new UUID .png, the copied original is deleted, and any file at the PNG
					// path plus .jpg is removed. changed then makes the URL point to the PNG.
					if (((img.getWidth(null) > 32) || (img.getHeight(null) > 32)) && isScale()) {
						thumbName = UUID.randomUUID().toString();
						tmp = dstPath + File.separatorChar
								+ thumbName + ".png";
						changeDimension(fileSavePath, tmp, 75, 32.0D, 32.0D);
						File src = new File(fileSavePath);
						if (src.exists())
							src.delete();
						src = new File(tmp + ".jpg");
						if (src.exists()) {
							src.delete();
						}
						changed = true;
					}
					String url = getCurrentURL()
							+ (changed ? thumbName + ".png"
									: newFileName);
					// Drops the first character of the save path. For example, a save path of
					// /upload/head/50/250 gives a relpath of upload/head/50/250/name.
					String relpath = getSavePath().substring(1) + "/"
							+ (changed ? thumbName + ".png"
									: newFileName);
					urls.append((i == 0 ? "" : ",") + "{success:true,url:\""
							+ url + "\",relpath:\"" + relpath + "\"}");
				} else {
					urls.append((i == 0 ? "" : ",") + "{success:false,error:0}");
				}
			}
			urls.append("]}");
		} else {
			// Used when no multipart upload exists. The request input stream is written to a UUID
			// .png, and the URL is left empty if writing fails.
			UUID uuid = UUID.randomUUID();
			String tick = uuid.toString() + ".png";
			String path = ServletActionContext.getServletContext().getRealPath(
					wsc.getSavePath() + "/" + parentDir
							+ "/" + user.getId() + "/" + tick);

			System.out.println("mobile uploadhead path ==" + path);
			try {
				FileUtil.saveFile(path, false, this.getRequest().getInputStream());
				path = getCurrentURL() + tick;
			} catch (IOException e) {
				e.printStackTrace();
				path = "";
			}
			urls.append("],url:" + path + "}");
		}
		return sendJson(urls.toString());
	}
}
