/*
 * Manages advertisement templates: it lists them as JSON, updates a stored template, and adds one
 * by writing its text as a UTF-8 .ftl file in a folder under the web root before saving the
 * record. In both tlpModify and addTlp, the ".ftl" suffix is appended to the bound name just
 * before the save.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.wyt.model.adver.biz.IWytSysAdverTemplateBiz;
import cn.com.midelia.wyt.model.po.std.WytSysAdverTemplate;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.AdverJsonFactory;

import freemarker.template.Configuration;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.annotation.Resource;

import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpAdTemplateMngAction extends BaseAction {
	private static final long serialVersionUID = -804566296325499595L;
	@Resource
	private IWytSysAdverTemplateBiz templateBiz;
	private WytSysAdverTemplate tlp;
	

	public WytSysAdverTemplate getTlp() {
		return tlp;
	}

	public void setTlp(WytSysAdverTemplate tlp) {
		this.tlp = tlp;
	}

	public String getTemplates() throws Exception {		
		return sendJson(AdverJsonFactory.getTemplates(templateBiz.getTemplates()));		
	}
	
	public String tlpModify() throws Exception {	
		tlp.setName(tlp.getName()+".ftl");
		templateBiz.tlpModify(tlp);			
		return sendSuccess();
	}
	
	
	public String addTlp() throws Exception {	
		/* 第一步：创建模版配置管理器 */
		Configuration cfg = new Configuration();
		/* 第二步：设置模版文件路径 */
		cfg.setServletContextForTemplateLoading(ServletActionContext.getServletContext(),tlp.getPath());
		
		/* 第三步：设置编码格式 */
		cfg.setDefaultEncoding("UTF-8");
		try {			
			String tempPath=ServletActionContext.getServletContext().getRealPath(tlp.getPath());
			File f=new File(tempPath);
			File file=new File(tempPath,tlp.getName()+".ftl");
			String rootPath=ServletActionContext.getServletContext().getRealPath("/");
			// The target directory must resolve inside the web root and the file inside that
			// directory, or IllegalArgumentException is thrown; that is not an IOException, so it
			// escapes the catch and no record is saved.
			if ((rootPath != null && !isInside(new File(rootPath), f)) || !isInside(f, file)) {
				throw new IllegalArgumentException("Invalid template path or name");
			}
			if(!f.exists())
				f.mkdirs();
			
			if (file.createNewFile()){
	            System.out.println("文件创建成功");
			}
			System.out.println(tlp.getContext());
			OutputStreamWriter fw=new OutputStreamWriter(new FileOutputStream(file),"UTF-8");
            BufferedWriter w=new BufferedWriter(fw);
            String context=format(tlp.getContext(),50);
            w.write(context);
            w.close();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
		tlp.setName(tlp.getName()+".ftl");
		templateBiz.addTlp(tlp);			
		return sendSuccess();
	}
	
	/**
	 * Compares canonical paths, so ".." segments and links are resolved first; the separator added
	 * to the prefix stops /web/app from matching /web/app2, while the base itself counts as
	 * inside.
	 */
	private static boolean isInside(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.equals(basePath) || targetPath.startsWith(prefix);
	}

	/**
	 * Indents the trimmed text by two spaces, adds a newline, then cuts it into chunks of length
	 * characters, each followed by a newline; for example, "abc" with length 4 becomes "  ab\n"
	 * followed by the remainder "c\n".
	 */
	public String format(String text, Integer length) {
		StringBuilder sb = new StringBuilder();
		String temp = "  " + text.trim() + "\n";
		if (temp.length() > length) {
			while (temp.length() > length) {
				sb.append(temp.substring(0, length)).append("\n");
				temp = temp.substring(length, temp.length());
			}
		}
		sb.append(temp);
		return sb.toString();
	}
}
