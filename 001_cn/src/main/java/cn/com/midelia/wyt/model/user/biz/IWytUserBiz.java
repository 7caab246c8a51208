/*
 * Adds no methods of its own and only inherits every operation of IWytUserBaseBiz.
 */
package cn.com.midelia.wyt.model.user.biz;

public interface IWytUserBiz extends IWytUserBaseBiz {

}
