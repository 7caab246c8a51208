/*
 * Saves uploaded Excel files into a per-company subdirectory and replies with JSON that has one
 * entry per uploaded file. The directory is the company id modulo 100, mapped into 1..100, under
 * either a configured absolute root or the web-app-relative save path. A file is accepted only if
 * its content type passes the configured allow or deny list and its name ends with ".xls".
 * Accepted files are copied under a millisecond-timestamp prefix and reported with their MD5 and
 * the import timespan. Rejected files get error 6000000.
 */
package cn.com.midelia.wyt.web.actions.data;

import cn.com.midelia.util.FileUtil;
import cn.com.midelia.util.MD5Encrypt;
import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import java.io.File;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 模板文件上傳
 */
@Scope("prototype")
@Controller
public class TemplateUploadAction extends CorpBaseAction {

	private static final long serialVersionUID = 1L;
	private static Log log = LogFactory.getLog(TemplateUploadAction.class);

	@Resource
	private IConfigUrlBiz configUrlBiz;

	@Resource
	private IConfigBiz configBiz;

	@Override
	public String execute() throws Exception{
		Integer corpId = Server.currentLoginUserInCorp().getId();
		//保存路径后缀
		String parentDir = corpId % 100 == 0 ? (100)+"" : corpId % 100 + "";
		WytSysConfigurationUrl wsc = configUrlBiz.get("UploadExcelFile");
		Boolean useAbsolute =  configBiz.is("ResUseAbsolutePath");
		String dstPath = null;
		
		if(useAbsolute){
			dstPath = configBiz.get("ExcelFileRootDirectory")
			+ File.separatorChar + parentDir;
		}else{
			setSavePath(wsc.getSavePath() + "/" + parentDir);
			dstPath = ServletActionContext.getServletContext().getRealPath(getSavePath());
		}
		
		File file = new File(dstPath);
		if(!file.exists()){
			// mkdirs also creates any missing parent directories of the target folder.
			file.mkdirs();
		}
		
		
		StringBuffer urls = new StringBuffer();
		urls.append("{success:true,urls:[");
		String url;
		String md5;
		if(getUpload()!=null){
			String fileSavePath;
			long timespan = configBiz.number("ImportDataRequestStatusTimespan").intValue();
			for(int i=0;i<getUpload().size();i++){
				// The timestamp prefix keeps a new upload from overwriting an earlier file with
				// the same name in the folder.
				long tick = System.currentTimeMillis();
				fileSavePath = dstPath + File.separatorChar + tick + "_" + getUploadFileName().get(i);
				boolean flag = false;
				// In allow mode the list is a whitelist, and the content type must appear in it.
				if(wsc.getAllow()){	
					if(typeListed(wsc.getTypes(), getUploadContentType().get(i))){
						flag = true;
					}
				}else{
					// In deny mode the list is a blacklist, and a blank content type is rejected
					// as well as a listed one.
					if(StringUtils.isBlank(getUploadContentType().get(i)) || typeListed(wsc.getTypes(), getUploadContentType().get(i))){
						flag = false;
					}else{
						flag = true;
					}
				}
				// The name check applies after the type check and can only reject: "A.XLS" passes,
				// while ".xlsx" fails.
				if(!StringUtils.endsWithIgnoreCase(getUploadFileName().get(i), ".xls")){
					flag = false;
				}

				log.debug("---------------------->>>uploadExcelFile<<<----------------------");
				log.debug("absolutePath:" + fileSavePath);
				log.debug("contentType:" + getUploadContentType().get(i));
				log.debug("relativePath:" + getSavePath());
				log.debug("success:" + flag);

				if(flag){
					File dstFile = new File(fileSavePath);
					FileUtil.copy(getUpload().get(i), dstFile);
					md5 = MD5Encrypt.getHash(fileSavePath);
					//保存文件名
					url = tick + "_" + getUploadFileName().get(i);
					// A comma comes before every entry except the first, whether that entry is a
					// success or a failure.
					urls.append(i==0?"":",").append("{success:true,url:\""
							+ url + "\",md5:\"" + md5 + "\",timespan:" + timespan + "}");
				}else{
					urls.append(i==0?"":",").append("{success:false,error:6000000}");
				}
			}
			urls.append("]}");
		}

		return sendJson(urls.toString());
	}

	/**
	 * Splits the list on runs of whitespace, commas, semicolons or pipes, so
	 * "application/vnd.ms-excel; text/plain" yields two entries. The trimmed content type must
	 * match one of them, ignoring case. A blank list or a blank type returns false.
	 */
	private static boolean typeListed(String types, String contentType){
		if(StringUtils.isBlank(types) || StringUtils.isBlank(contentType)){
			return false;
		}
		String ct = contentType.trim();
		for(String t : types.split("[\\s,;|]+")){
			if(t.equalsIgnoreCase(ct)){
				return true;
			}
		}
		return false;
	}
}
