/*
 * Upload handler for sharing-disk files from the PC client, built like the network-disk base.
 * execute builds a sharing-disk file record from the bound upload DTO, the current user, the raw
 * request body stream and the directory. It saves the record through the sharing-disk file service
 * and replies with JSON carrying the new ID and the file description from UploadFileUtil. A
 * RulesException is answered with its own error ID and any other exception with one fixed ID.
 */
package cn.com.midelia.wyt.web.actions.pc.upload;

import cn.com.midelia.util.RulesException;
import cn.com.midelia.util.UploadFileUtil;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskFileBiz;
import cn.com.midelia.wyt.model.po.enumtype.UploadTerminalType;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFile;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.dto.PCUploadFileDTO;

import java.net.URLDecoder;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class SUSDFBaseAction extends BaseAction {
  

	private static final long serialVersionUID = -8744447677783125552L;

	private PCUploadFileDTO uploadFileDTO;

	/**
	 * Null unless a caller such as SUSDFAction sets it before execute runs.
	 */
	private WytSharingDiskDirectory directory = null;


	@Resource IWytSharingDiskFileBiz wytSharingDiskFileBiz;

	private String icons;

	public String execute() throws Exception {
		try {
			WytSharingDiskFile file = new WytSharingDiskFile(uploadFileDTO.getFileId(),
					URLDecoder.decode(getUploadFileDTO().getFileName(),
							"utf-8"), getCurrentUser(), uploadFileDTO.getTotalSize(),
					uploadFileDTO.getMd5key(), getRequest().getInputStream(),
					UploadTerminalType.getPcclient(),directory);
			wytSharingDiskFileBiz.createDirectFile(file);
			return sendJson("{success:true,fileId:" +
					file.getId() + ",file:" +
							UploadFileUtil.getSDFJson(icons, file) + "}");
		} catch (RulesException e) {
			return sendErrorJson(e.getErrorID());
		} catch (Exception e) {
			return sendErrorJson(2000200001);
		}
	}

	public String getIcons() {
		return icons;
	}

	public void setIcons(String icons) {
		this.icons = icons;
	}

	public PCUploadFileDTO getUploadFileDTO() {
		return uploadFileDTO;
	}

	public void setUploadFileDTO(PCUploadFileDTO uploadFileDTO) {
		this.uploadFileDTO = uploadFileDTO;
	}
	public WytSharingDiskDirectory getDirectory() {
		return directory;
	}

	public void setDirectory(WytSharingDiskDirectory directory) {
		this.directory = directory;
	}
}
