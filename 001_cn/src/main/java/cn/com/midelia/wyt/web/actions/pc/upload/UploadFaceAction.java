/*
 * Stores chat face images for the current user. It picks a target folder from configuration and
 * copies each upload under a random UUID name. Each file's content type is checked against the
 * configured allow or deny list. A file whose hash is already recorded reuses the stored URL. The
 * reply is a JSON array with one entry per upload, in upload order: either a full server URL or a
 * format error.
 */
package cn.com.midelia.wyt.web.actions.pc.upload;

import cn.com.midelia.invoke.error.PostFileError;
import cn.com.midelia.sdk.tools.Base64;
import cn.com.midelia.util.MD5Encrypt;
import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.chat.biz.IChatFaceBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.po.std.WytChatFace;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.web.actions.fileoperator.FileUploadAction;

import java.io.File;
import java.util.UUID;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class UploadFaceAction extends FileUploadAction {

	private static final long serialVersionUID = -9137279704719018096L;
	private static Log log = LogFactory.getLog(UploadFaceAction.class);
	@Resource IConfigUrlBiz configUrlBiz;
	@Resource IConfigBiz configBiz;
	@Resource IChatFaceBiz chatFaceBiz;

	@Override
	public String execute() throws Exception {
		WytUser user=(WytUser)currentUser();
		// Users are spread over folders by ID modulo 100, with 0 mapped to 100: ID 250 goes to 50,
		// and ID 300 goes to 100.
		String parentDir=String.valueOf(user.getId()%100==0?100:user.getId()%100);
		WytSysConfigurationUrl wsc = configUrlBiz.get(getConfig());
		Boolean useAbsolute=Boolean.parseBoolean(configBiz.get("ResUseAbsolutePath"));	
		String dstPath=null;
		setSavePath(wsc.getSavePath() + "/" + parentDir + "/" + user.getId());		
		// If ResUseAbsolutePath is true, files go under the configured face root folder. Otherwise
		// the relative save path is resolved inside the web application. The relative path is used
		// for the returned URL in both cases.
		if(useAbsolute){			
			dstPath=configBiz.get("UserFaceFileRootDirectory") + File.separatorChar + parentDir + File.separatorChar + user.getId();
		}else{
			dstPath = ServletActionContext.getServletContext().getRealPath(getSavePath());
		}	
		File file = new File(dstPath);
		if (!file.exists())file.mkdirs();
		StringBuffer urls=new StringBuffer();
		urls.append("[");
		if (getUpload() != null) {
			for (int i = 0; i < getUpload().size(); i++) {
				UUID uuid = UUID.randomUUID();
				String fileName = getUploadFileName().get(i);				
				// A MIME encoded-word name is unwrapped by removing the prefix and the two closing
				// characters, then Base64-decoding the rest with the platform default charset.
				if(fileName.indexOf("=?GB2312?B?")!=-1){					
					fileName=fileName.replace("=?GB2312?B?", "");
					fileName=fileName.substring(0,fileName.length() -2);			
					fileName=new String(Base64.decodeBuffer(fileName));
				}	
				int extIndex = fileName.lastIndexOf(".");
				String ext = null;
				// Only image extensions are kept, ignoring case: photo.PNG keeps .PNG, while
				// notes.txt, a name without a dot, or a leading-dot name is saved as .jpg.
				if(extIndex > 0 && fileName.substring(extIndex).matches("(?i)\\.(jpg|jpeg|png|gif|bmp)")) {
					ext = fileName.substring(extIndex);
				}else {
					ext = ".jpg";  //默认为jpg文件
				}
				String newFileName = uuid + ext;
				String fileSavePath = dstPath + File.separatorChar
						+ newFileName;
				
				boolean flag = false;
				
				// When getAllow is true the types string is an allow list, otherwise a deny list.
				// Either way, the match is a substring test on the content type.
				if (wsc.getAllow()) {
					if (StringUtils.contains(wsc.getTypes(), getUploadContentType()
						.get(i))){							
						flag = true;
					}
				}else { 
					if (StringUtils.contains(wsc.getTypes(), getUploadContentType()
						.get(i))) {
						flag = false;
					} else {
						flag = true;
					}
				}
				log.debug("useAbsolutePath:" + useAbsolute);
				log.debug("absolutePath:" + fileSavePath);
				log.debug("contentType:" + getUploadContentType().get(i));
				log.debug("relativePath:" + getSavePath());
				log.debug("success:" + flag);			
			
				if (flag) {
					File dstFile = new File(fileSavePath);
					copy(getUpload().get(i), dstFile);
					String url=getSavePath().substring(1) + "/" + newFileName;
					String md5=MD5Encrypt.getHash(fileSavePath);
					
					// A hash that is already recorded means the new copy is deleted and the stored
					// face URL is reported instead.
					if(!chatFaceBiz.isFaceExists(md5)){
						chatFaceBiz.save(new WytChatFace(md5,url));
					}else{
						if(dstFile.exists())dstFile.delete();
						url=chatFaceBiz.getChatFace(md5).getFaceUrl();
					}
					urls.append((i==0?"":",") + "{success:true,url:\"" + Server.getServerURL() + url + "\"}");										
				} else {
					urls.append((i==0?"":",") + getErrorJson(PostFileError.Post_File_Format_Error));
				}
			}
			urls.append("]");
		}
		return sendJson(urls.toString());
	}
}
