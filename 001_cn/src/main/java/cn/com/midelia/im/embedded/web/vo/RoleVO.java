/*
 * Exposes Role as a view object; it declares no fields beyond the serialVersionUID.
 */
package cn.com.midelia.im.embedded.web.vo;

import cn.com.midelia.im.embedded.web.auth.Role;

public class RoleVO extends Role
{
	private static final long serialVersionUID = -3726326507833744370L;
}
