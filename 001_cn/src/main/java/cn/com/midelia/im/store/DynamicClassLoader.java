/*
 * Class loader that defines classes from raw bytes and sends every other name to the parent, so a
 * fresh instance can define a changed class under the same name.
 */
package cn.com.midelia.im.store;

import java.util.ArrayList;
import java.util.List;

public class DynamicClassLoader extends ClassLoader{
	private ClassLoader parent;
	private List<String> classNames;
	
	public DynamicClassLoader(){
		super();
	}
	
	public DynamicClassLoader(ClassLoader parent){
		super(parent);
		this.parent = parent;
		classNames = new ArrayList<String>();
	}
	
	public Class<?> loadClass(String className, byte[] classData) throws ClassNotFoundException {
		// A name already defined here is not redefined; the earlier class is returned through
		// loadClass(String).
		if(classNames.contains(className)){
			return loadClass(className);
		}
		classNames.add(className);
		return defineClass(className, classData, 0, classData.length);
	}
	
	public Class<?> loadClass (String className) throws ClassNotFoundException {
		if(!classNames.contains(className)){
			return parent.loadClass(className);
		}else{
			return super.loadClass(className);
		}
	}
}
