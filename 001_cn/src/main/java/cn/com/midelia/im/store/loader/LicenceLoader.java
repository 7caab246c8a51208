/*
 * Builds the product authority from a licence file, an optional register-code file and a stored
 * machine-code file, then passes it to ProductAuthorityManager. Each file path comes from
 * configuration, or from a same-named classpath resource when the setting is blank. The host
 * machine code is first checked against the stored "mac" file, then against the machine code
 * inside the register code. In both checks compareMachineCode prefers the stored code when it
 * matches one of this host's network interfaces. Limits, rights and dates are copied from the
 * register info only when its machine code is accepted.
 */
package cn.com.midelia.im.store.loader;

import cn.com.midelia.config.Configuration;
import cn.com.midelia.im.cluster.auth.ProductAuthority;
import cn.com.midelia.im.cluster.auth.ProductAuthorityManager;
import cn.com.midelia.im.keygen.KeyGenTools;
import cn.com.midelia.im.keygen.RegInfo;
import cn.com.midelia.im.store.BaseLoader;
import cn.com.midelia.im.store.Loader;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.lang.StringUtils;
import org.hyperic.sigar.NetInterfaceConfig;
import org.hyperic.sigar.Sigar;
import org.hyperic.sigar.SigarException;

@Loader
public class LicenceLoader extends BaseLoader{

	public final static String MAC_FILE_NAME = "mac";
	public final static String LICENCE_CODE_FILE_NAME = "licence.cer";
	public final static String REG_CODE_FILE_NAME = "key.cer";
	
	@Override
	public void load() throws Exception {
		String licencePath=Configuration.getInstance().getConfiguration("licence_path");
		String regPath=Configuration.getInstance().getConfiguration("reg_path");
		String macPath=Configuration.getInstance().getConfiguration("mac_path");
		
		
		// The licence is mandatory: if it is neither configured nor on the classpath, load logs an
		// error and returns without calling ProductAuthorityManager.init.
		if(StringUtils.isBlank(licencePath)){
			URL url = LicenceLoader.class.getClassLoader().getResource(LICENCE_CODE_FILE_NAME);
			
			if(url==null){
				log.error("["+LICENCE_CODE_FILE_NAME+"] Not In Classpath !!");
				return ;
			}
			licencePath = url.getPath();
		}
		String regCode=null;
		// The register and mac paths are optional and stay blank when neither configuration nor
		// the classpath supplies them.
		if(StringUtils.isBlank(regPath)){
			URL url = LicenceLoader.class.getClassLoader().getResource(REG_CODE_FILE_NAME);
			if(url!=null)
				regPath = url.getPath();
		}
		if(StringUtils.isBlank(macPath)){
			URL url = LicenceLoader.class.getClassLoader().getResource(MAC_FILE_NAME);
			if(url!=null)
				macPath = url.getPath();
		}
		File f = new File(licencePath);
		// A path that points to a missing file or to a directory also stops loading before init.
		if(f==null||!f.exists()||!f.isFile()){
			log.error("["+LICENCE_CODE_FILE_NAME+"] File Not Found In "+licencePath+" !!");
			return ;
		}
		String licence = readFile(f);
		
		
		// readFile returns "" for an unreadable file, so a register path that points to nothing
		// gives a blank regCode, and the register block below is skipped.
		if(StringUtils.isNotBlank(regPath)){
			f = new File(regPath);
			regCode = readFile(f);
		}
		// 获取MAC地址
		String machineCode = KeyGenTools.getMachineCode();
		
		// 验证MAC地址(多网卡验证)
		if(StringUtils.isBlank(macPath))
			writeFile(MAC_FILE_NAME, machineCode);
		else{
			// A stored code replaces the current one only when it belongs to an interface of this
			// host; otherwise the current code is kept and rewritten to the mac file.
			String macCode = readFile(new File(macPath));
			machineCode = compareMachineCode(machineCode, macCode);
		}
		
		StringBuffer sb =  new StringBuffer();
		sb.append("\n***********************************************************************************************************\n");
		sb.append("Licence File:\n"+licencePath+"\n\n");
		sb.append("Licence:\n"+licence+"\n\n");
		sb.append("Machine Code:\n"+machineCode+"\n\n");
		
		ProductAuthority productAuthority = new ProductAuthority();
		productAuthority.setMachineCode(machineCode);
		productAuthority.setRegDisterCode(regCode);
		productAuthority.setAppLicence(licence);
		
		if(StringUtils.isNotBlank(regCode)){
			RegInfo regInfo = null;
			try{
				// Any failure to decode the register code is swallowed, which leaves regInfo null
				// and reports "Register Code Invalid".
				regInfo = KeyGenTools.returnRegInfo(regCode, licence);
			}catch(Exception e){
			}
			if(regInfo!=null){
				// The register code's machine code goes through the same interface check, so a
				// code issued for another network card of this host becomes the resolved machine
				// code.
				machineCode = compareMachineCode(machineCode, regInfo.getMachineCode());
				productAuthority.setMachineCode(machineCode);
			}
			
			// Accepted when the resolved machine code equals the register code's, or when the
			// register code carries the fixed constant written here.
			if(regInfo!=null&&(regInfo.getMachineCode().equals(machineCode)|| regInfo.getMachineCode().equals("NTU1N2NkZTEyMjNmY2E2YTkxZWQ5ZWQwNGUzNWE3ZGU="))){
				sb.append("Register Code:\n"+ (StringUtils.isNotBlank(regCode)?regCode:"System Unregistered !!"));
				productAuthority.setMaxServerCount(regInfo.getMaxServerCount());
				productAuthority.setMaxUserCount(regInfo.getMaxUserCount());
				productAuthority.setSallow(regInfo.isSallow());
				productAuthority.setCallow(regInfo.isCallow());
				productAuthority.setEncryptRights(regInfo.getEncryptRights());
				productAuthority.setSrights(regInfo.getSrights());
				productAuthority.setCrights(regInfo.getCrights());
				productAuthority.setStartDate(regInfo.getStartDate());
				productAuthority.setExpiredDate(regInfo.getExpiredDate());
				
				// canUse is evaluated only after the limits and dates are set, so those setters
				// must stay above this line.
				productAuthority.setRegCodeValid(productAuthority.canUse());
				
				// A limit of zero or below is shown as "Unlimit"; for example, 0 prints "Unlimit"
				// and 5 prints 5.
				sb.append("\n\nServer Count Limit:\t"+(regInfo.getMaxServerCount()>0?regInfo.getMaxServerCount():"Unlimit")+"\n\n");
				sb.append("User Count Limit:\t"+(regInfo.getMaxUserCount()>0?regInfo.getMaxUserCount():"Unlimit")+"\n\n");
				sb.append("Expried Date:\t"+regInfo.expiredInfo());
				
				productAuthority.setAndroidVersion(regInfo.getAndroidVersion());
				productAuthority.setWebVersion(regInfo.getWebVersion());
				productAuthority.setIphoneVersion(regInfo.getIphoneVersion());
				productAuthority.setInfo(regInfo.getInfo());
			}else{
				sb.append("\n\nRegister Code Invalid!!");
			}
		}
		// init runs whether the register code was valid, invalid or absent, as long as the licence
		// was read.
		ProductAuthorityManager.getInstance().init(productAuthority);
		
		sb.append("\n***********************************************************************************************************");
		// The summary is always built but is only written at debug level.
		if(log.isDebugEnabled())
		log.debug(sb.toString());
	}
	/**
	 * Returns machineCode unchanged if macCode is blank or equal to it. If macCode differs and
	 * matches the code derived from some interface's hardware address, macCode is returned. If it
	 * matches none, machineCode is written to the mac file and returned.
	 */
	private String compareMachineCode(String machineCode, String macCode) throws SigarException {
		if(StringUtils.isNotBlank(macCode)&&!macCode.equals(machineCode)){
			Sigar sigar = new Sigar();
			String[] netfaces = sigar.getNetInterfaceList();
			boolean include = false;
			// The loop does not stop at the first match; it only records whether any interface
			// matched.
			for(String string : netfaces){
				NetInterfaceConfig cfg = sigar.getNetInterfaceConfig(string);
				if(!macCode.equals(KeyGenTools.getMachineCode(cfg.getHwaddr())))
					continue ;
				include = true;
			}
			if(include)
				machineCode = macCode;
			else
				writeFile(MAC_FILE_NAME, machineCode);
		}
		return machineCode;
	}
	
	private void writeFile(String name,String content){
		// The file is placed at the classpath root, looked up first as "/" and then as "."; the
		// name is appended directly to that path.
		URL url = LicenceLoader.class.getClassLoader().getResource("/");
		if(url==null)
			url = LicenceLoader.class.getClassLoader().getResource(".");
		
		File f = new File(url.getPath()+name);
		BufferedWriter bw = null;
		try {
			// Write errors are only printed, so a failed write does not stop load.
			bw = new BufferedWriter(new FileWriter(f));
			bw.write(content);
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if(bw!=null)
				bw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Writes a "mac" file with fixed content through writeFile.
	 */
	public static void main(String[] args){
		LicenceLoader licenceLoader = new LicenceLoader();
		licenceLoader.writeFile("mac", "aaaa");
	}
	
	/**
	 * Concatenates lines without separators, so a two-line file "ab" and "cd" reads as "abcd".
	 * Open or read errors are swallowed, and the text read so far is returned, "" at worst.
	 */
	private String readFile(File f) throws IOException{
		BufferedReader br = null;
		String licence="";
		try {
			br = new BufferedReader(new FileReader(f));
			String line = null;
			while((line=br.readLine())!=null)
				licence+=line;
		} catch (Exception e) {
		}finally{
			if(br!=null)
				br.close();
		}
		return licence;
	}
	
}
