/*
 * Serializable list of customer service system group ids. add skips ids already present, and
 * delete removes every copy.
 */
package cn.com.midelia.im.cluster.cache.group;

import cn.com.midelia.im.cluster.dto.base.BaseDto;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceSystemGroup extends BaseDto {

	private static final long serialVersionUID = 1L;

	private List<Integer> groupIdList = new ArrayList<Integer>();

	public void addGroupId(int groupId) {
		for (int i = 0; i < groupIdList.size(); i++) {
			// The Integer element is unboxed, so this compares values, not references.
			if (groupIdList.get(i) == groupId) {
				return;
			}
		}
		groupIdList.add(groupId);
	}

	public void deleteGroupId(int groupId) {
		// Scanning backward keeps each removal from shifting elements not yet checked. For [7, 3,
		// 7], deleting 7 removes index 2 and then index 0, leaving [3].
		for (int i = groupIdList.size() - 1; i >= 0; i--) {
			if (groupIdList.get(i) == groupId) {
				groupIdList.remove(i);
			}
		}
	}

	public List<Integer> getGroupIdList() {
		return groupIdList;
	}

	public void setGroupIdList(List<Integer> groupIdList) {
		this.groupIdList = groupIdList;
	}
}
