/*
 * Funnels objects bound for the database into two cluster-wide Hazelcast queues, an urgent one and
 * a normal one, each item wrapped with a save or update marker. Producers on any member add items,
 * and a consumer calls getSaveData, which drains the urgent queue before touching the normal one.
 */
package cn.com.midelia.im.cluster.database;

import cn.com.midelia.im.cluster.HazelcastObject;

import com.hazelcast.core.IQueue;

public class DatabaseManager {
	// 普通级队列
	private IQueue<BaseDataBase> queue;
	// 紧急级队列
	private IQueue<BaseDataBase> queueUrgency;

	private static DatabaseManager databaseManager = new DatabaseManager();

	public static DatabaseManager getInstance() {
		return databaseManager;
	}

	/**
	 * The singleton is built when the class loads, so both queues are looked up by name at that
	 * point; the same names give the same queues on every member.
	 */
	private DatabaseManager() {
		queue = HazelcastObject.getHazelcastInstance().getQueue("ClusterDatabaseManager");
		queueUrgency = HazelcastObject.getHazelcastInstance().getQueue("ClusterDatabaseManagerUrgency");
	}

	public void addData(Object object) {
		BaseDataBase baseDataBase = new BaseDataBase(object, DataOperateType.getSave());
		this.queue.add(baseDataBase);
	}

	public void addDataUrgency(Object object) {
		BaseDataBase baseDataBase = new BaseDataBase(object, DataOperateType.getSave());
		this.queueUrgency.add(baseDataBase);
	}

	public void updateData(Object object) {
		BaseDataBase baseDataBase = new BaseDataBase(object, DataOperateType.getUpdate());
		this.queue.add(baseDataBase);
	}

	public void updateDataUrgency(Object object) {
		BaseDataBase baseDataBase = new BaseDataBase(object, DataOperateType.getUpdate());
		this.queueUrgency.add(baseDataBase);
	}

	public int queueSize() {
		return this.queueUrgency.size() + this.queue.size();
	}

	/**
	 * Returns null when both queues are empty, as poll does on an empty queue.
	 */
	public BaseDataBase getSaveData() {
		if (queueUrgency.size() > 0) {
			return queueUrgency.poll();
		} else {
			return queue.poll();
		}
	}
}
