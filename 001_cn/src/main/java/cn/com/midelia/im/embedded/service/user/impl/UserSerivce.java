/*
 * Builds a two-level tree of rights for one account from the flat list returned by UserOperator.
 * Entries whose parent id is 0 become the roots. Each root is then filled by one scan of the same
 * list for entries whose parent id equals the root's id. Entries deeper than two levels are not
 * attached to any node.
 */
package cn.com.midelia.im.embedded.service.user.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.im.client.service.corp.entity.CorpRight;
import cn.com.midelia.im.client.service.user.UserOperator;
import cn.com.midelia.im.embedded.service.user.IUserSerivce;
import cn.com.midelia.im.embedded.web.auth.Right;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class UserSerivce implements IUserSerivce {

	/**
	 * The account is passed as both arguments of rights(). Roots keep the order they have in the
	 * flat list.
	 */
	public List<Right> getUserRights(String account) throws ServiceException  {
		List<CorpRight> corpRights = null;
		Right right = null;
		List<Right> rights = new ArrayList<Right>();
		corpRights = UserOperator.getInstance().rights(account, account);
		for (CorpRight corpRight : corpRights) {
			// A parent id of 0 marks a top-level entry. Any other entry is skipped here and is
			// only reached through fetchChildren.
			if (corpRight.getParentId().intValue() != 0) {
				continue;
			}
			right = new Right(corpRight.getId(), corpRight.getName(), corpRight.getCode(), corpRight.getUrl(), true, corpRight.getParentId());
			// Children are attached before the root is added to the result. Each root costs a full
			// pass over the list, so total work grows with roots times entries.
			fetchChildren(corpRights, right);
			rights.add(right);
		}

		return rights;
	}

	/**
	 * Adds direct children only. For example, with flat entries {id 1, parent 0}, {id 2, parent 1}
	 * and {id 3, parent 2}, root 1 gets child 2, and entry 3 appears nowhere because children are
	 * never searched for their own children.
	 */
	private void fetchChildren(List<CorpRight> corpRights, Right right) {
		for (CorpRight corpRight : corpRights) {
			if (right.getId().intValue() == corpRight.getParentId().intValue()) {
				right.addChildren(new Right(corpRight.getId(), corpRight.getName(), corpRight.getCode(), corpRight.getUrl(), true, corpRight.getParentId()));
			}
		}
	}

}
