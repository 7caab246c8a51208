/*
 * Accepts a batch of offline files sent from the PC client to a list of receivers. Each accepted
 * file is written to disk under a random UUID name, recorded through wytUserOfflineFileBiz, and
 * reported in a JSON array with one entry per file. The ResUseAbsolutePath setting chooses the
 * target directory: either OfflineFileRootDirectory, or the configured save path resolved inside
 * the servlet context. Uploads, content types and the fileName array are read by the same index,
 * so they must line up entry for entry.
 */
package cn.com.midelia.wyt.web.actions.pc.upload;

import cn.com.midelia.invoke.error.PostFileError;
import cn.com.midelia.util.UploadFileUtil;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.offlinefile.biz.IWytUserOfflineFileBiz;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserOfflineFile;
import cn.com.midelia.wyt.web.actions.fileoperator.FileUploadAction;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 上传离线文件
 * 
 */
@Scope("prototype")
@Controller
public class UploadOfflineFileAction extends FileUploadAction {

	private static final long serialVersionUID = -9137279704719018096L;
	private static Log log = LogFactory.getLog(UploadOfflineFileAction.class);
	// 发送对象
	private List<Integer> receivers = null;
	@Resource
	private IWytUserOfflineFileBiz wytUserOfflineFileBiz;
	// 文件名称
	private String[] fileName;

	/**
	 * Exposed as the property receiver, not receivers. The list must accept additions, because
	 * execute appends the sender's id to it.
	 */
	public List<Integer> getReceiver() {
		return receivers;
	}

	public void setReceiver(List<Integer> receivers) {
		this.receivers = receivers;
	}

	public String[] getFileName() {
		return this.fileName;
	}

	public void setFileName(String[] fileName) {
		this.fileName = fileName;
	}

	@Resource
	private IConfigBiz configBiz;
	@Resource
	private IConfigUrlBiz configUrlBiz;

	// 去掉换行符和回车符
	private static String delSpace(String str) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			// Drops only LF (10) and CR (13); other whitespace stays, so "a\r\nb" becomes "ab".
			int asc = str.charAt(i);
			if (asc != 10 && asc != 13)
				sb.append(str.subSequence(i, i + 1));
		}
		return new String(sb);
	}

	@Override
	public String execute() throws Exception {
		if (receivers == null) {
			// A missing receiver list rejects the request before any directory is made, but an
			// empty list passes.
			return sendErrorJson(PostFileError.Post_File_Receiver_NullOrEmpty_Error);
		}
		// 获取当前登录用户
		WytUser user = this.getCurrentUser();
		WytSysConfigurationUrl wsc = configUrlBiz.get(this.getConfig());
		// 根据配置决定是否使用绝对路径
		Boolean useAbsolute = Boolean.parseBoolean(configBiz
				.get("ResUseAbsolutePath"));

		String dstPath = null;
		if (useAbsolute) {
			dstPath = configBiz.get("OfflineFileRootDirectory")
					+ UploadFileUtil.offlineFileParentDirGenerator(user.getId());
		} else {
			// The relative save path is kept on the action because it is reused below to cut it
			// out of the current URL in download links.
			super.setSavePath(wsc.getSavePath()
					+ UploadFileUtil.offlineFileParentDirGenerator(user.getId()));
			// 离线文件存放目录,这个配置项目必须配置
			dstPath = ServletActionContext.getServletContext().getRealPath(
					this.getSavePath());
		}
		File file = new File(dstPath);
		if (!file.exists()) {
			// 文件夹不存在则创建之
			file.mkdirs();
		}

		StringBuffer urls = new StringBuffer();
		urls.append("[");
		if (this.getUpload() != null) {
			// 循环处理文件对象
			for (int i = 0; i < this.getUpload().size(); i++) {
				// 生成不重复的名称(将文件存放在磁盘时使用)
				String savedName = UUID.randomUUID().toString();
				String fileName = null;
				try {
					// 解码文件名
					fileName = URLDecoder.decode(this.getFileName()[i], "utf-8");

				} catch (Exception e) {
					// Fallback for names that fail to decode: strips every '=' and line break and
					// decodes again. A second failure propagates out of execute.
					String fname = this.getFileName()[i];
					fname = delSpace(fname.replace("=", ""));
					fileName = URLDecoder.decode(fname, "UTF-8");
				}

				String fileSavePath = dstPath + File.separatorChar + savedName;

				// When allow is true, types is a whitelist; when false, a blacklist. The test is a
				// substring match, so with types "image/png,image/jpeg" and allow true, image/png
				// passes and text/plain is rejected.
				boolean flag = false;
				if (wsc.getAllow()) {
					if (StringUtils.contains(wsc.getTypes(), this
							.getUploadContentType().get(i))) {
						flag = true;
					}
				} else {
					if (StringUtils.contains(wsc.getTypes(), this
							.getUploadContentType().get(i))) {
						flag = false;
					} else {
						flag = true;
					}
				}

				log.debug("useAbsolutePath:" + useAbsolute);
				log.debug("absolutePath:" + fileSavePath);
				log.debug("contentType:" + this.getUploadContentType().get(i));
				if (!useAbsolute) {
					log.debug("relativePath:" + this.getSavePath());
				}
				log.debug("success:" + flag);
				if (flag) {
					// 指定文件将要保存在的目录
					File dstFile = new File(fileSavePath);
					// 存放到磁盘
					copy(this.getUpload().get(i), dstFile);
					// 生成离线文件下载记录
					WytUserOfflineFile uOfflineFile = new WytUserOfflineFile(
							user.getId(), fileName, savedName, fileSavePath);
					// 添加接收对象
					receivers.add(uOfflineFile.getSender().getId());
					// The sender's id was just appended, so save receives the sender among the
					// receivers.
					wytUserOfflineFileBiz.save(uOfflineFile, receivers);
					// 下载地址
					String url = (useAbsolute ? this.getCurrentURL() : this
							.getCurrentURL().replace(
									this.getSavePath(), ""))
							+ "isomery/pc/download/pc.invoke.downloadOfflineFile.action"
							+ "?fileId=" + uOfflineFile.getId() + "&sender="
							+ user.getId()
							+ "&UNIFIED_LOGIN_KEY=<%PC_UnifiedLogin%>";
					// The comma is skipped only at index 0, so the array keeps upload order.
					urls.append((i == 0 ? "" : ",") + "{\"success\":true,"
							+ "\"url\":\"" + url + "\"}");
				} else {
					urls.append((i == 0 ? "" : ",") + this.getErrorJson(PostFileError.Post_File_Format_Error));
				}
			}
		}
		urls.append("]");
		return this.sendJson(urls.toString());
	}
}
