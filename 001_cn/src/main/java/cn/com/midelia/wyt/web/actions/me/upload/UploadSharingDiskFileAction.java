/*
 * Stores one block of a chunked upload into a sharing-disk directory. execute checks dir and
 * totalSize, confirms the directory exists and runs the inherited baseValidate. It then decodes
 * the file name and wraps the request body with the block index, count, size and total size in a
 * WytSharingDiskFile, which createFile stores. The resulting id is written back to fileIdL and
 * returned as JSON. Unlike the network-disk upload, there are no validation hooks or directory
 * type choice here, and totalSize must be positive.
 */
package cn.com.midelia.wyt.web.actions.me.upload;

import cn.com.midelia.invoke.error.DiskDirectoryError;
import cn.com.midelia.invoke.error.UploadNetworkDiskFileError;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskDirectoryBiz;
import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskFileBiz;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFile;

import java.net.URLDecoder;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller("j2meUploadSharingDiskFileAction")
public class UploadSharingDiskFileAction extends J2MEUploadFileBaseAction {
    private static final long serialVersionUID = -3910597339645678011L;
    @Resource
    private IWytSharingDiskDirectoryBiz wytSharingDiskDirectoryBiz;
    @Resource
    private IWytSharingDiskFileBiz wytSharingDiskFileBiz;
    
    private String totalSize;
    private String dir;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }
    public String execute() throws Exception {
        if (StringUtils.isBlank(dir)) {
            return this.sendErrorJson(UploadNetworkDiskFileError.Params_Dir_Not_Exists);
        }
        if (StringUtils.isBlank(totalSize)) {
            return this.sendErrorJson(UploadNetworkDiskFileError.Params_Total_Size_Null_Or_Empty_Error);
        }
        Long totalSizeL = 0l;
        try {
            totalSizeL = Long.parseLong(totalSize);
            // "0" or "-10" is rejected, and "12x" reaches the catch with the same error.
            if(totalSizeL<=0){
                return this.sendErrorJson(UploadNetworkDiskFileError.Params_Total_Size_Invalid_Error);
            }
        } catch (Exception e) {
            return this.sendErrorJson(UploadNetworkDiskFileError.Params_Total_Size_Invalid_Error);
        }
        Long dirId = 0l;
        try{
            dirId = Long.parseLong(dir);
            // "0", "-1" and non-numeric values all give Params_Dir_IDFormat_Error.
            if (dirId <= 0){
                return this.sendErrorJson(UploadNetworkDiskFileError.Params_Dir_IDFormat_Error);
            }
        } catch (Exception e){
            return this.sendErrorJson(UploadNetworkDiskFileError.Params_Dir_IDFormat_Error);
        }
        // Directory existence is checked before baseValidate, so a missing directory is reported
        // even when the block fields are also wrong.
        if(!wytSharingDiskDirectoryBiz.isDirectoryExists(dirId)){
            return this.sendErrorJson(DiskDirectoryError.Dir_Not_Exists_Error);
        }
        String r=null;
        // isNotBlank means an empty string from baseValidate counts as passing, as null does.
        if(StringUtils.isNotBlank((r=super.baseValidate()))){
        	return r;
        }
        try {
            // The directory object carries only the id that was checked above.
            WytSharingDiskDirectory directory = new WytSharingDiskDirectory(dirId);
            this.setFileName(URLDecoder.decode(getFileName(), "utf-8"));
            WytSharingDiskFile file = new WytSharingDiskFile(this.getFileIdL(), this.getFileName(), getCurrentUser(), this.getBlockIndexL(),
                    this.getBlockCountL(), this.getBlockSizeL(), totalSizeL, getRequest().getInputStream(), directory);
            wytSharingDiskFileBiz.createFile(file);
            this.setFileIdL(file.getId());
        } catch (RulesException e) {
            return this.sendErrorJson(e.getErrorID());
        } catch (Exception e) {
            e.printStackTrace();
            return this.sendErrorJson(2000200001);
        }
        // Both branches send the same JSON with unquoted keys and only the fileId, without the
        // file details the network-disk upload adds.
        if (getBlockIndexL().longValue() == getBlockCountL().longValue()) {
            return this.sendJson("{success:true,fileId:" + getFileIdL() + "}");
        }
        return this.sendJson("{success:true,fileId:" + getFileIdL() + "}");
    }
}
