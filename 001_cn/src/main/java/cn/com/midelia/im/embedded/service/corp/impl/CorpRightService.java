/*
 * Builds a two-level tree of the corp's rights for the logged-in user. Entries with parent id 0
 * become roots, and each root gets as children the entries whose parent id equals its id.
 */
package cn.com.midelia.im.embedded.service.corp.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.client.service.corp.CorporationOperator;
import cn.com.midelia.im.client.service.corp.entity.CorpRight;
import cn.com.midelia.im.embedded.service.corp.ICorpRightService;
import cn.com.midelia.im.embedded.web.auth.Right;
import cn.com.midelia.im.embedded.web.util.WebUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class CorpRightService implements ICorpRightService {
	@Resource
	private WebUtils webUtils;

	@Override
	public List<Right> allRights() throws ServiceException {
		List<Right> rights = new ArrayList<Right>();

		List<CorpRight> corpRights = CorporationOperator.getInstance()
				.rightAll(webUtils.getLogined().getAccount(),
						webUtils.getLogined().getInCorpCode());

		for (CorpRight corpRight : corpRights) {
			// Only roots go into the result. fetchChildren does not recurse, so a right whose
			// parent is not a root appears nowhere.
			if (corpRight.getParentId().intValue() == 0) {
				Right right = new Right(corpRight.getId(), corpRight.getName(),
						corpRight.getCode(), corpRight.getUrl(), true,
						corpRight.getParentId());
				fetchChildren(corpRights, right);
				rights.add(right);
			}
		}

		return rights;
	}

	/**
	 * 获取子链表
	 * 
	 * @param corpRights
	 * @param right
	 */
	private void fetchChildren(List<CorpRight> corpRights, Right right) {
		// Scans the whole list once per root, and children keep the list's order. Example: rights
		// 1 (parent 0), 2 (parent 1) and 3 (parent 2) give root 1 with child 2, and 3 is dropped.
		for (CorpRight corpRight : corpRights) {
			if (right.getId().intValue() == corpRight.getParentId().intValue()) {
				right.addChildren(new Right(corpRight.getId(), corpRight
						.getName(), corpRight.getCode(), corpRight.getUrl(),
						true, corpRight.getParentId()));
			}
		}
	}
}
