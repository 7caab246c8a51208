/*
 * Stores one or more uploaded photos for the user given in forUser and answers with one result per
 * file. Settings come from the UploadPhoto url configuration and the system configuration: the
 * save path, allowed or denied content types, whether to scale, and whether to use an absolute
 * root directory. Each file is renamed to a random UUID and checked by content type, by extension
 * and by actually decoding it with ImageIO. Large images are shrunk when scaling is enabled.
 */
package cn.com.midelia.wyt.web.actions.addrbook;

import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.config.biz.IWytSysConfigurationBiz;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.fileoperator.FileUploadAction;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.util.UUID;

import javax.annotation.Resource;
import javax.imageio.ImageIO;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 用户照片上传
 */
@Scope("prototype")
@Controller
public class UploadPhotoAction extends FileUploadAction {
	private static final long serialVersionUID = 916391469534627419L;
	private static Log log = LogFactory.getLog(UploadPhotoAction.class);
	//用户ID
	private Integer forUser;
	@Resource
	private IWytUserBiz wytUserBiz;
	@Resource
	private IConfigUrlBiz configUrlBiz;
	@Resource
	private IWytSysConfigurationBiz wytSysConfigurationBiz;

	public Integer getForUser() {
		return forUser;
	}

	public void setForUser(Integer forUser) {
		this.forUser = forUser;
	}

	@Override
	public String execute() throws Exception {
		// 判断参数有效性
		if (forUser == null || forUser == 0 || !wytUserBiz.isUserExists(forUser))
			return sendErrorJson(2000000);
		// Spreads photos over subfolders 1 to 100 by user id: user 250 goes to 50, 300 to 100
		// instead of 0, and 7 to 7.
		String parentDir = forUser % 100 == 0 ? 100 + "" : forUser % 100 + "";
		// 上传该类型文件的配置信息
		WytSysConfigurationUrl wsc = null;
		// If loading the UploadPhoto configuration or the scale setting fails, the request ends
		// with error code 0 before any directory or file is touched.
		try {
			wsc = configUrlBiz.get("UploadPhoto");
			setScale(wytSysConfigurationBiz.getScalePhotoImage());
			setSavePath(wsc.getSavePath() + "/" + parentDir);
		} catch (Exception e) {
			return sendErrorJson(0);
		}
		// 返回的Json
		StringBuffer urls;
		// 返回的图片URL
		String url;
		// 文件保存的绝对路径
		String dstPath = null;
		Boolean useAbsolute = wytSysConfigurationBiz.isResourceUseAbsolutePath();
		// Files are written either under a configured root directory or under the web
		// application's real path for the save path; in both cases the returned url is
		// getCurrentURL plus the file name.
		if (useAbsolute) {
			dstPath = wytSysConfigurationBiz.getUserPhotoFileRootDirectory() + File.separatorChar + parentDir;
		} else {
			dstPath = ServletActionContext.getServletContext().getRealPath(getSavePath());
		}
		File file = new File(dstPath);

		if (!file.exists()) {
			file.mkdirs();
		}
		urls = new StringBuffer();
		urls.append("{success:true,urls:[");
		if (getUpload() != null) {
			for (int i = 0; i < getUpload().size(); i++) {
				// Each file gets a random UUID name that keeps the original extension, so a.PNG
				// becomes <uuid>.PNG.
				UUID uuid = UUID.randomUUID();
				// 文件名包括后缀名
				String fileName = getUploadFileName().get(i);
				// 生成唯一的文件名
				String ext = fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")) : "";
				String newFileName = uuid + ext;
				String fileSavePath = dstPath + File.separatorChar + newFileName;
				// 判断文件类型
				boolean flag = false;

				// When allow is true the types setting is an allow-list, otherwise a deny-list;
				// the check tests whether the types string contains the content type as a
				// substring.
				if (wsc.getAllow()) {
					if (StringUtils.contains(wsc.getTypes(), getUploadContentType().get(i))) {
						flag = true;
					}
				} else {
					if (StringUtils.contains(wsc.getTypes(), getUploadContentType().get(i))) {
						flag = false;
					} else
						flag = true;
				}
				// Also rejects an extension that ImageIO has no reader for; a file without an
				// extension skips this check.
				if (flag && ext.length() > 0 && !ImageIO.getImageReadersBySuffix(ext.substring(1).toLowerCase()).hasNext()) {
					flag = false;
				}
				log.debug("---------------------->>>uploadPhoto<<<----------------------");
				log.debug("useAbsolute:" + useAbsolute);
				log.debug("absolutePath:" + fileSavePath);
				log.debug("contentType:" + getUploadContentType().get(i));
				log.debug("relativePath:" + getSavePath());
				log.debug("success:" + flag);
				if (flag) {
					File dstFile = new File(fileSavePath);
					copy(getUpload().get(i), dstFile);
					Image img = null;
					try {
						img = ImageIO.read(dstFile);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					// A file that ImageIO cannot decode is deleted and reported as failed.
					if (img == null) {
						dstFile.delete();
						urls.append((i == 0 ? "" : ",")+ "{success:false,error:"+ 6000000 + "}");
						continue;
					}
					boolean changed = false;
					String tmp = null;
					String uuid2 = null;
					// 如果大小等于,或者大小小于默认大小 则不进行缩放
					if ((img.getWidth(null) > 100 || img.getHeight(null) > 120) && isScale()) {
						uuid2 = UUID.randomUUID().toString();
						tmp = dstPath + File.separatorChar + uuid2 + ext ;
						//改变图片长宽  tmp图片保存路径  高度120 宽度100
						changeDimension(fileSavePath, tmp, 75, 100.0, 120.0);
						//删除原图片
						File src = new File(fileSavePath);
						if (src.exists()) {
							src.delete();
						}
						//删除原图片增加。jpg的图片删除 
						src = new File(tmp+".jpg");
						if (src.exists()) {
							src.delete();
						}
						changed = true;
					}
					url = getCurrentURL() + (changed ? uuid2+ext : newFileName);
					// Results keep upload order, with a comma before every entry except the first.
					urls.append((i == 0 ? "" : ",") + "{success:true,url:\"" + url + "\"}");
				} else {
					urls.append((i == 0 ? "" : ",")+ "{success:false,error:"+ 6000000 + "}");
				}
			}
			urls.append("]}");
		}
		return sendJson(urls.toString());
	}
}
