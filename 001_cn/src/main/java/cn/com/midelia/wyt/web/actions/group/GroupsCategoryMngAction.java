/*
 * Reads and edits group categories, replying in JSON. It returns the default categories or all
 * categories, and it can add, modify, delete by id list and check that a name is unique. Each
 * action takes either the request body or the bound groupsCategory, delegates to
 * wytGroupsCategoryBiz, and replies with JSON or a success or failure result.
 */
package cn.com.midelia.wyt.web.actions.group;

import cn.com.midelia.wyt.model.group.biz.IWytGroupsCategoryBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupsCategory;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.GroupsCategoryJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class GroupsCategoryMngAction extends BaseAction {

    private static final long serialVersionUID = -2140431794784300372L;

    @Resource
    private IWytGroupsCategoryBiz wytGroupsCategoryBiz;

    /**
     * Set through its setter; doAdd, doModify and doValidName pass it on unchanged, so it must be
     * set before they run.
     */
    private WytGroupsCategory     groupsCategory;

    /**
     * 获取默认群分类
     */
    public String getUserDefaultGroupCate() throws Exception {

        List<WytGroupsCategory> list = wytGroupsCategoryBiz.getUserDefaultGroupCategories();
        return sendJson(GroupsCategoryJsonFactory.getGroupsCateJson(list));
    }

    /**
     * 返回所有的群分类 ACTION：getAll
     */
    public String getAll() throws Exception {

        List<WytGroupsCategory> list = wytGroupsCategoryBiz.getAllGroupsCategories();
        return sendJson(GroupsCategoryJsonFactory.getGroupsCateJson(list));
    }

    /**
     * 添加群分类 ACTION：doAdd
     */
    public String doAdd() throws Exception {

        wytGroupsCategoryBiz.addGroupCategory(groupsCategory);
        return sendSuccess();
    }

    /**
     * 删除群分类 ACTION：doDel
     */
    public String doDel() throws Exception {

        // The body is a comma-separated id list, e.g. "2,5" gives two ids; trailing empty pieces
        // are dropped by split.
        String[] ids = getJson().split(",");
        wytGroupsCategoryBiz.delGroupCategory(ids);
        return sendSuccess();
    }

    /**
     * 修改群分类 ACTION：doModify
     */
    public String doModify() throws Exception {

        wytGroupsCategoryBiz.modifyGroupCategory(groupsCategory);
        return sendSuccess();
    }

    //验证群分类名称的唯一性
    public String doValidName() throws Exception {
        boolean isValid = wytGroupsCategoryBiz.validName(groupsCategory);
        // A false result from validName is sent as a failure reply rather than thrown as an
        // exception.
        if (!isValid) {
            return sendFailure();
        }
        return sendSuccess();
    }

    public WytGroupsCategory getGroupsCategory() {
        return groupsCategory;
    }

    public void setGroupsCategory(WytGroupsCategory groupsCategory) {
        this.groupsCategory = groupsCategory;
    }

}
