/*
 * Background thread that hot-loads classes from the store's loader directory. Every 5 seconds it
 * first checks for a loader.update marker, which clears the record of loaded classes. It then
 * scans the directory for .class files whose key is new or changed. Each such file is defined in
 * its own DynamicClassLoader, and a class carrying @Loader is run as an ILoader once all its
 * dependents are recorded. The static loaders map, from class name to key, is the shared state
 * behind both reloading and the dependency check.
 */
package cn.com.midelia.im.store;

import cn.com.midelia.im.keygen.MD5Encrypt;
import cn.com.midelia.util.ConfigProperties;
import cn.com.midelia.util.DBTestUtil;

import com.sun.org.apache.commons.logging.Log;
import com.sun.org.apache.commons.logging.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.time.DateFormatUtils;

/**
 * @Description: 存储加载器
 */
public class StoreLoader extends Thread{
	private static Log log = LogFactory.getLog(StoreLoader.class);
	private boolean checkSwitch = true;
	/**
	 * Class name to the key of the file last loaded successfully; an entry is added only after
	 * load() returns.
	 */
	private static Map<String, String> loaders = new HashMap<String, String>();
	public static String LOADER_IMPL_PACKAGE_NAME = "loader";
	public static String LOADER_PACKAGE_NAME;
	public static String LOADER_CLASS_PATH;
	public static final int DYNAMIC_SCANNING_INTERVAL =5000;

	public StoreLoader(){
		// Example: the prefix becomes cn.com.midelia.im.store.loader. and the scan directory is
		// the store resource directory followed by loader.
		LOADER_PACKAGE_NAME = StoreLoader.class.getPackage().getName() + "."+LOADER_IMPL_PACKAGE_NAME + ".";
		LOADER_CLASS_PATH = StoreLoader.class.getResource("/cn/com/midelia/im/store/").getPath()+LOADER_IMPL_PACKAGE_NAME;
	}
	
	private void dynamicScanning(){
		File f = new File(LOADER_CLASS_PATH);
		File[] files = f.listFiles();
		for (File file : files) {
			if(file==null){
				continue;
			}
			if(file.isFile() && file.getName().endsWith(".class")){
				try {
					String md5Key = MD5Encrypt.getHash(file.getAbsolutePath());
					// Example: UserLoader.class gives cn.com.midelia.im.store.loader.UserLoader;
					// the name is cut at the first .class.
					String classFullName = LOADER_PACKAGE_NAME+ file.getName().substring(0,file.getName().indexOf(".class"));
					// True when the class has never been recorded or its key has changed.
					if((loaders.containsKey(classFullName) && !loaders.get(classFullName).equals(md5Key)) || !loaders.containsKey(classFullName)){
						//新加载或重新加载
						try{
							// A new loader per file lets the same class name be defined again on
							// reload.
							DynamicClassLoader dynamicClassLoader = new DynamicClassLoader (StoreLoader.class.getClassLoader());
							InputStream in =  new FileInputStream (file);
							byte[] buffer = new byte[in.available()];
							in.read (buffer, 0, in.available());
							in.close();
							Class<?> clazz = dynamicClassLoader.loadClass(classFullName, buffer);
							boolean impl = clazz.isAnnotationPresent(Loader.class);
							if(impl){
								String loadChar = "";
								if(loaders.containsKey(classFullName)){
									loadChar = "reload";
								}else{
									loadChar = "load";
								}
								ILoader loader = (ILoader)clazz.newInstance();
								boolean dependentUnLoad = false;
								if(loader.dependents()!=null){
									for(int j=0; j<loader.dependents().length;j++){
										Class<ILoader> loaderClzz = loader.dependents()[j];
										// A dependent counts as ready only once its own load() has
										// finished and been recorded; since directory order is not
										// fixed, a class with unmet dependents simply waits for a
										// later pass.
										if(!loaders.containsKey(loaderClzz.getName())){
											dependentUnLoad = true;
											break;
										}
									}
								}
								if(dependentUnLoad){
									//依赖对象没有才载完成，下一次再加载
									continue;
								}
								System.out.println(DateFormatUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")+" " + classFullName+" "+loadChar+"...");
								long begin = System.currentTimeMillis();
								loader.load();
								long end = System.currentTimeMillis();
								// Recorded after load(), so a failed load, caught below, leaves
								// the class unrecorded and it is tried again on the next pass.
								loaders.put(classFullName, md5Key);
								System.out.println(DateFormatUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")+" " + classFullName+" [load time: "+(end-begin) + " millisecond.]");
							}
						}catch(Exception ex){
							ex.printStackTrace();
						}
					}
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}
	}
	
	public void startup(){
		System.out.println(DateFormatUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")+" " + "StoreLoader Starting up...");
		// The scan thread starts only when service_install is on; otherwise startup returns
		// without starting it.
		if(ConfigProperties.is("service_install",false)){
			while(true){
				if(DBTestUtil.isDBReady(log)){
					break;
				}else{
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}else{
			return;
		}
		checkSwitch = true;
		this.start();
	}
	
	public void shutdown(){
		System.out.println(DateFormatUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")+" " + "StoreLoader Stopping ...");
		checkSwitch = false;
	}
	
	public void status(){
		System.out.println(checkSwitch?"run...":"stop...");
	}
	
	public void run(){
		while(checkSwitch){
			try{
				this.storeReload();
			}catch(Exception ex){}
			try{
				this.dynamicScanning();
			}catch(Exception ex){}
			try {
				Thread.sleep(DYNAMIC_SCANNING_INTERVAL);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void storeReload(){
		URL url = StoreLoader.class.getClassLoader().getResource("/");
		if(url==null){
			url = StoreLoader.class.getClassLoader().getResource(".");
		}
		File f = new File(url.getPath()+"loader.update");
		if(f.exists() && f.isFile()){
			loaders.clear();
			f.delete();
		}
	}
}
