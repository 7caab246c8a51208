/*
 * Abstract base for the J2ME upload actions that adds only a serialVersionUID to
 * NetworkDiskFileUploadBase2Action.
 */
package cn.com.midelia.wyt.web.actions.me.upload;

import cn.com.midelia.wyt.web.actions.fileoperator.NetworkDiskFileUploadBase2Action;

/**
 * J2ME上传
 */
public abstract class J2MEUploadFileBaseAction extends NetworkDiskFileUploadBase2Action {
    private static final long serialVersionUID = 2537593761309162253L;
}
