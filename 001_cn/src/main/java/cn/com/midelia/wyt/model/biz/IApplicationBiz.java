package cn.com.midelia.wyt.model.biz;

/**
 * 应用相关业务操作接口
 */
public interface IApplicationBiz {

}
