/*
 * Makes the inherited VerifyBaseAction available in this package without adding members.
 */
package cn.com.midelia.im.embedded.web.actions.util;

import cn.com.midelia.web.actions.util.VerifyBaseAction;

public class VerifyAction extends VerifyBaseAction {

	private static final long serialVersionUID = -4508405126126226565L;

}
