/*
 * Renders FreeMarker mail templates to strings with one static Configuration built when the class
 * loads. Each get...Mail method passes a fixed template path and the caller's data to
 * mailTemplate, which adds common values and renders into a UTF-8 buffer.
 */
package cn.com.midelia.util;

import cn.com.midelia.im.cluster.config.ConfigurationManager;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.sf.json.JSONObject;

public class TemplateUtil {
    private static Configuration cfg;
    // the template folder beside WEB-INF, else the system property template.path (classes outside WEB-INF, as under tomcat7:run)
    private static  String WEB_TEMPLATE_PATH = System.getProperty("template.path");
    static {
        try {
            String filePath  = TemplateUtil.class.getResource("/").getPath();
            // For a classpath root such as /srv/app/WEB-INF/classes/, the root becomes
            // /srv/app/res/template. WEB-INF must appear past index 0; otherwise the template.path
            // property is kept.
            if(filePath.indexOf("WEB-INF") > 0){
        		WEB_TEMPLATE_PATH = filePath.substring(0,filePath.indexOf("WEB-INF")) + "res" + java.io.File.separatorChar + "template";
            }
            
            cfg = new Configuration();
            cfg.setDirectoryForTemplateLoading(new File(WEB_TEMPLATE_PATH)); 
            cfg.setObjectWrapper(new DefaultObjectWrapper());
            cfg.setEncoding(Locale.getDefault(), "UTF-8");

        } catch (Exception e) {
            // Setup errors are only printed, so a later mailTemplate call fails inside its own try
            // and returns null.
            e.printStackTrace();
        }
    }
    
    public static String getForgetVerifyMail(JSONObject data){
        return TemplateUtil.mailTemplate("mail/forget-verify-mail.ftl", data);
    }
    public static String getRegisterVerifyMail(JSONObject data){
        return TemplateUtil.mailTemplate("mail/reg-verify-mail.ftl", data);
    }
    public static String getRegisterInfoMail(JSONObject data){
        return TemplateUtil.mailTemplate("mail/reg-info-mail.ftl", data);
    }
    
    public static String mailTemplate(String template,JSONObject data){
        Writer out = null;
        try {
            Template temp = cfg.getTemplate(template);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            out = new OutputStreamWriter(bos, "UTF-8");
            // Writes into the caller's JSONObject and overwrites any same-named keys: base_url
            // from the Domain configuration, t as the current time in milliseconds, and last as
            // the formatted current time.
            data.put("base_url", ConfigurationManager.getInstance().getConfig("Domain").getValue());
            data.put("t",System.currentTimeMillis());
            data.put("last",(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date()));
            temp.process(data, out);            
            out.flush();
            out.close();
            return  bos.toString("UTF-8");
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
        // Reached only when loading or rendering threw, so callers get null rather than an
        // exception.
        return null;
    }
}
