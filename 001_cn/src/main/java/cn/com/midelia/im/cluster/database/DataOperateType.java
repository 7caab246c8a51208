/*
 * Fixed set of two operation kinds, save (1) and update (2), each held as one shared instance
 * created when the class loads; parse maps an int back to one of them.
 */
package cn.com.midelia.im.cluster.database;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataOperateType implements Serializable {

	private static final long serialVersionUID = -2702375177375380646L;

	public static final int SAVE = 1;
	public static final int UPDATE = 2;

	private static DataOperateType save;
	private static DataOperateType update;

	public static DataOperateType getSave() {
		return save;
	}

	public static DataOperateType getUpdate() {
		return update;
	}

	private DataOperateType(int operateType) {
		this.operateType = operateType;
	}

	/**
	 * Declared before the static block so the list already exists when the block adds to it, since
	 * static initializers run in textual order.
	 */
	private static List<DataOperateType> operateTypes = new ArrayList<DataOperateType>();
	static {
		save = new DataOperateType(SAVE);
		operateTypes.add(save);
		update = new DataOperateType(UPDATE);
		operateTypes.add(update);
	}

	private int operateType;

	/**
	 * Any value other than 1 or 2, such as 0 or 3, yields the save instance.
	 */
	public static DataOperateType parse(int operateType) {
		switch (operateType) {
		case SAVE:
			return save;
		case UPDATE:
			return update;
		default:
			return save;
		}
	}

	public int intValue() {
		return operateType;
	}
}
