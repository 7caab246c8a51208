package cn.com.midelia.im.cluster.logic;

/**
 * 用户业务
 * 
 */
public interface IUserStateLogic {

}
