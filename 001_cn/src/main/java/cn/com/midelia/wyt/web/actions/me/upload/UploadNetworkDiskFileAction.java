/*
 * Stores one block of a chunked upload into a network-disk directory. execute validates dir and
 * totalSize, confirms the directory exists, then runs beforeBaseValid, the inherited baseValidate
 * and afterBaseValid in that order, stopping at the first non-null result. It then builds a
 * personal or group directory from typeFor, which the subclasses set before calling execute. It
 * wraps the request body with the block index, count and size in a WytNetworkDiskFile and hands it
 * to createFile. The file's id is written back to fileIdL and returned in JSON with file details
 * from UploadFileUtil.
 */
package cn.com.midelia.wyt.web.actions.me.upload;

import cn.com.midelia.invoke.error.DiskDirectoryError;
import cn.com.midelia.invoke.error.UploadNetworkDiskFileError;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.util.UploadFileUtil;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskDirectoryBiz;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskFileBiz;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectory;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryGroup;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskDirectoryPersonal;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskFile;

import java.net.URLDecoder;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;

public class UploadNetworkDiskFileAction extends J2MEUploadFileBaseAction {
    private static final long serialVersionUID = 3081563757871991053L;
    /**
     * These values are compared with typeFor to choose the directory type.
     */
    protected static final String PERSONAL = "personal";
    protected static final String GROUP = "group";
    @Resource
    private IWytNetworkDiskDirectoryBiz wytNetworkDiskDiretoryBiz;
    @Resource
    private IWytNetworkDiskFileBiz wytNetworkDiskFileBiz;
    private String totalSize;
    private String dir;
    private String typeFor;
    private String icons;
    public String getDir() {
        return dir;
    }
    public void setDir(String dir) {
        this.dir = dir;
    }
    public String getTypeFor() {
        return typeFor;
    }
    public void setTypeFor(String typeFor) {
        this.typeFor = typeFor;
    }
    /**
     * Hooks for subclasses: null means continue, and any other string is returned as the action
     * result.
     */
    protected String beforeBaseValid() {
        return null;
    }
    protected String afterBaseValid() {
        return null;
    }
    public String execute() throws Exception {
        if (StringUtils.isBlank(dir)) {
            return sendErrorJson(UploadNetworkDiskFileError.Params_Dir_Not_Exists);
        }
        if (StringUtils.isBlank(totalSize)) {
            return sendErrorJson(UploadNetworkDiskFileError.Params_Total_Size_Null_Or_Empty_Error);
        }

        // Any parseable long passes here, including zero or a negative size.
        Long totalSizeL = 0l;
        try {
            totalSizeL = Long.parseLong(totalSize);
        } catch (Exception e) {
            return sendErrorJson(UploadNetworkDiskFileError.Params_Total_Size_Invalid_Error);
        }
        Long dirId = 0l;
        try{
            dirId = Long.parseLong(dir);
            // "0" and "-5" are rejected here, and "abc" reaches the catch with the same error.
            if (dirId <= 0){
                return sendErrorJson(UploadNetworkDiskFileError.Params_Dir_IDFormat_Error);
            }
        } catch (Exception e){
            return sendErrorJson(UploadNetworkDiskFileError.Params_Dir_IDFormat_Error); 
        }
        if(!wytNetworkDiskDiretoryBiz.isDirectoryExists(dirId)){
            return sendErrorJson(DiskDirectoryError.Dir_Not_Exists_Error);
        }
        String valid = beforeBaseValid();
        if(valid != null)
            return valid;
        valid = baseValidate();
        if(valid != null)
            return valid;
        valid = afterBaseValid();
        if(valid != null)
            return valid;
        WytNetworkDiskFile file = null;
        try {
            WytNetworkDiskDirectory directory =null;
            // A typeFor other than the two constants leaves directory null. A null typeFor throws
            // inside this try and ends in the generic 2000200001 error.
            if (typeFor.equals(PERSONAL)) {
                directory = new WytNetworkDiskDirectoryPersonal(dirId);
            } else if (typeFor.equals(GROUP)) {
                directory = new WytNetworkDiskDirectoryGroup(dirId);
            }
            
            // The client sends the name URL-encoded, so "a%20b.txt" is stored as "a b.txt".
            this.setFileName(URLDecoder.decode(getFileName(), "utf-8"));
            // The raw request input stream is passed in as the data for this block.
            file = new WytNetworkDiskFile(this.getFileIdL(), this.getFileName(), getCurrentUser(), getBlockIndexL(),
                    getBlockCountL(), getBlockSizeL(), totalSizeL, getRequest().getInputStream(), directory);
            wytNetworkDiskFileBiz.createFile(file);
            // Copies the file's id after createFile into fileIdL, which both responses report.
            this.setFileIdL(file.getId());
        } catch (RulesException e) {
            return sendErrorJson(e.getErrorID());
        } catch (Exception e) {
            e.printStackTrace();
            return sendErrorJson(2000200001);
        }
        // The last block is the one whose index equals the count, e.g. index 3 of count 3. Both
        // branches send the same JSON, with unquoted keys.
        if (getBlockIndexL().longValue() == getBlockCountL().longValue()) {//最后一片
            return sendJson(
                    "{success:true,fileId:" + getFileIdL() + ",file:"+UploadFileUtil.getNDFJson(icons, file)+"}");
        }
        return sendJson("{success:true,fileId:" + getFileIdL() + ",file:"+UploadFileUtil.getNDFJson(icons, file)+"}");
    }
	public String getIcons() {
		return icons;
	}
	public void setIcons(String icons) {
		this.icons = icons;
	}
	public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }
}
