/*
 * Serves group levels as JSON and edits them through wytGroupsLevelBiz. Levels can be filtered by
 * default use, role level, corporation level or category. The role-level and corporation-level
 * lookups take the id as the whole request body. The category lookup, the edits and the name check
 * read the bound groupsLevel instead. getGroupMaxCount stands apart and returns a configured
 * limit.
 */
package cn.com.midelia.wyt.web.actions.group;

import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsLevelBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.GroupsLevelJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class GroupsLevelMngAction extends BaseAction {

    private static final long serialVersionUID = 5486002861420713510L;
    @Resource
    private IWytGroupsLevelBiz wytGroupsLevelBiz;
    /**
     * Set through its setter; doAdd, doModify, doValidName and getGroupLevelByCateId all read it,
     * so it must be set before they run.
     */
    private WytGroupsLevel     groupsLevel;

    /**
     * 获取默认群等级
     */
    public String getUserDefaultGroupLevel() throws Exception {
        List<WytGroupsLevel> list = wytGroupsLevelBiz.getUserDefaultGroupLevel();
        return sendJson(GroupsLevelJsonFactory.getGroupsLevelJson(list));
    }

    /**
     * 返回所有的群等级 ACTION：getAll
     */
    public String getAll() throws Exception {

        List<WytGroupsLevel> list = wytGroupsLevelBiz.getAllGroupLeveList();
        return sendJson(GroupsLevelJsonFactory.getGroupsLevelJson(list));
    }

    /**
     * 根据角色等级ID返回所有有权创建群等级
     */
    public String getGroupLevelByRoleLevelId() throws Exception {
        // The whole body is the numeric role level id; anything else makes Integer.valueOf throw
        // NumberFormatException.
        Integer roleLevelId = Integer.valueOf(getJson());
        List<WytGroupsLevel> list = wytGroupsLevelBiz.getGroupLevelByRoleLevelId(roleLevelId);
        return sendJson(GroupsLevelJsonFactory.getGroupsLevelJson(list));
    }

    /**
     * 根据公司等级ID返回所有有权创建群等级
     */
    public String getGroupLevelByCorpLevelId() throws Exception {
        // Same body rule as the role-level lookup, with a corporation level id instead.
        Integer corpLevelId = Integer.valueOf(getJson());
        List<WytGroupsLevel> list = wytGroupsLevelBiz.getGroupLevelByCorpLevelId(corpLevelId);
        return sendJson(GroupsLevelJsonFactory.getGroupsLevelJson(list));
    }

    /**
     * 添加群等级 ACTION：doAdd
     */
    public String doAdd() throws Exception {

        wytGroupsLevelBiz.addGroupsLevel(groupsLevel);
        return sendSuccess();
    }

    /**
     * 修改群创建等级 ACTION：doModify
     */
    public String doModify() throws Exception {
        wytGroupsLevelBiz.modifyGroupsLevel(groupsLevel);
        return sendSuccess();
    }

    /**
     * 删除群创建等级 ACTION：doDel
     */
    public String doDel() throws Exception {
        // Comma-separated ids such as "1,4", handed on as strings.
        String[] ids = getJson().split(",");
        wytGroupsLevelBiz.delGroupsLevel(ids);
        return sendSuccess();
    }

    /**
     * 根据群分类获取群级别
     */
    public String getGroupLevelByCateId() throws Exception {
        // groupsLevel and its category must both be set; only the category id is used.
        Integer cateId = groupsLevel.getWytGroupsCategory().getId();
        List<WytGroupsLevel> list = wytGroupsLevelBiz.getGroupLeveList(cateId);
        return sendJson(GroupsLevelJsonFactory.getGroupsLevelJson(list));
    }

    //验证群等级名称的唯一性
    public String doValidName() throws Exception {
        boolean isValid = wytGroupsLevelBiz.validLevelName(groupsLevel);
        if (!isValid) {
            return sendFailure();
        }
        return sendSuccess();
    }

    public WytGroupsLevel getGroupsLevel() {
        return groupsLevel;
    }

    public void setGroupsLevel(WytGroupsLevel groupsLevel) {
        this.groupsLevel = groupsLevel;
    }

    /**
     * 群最大创建个数
     */
    public String getGroupMaxCount() {

        // Looked up on each call from the ConfigurationManager singleton under this key and
        // returned unparsed as the success payload.
        String groupMaxCount = ConfigurationManager.getInstance().getString("GroupCreatMaxCount");
        return sendSuccess(groupMaxCount);
    }
}
