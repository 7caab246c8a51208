/*
 * Holds process-wide thread and timing settings; a static block sizes the TCP and data thread
 * counts from the CPU count read through Sigar when the class loads.
 */
package cn.com.midelia.im;

import org.hyperic.sigar.Sigar;
import org.hyperic.sigar.SigarException;

public class Constant {

	public static int threadProcessCountData = 15;
	public static int threadProcessCountTCP = 30;
	public static final int threadProcessCountHTTP = 3000;
	/**
	 * Evaluated in declaration order before the static block reassigns threadProcessCountTCP, so
	 * it uses the initial 30 and stays 90 whatever the CPU count.
	 */
	public static final int readProtocolCount = threadProcessCountTCP*3;
	public static final long cacheProtocolTime = 5*1000;
	
	
	// 线程数按CPU个数计算，数据线程至少30个
	static{
		threadProcessCountTCP =getMaxThreadPool();
		threadProcessCountData = getMaxThreadPool();
		if(threadProcessCountData<30){
			threadProcessCountData=30;
		}
	}
	private static int getMaxThreadPool(){
		Sigar sigar=new Sigar(); 
        try {
			// Example: 4 CPUs give 4*2+1 = 9; TCP keeps 9 while the data count is raised to the
			// floor of 30. A missing native library is caught as UnsatisfiedLinkError and 30 is
			// used.
			return sigar.getCpuInfoList().length*2+1;
		} catch (SigarException | UnsatisfiedLinkError e) {
			e.printStackTrace();
			return 30;
		}
	}
	
}
