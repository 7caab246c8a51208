/*
 * Exports the corporation's member list as an Excel file download. It builds a new
 * StructureUserInfo with only pagination set to false, asks the org service for the spreadsheet
 * bytes, and streams them through the inherited download method. The file name is built from the
 * logged-in user's corporation name and the export time.
 */
package cn.com.midelia.im.embedded.web.actions.pc.mng;

import cn.com.midelia.im.embedded.service.structure.IStructureOrgService;
import cn.com.midelia.im.embedded.service.structure.entity.StructureUserInfo;
import cn.com.midelia.im.embedded.web.actions.io.DownloadBaseAction;
import cn.com.midelia.im.embedded.web.auth.annotation.Security;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority;
import cn.com.midelia.im.embedded.web.util.WebUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class StructureOrgExportAction extends DownloadBaseAction {

    private static final long serialVersionUID = -7982253410898251759L;
    @Resource
    private IStructureOrgService structureOrgService;
    @Resource
    private WebUtils webUtils;


    @Override
    @Security(SecurityAuthority.ManagerAuthority.STRUCTURE_ORG)
    public String execute() throws Exception {
        StructureUserInfo userInfo = new StructureUserInfo();
        userInfo.setPagination(false);
        // The whole spreadsheet is held in memory and then copied into a byte array that backs the
        // download stream.
        ByteArrayOutputStream out = structureOrgService.loadCorpUsersStream(userInfo);
        // This assigns the inherited mimeType field just before download is called.
        mimeType = "application/vnd.ms-excel";
        // The name follows the pattern corpName【成员信息】【导出时间：yyyy-MM-dd HH:mm:ss】.xls, with the time
        // taken when the request runs.
        return download(webUtils.getLogined().getInCorpName() + "【成员信息"
                + "】【导出时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
                + "】" + ".xls", new ByteArrayInputStream(out.toByteArray()));
    }
}
