/*
 * Updates a stored system configuration value and, for the address-resolution key, rebuilds the
 * latest stable PC install package with the new server list. The incoming value is Base64-decoded
 * as UTF-8 and saved only when it is non-blank and differs from the stored one. For that key, the
 * package is unzipped into a fresh temporary folder beside it and its ServerList.db is rewritten
 * from the JSON value. The package is then recompressed at its original path and the folder is
 * removed.
 */
package cn.com.midelia.im.logic.process.dic;

import cn.com.midelia.commons.util.encrypt.Base64;
import cn.com.midelia.im.client.service.dic.entity.Config;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.util.FileUtil;
import cn.com.midelia.util.zip.UnZip;
import cn.com.midelia.util.zip.ZipCompress;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.config.biz.IWytSysPCUpdateBiz;
import cn.com.midelia.wyt.model.po.enumtype.Platform;
import cn.com.midelia.wyt.model.po.enumtype.VersionType;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.model.po.std.WytSysPcupdate;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.stereotype.Component;

@Component
public class DicChangeConfigLogic extends BaseLogic<Config> {

	@Resource
	private IConfigBiz configBiz;
	@Resource
	private IWytSysPCUpdateBiz wytSysPCUpdateBiz;
	
	@Override
	public void process(ProcessContext context, Config t) throws Exception {
		// An unknown key changes nothing and returns without an error.
		WytSysConfiguration sysConfig = configBiz.getConfig(t.getKey());
		if(null != sysConfig){
			String newValue = new String(Base64.decodeBuffer(t.getValue()), "UTF-8");
			if(StringUtils.isNotBlank(newValue) && !newValue.equals(sysConfig.getValue())){
				sysConfig.setValue(newValue);
				configBiz.change(sysConfig);
				if(t.getKey().equals("AddressResolution")){
					// 将新的服务器地址列表写入完整安装包并重新打包
					WytSysPcupdate wytSysPcupdate = wytSysPCUpdateBiz.getLastPCUpdate(VersionType.getStable(), Platform.getPC(), false);
					if(wytSysPcupdate != null){
						// The package path is relative to the web application, so it is resolved
						// through the servlet context of the current Struts action.
						String upgradePackagePath = ServletActionContext.getServletContext().getRealPath(wytSysPcupdate.getRelativePath());
						File upgradePackageFile = new File(upgradePackagePath);
						if(!upgradePackageFile.exists()){
							System.err.println("找不到完整安装包："+upgradePackagePath);
							return;
						}
						String parentPath = upgradePackageFile.getParent();
						// A random UUID folder name keeps each rebuild's extracted files apart
						// from any other folder.
						String temp = parentPath+File.separatorChar+UUID.randomUUID().toString()+File.separatorChar;
						new File(temp).mkdirs();
						UnZip.unzip(upgradePackagePath, temp);
						// From here until the compress call below, no package file exists at the
						// original path.
						new File(upgradePackagePath).delete();
						BufferedWriter bw = null;
						try {
							List<String> servers = resolveAddressList(newValue);
							File serverListFile = new File(temp+"ServerList.db");
							if(serverListFile.exists()){
								serverListFile.delete();
							}
							serverListFile.createNewFile();
							bw = new BufferedWriter(new FileWriter(serverListFile));
							for(String server : servers){
								bw.write(server);
								bw.newLine();
							}
							bw.flush();
						} catch (Exception e) {
							e.printStackTrace();
						}finally{
							if(bw != null)
								bw.close();
						}
						ZipCompress zip = new ZipCompress(upgradePackagePath);
						zip.compress(temp);
						new FileUtil().deleteFiles(temp);
					}
				}
			}
		}
		
	}
	
	/**
	 * Flattens the "servers" array into unique ip:port lines, inner before outer for each entry,
	 * in first-seen order. For example, inner A:80 and outer B:80 give A:80 then B:80. If both
	 * pairs are equal, only one line is kept.
	 */
	private List<String> resolveAddressList(String configValue){
		JSONObject mapping = JSONObject.fromObject(configValue);
		JSONArray servers = mapping.getJSONArray("servers");
		List<String> serverList = new ArrayList<String>();
		for(int i=0;i<servers.size();i++){
			JSONObject server = servers.getJSONObject(i);
			String ip = server.getString("inner_ip");
			int port = server.getInt("inner_port");
			String address = ip+":"+port;
			if(!serverList.contains(address))
				serverList.add(address);
			ip = server.getString("outer_ip");
			port = server.getInt("outer_port");
			address = ip+":"+port;
			if(!serverList.contains(address))
				serverList.add(address);
		}
		return serverList;
	}

}
