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
		// The key is copied into every URL below without encoding, and a missing parameter ends up
		// as the text "null" through string concatenation.
		String UNIFIED_LOGIN_KEY = ServletActionContext.getRequest().getParameter("UNIFIED_LOGIN_KEY");
		
		
		String savePath = "/";
		String uploadFile_Url = getCurrentURL() + "isomery/me/upload/j2me.invoke.uploadNetworkPersonalDiskFile.action?"
										+ "UNIFIED_LOGIN_KEY="
										+ UNIFIED_LOGIN_KEY
										+ "&FileId=[%Upload_FileId%]"
										+ "&BlockIndex=[%Upload_BlockIndex%]"
										+ "&BlockCount=[%Upload_BlockCount%]"
										+ "&BlockSize=[%Upload_BlockSize%]"
										+ "&FileName=[%Upload_FileName%]"
										+ "&Dir=[%Dir_ID%]"
										+ "&TotalSize=[%TotalSize%]";
		String uploadDirs_Url = getCurrentURL() + "isomery/disk/pc.networkdiskpersonal.newDirectories.action"
										+ "?UNIFIED_LOGIN_KEY="
										+ UNIFIED_LOGIN_KEY
										+ "&Json=[%Dirs%]"
										+ "&id=[%Dir_ID%]";
		String abort_Url = getCurrentURL() + "isomery/disk/pc.networkdiskpersonal.getFileDetailInfo.action"
										+ "?UNIFIED_LOGIN_KEY="
										+ UNIFIED_LOGIN_KEY
										+ "&newName=[%Upload_FileName%]"
										+ "&md5key=[%Upload_MD5Key%]"
										+ "&id=[%Dir_ID%]"
										+ "&totalSize=[%TotalSize%]"; ;
		String result = "\"abort_Url\":\""
		+ abort_Url
		+ "\",\"uploadFile_Url\":\""
		+ (uploadFile_Url+"")
		+ "\",\"uploadDirs_Url\":\""
		+ uploadDirs_Url
		+ "\",\"path\":\""
		+ (savePath+"")
		+ "\"";
		
		url = "WYTDISKINFO://";
		// The final form is the prefix followed by one object holding max, canuse, the root id,
		// the three URLs, path and the download template.
		url += "{\"max\":1073741824,\"canuse\":"+canuse+",\"dir\":"+dir.getId()+","+result+"," +
				"\"downloadFileUrl\":\"" +
				getCurrentURL() +
				"isomery/pc/download/pc.invoke.downloadNetworkDiskFile.action?fileId=[%File_ID%]&UNIFIED_LOGIN_KEY="+UNIFIED_LOGIN_KEY+"&skip=[%Skip%]\"}";
		return "showfile";
	}
	
	public String getFileById(){
		WytNetworkDiskDirectory wytNetworkDiskDirectory=wytNetworkDiskDirectoryBiz.getDirStruct(id);
		// A directory made by someone else produces empty lists and the same "showfile" view
		// rather than an error.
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
			// The directory id is the one bound to `id` from the request, and the current user's
			// id goes along with it.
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
