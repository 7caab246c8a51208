/*
 * Shared upload handler for network-disk files sent by the PC client. A subclass first sets the
 * target directory. execute then builds a file record from the bound upload DTO, the current user,
 * the raw request body stream and that directory, hands it to the network-disk file service, and
 * answers with JSON holding the new ID and the file description. A RulesException is reported by
 * its own error ID and any other exception by one fixed ID, so no exception leaves execute.
 */
package cn.com.midelia.wyt.web.actions.pc.upload;

import cn.com.midelia.util.RulesException;
import cn.com.midelia.util.UploadFileUtil;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskFileBiz;
import cn.com.midelia.wyt.model.po.enumtype.UploadTerminalType;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskFile;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.dto.PCUploadFileDTO;

import java.net.URLDecoder;

import javax.annotation.Resource;

public abstract class SUNDFBaseAction extends BaseAction {
	private static final long serialVersionUID = 8791828595184256990L;

	private PCUploadFileDTO uploadFileDTO;
	
	/**
	 * Null until a subclass calls setDirectory before execute; the value is passed into the file
	 * record as it is.
	 */
	private WytNetworkDiskDirectory directory = null;


	@Resource IWytNetworkDiskFileBiz wytNetworkDiskFileBiz;

	private String icons;

	public String execute() throws Exception {
		try {
			// The file name arrives URL-encoded and is decoded as UTF-8 before the record is
			// built.
			WytNetworkDiskFile file = new WytNetworkDiskFile(uploadFileDTO.getFileId(),
					URLDecoder.decode(getUploadFileDTO().getFileName(),
							"utf-8"), getCurrentUser(), uploadFileDTO.getTotalSize(),
					uploadFileDTO.getMd5key(), getRequest().getInputStream(),
					UploadTerminalType.getPcclient(), directory);
			wytNetworkDiskFileBiz.createDirectFile(file);
			return sendJson("{\"success\":true,\"fileId\":"
					+ file.getId() + ",\"file\":" +
							UploadFileUtil.getNDFJson(icons, file) + "}");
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

	public WytNetworkDiskDirectory getDirectory() {
		return directory;
	}

	public void setDirectory(WytNetworkDiskDirectory directory) {
		this.directory = directory;
	}
}
