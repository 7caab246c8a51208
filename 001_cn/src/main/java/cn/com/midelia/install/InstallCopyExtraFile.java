/*
 * Copies files that sit in this package's folder under the class path root into the running Java
 * installation: a TrueType font into the fallback fonts folder, and native sigar libraries for 32-
 * and 64-bit Windows and Linux into the i386 and amd64 folders under lib. Each source path is the
 * class path root plus the package folder and file name. Each target is built from the java.home
 * system property. Both paths are printed before FileUtil.copy moves the file. The two copy
 * methods share no state and may run in either order, while main only prints java.home in upper
 * case.
 */
package cn.com.midelia.install;

import cn.com.midelia.util.FileUtil;

public class InstallCopyExtraFile {

	public static void main(String[] args) {
		
		System.out.println(System.getProperty("java.home").toUpperCase());
		
    }
    
    
    /**
     * 拷贝字体库
     */
    public static void copyFontFile(){
    	
    	String srcFileName = InstallCopyExtraFile.class.getResource("/").getPath();
    	srcFileName += "/cn/com/midelia/install/simsunb.ttf";
    	String dstFileName = System.getProperty("java.home")+ "/lib/fonts/fallback/simsunb.ttf";
    	System.out.println(srcFileName);
    	System.out.println(dstFileName);
    	FileUtil.copy(srcFileName, dstFileName);
    }
    
    
    /**
     * 拷贝sigar文件
     */
    public static void copySigar(){
    	
    	//复制32位sigar
    	String srcFileName = InstallCopyExtraFile.class.getResource("/").getPath();
    	// The same four steps repeat for each library, with only the file name and the
    	// architecture folder changing: 32-bit files go to lib/i386 and 64-bit files to lib/amd64.
    	srcFileName += "/cn/com/midelia/install/sigar-x86-winnt.dll";
    	String dstFileName = System.getProperty("java.home")+"/lib/i386/sigar-x86-winnt.dll";
		System.out.println(srcFileName);
		System.out.println(dstFileName);
    	FileUtil.copy(srcFileName, dstFileName);
    	
		srcFileName = InstallCopyExtraFile.class.getResource("/").getPath();
    	srcFileName += "/cn/com/midelia/install/libsigar-x86-linux.so";
    	dstFileName = System.getProperty("java.home")+"/lib/i386/libsigar-x86-linux.so";
		System.out.println(srcFileName);
		System.out.println(dstFileName);
    	FileUtil.copy(srcFileName, dstFileName);
    	
    	//复制64位sigar
    	srcFileName = InstallCopyExtraFile.class.getResource("/").getPath();
    	srcFileName += "/cn/com/midelia/install/sigar-amd64-winnt.dll";
    	dstFileName = System.getProperty("java.home")+"/lib/amd64/sigar-amd64-winnt.dll";
		System.out.println(srcFileName);
		System.out.println(dstFileName);
    	FileUtil.copy(srcFileName, dstFileName);
    	
		srcFileName = InstallCopyExtraFile.class.getResource("/").getPath();
    	srcFileName += "/cn/com/midelia/install/libsigar-amd64-linux.so";
    	dstFileName = System.getProperty("java.home")+"/lib/amd64/libsigar-amd64-linux.so";
		System.out.println(srcFileName);
		System.out.println(dstFileName);
    	FileUtil.copy(srcFileName, dstFileName);
    	
    }
    
}
