/*
 * Turns a chat message into HTML. It escapes the text, then replaces custom-face tokens, each
 * holding a 32-character key, with image tags from chatFaceBiz. Last it replaces system-face
 * tokens matched by SysFacesUtil's regex with gif image tags built from the configured domain and
 * face path. Escaping comes first, so the img tags added afterwards are not escaped.
 */
package cn.com.midelia.util;

import cn.com.midelia.wyt.model.chat.biz.IChatFaceBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.po.std.WytChatFace;
import cn.com.midelia.wyt.model.po.std.WytSysFace;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Component;

/**
 * 表情转换器
 */
@Component
public class FacesConverter{
	
	private static final long serialVersionUID = -7869454076007831068L;
	private static Log log = LogFactory.getLog(FacesConverter.class);
	@Resource
	private IChatFaceBiz chatFaceBiz ;
	@Resource
	private IConfigBiz configBiz ;
	/**
	 * 消息处理，将text表情标签转换为格式化标签
	 */
	public String converter(String message) {
		String sysFacePath = configBiz.get("SysRelativeFacesPath");
		String sysDomain = configBiz.get("Domain");
		String sysfacesRegex = SysFacesUtil.sysfacesRegex;
		
		message = HTMLUtil.encode(message);
		
		log.debug("字符转义完毕:" + message);
		
		//自定义表情解析  32位字符
		String regEx = "\\*\\*;\\*[A-Za-z0-9]{32}#;##";
		
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(message);
		while(m.find()){
			String customFaceStr = m.group();
			//格式化一次
			Matcher keyMatcher = Pattern.compile("[A-Za-z0-9]{32}").matcher(customFaceStr);
			String key = null;
			if(keyMatcher.find()){
				key = keyMatcher.group();
				WytChatFace chatFace = chatFaceBiz.getChatFace(key);
				String customFace = null;
				if(chatFace != null){
					customFace = "<img src='" + chatFace.getFaceUrl() +"'/>";
				}else{
					customFace = customFaceStr;
				}
				// The matcher keeps scanning its original text, so reassigning message does not
				// disturb the loop.
				message = message.replace(customFaceStr,customFace);	
			}
		}
		
		log.debug("自定义表情转换完毕:" + message);
		
		// A regex of three characters or fewer means no system faces are handled, and the message
		// returns after custom faces only.
		if(StringUtils.isNotBlank(sysfacesRegex) && sysfacesRegex.length() >3){
			p = Pattern.compile(sysfacesRegex);
			m = p.matcher(message);
			// Distinct matches are collected first, because String.replace swaps every occurrence
			// at once.
			List<String> faces = new ArrayList<String>();
			while(m.find()){
				String sysface = m.group();
				if(!faces.contains(sysface)){
					faces.add(sysface);
				}
			}
			for (int i = 0; i < faces.size(); i++) {
				String face = faces.get(i);
				// The lookup key drops the match's first character, and the face must exist in
				// sysCnFaces or getEnName throws.
				WytSysFace sysface = SysFacesUtil.sysCnFaces.get(face.substring(1));
				String orgFace = sysface.getEnName();
				face = RegexPattern.encode(face);
				if(face.length() > 1){
					face = face.substring(1);
				}
				String facePath = sysface.getPath();

				// Slashes are trimmed where parts join; for example, sysFacePath "/faces/" and
				// facePath "/qq/" become "faces/" and "qq/".
				if(sysFacePath.endsWith("/") && facePath.startsWith("/")){
					facePath = facePath.substring(1);
				}
				
				if(orgFace.startsWith("/") && facePath.endsWith("/")){
					orgFace = orgFace.substring(1);
				}
				
				if(sysFacePath.startsWith("/")){
					sysFacePath = sysFacePath.substring(1);
				}

				message = message.replace(faces.get(i), "<img alt='" + faces.get(i) + "' src='" + sysDomain + sysFacePath + facePath  + orgFace  +".gif'/>");
			}
			
			log.debug("系统表情转换完毕:" + message);
			return message;
		}
		
		return message;
		
	}
	
}
