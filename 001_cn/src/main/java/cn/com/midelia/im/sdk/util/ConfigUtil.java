/*
 * Loads Properties files and lists resource files, looking first in the class-path directory on
 * disk and then in a jar. getJarFilePath turns a jar URL path into a file path, and
 * getJarPathIfExists applies it to the place this class was loaded from. The loaders and the file
 * lister use both to open jars. The one-argument loader keeps its results in a static map that
 * refresh empties.
 */
package cn.com.midelia.im.sdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Tool for configuration loading.
 *
 */
public class ConfigUtil {

	private static Log log = LogFactory.getLog(ConfigUtil.class);
	
	/**
	 * Keyed by configuration file name and shared by every caller of the one-argument loader.
	 */
	private static Map<String, Properties> cachedProperties = new HashMap<String, Properties>();

	public static final String JAR_FILE_PATH_PREFIX = "file:/";
	
	public static final String JAR_FILE_PATH_ENDFIX = "!";
	
	public static final String JAR_FILE_EXTENSION = ".jar";
	
	/**
	 * get jar path
	 * 
	 * @param path
	 * @return
	 */
	public static String getJarFilePath(String path) {
		// Keeps only the part before "!", so "file:/a/b.jar!/x.properties" becomes "file:/a/b.jar"
		// and then "/a/b.jar" once the scheme is cut; a drive path such as "C:/b.jar" keeps no leading slash.
		if(path.indexOf(JAR_FILE_PATH_ENDFIX) != -1){
			path = path.substring(0, path.indexOf(JAR_FILE_PATH_ENDFIX));
		}
		if(path.indexOf(JAR_FILE_PATH_PREFIX) != -1){
			int start = path.indexOf(JAR_FILE_PATH_PREFIX) + JAR_FILE_PATH_PREFIX.length();
			path = path.substring(path.indexOf(":", start) == start + 1 ? start : start - 1);
		}
		return path;
	}

	/**
	 * 
	 * get config file
	 * @param configFileName config file name
	 * @return config properties
	 */
	public static Properties getPropertiesForClassPathOrJarFile(String configFileName) {
		// Tested with containsKey rather than a null check, so a null from a failed load is cached
		// and returned again until refresh is called.
		if(!cachedProperties.containsKey(configFileName)){
			Properties p = getPropertiesForClassPathOrJarFile(configFileName, configFileName);
			cachedProperties.put(configFileName, p);
			return p;
		}
		return cachedProperties.get(configFileName);
	}
	
	/**
	 * get system jar path
	 * 
	 * @return
	 */
	public static String getJarPathIfExists(){
		// The location is the jar or class directory holding this class; only a path containing
		// ".jar" is treated as a jar, otherwise null is returned.
		URL url	= ConfigUtil.class.getProtectionDomain().getCodeSource().getLocation();
		if(url != null){
			String path = url.getPath();
			if(path.indexOf(JAR_FILE_EXTENSION) != -1)
				return getJarFilePath(url.getPath());
		}
		return null;
	}
	
	/**
	 * get config 
	 * 
	 * @param classPathFileName config file name in classpaths.
	 * @param inJarFileName config file name in jar.
	 * @return config properties
	 */
	public static Properties getPropertiesForClassPathOrJarFile(String classPathFileName, String inJarFileName) {
		// If either name is blank, null is returned before the class loader is used.
		if(StringUtils.isBlank(classPathFileName) || StringUtils.isBlank(inJarFileName)){
			return null;
		}
		Properties config = null;
		InputStream in = null;
		String configFilePath = null;
		try{
			log.info("Looking for "+classPathFileName+" config file in classpath.");
            
			URL configUrl = null;
			try{
				// Resolves the class-path root: "." is kept when its path ends in "classes/" or
				// "bin/"; otherwise "/" is looked up instead, and "/" is also tried if the "."
				// lookup throws.
				configUrl = ConfigUtil.class.getClassLoader().getResource(".");
				if(configUrl != null && (!configUrl.getPath().endsWith("classes/") && !configUrl.getPath().endsWith("bin/"))){
					configUrl = ConfigUtil.class.getClassLoader().getResource("/");
				}
			}catch(Throwable e){
				try{
					configUrl = ConfigUtil.class.getClassLoader().getResource("/");
				}catch(Exception e2){}
			}
			
			if(configUrl != null){
				// The root path and file name are joined as they are, so "/app/classes/" and
				// "a.properties" give "/app/classes/a.properties".
				configFilePath = configUrl.getPath()+classPathFileName;
				File sysConfigFile = new File(configFilePath);
				if(sysConfigFile != null && sysConfigFile.exists() && sysConfigFile.isFile()){
					in =  new FileInputStream(sysConfigFile);
				}else{
					log.warn("Could not find "+classPathFileName+" in classpath.\nSystem will use "+inJarFileName+" config file in jar.");
					// The jar path is taken from where the class loader finds inJarFileName.
					configUrl = ConfigUtil.class.getClassLoader().getResource(inJarFileName);
					if(configUrl != null)
						configFilePath = configUrl.getPath();
					JarFile jarFile = new JarFile(new File(getJarFilePath(configFilePath)));
					if(jarFile != null){
						 ZipEntry entry = jarFile.getEntry(inJarFileName);
					     if(entry != null){
					   	     in = jarFile.getInputStream(entry);
					     }
					}
				}
			}	
            config = new Properties();
			config.load(in);
			log.info("Using configuration file "+configFilePath+" in the classpath.");
		}catch(IOException e){
			// An IOException, such as a jar that cannot be opened, makes the method return null
			// rather than an empty Properties.
			return null;
		}
		finally{
			// The stream is closed whether loading worked or not; a null stream means neither the
			// file nor the jar entry was found, and that is logged as an error.
			if(in != null){
				try{
					in.close();
				}catch(IOException e){}
			}else{
				log.error("Could not find "+inJarFileName+" in the" +
						" classpath!\nThis may be due to a wrong" +
						"-packaged or corrupted jar file.");
			}
		}
		return config;
	}

	
	/**
	 * 
	 * @param extensions
	 * @param locations
	 */
	public static List<String> getFilesForClassPathOrJarFile(String[] extensions,  String ...locations)
	{
		List<String> mappings = new ArrayList<String>();
		String path = null;

		for(String plLocation : locations){

			// Each location is resolved through the class loader to a directory, and only its
			// direct children are listed.
			path = ConfigUtil.class.getClassLoader().getResource(plLocation).getPath();
			
			File file = new File(path);
			
			File[] files = file.listFiles();
			
			if(files != null){
				for(File f : files)
				{
					if(f.isFile())
					{
						if (extensions != null)
						{
							for(String extension : extensions)
							{
								if(f.getName().endsWith(extension))
								{
									// The location is expected to end with "/", so "conf/" and
									// "a.xml" give "conf/a.xml", the same form as a jar entry
									// name, which lets the jar scan below skip names already
									// added.
									mappings.add(plLocation+f.getName());
								}
							}
						}
						else
						{
							mappings.add(plLocation+f.getName());
						}
					}
				}
			}
			// The jar holding this class is scanned for each location; when the class was not
			// loaded from a jar, this step is skipped.
			path = getJarPathIfExists();
			if(StringUtils.isBlank(path)){
				continue;
			}
			JarFile jarFile = null;
			try {
				jarFile = new JarFile(new File(path));
			} catch (IOException e) {
				e.printStackTrace();
			}
			if(jarFile != null){
				Enumeration<JarEntry> enums = jarFile.entries();
				while(enums.hasMoreElements()){
					JarEntry entry = enums.nextElement();
					if(!entry.isDirectory()){
						// Jar entries match by name prefix, so unlike the directory listing they
						// include files in nested folders under the location.
						if(entry.getName().startsWith(plLocation)){
							if(extensions != null){
								for(String extension : extensions)
								{
									if(entry.getName().endsWith(extension)){
										if(!mappings.contains(entry.getName()))
											mappings.add(entry.getName());
									}
								}
							}else if(!mappings.contains(entry.getName())){
								mappings.add(entry.getName());
							}
						}
					}
				}
			}
		}
		return mappings;
	}
	/**
	 * clear cache
	 */
	public static void refresh(){
		// After clearing, the next one-argument load reads the file again.
		cachedProperties.clear();
	}
	
}
