/*
 * Customer service agent record built from a service id. Its user id, inherited from the
 * superclass, keys the lookups in the user and corporate user managers, and its display name
 * prefers a per-plan card over the corporate user's real name.
 */
package cn.com.midelia.im.cluster.cache.csm;

import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;

public class CustomerServiceInfo extends AbstractCustomerServiceInfo {

	private static final long serialVersionUID = -6144700201524024333L;

	public CustomerServiceInfo(Integer serviceId) {
		super(serviceId);
	}

	public UserInfo getUserInfo() {
		return UserInfoManager.getInstance().getUserInfoAndDB(userId);
	}

	public CorpUserInfo getCorpUserInfo() {
		return CorpUserInfoManager.getInstance().getCorpUserAndDB(userId);
	}

	@Override
	public String getDisplayName(Integer planId) {
		CustomerServiceCardInfo card = getCard(planId);
		if (card != null)
			return card.getDisplayName();
		// Reached only when getCard finds no card for this plan id, so the corporate user lookup
		// must then return non-null.
		return getCorpUserInfo().getTrueName();
	}
}
