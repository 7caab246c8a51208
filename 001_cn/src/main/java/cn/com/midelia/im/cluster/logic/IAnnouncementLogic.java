/*
 * Declares no methods; AnnouncementLogic implements it while offering only static helpers.
 */
package cn.com.midelia.im.cluster.logic;

public interface IAnnouncementLogic {
	 
}
