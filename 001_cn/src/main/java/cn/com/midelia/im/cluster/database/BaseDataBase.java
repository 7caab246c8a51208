/*
 * Pairs a payload object with the save or update operation to apply to it; these pairs travel
 * through cluster queues, so the payload must itself be serializable.
 */
package cn.com.midelia.im.cluster.database;

import java.io.Serializable;

public class BaseDataBase implements Serializable {

	private static final long serialVersionUID = 1L;

	private Object object;
	private DataOperateType operateType;

	public BaseDataBase(Object object, DataOperateType operateType) {
		super();
		this.object = object;
		this.operateType = operateType;
	}

	public Object getObject() {
		return object;
	}

	public DataOperateType getOperateType() {
		return operateType;
	}
}
