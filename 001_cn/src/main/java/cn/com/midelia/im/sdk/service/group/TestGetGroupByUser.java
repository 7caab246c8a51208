/*
 * Runs a manual check: it builds a GroupUserDelete for group 1 and users 2 and 3 with flag 0, then
 * passes it to GroupOperator.delUsers.
 */
package cn.com.midelia.im.sdk.service.group;

import cn.com.midelia.im.sdk.service.group.entity.GroupUserDelete;

public class TestGetGroupByUser {

	public static void main(String[] args) {
		GroupOperator groupOperator = new GroupOperator();
				
		GroupUserDelete del = new GroupUserDelete();
		Integer[] groups = new Integer[]{1};
		Integer[] users = new Integer[]{2,3}; 
		del.setFlag(0);
		del.setUsers(users);
		del.setGroups(groups);
		groupOperator.delUsers(del);
	}
}
