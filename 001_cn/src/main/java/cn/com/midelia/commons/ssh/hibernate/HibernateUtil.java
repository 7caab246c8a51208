package cn.com.midelia.commons.ssh.hibernate;

import cn.com.midelia.commons.ssh.utility.ConfigUtil;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;
import org.hibernate.tool.hbm2ddl.SchemaExport;

/**
 * Hibernate set up outside Spring, from the database settings in jdbc.properties (driverClassName, url, username,
 * password, dialect) and the *.hbm.xml mappings found under the given class path folders (and their subfolders).
 */
public class HibernateUtil {

	public static final String JDBC_FILE = "jdbc.properties";

	public static Configuration getConfiguration(String[] locations) throws IOException {
		Properties db = ConfigUtil.getPropertiesForClassPathOrJarFile(JDBC_FILE);
		if (db == null) {
			throw new IOException("Could not read " + JDBC_FILE);
		}
		Configuration cfg = new Configuration();
		cfg.setProperty("hibernate.connection.driver_class", db.getProperty("driverClassName"));
		cfg.setProperty("hibernate.connection.url", db.getProperty("url"));
		cfg.setProperty("hibernate.connection.username", db.getProperty("username"));
		// Only the password may be missing; it defaults to an empty string.
		cfg.setProperty("hibernate.connection.password", db.getProperty("password", ""));
		cfg.setProperty("hibernate.dialect", db.getProperty("dialect"));
		for (String location : locations) {
			addMappings(cfg, location);
		}
		return cfg;
	}

	/** Adds the *.hbm.xml files under a class path folder and its subfolders, in directories and in jars. */
	private static void addMappings(Configuration cfg, String location) throws IOException {
		// Every class path entry holding this folder is visited, so mappings spread over several
		// jars and directories are all added.
		Enumeration<URL> urls = HibernateUtil.class.getClassLoader().getResources(location);
		while (urls.hasMoreElements()) {
			URL url = urls.nextElement();
			if ("jar".equals(url.getProtocol())) {
				JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
				for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
					String name = e.nextElement().getName();
					// The whole jar is scanned. location must be written like jar entry names: "/"
					// separators and no leading slash.
					if (name.startsWith(location) && name.endsWith(".hbm.xml")) {
						cfg.addResource(name);
					}
				}
			} else {
				try {
					// Hibernate's addDirectory descends into subfolders and adds every .hbm.xml it
					// finds.
					cfg.addDirectory(new File(url.toURI()));
				} catch (URISyntaxException e) {
					throw new IOException(e);
				}
			}
		}
	}

	/** Creates the schema of the mapped classes anew, then has the callback write the first data in one transaction. */
	public static void createDB(InitDataCallback callback, String[] locations) throws IOException {
		Configuration cfg = getConfiguration(locations);
		// No script output; the DDL runs on the database. Existing tables are dropped before being
		// created, so their data is lost.
		new SchemaExport(cfg).create(false, true);
		SessionFactory factory = cfg.buildSessionFactory();
		Session session = factory.openSession();
		Transaction tx = session.beginTransaction();
		try {
			if (callback != null) {
				callback.process(session);
			}
			// Commits only if the callback returned normally.
			tx.commit();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		} finally {
			// The session and factory serve only this call and are closed in every case.
			session.close();
			factory.close();
		}
	}
}
