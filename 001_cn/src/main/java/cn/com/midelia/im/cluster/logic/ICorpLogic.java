/*
 * Contract with one operation that takes an integer view type ID and returns nothing.
 */
package cn.com.midelia.im.cluster.logic;

public interface ICorpLogic {
	void updateBranchAndUserToClient(int viewTypeID);
}
