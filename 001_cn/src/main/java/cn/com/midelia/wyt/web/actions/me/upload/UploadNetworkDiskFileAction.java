package cn.com.midelia.wyt.web.actions.me.upload;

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
    protected String beforeBaseValid() {
        return null;
    }
    protected String afterBaseValid() {
        return null;
    }
    public String execute() throws Exception {
        if (StringUtils.isBlank(dir)) {
            return sendErrorJson(2000250001);
        }
        if (StringUtils.isBlank(totalSize)) {
            return sendErrorJson(2000250003);
        }

        Long totalSizeL = 0l;
        try {
            totalSizeL = Long.parseLong(totalSize);
        } catch (Exception e) {
            return sendErrorJson(2000250004);
        }
        Long dirId = 0l;
        try{
            dirId = Long.parseLong(dir);
            if (dirId <= 0){
                return sendErrorJson(2000250002);
            }
        } catch (Exception e){
            return sendErrorJson(2000250002); 
        }
        if(!wytNetworkDiskDiretoryBiz.isDirectoryExists(dirId)){
            return sendErrorJson(2000220002);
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
            if (typeFor.equals(PERSONAL)) {
                directory = new WytNetworkDiskDirectoryPersonal(dirId);
            } else if (typeFor.equals(GROUP)) {
                directory = new WytNetworkDiskDirectoryGroup(dirId);
            }
            
            this.setFileName(URLDecoder.decode(getFileName(), "utf-8"));
            file = new WytNetworkDiskFile(this.getFileIdL(), this.getFileName(), getCurrentUser(), getBlockIndexL(),
                    getBlockCountL(), getBlockSizeL(), totalSizeL, getRequest().getInputStream(), directory);
            wytNetworkDiskFileBiz.createFile(file);
            this.setFileIdL(file.getId());
        } catch (RulesException e) {
            return sendErrorJson(e.getErrorID());
        } catch (Exception e) {
            e.printStackTrace();
            return sendErrorJson(2000200001);
        }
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
