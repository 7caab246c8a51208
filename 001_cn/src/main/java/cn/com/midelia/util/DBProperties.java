/*
 * Holds database settings loaded once, when the class is initialised, from the classpath or jar
 * file named by the db_file key. Callers can change entries in memory, and store writes them back
 * to that file.
 */
package cn.com.midelia.util;

import cn.com.midelia.commons.ssh.utility.ConfigUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public class DBProperties {

	private static Properties dbconfig = null;
	
	static {
		try {
			String dbfile  = ConfigProperties.get("db_file");
			dbconfig = ConfigUtil.getPropertiesForClassPathOrJarFile(dbfile);
		} catch (Exception e) {
		}
	}
	
	public static void set(String key, String value){
		dbconfig.setProperty(key, value);
	}
	
	public static String getAuto(){
		// auto defaults to "none", and isAuto is true for any other value.
		return dbconfig.getProperty("auto", "none");
	}
		
	public static boolean isAuto(){
		String auto = getAuto();
		return !auto.equals("none");
	}

	public static void store(){
		try {
			// The target path comes from the classpath resource URL, so writing works only when
			// that resource is a plain file on disk.
			OutputStream out = new FileOutputStream(ConfigProperties.class.getResource("/" + ConfigProperties.get("db_file")).getPath()); 
			dbconfig.store(out, null);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
