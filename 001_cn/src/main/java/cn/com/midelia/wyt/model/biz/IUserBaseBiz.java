package cn.com.midelia.wyt.model.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.base.User;

/**
 * 用户基础管理
 */
public interface IUserBaseBiz {

    /**
     * 用户登陆
     * @param code 用户标识码
     * @param password 用户密码
     * @return 用户信息
     */
    public User login(String code, String password);

    /**
     * 修改密码
     * @param id 用户ID
     * @param oldPwd 原密码
     * @param newPwd 新密码
     */
    void changePassword(Integer id, String oldPwd, String newPwd);

    /**
     * Fills pager in place, with po acting as the query filter.
     */
    void listPage(User po, PageResult pager);

    /**
     * loginUser is the user performing the add, passed alongside the new user.
     */
    void doAdd(User newUser, User loginUser);

}
