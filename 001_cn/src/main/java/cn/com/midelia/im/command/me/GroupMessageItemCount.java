package cn.com.midelia.im.command.me;

import java.util.ArrayList;
import java.util.List;

/**
 * Offline messages of one group kept for sending (encoded), their count, and whether some were
 * dropped.
 */
public class GroupMessageItemCount {
	private int groupId;
	private int count;
	private boolean lose;
	/**
	 * Public and filled directly. count is set separately and need not equal this list's size, for
	 * example when lose is true.
	 */
	public List<String> messageList = new ArrayList<String>();

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isLose() {
		return lose;
	}

	public void setLose(boolean lose) {
		this.lose = lose;
	}
}
