/*
 * Handles a group network-disk upload. It points the shared upload at a group directory built from
 * the DTO's dir value and the groupId parameter, and runs the base upload. It then posts an HTML
 * notice to the group's chat log naming the uploader, the time and the file with a type icon. The
 * base upload's result string is returned unchanged.
 */
package cn.com.midelia.wyt.web.actions.pc.upload;

import cn.com.midelia.im.cluster.logic.IGroupLogic;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryGroup;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.Resource;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller("suNDGFAction")
public class SUNDGFAction extends SUNDFBaseAction {
	private static final long serialVersionUID = -635259496362994314L;
	
	private Integer groupId;
	

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	 @Resource IGroupLogic groupLogic;

	@Override
	public String execute() throws Exception {
		// dir must hold a decimal number, or parseLong throws before the upload starts.
		Long dirId=Long.parseLong(getUploadFileDTO().getDir());
		setDirectory(new WytNetworkDiskDirectoryGroup(dirId,groupId)) ;
		String s=super.execute();

			String icon = "file";
			String fileName = getUploadFileDTO().getFileName();
			// For report.pdf the extension is pdf, and it is used as the icon only if the icons
			// string contains it. Otherwise, as with names that have no dot, the generic file icon
			// is kept.
			if (fileName.lastIndexOf(".") != -1) {

			String extName=getUploadFileDTO().getFileName().substring(fileName.lastIndexOf(".")+1);
			icon= StringUtils.contains(getIcons(), extName)?extName:icon;
		}
		Integer userId=getCurrentUser().getId();
		groupLogic.sendHtmlLog(userId,groupId,"<img src='" + getCurrentURL() + "s/p/group/disk/images/shared.gif' width='17px' height='16px'>&nbsp;"
				+ groupLogic.getGroupUserName(userId,groupId)
				+ " 共享文件&nbsp;1&nbsp;个  "
				+ new SimpleDateFormat("HH:mm:ss").format(new Date())
				+ "<br/>" + "&nbsp;&nbsp;&nbsp;&nbsp;<img width='32px' height='32px' src='"
				+ getCurrentURL() + "s/p/disk/images/icons/" + icon + ".gif'>&nbsp;&nbsp;<font color=gray>"
				+ StringEscapeUtils.escapeHtml(getUploadFileDTO().getFileName()) + "</font><br/>");

		return s;
	}
	

}
