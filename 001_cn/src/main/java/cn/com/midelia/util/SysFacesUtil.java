/*
 * Loads emoticon definitions from two maps supplied by ISysFaceBiz and walks the configured face
 * directory to attach each gif's relative folder to them. It then builds a regular expression that
 * matches a slash followed by any known Chinese face name. loadPatternToContext fills all static
 * state and must run before getByEnName or getByCnName, which read maps that stay null until then.
 * The expression is kept in sysfacesRegex and stays null when the directory holds no known faces.
 */
package cn.com.midelia.util;

import cn.com.midelia.wyt.model.chat.biz.ISysFaceBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.po.std.WytSysFace;

import com.sun.org.apache.commons.logging.Log;
import com.sun.org.apache.commons.logging.LogFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.context.WebApplicationContext;

public class SysFacesUtil {
	private static Log log = LogFactory.getLog(SysFacesUtil.class);
	static  Map<String, WytSysFace> sysEnFaces;
	static  Map<String, WytSysFace> sysCnFaces;
	static String sysfacesRegex = null;
	
	public static WytSysFace getByEnName(String ename){
		return sysEnFaces.get(ename);
	}
	
	public static WytSysFace getByCnName(String cnName){
		return sysCnFaces.get(cnName);
	}
	
	private static void getSysFacesPattern(String absolutePath,Map<String, WytSysFace> sysfacesKey){
        log.info("系统表情绝对路径:" + absolutePath);
        File directory = new File(absolutePath);
        if (directory.exists() && directory.isDirectory()) {
        	getSysFaces(sysfacesKey,absolutePath,"/");
        }
        if (sysfacesKey.size() > 0){
        	List<String> regex = new ArrayList<String>();
        	for (Iterator<String> iterator = sysfacesKey.keySet().iterator(); iterator.hasNext();) {
        		String ename = iterator.next();
				if(sysEnFaces.containsKey(ename)){
					regex.add(RegexPattern.encode(sysEnFaces.get(ename).getCnName()));
				}
			}
        	if(regex.size() > 0){
        		// Each Chinese name is passed through RegexPattern.encode and prefixed with a
        		// slash, in the Hashtable's iteration order. For example, names A and B give
        		// (/A|/B).
        		sysfacesRegex = "(/"+StringUtils.join(regex,"|/") +")";
        	}
        }
        log.info("系统表情替换正则:" + sysfacesRegex);
    }
	
	
	  private static void getSysFaces(Map<String, WytSysFace> sysFaces,
	        		String path,String prePath){
	    	File directory =new File(path);
	    	File [] files =directory.listFiles();
	    	for(int i=0;i<files.length;i++){
	    		File file = files[i];
	    		if(file.isDirectory()){
	    			// Recurses into subfolders, extending prePath. A gif in subfolder x under the
	    			// root gets path /x/, and one at the root gets /.
	    			getSysFaces(sysFaces,file.getAbsolutePath(),prePath+file.getName() + "/");
	    		}else{
	    			String name = file.getName();
	    			if (Pattern.matches("^.*\\.gif$", name)){
	    				// The key is the text before the first dot, so smile.big.gif and smile.gif
	    				// both map to smile, and the first file met keeps the entry.
	    				name = name.substring(0, name.indexOf("."));
	    				if (!sysFaces.containsKey(name)){
	    					WytSysFace sysFace = null;
	    					// A name known in sysEnFaces reuses that shared object, so setting its
	    					// path also changes what getByEnName returns. Unknown names get a new
	    					// face whose both names equal the file name.
	    					if(sysEnFaces.containsKey(name)){
	    						sysFace = sysEnFaces.get(name);
	    					}else{
	    						sysFace = new WytSysFace(); 
	    						sysFace.setCnName(name);
	    						sysFace.setEnName(name);
	    					}
	    					WytSysFace cnFace = null;
	    					if(sysCnFaces.containsKey(sysFace.getCnName())){
	    						cnFace = sysCnFaces.get(sysFace.getCnName());
	    						cnFace.setPath(prePath);
	    					}
	    						sysFace.setPath(prePath);
	    						sysFaces.put(name,sysFace);
	    				}
	    			}
	    		}
	    	}
	    }
	
	
    public static void loadPatternToContext(ServletContext sc) {
        WebApplicationContext ctx = (WebApplicationContext) sc.getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);
        if (ctx != null) {
            IConfigBiz configBiz = ctx.getBean(IConfigBiz.class);
           
            Map<String, WytSysFace> sysfacesKey = new Hashtable<String ,WytSysFace>();
            ISysFaceBiz sysFaceBiz = ctx.getBean(ISysFaceBiz.class);
            sysEnFaces = sysFaceBiz.getEnAll();
            sysCnFaces = sysFaceBiz.getCnAll();
            String sysfacesPath = configBiz.get("SysAbsFacesPath");
            if (StringUtils.isNotBlank(sysfacesPath)) {
            	getSysFacesPattern(sysfacesPath, sysfacesKey);
            }
        }
    }
}
