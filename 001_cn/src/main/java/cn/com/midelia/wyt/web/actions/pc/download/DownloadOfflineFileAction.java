/*
 * Serves an offline file that one user sent to the current user. execute runs a fixed chain of
 * checks on sender, file id, current user, the file's recorded sender and the receiver record, and
 * returns a JSON error code 002 to 011 at the first failure. On success it builds the stored
 * file's path, records the download through the biz, and returns "down". getDownloadFile opens the
 * file at the absolutePath set by execute, so it only works after a successful execute.
 */
package cn.com.midelia.wyt.web.actions.pc.download;

import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.offlinefile.biz.IWytUserOfflineFileBiz;
import cn.com.midelia.wyt.model.offlinefile.biz.IWytUserOfflineFileReceiverBiz;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserOfflineFile;
import cn.com.midelia.wyt.model.po.std.WytUserOfflineFileReceiverId;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 离线文件下载,当用户点击离线文件下载的时候处理
 */

@Scope("prototype")
@Controller
public class DownloadOfflineFileAction extends BaseAction {

    private static final long serialVersionUID = -2320711368462529858L;
    private Long fileId;
    @Resource
    IWytUserOfflineFileBiz wytUserOfflineFileBiz;
    @Resource
    IWytUserOfflineFileReceiverBiz wytUserOfflineFileReceiverBiz;
    @Resource
    IWytUserBiz wytUserBiz;
    @Resource
    IConfigUrlBiz configUrlBiz;
    @Resource
    IConfigBiz configBiz;
    private String fileName;
    private String downloadFileName;
    private Integer sender;
    /**
     * Key passed to configUrlBiz.get to fetch the URL configuration whose save path is used in
     * relative-path mode.
     */
    private String config;
    /**
     * Full disk path of the stored file, written by execute and read by getDownloadFile.
     */
    private String absolutePath;

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Drops everything up to and including the first underscore, e.g. "17_report.pdf" becomes
     * "report.pdf", then re-labels the platform-default bytes as ISO8859-1 for the response. A
     * blank fileName or an encoding failure returns downloadFileName instead.
     */
    public String getDownloadFileName() {
        try {
            if (StringUtils.isNotBlank(fileName)) {
                if (fileName.indexOf("_") != -1) {
                    fileName = fileName.substring(fileName.indexOf("_") + 1);
                }
                return new String(getFileName().getBytes(), "ISO8859-1");
            }
            return downloadFileName;
        } catch (UnsupportedEncodingException e) {
            return downloadFileName;
        }
    }

    public void setDownloadFileName(String downloadFileName) {
        this.downloadFileName = downloadFileName;
    }

    public Integer getSender() {
        return sender;
    }

    public void setSender(Integer sender) {
        this.sender = sender;
    }

    public InputStream getDownloadFile() throws Exception {
        File f = new File(absolutePath);
        // Content length is the file size narrowed to int before the stream is opened.
        ServletActionContext.getResponse().setContentLength((int) f.length());
        return new FileInputStream(f);
    }

    @Override
    public String execute() throws Exception {
        //判断发送者是否为空或为0,如果存在问题返回错误码
        if (getSender() == null) {
            return sendJson("{success:false,error:002}");
        } else if (getSender() == 0) {
            return sendJson("{success:false,error:003}");
        } else if (!wytUserBiz.isUserExists(getSender())) {
            return sendJson("{success:false,error:004}");
        } else if (getFileId() == null) {
            return sendJson("{success:false,error:005}");
        } else if (getFileId().intValue() == 0) {
            return sendJson("{success:false,error:006}");
        } else if (!wytUserOfflineFileBiz.isFileExists(getFileId())) {
            return sendJson("{success:false,error:007}");
        } else {
            WytUser user = (WytUser) currentUser();
            if (user == null) {
                return sendJson("{success:false,error:008}");
            } else {
                WytUserOfflineFile wuof = wytUserOfflineFileBiz.get(getFileId());
                // The caller must name the file's recorded sender (009), and the current user must
                // hold a receiver record for this file (010).
                if (wuof.getSender().getId().intValue() != this.getSender().intValue()) {
                    return sendJson("{success:false,error:009}");
                } else if (!wytUserOfflineFileReceiverBiz.isFileReceiverExists(new WytUserOfflineFileReceiverId(this.getFileId(), user.getId()))) {
                    return sendJson("{success:false,error:010}");
                } else {
                    this.setFileName(wuof.getFileName());
                    WytSysConfigurationUrl wsc = configUrlBiz.get(config);
                    /**
                     *
                     * 1.存放路径按100个目录分散:
                     * a.目录 = 发送者用户id % 100,余数为0时使用100
                     */
                    String parentDir = (sender % 100 == 0 ? 100 : sender % 100) + "";//父目录
                    //区分使用绝对路径和相对路径
                    //1.获取标记 :  ResUseAbsolutePath,是:使用绝对路径 ;否:使用相对路径 , OfflineFileRootDirectory:文件存储绝对路径
                    Boolean useAbsolute = configBiz.is("ResUseAbsolutePath");
                    // The ResUseAbsolutePath flag chooses between the OfflineFileRootDirectory
                    // setting and the save path mapped through the servlet context.
                    if (useAbsolute) {
                        //此时说明使用的绝对路径 ( OfflineFileRootDirectory + [父目录] + [子目录(发送者id)])
                        this.absolutePath = configBiz.get("OfflineFileRootDirectory") + File.separatorChar + parentDir + File.separatorChar + sender;
                    } else {
                        //此时说明使用的相对路径: 相对路径:savePath
                        String relativePath = wsc.getSavePath() + "/" + parentDir + "/" + sender;
                        this.absolutePath = ServletActionContext.getServletContext().getRealPath(relativePath);
                    }
                    // The stored file uses its saved name, not the display name set into fileName
                    // above.
                    this.absolutePath = this.absolutePath + File.separatorChar + wuof.getSavedName();
                    File file = new File(absolutePath);
                    if (file.exists()) {
                        // The download is recorded only once the file is confirmed on disk; a
                        // missing file returns error 011 and records nothing.
                        wytUserOfflineFileBiz.update(this.fileId, user.getId());
                        return "down";
                    } else {
                        return sendJson("{success:false,error:011}");//文件不存在错误
                    }
                }
            }
        }
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
