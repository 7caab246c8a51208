/*
 * Receives one block of a chunked offline file that the current user sends to a user or a group.
 * execute validates single and receiver, runs baseValidate, decodes the file name, confirms the
 * receiver exists and loads the URL configuration. If fileId names an existing offline file, the
 * block is appended once the sender, block size and block count match the stored record. Otherwise
 * a fresh UUID becomes the stored name. FileUtil.saveFile writes the block under a path split by
 * sender id, after which a new record is saved or the stored move index is updated. The final
 * block returns a download URL, and earlier blocks return the fileId.
 */
package cn.com.midelia.wyt.web.actions.me.upload;

import cn.com.midelia.invoke.error.PostFileError;
import cn.com.midelia.util.FileUtil;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.wyt.errors.Global;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.offlinefile.biz.IWytUserOfflineFileBiz;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;
import cn.com.midelia.wyt.model.po.std.WytUserOfflineFile;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.UUID;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller("j2meUploadOfflineFileAction")
@Scope("prototype")
public class UploadOfflineFileAction extends J2MEUploadFileBaseAction {
    private static final long serialVersionUID = -8784556821230887337L;
    @Resource
    IWytUserBiz wytUserBiz;
    @Resource
    IWytGroupsBiz wytGroupsBiz;
    @Resource
    IConfigBiz configBiz;
    @Resource
    IConfigUrlBiz configUrlBiz;
    @Resource
    IWytUserOfflineFileBiz wytUserOfflineFileBiz;
    private String receiver;// 用户或群组ID
    private String single;// 是否为单个用户
    public String getReceiver() {
        return receiver;
    }
    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }
    public String getSingle() {
        return single;
    }
    public void setSingle(String single) {
        this.single = single;
    }
    public String execute() throws Exception {
        if (StringUtils.isBlank(getSingle())) {
            return this.sendErrorJson(PostFileError.Post_File_Single_NullOrEmpty_Error);
        }
        if (StringUtils.isBlank(getReceiver())) {
            return this.sendErrorJson(PostFileError.Post_File_Receiver_NullOrEmpty_Error);
        }
        boolean isSingle = false;
        int receiverID = 0;
        try {
            // parseBoolean does not throw: "TRUE" gives true, while "yes" gives false and routes
            // the upload to a group.
            isSingle = Boolean.parseBoolean(getSingle());
        } catch (Exception e) {
            return this.sendErrorJson(PostFileError.Post_File_Single_Format_Error);
        }
        try {
            // Only a non-integer or zero fails here. A negative value such as "-3" passes and is
            // left to the existence check below.
            receiverID = Integer.parseInt(receiver);
            if(receiverID==0){
                return this.sendErrorJson(PostFileError.Post_File_Receiver_Format_Error);
            }
        } catch (Exception e) {
            return this.sendErrorJson(PostFileError.Post_File_Receiver_Format_Error);
        }
        //基本验证
        String valid = super.baseValidate();
        if(valid!=null)
            return valid;
        String savedName = null;
        // Decoding happens after baseValidate, so that check sees the still-encoded name.
        this.setFileName(URLDecoder.decode(getFileName(), "utf-8"));//文件名URL解码
        //判断用户或群组是否存在
        try {
            if (isSingle) {// 单个用户
                if (!wytUserBiz.isUserExists(receiverID)) {
                    return this.sendErrorJson(PostFileError.Post_File_Receiver_InValid_Error);
                }
            } else {
                if (!wytGroupsBiz.isGroupExists(receiverID)) {
                    return this.sendErrorJson(PostFileError.Post_File_Receiver_InValid_Error);
                }
            }
        } catch (RuntimeException e) {
            return sendErrorJson(Global.DATABASE_PROCESS_ERROR);
        }

        //该段获取是创建新的离线文件还是追加现有的文件
        WytUserOfflineFile wuof = null;
        Integer sender = getCurrentUser().getId();
        WytSysConfigurationUrl wsc;
        try {
            // This configuration's save path is used only when absolute paths are off, but a null
            // result stops every upload with 2000200002.
            wsc = configUrlBiz.get(this.getConfig());
            if (wsc == null) {
                return this.sendErrorJson(2000200002);
            }
        } catch (RuntimeException e) {
            return sendErrorJson(Global.DATABASE_PROCESS_ERROR);
        }
        // parseBoolean yields false for a missing setting, which selects the servlet-relative
        // path.
        Boolean usedAbsolute = Boolean.parseBoolean(configBiz.get("ResUseAbsolutePath"));
        String absolutePath = null;
        boolean isAppend = false;//是否追加文件
        try {
            // Append case: a block sent with blockSize 2048 to a file created with 1024, or with a
            // different block count, is rejected with the matching error.
            if (wytUserOfflineFileBiz.isFileExists(getFileIdL())) {//存在有效fileid
                try {
                    wuof = wytUserOfflineFileBiz.get(getFileIdL());
                } catch (RuntimeException e) {
                    return this.sendErrorJson(Global.DATABASE_PROCESS_ERROR);
                }
                // Only the user who started the offline file may add blocks to it.
                if (!(sender.intValue() ==wuof.getSender().getId().intValue())) {
                    return this.sendErrorJson(PostFileError.Post_File_Sender_InValid_Error);
                }
                if (!(getBlockSizeL().longValue() == wuof.getBlockSize().longValue())) {
                    return this.sendErrorJson(PostFileError.Post_File_BlockSize_InValid_Error);
                }
                if (!(getBlockCountL().longValue() == wuof.getBlockCount().longValue())) {
                    return this.sendErrorJson(PostFileError.Post_File_BlockCount_InValid_Error);
                }
                isAppend = true;
                savedName = wuof.getSavedName();
            } else {
                // A random UUID keeps stored names distinct, while the display name stays in
                // fileName.
                savedName = UUID.randomUUID().toString();
            }
        } catch (Exception e) {
            return this.sendErrorJson(2000200001);
        }
        // Spreads senders over folders 1 to 100: sender 250 goes to "50", and sender 300 goes to
        // "100" instead of "0".
        String parentDir = (sender % 100 == 0 ? 100 : sender % 100) + "";
        if (usedAbsolute) {
            // Layout is root/parentDir/sender/savedName, e.g. sender 250 writes to
            // root/50/250/<uuid>.
            absolutePath = configBiz.get("OfflineFileRootDirectory") + File.separatorChar + parentDir + File.separatorChar + sender + File.separatorChar + savedName;
        } else {
            // Builds the same layout under the configured save path, resolved to a disk path by
            // the servlet context.
            absolutePath = ServletActionContext.getServletContext().getRealPath(wsc.getSavePath() + "/" + parentDir + "/" + sender + "/" + savedName);
        }
        try {
            // The block is written before the record is saved or updated. IOException,
            // RulesException and other failures each map to their own error.
            FileUtil.saveFile(absolutePath, isAppend, getBlockIndexL(), getBlockSizeL(), getBlockCountL(), getRequest().getInputStream());
        } catch (IOException io) {
            return this.sendErrorJson(PostFileError.Post_File_IOException_Error);
        } catch (RulesException e) {
            return this.sendErrorJson(e.getErrorID());
        } catch (Exception e) {
            return this.sendErrorJson(PostFileError.Post_File_Upload_Error);
        }
        try {
            // A record is created only when no existing file matched; later blocks just advance
            // its index.
            if (!isAppend) {
                WytUserOfflineFile uOfflineFile = new WytUserOfflineFile(sender, getFileName(), savedName, getBlockIndexL(),
                        getBlockCountL(), getBlockSizeL());
                if (isSingle) {//保存单个用户离线文件信息
                    // A single-user save passes both the sender and the receiver, while a group
                    // save passes only the group id.
                    wytUserOfflineFileBiz.save(uOfflineFile, sender, receiverID);
                } else {//保存群组离线文件信息
                    wytUserOfflineFileBiz.save(uOfflineFile, receiverID);
                }
                // The new record's id goes back to the client, which must send it with the next
                // block to append.
                this.setFileIdL(uOfflineFile.getId());
            } else {
                // Stores the index of the block just written.
                wytUserOfflineFileBiz.updateMoveIndex(this.getFileIdL(), this.getBlockIndexL());
            }
        } catch (RuntimeException e) {
            return this.sendErrorJson(Global.DATABASE_PROCESS_ERROR);
        }
        
        // When the index equals the count, the reply carries a download URL with fileId and sender
        // as query parameters. Its JSON keys are quoted, unlike in the disk upload actions.
        if (getBlockIndexL().longValue() == getBlockCountL().longValue()) {//最后一片
            String url = getCurrentURL()
            + "isomery/me/download/j2me.invoke.downloadOfflineFile.action?fileId="
            + getFileIdL() + "&sender=" + this.getCurrentUser().getId();
            return this.sendJson("{\"success\":true,\"url\":\"" + url
                    + "\"}");
        }
        // Non-final blocks get the fileId to send with the next block.
        return sendJson("{\"success\":true,\"fileId\":" + this.getFileIdL() + "}");
    }
}
