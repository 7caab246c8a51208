/*
 * Base for search actions, which must provide a J2ME user-search handler.
 */
package cn.com.midelia.wyt.web.actions.me.search;

import cn.com.midelia.wyt.web.actions.base.BaseAction;

public abstract class AbstractMeSearchAction  extends BaseAction{
	public abstract String j2meSearchUserResult();

}
