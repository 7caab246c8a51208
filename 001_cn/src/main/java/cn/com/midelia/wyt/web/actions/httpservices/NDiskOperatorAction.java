/*
 * Network-disk actions: most forward the jsonString body to the disk service, while download
 * resolves the file on local disk itself. It builds the path from the directory path and the
 * file's stored identity. When that file exists, it hands the name and path to the inherited
 * download support under the "down" result. Rule failures become error JSON rather than
 * exceptions.
 */
package cn.com.midelia.wyt.web.actions.httpservices;

import cn.com.midelia.invoke.error.DiskFileError;
import cn.com.midelia.sdk.tools.Base64;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.cxf.service.INDiskOperator;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskDirectoryBiz;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskFileBiz;
import cn.com.midelia.wyt.model.po.std.WytNetworkDiskFile;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller("ndiskOperatorAction")
public class NDiskOperatorAction extends HttpBaseAction {

    private static final long serialVersionUID = -1332162506182151333L;

    @Resource
    private INDiskOperator ndiskOperatorService;
    
    @Resource
    IWytNetworkDiskFileBiz wytNetworkDiskFileBiz;
    
    @Resource
    IWytNetworkDiskDirectoryBiz wytNetworkDiskDirectoryBiz;

    public String files() throws Exception {

        try {
            return sendJson(ndiskOperatorService.getFiles(getJsonString()));
        } catch (RulesException e) {
            // Turns a rule failure into a failure object, so error ID 5 yields
            // {"success":false,"error":5}; other exceptions still propagate.
            return sendJson("{\"success\":false," + "\"error\":" + e.getErrorID() + "}");
        }

    }

    public String downloadUrl() throws Exception {

        try {
            return sendJson(ndiskOperatorService.getDownloadUrl(getJsonString()));
        } catch (RulesException e) {
            return sendJson("{\"success\":false," + "\"error\":" + e.getErrorID() + "}");
        }

    }

    /**
     * Chooses the encoding that getDownloadFileName applies; it is false unless the request sets
     * it.
     */
    private Boolean base64Encode = false;

    public Boolean getBase64Encode() {
        return base64Encode;
    }

    public void setBase64Encode(Boolean base64Encode) {
        this.base64Encode = base64Encode;
    }
    
    public String getDownloadFileName() {
        try {
            if (StringUtils.isNotBlank(getFileName())) {
                if (base64Encode) {
                    // The name is turned into UTF-8 bytes, Base64 encoded, and the result
                    // URL-encoded; an encoding failure at either step returns null.
                    return URLEncoder.encode(Base64.encode(getFileName().getBytes("UTF-8")), "UTF-8");
                } else {
                    // Re-reads the platform-default bytes of the name as ISO8859-1, mapping each
                    // byte to one char so the byte sequence survives inside a string.
                    return new String(getFileName().getBytes(), "ISO8859-1");
                }
            } else {
                return null;
            }
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public String download() throws Exception {
        
        try {
            // fileId is parsed three times; a non-numeric value throws NumberFormatException,
            // which the RulesException handler does not catch.
            WytNetworkDiskFile file = wytNetworkDiskFileBiz.getProperties(Long.parseLong(this.getFileId()));
            Long dirId = wytNetworkDiskFileBiz.getDirectory(Long.parseLong(this.getFileId()));
            String absolutePath = wytNetworkDiskDirectoryBiz.getDirectoryPath(dirId);
            
            // The stored file is found under its identity, not its display name, so the path is
            // the directory path plus a separator plus the identity.
            String filePath = absolutePath + File.separatorChar + file.getIdentity();
    
            File f = new File(filePath);
            if(f.exists()) {
                this.setFileName(file.getFileName());
                this.setAbsolutePath(filePath);
                // Records the download through the file biz, passing 0 as the first argument.
                wytNetworkDiskFileBiz.downloadFile(0, Long.parseLong(this.getFileId()));
                return "down";
            } else {
                // A record with no file on disk gets the file-not-exists error JSON instead of a
                // download.
                return sendErrorJson(DiskFileError.File_Not_Exists_Error);
            }
        } catch (RulesException e) {
            return sendErrorJson(e.getErrorID());
        }
     
    }
    
    
    /**
     * Uploaded files with their names and content types, handed together to uploadFiles along with
     * the JSON body.
     */
    private File[] uploads;
    private String[] uploadsFileName;
    private String[] uploadsContentType;

	public File[] getUploads() {
		return uploads;
	}

	public void setUploads(File[] uploads) {
		this.uploads = uploads;
	}

	public String[] getUploadsFileName() {
		return uploadsFileName;
	}

	public void setUploadsFileName(String[] uploadsFileName) {
		this.uploadsFileName = uploadsFileName;
	}

	public String[] getUploadsContentType() {
		return uploadsContentType;
	}

	public void setUploadsContentType(String[] uploadsContentType) {
		this.uploadsContentType = uploadsContentType;
	}

	public String upload() throws Exception {
		System.out.println(uploads);
		System.out.println(getJsonString());
		return sendJson(ndiskOperatorService.uploadFiles(uploads,uploadsContentType,uploadsFileName,getJsonString()));
	}
	
	public String newDirectory() {
		
		// Directory create, rename and delete each pass only the JSON body to the service.
		return sendJson(ndiskOperatorService.newDirectory(getJsonString()));
	}
	
	public String renameDirectory() {
		
		return sendJson(ndiskOperatorService.renameDirectory(getJsonString()));
	}
	
	public String deleteDirectory() {
		
		return sendJson(ndiskOperatorService.deleteDirectory(getJsonString()));
	}

}
