/*
 * On a dirty flush of a WytGroups entity, prints a console message naming the group caption and
 * the id and display account of the group's WytUser.
 */
package cn.com.midelia.wyt.model.dao.interceptor;

import cn.com.midelia.wyt.model.po.std.WytGroups;

import java.io.Serializable;

import org.hibernate.type.Type;

public class WytGroupsHandler implements InterceptorHandler {

	public void doFlushDirty(Object entity, Serializable id,
			Object[] currentState, Object[] previousState,
			String[] propertyNames, Type[] types) {
		WytGroups  t = (WytGroups)entity;
		System.out.println("群组:[" + t.getTeamCaption() + "] 由用户:["
				+ t.getWytUser().getId() + "][" + t.getWytUser().getDisplayAccount() + "]修改成功!");
	}

}
