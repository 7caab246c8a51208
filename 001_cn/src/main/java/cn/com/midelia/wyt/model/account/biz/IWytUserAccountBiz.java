/*
 * Service contract for system user accounts; both methods return void and pass a PageResult down
 * for the paged query.
 */
package cn.com.midelia.wyt.model.account.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytUser;

public interface IWytUserAccountBiz extends IBaseBiz<WytUser, Integer> {
    /**
     * 获取系统用户帐号列表
     */
    void listPage(WytUser t,PageResult pageResult);

    void getUserAccounts(String keyStr,PageResult pageResult);
    
}
