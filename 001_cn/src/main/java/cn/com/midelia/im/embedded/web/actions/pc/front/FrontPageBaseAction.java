/*
 * Common superclass for the front-page actions; it adds nothing to BaseAction beyond its serial
 * version.
 */
package cn.com.midelia.im.embedded.web.actions.pc.front;

import cn.com.midelia.im.embedded.web.actions.BaseAction;

public class FrontPageBaseAction extends BaseAction {
	private static final long serialVersionUID = -7875117220713763084L;
}
