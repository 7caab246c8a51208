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
		String parentDir = new StringBuilder(String.valueOf(
				user.getId().intValue() % 100 == 0 ? 100 : user.getId().intValue() % 100)).toString();
		WytSysConfigurationUrl wsc = configUrlBiz.get(getConfig());
		setScale(Boolean.parseBoolean(configBiz.get("ScaleHeadImage")));
		Boolean useAbsolute = Boolean.parseBoolean(configBiz.get("ResUseAbsolutePath"));
		String dstPath = "";
		setSavePath(new StringBuilder(String.valueOf(wsc.getSavePath())).append("/").append(parentDir)
				.append("/").append(user.getId()).toString());
		if (useAbsolute)
			dstPath = new StringBuilder(String.valueOf(configBiz.get("UserHeadFileRootDirectory")))
					.append(File.separatorChar).append(parentDir).append(File.separatorChar).append(user.getId())
					.toString();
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
				String ext = fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")) : "";
				String newFileName = uuid.toString() + ext;
				String fileSavePath = new StringBuilder(String.valueOf(dstPath)).append(File.separatorChar)
						.append(newFileName).toString();
				boolean flag = false;
				if (wsc.getAllow()) {
					if (StringUtils.contains(wsc.getTypes(), getUploadContentType().get(i)))
						flag = true;
					else
						flag = false;
				} else if (StringUtils.contains(wsc.getTypes(), getUploadContentType().get(i))) {
					flag = false;
				} else
					flag = true;
				if (flag && ext.length() > 0 && !ext.toLowerCase().matches("\\.(jpe?g|jpe|jfif|png|gif|bmp)"))
					flag = false;
				log.debug(new StringBuilder("useAbsolutePath:").append(useAbsolute).toString());
				log.debug(new StringBuilder("absolutePath:").append(fileSavePath).toString());
				log.debug(
						new StringBuilder("contentType:").append(getUploadContentType().get(i)).toString());
				log.debug(new StringBuilder("relativePath:").append(getSavePath()).toString());
				log.debug(new StringBuilder("success:").append(flag).toString());
				if (flag) {
					File dstFile = new File(fileSavePath);
					copy(getUpload().get(i), dstFile);
					Image img = null;
					try {
						img = ImageIO.read(dstFile);
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (img == null) {
						dstFile.delete();
						urls.append(new StringBuilder(String.valueOf(i == 0 ? "" : ",")).append("{success:false,error:0}")
								.toString());
						continue;
					}
					boolean changed = false;
					String tmp = null;
					String thumbName = null;
					if ((img.getWidth(null) > 16) || (img.getHeight(null) > 16)) {
						thumbName = new StringBuilder("s_").append(newFileName).toString();
						tmp = new StringBuilder(String.valueOf(dstPath)).append(File.separatorChar)
								.append(thumbName).toString();
						ImageUtil.changeDimension(fileSavePath, tmp, 75, 16.0D, 16.0D);
					}
					tmp = null;
					thumbName = null;
					if (((img.getWidth(null) > 32) || (img.getHeight(null) > 32)) && isScale()) {
						thumbName = UUID.randomUUID().toString();
						tmp = new StringBuilder(String.valueOf(dstPath)).append(File.separatorChar)
								.append(thumbName).append(".png").toString();
						changeDimension(fileSavePath, tmp, 75, 32.0D, 32.0D);
						File src = new File(fileSavePath);
						if (src.exists())
							src.delete();
						src = new File(new StringBuilder(String.valueOf(tmp)).append(".jpg").toString());
						if (src.exists()) {
							src.delete();
						}
						changed = true;
					}
					String url = new StringBuilder(String.valueOf(getCurrentURL()))
							.append(changed ? new StringBuilder(String.valueOf(thumbName)).append(".png")
									.toString() : newFileName).toString();
					String relpath = new StringBuilder(String.valueOf(getSavePath().substring(1))).append("/")
							.append(changed ? new StringBuilder(String.valueOf(thumbName)).append(".png")
									.toString() : newFileName).toString();
					urls.append(new StringBuilder(String.valueOf(i == 0 ? "" : ",")).append("{success:true,url:\"")
							.append(url).append("\",relpath:\"").append(relpath).append("\"}").toString());
				} else {
					urls.append(new StringBuilder(String.valueOf(i == 0 ? "" : ",")).append("{success:false,error:0}")
							.toString());
				}
			}
			urls.append("]}");
		} else {
			UUID uuid = UUID.randomUUID();
			String tick = new StringBuilder(String.valueOf(uuid.toString())).append(".png").toString();
			String path = ServletActionContext.getServletContext().getRealPath(
					new StringBuilder(String.valueOf(wsc.getSavePath())).append("/").append(parentDir)
							.append("/").append(user.getId()).append("/").append(tick).toString());

			System.out.println(new StringBuilder("mobile uploadhead path ==").append(path).toString());
			try {
				FileUtil.saveFile(path, false, this.getRequest().getInputStream());
				path = new StringBuilder(String.valueOf(getCurrentURL())).append(tick).toString();
			} catch (IOException e) {
				e.printStackTrace();
				path = "";
			}
			urls.append(new StringBuilder("],url:").append(path).append("}").toString());
		}
		return sendJson(urls.toString());
	}
}
