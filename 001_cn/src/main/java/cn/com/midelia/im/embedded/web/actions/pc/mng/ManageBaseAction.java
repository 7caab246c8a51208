/*
 * Adds nothing to BaseAction except a serialVersionUID, and ModuleBaseAction builds on it.
 */
package cn.com.midelia.im.embedded.web.actions.pc.mng;

import cn.com.midelia.im.embedded.web.actions.BaseAction;

public abstract class ManageBaseAction extends BaseAction {

    private static final long serialVersionUID = -8492964587190345919L;


}
