/*
 * Records that a user last chatted with a contact at a given time. The key object and the two user
 * references are held as separate fields, and the class does not cross-check or sync them. Both
 * constructors call only Object's constructor. The all-argument constructor stores each reference
 * exactly as passed.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.sql.Timestamp;

public class WytRecentChats implements Serializable {

	private static final long serialVersionUID = -1913650834962202076L;

	//“联合主键”的对象
	private WytRecentChatsId id;
	//本方的用户对象
	private WytUser wytUserId;
	//联系人的用户对象
	private WytUser wytOtherId;
	//最近联系的时间
	private Timestamp recentTime;
	
	public WytRecentChats() {
		super();
	}

	public WytUser getWytUserId() {
		return wytUserId;
	}

	public void setWytUserId(WytUser wytUserId) {
		this.wytUserId = wytUserId;
	}

	public WytUser getWytOtherId() {
		return wytOtherId;
	}

	public void setWytOtherId(WytUser wytOtherId) {
		this.wytOtherId = wytOtherId;
	}

	public Timestamp getRecentTime() {
		return recentTime;
	}

	public void setRecentTime(Timestamp recentTime) {
		this.recentTime = recentTime;
	}

	public WytRecentChatsId getId() {
		return id;
	}

	public void setId(WytRecentChatsId id) {
		this.id = id;
	}

	/**
	 * Takes the key, both users and the time as given, without cross-checking the key against
	 * wytUserId and wytOtherId, so a caller can pass them inconsistently.
	 */
	public WytRecentChats(WytRecentChatsId id, WytUser wytUserId,
			WytUser wytOtherId, Timestamp recentTime) {
		super();
		this.id = id;
		this.wytUserId = wytUserId;
		this.wytOtherId = wytOtherId;
		this.recentTime = recentTime;
	}

	
	
}
