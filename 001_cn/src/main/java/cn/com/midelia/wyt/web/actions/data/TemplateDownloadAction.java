/*
 * Resolves the configured Excel template path to a file on disk for the inherited download flow.
 * When absolute paths are enabled, the path is used as given; otherwise it is resolved under the
 * web application root. The method returns "down" if the file exists, and error JSON with code 2
 * if it does not.
 */
package cn.com.midelia.wyt.web.actions.data;

import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.web.actions.base.AbstractDownloadAction;

import java.io.File;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 模板導入數據下載
 */
@Scope("prototype")
@Controller
public class TemplateDownloadAction  extends AbstractDownloadAction {

	private static final long serialVersionUID = 1L;

	@Resource
	private IConfigBiz configBiz;
	
	@Override
	public String execute() throws Exception {

		Boolean useAbsolute = configBiz.is("ResUseAbsolutePath");
		String path = configBiz.get("SysExcelTemplatePath");
		
		if(useAbsolute){
			if(StringUtils.isNotBlank(path)) {
				// The file name is the text after the last platform separator, so
				// "/data/tpl/a.xls" gives "a.xls" on Unix. With no separator, lastIndexOf returns
				// -1 and the whole path is kept.
				setFileName(path.substring(path.lastIndexOf(File.separatorChar) + 1));
			}
			setAbsolutePath(path);
		}else{
			if(StringUtils.isNotBlank(path)) {
				// Relative paths are web paths, so they split on "/" on every platform.
				setFileName(path.substring(path.lastIndexOf("/") + 1));
			}
			setAbsolutePath(ServletActionContext.getServletContext().getRealPath(path));
		}
		
		File file = new File(getAbsolutePath());
		if(!file.exists()){
			// 文件不存在
			return sendErrorJson(2);
		}
		return "down";
	}

}
