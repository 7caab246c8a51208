/*
 * Serves group-creation qualifications as JSON. Callers can ask for all of them, for one page, for
 * those of the current user, or for the levels usable in a category. getCreateGroupLevelByCateId
 * starts from the role-based list. For the owning user of a corporation, it then merges in the
 * corporation level's quotas and uses groupsBiz to subtract the groups that user has already
 * created. The edit actions pass request data straight to groupRoleLevelRelBiz.
 */
package cn.com.midelia.wyt.web.actions.group;

import cn.com.midelia.wyt.model.group.biz.IWytGroupCorpLevelRelBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupRoleLevelRelBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupCorpLevelRelation;
import cn.com.midelia.wyt.model.po.std.WytGroupRoleLevelRelation;
import cn.com.midelia.wyt.model.po.std.WytGroupRoleLevelRelationId;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.GroupRoleLevelRelJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class GroupRoleLevelRelMngAction extends CorpBaseAction {

    private static final long serialVersionUID = -8736937978495006482L;
    @Resource
    private IWytGroupRoleLevelRelBiz    groupRoleLevelRelBiz;

    /**
     * Set through its setter, and doAdd and doModify hand it on unchanged, so it must be set
     * before either runs.
     */
    private WytGroupRoleLevelRelation   groupRoleLevelRelation;

    @Resource
    private IWytGroupsBiz               groupsBiz;
    @Resource
    private IWytGroupCorpLevelRelBiz    wytGroupCorpLevelRelBiz;

    public String getAll() throws Exception {
        List<WytGroupRoleLevelRelation> allList = groupRoleLevelRelBiz.getAllList();
        return sendJson(GroupRoleLevelRelJsonFactory.getGroupRoleLevelJson(allList));
    }

    public String listPage() throws Exception {
        // getStart becomes the current position and getLimit the page size; listPage fills the
        // shared page result in place, which is then turned into JSON.
        getPageResult().setCurrent(getStart());
        getPageResult().setPageSize(getLimit());
        groupRoleLevelRelBiz.listPage(getPageResult());

        return sendJson(GroupRoleLevelRelJsonFactory.getGroupRoleLevelJson(getPageResult()));
    }

    // 返回当前用户所有资格
    public String getCurrentUserQualification() throws Exception {
        WytUser currentUser = getCurrentUser();
        List<WytGroupRoleLevelRelation> list = groupRoleLevelRelBiz.getUserCreateGroupQualification(currentUser.getId());
        return sendJson(GroupRoleLevelRelJsonFactory.getGroupRoleLevelJson(list));
    }

    // 返回当前用户在该分类下可创建的群等级，大客户本人再加上公司等级配置的资格
    public String getCreateGroupLevelByCateId() throws Exception {
        // The whole request body is the category id, so a non-numeric body makes Integer.valueOf
        // throw NumberFormatException.
        Integer cateId = Integer.valueOf(getJson());
        Integer userId = getCurrentUser().getId();
        List<WytGroupRoleLevelRelation> list = groupRoleLevelRelBiz.getCreateGroupLevel(userId, cateId);
        // True only when the current user belongs to a corporation and is that corporation's own
        // owning user, so other members get just the role-based list.
        if (currentUser().isCorpUser() && currentUser().getCorpUserInfo().getWytCorpInfo().getWytUser().getId().equals(userId)) {
            // 返回当前大客户自己配置的所有群等级以及信息
            Integer corpLevelId = currentUser().getCorpUserInfo().getWytCorpInfo().getLevel().getId();
            List<WytGroupCorpLevelRelation> gclist = wytGroupCorpLevelRelBiz.getGroupCorpLevelByCorpLevel(corpLevelId);
            // 除去当前用户已创建的个数
            for (WytGroupCorpLevelRelation gcl : gclist) {
                // 处理准备创建的群的资格信息
                WytGroupRoleLevelRelation wytGroupRoleLevelRelation = new WytGroupRoleLevelRelation();
                // The remaining quota is the configured count minus the groups this user already
                // made at that level, e.g. 5 configured and 2 made gives 3; it can reach zero or
                // less.
                wytGroupRoleLevelRelation.setCcount(gcl.getCcount() - groupsBiz.getTotalCountByLevelId(gcl.getId().getWytGroupsLevel().getId(), userId));
                wytGroupRoleLevelRelation.setJcount(gcl.getJcount());
                // The role part of the id is left null because this entry comes from the
                // corporation level, not from a role.
                wytGroupRoleLevelRelation.setId(new WytGroupRoleLevelRelationId(gcl.getId().getWytGroupsLevel(), null));

                // 判断之前是否存在待创建资格中
                boolean exists = false;
                for (int i = 0; i < list.size(); i++) {
                    WytGroupRoleLevelRelation wgclr = list.get(i);
                    if (wgclr.getId().getWytGroupsLevel().getId().equals(gcl.getId().getWytGroupsLevel().getId())) {
                        // 存在则累加
                        wgclr.setCcount(wgclr.getCcount() + gcl.getCcount());
                        wgclr.setJcount(wgclr.getJcount() + gcl.getJcount());
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    // A new entry is kept only while quota remains, so a level whose quota is used
                    // up does not appear.
                    if (wytGroupRoleLevelRelation.getCcount() > 0) {
                        // 不存在
                        list.add(wytGroupRoleLevelRelation);
                    }
                }
            }
        }
        return sendJson(GroupRoleLevelRelJsonFactory.getCreateGroupLevelJson(list));
    }

    public String doDel() throws Exception {
        // The body is a comma-separated id list such as "3,7", passed on as strings; split drops
        // trailing empty pieces.
        String[] ids = getJson().split(",");
        groupRoleLevelRelBiz.delUserCreateQual(ids);
        return sendSuccess();
    }

    public String doAdd() throws Exception {
        groupRoleLevelRelBiz.addUserCreateQual(groupRoleLevelRelation);
        return sendSuccess();
    }

    public String doModify() throws Exception {
        groupRoleLevelRelBiz.modifyUserCreateQual(groupRoleLevelRelation);
        return sendSuccess();
    }

    public WytGroupRoleLevelRelation getGroupRoleLevelRelation() {
        return groupRoleLevelRelation;
    }

    public void setGroupRoleLevelRelation(WytGroupRoleLevelRelation groupRoleLevelRelation) {
        this.groupRoleLevelRelation = groupRoleLevelRelation;
    }
}
