package cn.com.midelia.wyt.model.dao.interceptor;

import cn.com.midelia.wyt.model.po.std.WytGroups;

import java.io.Serializable;

import org.hibernate.type.Type;

public class WytGroupsHandler implements InterceptorHandler {

	/**
	 * The cast assumes the manager only routes WytGroups entities here. It reads getWytUser()
	 * without a null check.
	 */
	public void doFlushDirty(Object entity, Serializable id,
			Object[] currentState, Object[] previousState,
			String[] propertyNames, Type[] types) {
		WytGroups  t = (WytGroups)entity;
		System.out.println(new StringBuilder("群组:[").append(t.getTeamCaption()).append("] 由用户:[")
				.append(t.getWytUser().getId()).append("][").append(t.getWytUser().getDisplayAccount()).append("]修改成功!").toString());
	}

}
