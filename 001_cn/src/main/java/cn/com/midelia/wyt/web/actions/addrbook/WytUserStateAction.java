/*
 * Reports the state code of each user named in a comma-separated id list from getJson(), keeping
 * the list's order. For input "3,7" where user 7 is not found, the reply is [stateOf3, 0].
 */
package cn.com.midelia.wyt.web.actions.addrbook;

import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.im.cluster.user.User;
import cn.com.midelia.wyt.model.user.biz.IWytUserStateBiz;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import javax.annotation.Resource;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope
("prototype")
@Controller
public class WytUserStateAction extends CorpBaseAction
{
	private static final long serialVersionUID = -1102773418617819976L;

	@Resource
	IWytUserStateBiz wytUserStateBiz;
	
	public String getStates() throws Exception
	{
		String json = getJson();
		if (StringUtils.isNotBlank(json))
		{
			// Each piece goes straight to Integer.parseInt, so a space or a non-numeric piece such
			// as "1, 2" throws NumberFormatException and fails the whole request.
			String[] ids = json.split(",");
			JSONArray array = new JSONArray();
			for (int i = 0; i < ids.length; i++)
			{
				User u = UserManager.getUser(Integer.parseInt(ids[i]));
				if (u != null) {
					array.add(u.getUserState().getUserStateEnum().intValue());
				} else {
					// Users that UserManager does not return are reported as 0.
					array.add(0);
				}
			}
			return this.sendJson(array);
		}
		else
		{
			// Blank or null input gets a plain success reply, not an empty array.
			return this.sendSuccess();
		}
	}
}
