/*
 * Renders FreeMarker templates from the application's WEB-INF/content/template directory into
 * strings, filling them from a JSON object. The static initializer works out that directory once
 * from the classpath root and configures one shared Configuration. mailTemplate then produces
 * UTF-8 output, or returns null after printing the stack trace of any failure.
 */
package cn.com.midelia.im.embedded.web.util;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Locale;

import net.sf.json.JSONObject;

/**
 * 邮件模版生成工具类<br/>
 * 
 */
public class TemplateUtil {

	private static Configuration cfg;

	private static String WEB_APPLICATION_ROOT_PATH = null;

	private static String WEB_TEMPLATE_PATH = null;

	static {
		try {
			String filePath = TemplateUtil.class.getResource("/").getPath();
			// Example: a classpath root of /srv/app/WEB-INF/classes/ gives the root /srv/app/ and
			// the template path /srv/app/WEB-INF/content/template. When WEB-INF is absent, neither
			// path is set.
			int idx = (filePath.indexOf("WEB-INF"));
			if (idx > 0) {
				WEB_APPLICATION_ROOT_PATH = filePath.substring(0, idx);
				WEB_TEMPLATE_PATH = WEB_APPLICATION_ROOT_PATH + "WEB-INF/content/template";
			}
			cfg = new Configuration();
			cfg.setDirectoryForTemplateLoading(new File(WEB_TEMPLATE_PATH));
			cfg.setObjectWrapper(new DefaultObjectWrapper());
			cfg.setEncoding(Locale.getDefault(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String mailTemplate(String template, JSONObject data) {
		Writer out = null;
		try {
			Template temp = cfg.getTemplate(template);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			out = new OutputStreamWriter(bos, "UTF-8");
			temp.process(data, out);
			// The writer is flushed before the buffer is read, so no encoded characters are left
			// inside the writer.
			out.flush();
			out.close();
			return bos.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
