/*
 * When the web application starts, this makes sure the database properties file named by the
 * "db_file" setting has an "auto" entry. It then copies that file beside itself as
 * jdbc.properties. The check and write-back run before the copy, so the copy carries any entry
 * just added. Shutdown does nothing.
 */
package cn.com.midelia.config;

import cn.com.midelia.commons.ssh.utility.ConfigUtil;
import cn.com.midelia.util.ConfigProperties;
import cn.com.midelia.util.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ListenerConfiguration implements ServletContextListener
{
	

	@Override
	public void contextDestroyed(ServletContextEvent event)
	{
		
	}

	public static void copyProperties()
	{
		String source = ListenerConfiguration.class.getResource("/" + ConfigProperties.get("db_file")).getPath();
		
		

		
		String dbfile = ConfigProperties.get("db_file");
           Properties dbconfig = ConfigUtil.getPropertiesForClassPathOrJarFile(dbfile);
           // A missing "auto" key and an empty value both count as unset. Any other existing value
           // is kept, and the file is not rewritten.
           if(dbconfig.getProperty("auto", "").equals(""))
           {
        	   dbconfig.setProperty("auto", "update");
        		try
			{
				OutputStream out = new FileOutputStream(ConfigProperties.class.getResource("/" + ConfigProperties.get("db_file")).getPath());
				dbconfig.store(out, null);
				out.flush();
				out.close();
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
           }
		// The target is the source file's parent directory plus "jdbc.properties".
		FileUtil.copy(source,
				(new File(source)).getParent() + File.separatorChar
						+ "jdbc.properties");
	}
	
	@Override
	public void contextInitialized(ServletContextEvent event)
	{
		copyProperties();
	}

}
