/*
 * Sends a company role's rights to the role-right service, after turning the comma-separated id
 * string in the request into an Integer array.
 */
package cn.com.midelia.im.logic.process.corp;

import cn.com.midelia.im.client.service.corp.entity.CorpRoleRight;
import cn.com.midelia.im.logic.BaseLogic;
import cn.com.midelia.im.logic.ProcessContext;
import cn.com.midelia.im.service.corp.ICorpInfoService;
import cn.com.midelia.im.service.corp.ICorpRoleRightService;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 修改某个角色的权限
 * 
 */
@Component
public class CorpRoleRightUpdateLogic extends BaseLogic<CorpRoleRight> {

	@Resource
	private ICorpInfoService corpInfoService;
	@Resource
	private ICorpRoleRightService corpRoleRightService;

	@Override
	public void process(ProcessContext context, CorpRoleRight roleRight)
			throws Exception {
		Integer corpId = corpInfoService.getIdByCode(roleRight.getCorpCode());
		Integer rightIds[] = null;
		// A null or blank string leaves the array null, and the service then receives null.
		if (roleRight.getRightIds() == null
				|| "".equals(roleRight.getRightIds().trim())) {

		} else {
			// For 3,7,12 this yields {3, 7, 12}. split drops a trailing comma, but spaces or an
			// empty middle item make Integer.valueOf throw.
			String rightIdStr[] = roleRight.getRightIds().split(",");
			rightIds = new Integer[rightIdStr.length];
			for (int i = 0; i < rightIdStr.length; i++) {
				rightIds[i] = Integer.valueOf(rightIdStr[i]);
			}
		}
		corpRoleRightService.modifyRoleRights(corpId, roleRight.getRoleId(),
				rightIds);

	}

}
