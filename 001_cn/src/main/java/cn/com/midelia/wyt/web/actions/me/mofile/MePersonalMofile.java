package cn.com.midelia.wyt.web.actions.me.mofile;

import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskDirectoryBiz;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskFileBiz;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryPersonal;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskFile;
import cn.com.midelia.wyt.web.actions.disk.network.AbstractNetworkDiskAction;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class MePersonalMofile extends AbstractNetworkDiskAction {
	private static final long serialVersionUID = 1L;
	@Resource
	private IWytNetworkDiskDirectoryBiz wytNetworkDiskDirectoryBiz;
	@Resource
	private IWytNetworkDiskFileBiz wytNetworkDiskFileBiz;
	
	List<WytNetworkDiskDirectory> dirs;
	List<WytNetworkDiskFile> files;
	
	private Long id;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}
	
	public List<WytNetworkDiskDirectory> getDirs() {
		return dirs;
	}

	public void setDirs(List<WytNetworkDiskDirectory> dirs) {
		this.dirs = dirs;
	}

	public List<WytNetworkDiskFile> getFiles() {
		return files;
	}

	public void setFiles(List<WytNetworkDiskFile> files) {
		this.files = files;
	}
	
	
	
	
	private String url;

	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getPerDirectories() {
		WytNetworkDiskDirectory dir = wytNetworkDiskDirectoryBiz
				.openNetworkDisk(getCurrentUser().getId(), true);
		dirs = dir.getDirectories();
		files = dir.getFiles();
		// 个人网盘容量上限为 1GB
		Long canuse = 1073741824L - dir.getTotalSize();
		String UNIFIED_LOGIN_KEY = ServletActionContext.getRequest().getParameter("UNIFIED_LOGIN_KEY");
		
		
		String savePath = "/";
		String uploadFile_Url = new StringBuilder(getCurrentURL() + "isomery/me/upload/j2me.invoke.uploadNetworkPersonalDiskFile.action?")
										.append("UNIFIED_LOGIN_KEY=")
										.append(UNIFIED_LOGIN_KEY)
										.append("&FileId=[%Upload_FileId%]")
										.append("&BlockIndex=[%Upload_BlockIndex%]")
										.append("&BlockCount=[%Upload_BlockCount%]")
										.append("&BlockSize=[%Upload_BlockSize%]")
										.append("&FileName=[%Upload_FileName%]")
										.append("&Dir=[%Dir_ID%]")
										.append("&TotalSize=[%TotalSize%]")
										.toString();
		String uploadDirs_Url = new StringBuilder(getCurrentURL() + "isomery/disk/pc.networkdiskpersonal.newDirectories.action")
										.append("?UNIFIED_LOGIN_KEY=")
										.append(UNIFIED_LOGIN_KEY)
										.append("&Json=[%Dirs%]")
										.append("&id=[%Dir_ID%]")
										.toString();
		String abort_Url = new StringBuilder(getCurrentURL() + "isomery/disk/pc.networkdiskpersonal.getFileDetailInfo.action")
										.append("?UNIFIED_LOGIN_KEY=")
										.append(UNIFIED_LOGIN_KEY)
										.append("&newName=[%Upload_FileName%]")
										.append("&md5key=[%Upload_MD5Key%]")
										.append("&id=[%Dir_ID%]")
										.append("&totalSize=[%TotalSize%]")
										.toString(); ;
		String result = new StringBuilder("\"abort_Url\":\"")
		.append(abort_Url)
		.append("\",\"uploadFile_Url\":\"")
		.append(uploadFile_Url+"")
		.append("\",\"uploadDirs_Url\":\"")
		.append(uploadDirs_Url)
		.append("\",\"path\":\"")
		.append(savePath+"")
		.append("\"")
		.toString();
		
		url = "WYTDISKINFO://";
		url += "{\"max\":1073741824,\"canuse\":"+canuse+",\"dir\":"+dir.getId()+","+result+"," +
				"\"downloadFileUrl\":\"" +
				getCurrentURL() +
				"isomery/pc/download/pc.invoke.downloadNetworkDiskFile.action?fileId=[%File_ID%]&UNIFIED_LOGIN_KEY="+UNIFIED_LOGIN_KEY+"&skip=[%Skip%]\"}";
		return "showfile";
	}
	
	public String getFileById(){
		WytNetworkDiskDirectory wytNetworkDiskDirectory=wytNetworkDiskDirectoryBiz.getDirStruct(id);
		if (!getCurrentUser().getId().equals(wytNetworkDiskDirectory.getCreater().getId())) {
			dirs = Collections.emptyList();
			files = Collections.emptyList();
			return "showfile";
		}
		dirs=wytNetworkDiskDirectory.getDirectories();
		files=wytNetworkDiskDirectory.getFiles();
		 return "showfile";
		}
	
	//删除文件夹
	public String deleteDire(){
		
		try {
			wytNetworkDiskDirectoryBiz.deleteDirectory(new WytNetworkDiskDirectoryPersonal(), getId(),
					getCurrentUser().getId(), true);
			return "success";
		} catch (Exception e) {
			return "fail";
		}
	}	
	//删除文件
	public String deleteFile(){
		try {
			wytNetworkDiskFileBiz.deleteFile(getCurrentUser().getId(),
					WytNetworkDiskFile.class, getId(),true);
		} catch (Exception e) {
			return "fail";
		}
		
		return "success";
	}	
}
