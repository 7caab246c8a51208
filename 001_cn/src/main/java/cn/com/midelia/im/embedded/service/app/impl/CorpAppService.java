/*
 * Service layer that turns web-form app data into calls on the ApplicationOperator and
 * CorporationOperator singletons. Every operation first reads the logged-in user's account from
 * WebUtils and passes it along, so a login must be present in the current context. add and modify
 * copy a CorpAppVO into an ApplicationInfo and parse its comma-separated role ids. getAppById
 * copies an ApplicationInfo back into an AppInfo. roles lists the corp roles of the logged-in
 * user's corporation as tree nodes.
 */
package cn.com.midelia.im.embedded.service.app.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.client.service.app.ApplicationOperator;
import cn.com.midelia.im.client.service.app.entity.ApplicationInfo;
import cn.com.midelia.im.client.service.corp.CorporationOperator;
import cn.com.midelia.im.client.service.corp.entity.CorpRole;
import cn.com.midelia.im.embedded.service.app.ICorpAppService;
import cn.com.midelia.im.embedded.service.app.entity.AppInfo;
import cn.com.midelia.im.embedded.web.treenode.RoleAttr;
import cn.com.midelia.im.embedded.web.treenode.RoleTreeNode;
import cn.com.midelia.im.embedded.web.util.WebUtils;
import cn.com.midelia.im.embedded.web.vo.CorpAppVO;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class CorpAppService implements ICorpAppService {

    /**
     * Supplies the current login, whose account is sent with each operator call.
     */
    @Resource
    private WebUtils webUtils;

    @Override
    public void add(CorpAppVO vo) throws ServiceException {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.setCorpCode(vo.getCorpCode());
        appInfo.setAppViewName(vo.getAppViewName());
        appInfo.setAppViewSite(vo.getAppViewSite());
        appInfo.setImage(vo.getImage());
        appInfo.setSmallImage(vo.getSmallImage());
        appInfo.setAppPlatform(vo.getAppPlatform());
        appInfo.setAppOpenWay(vo.getAppOpenWay());
        appInfo.setAppUrl(vo.getAppUrl());
        appInfo.setAppAllPick(vo.isAppAllPick());
        appInfo.setHeight(vo.getHeight());
        appInfo.setWidth(vo.getWidth());
        // Roles are only parsed when the app is not open to all roles and some are given; no
        // roles leaves the app restricted with no roles, a parse failure is reported to the caller
        // and the app is not added.
        try {
            if (vo.isAppAllPick() == false && StringUtils.isNotBlank(vo.getRoles())) {
                // Size is 1 when there is no comma, else the number of split parts. For example
                // "3,5,9" gives length 3 and then [3, 5, 9], while "7" gives [7]. A trailing comma
                // in "1,2," is dropped by split, so that gives [1, 2].
                Integer[] roles = new Integer[vo.getRoles().indexOf(",") == -1 ? 1 : vo.getRoles().split(",").length];
                for (int i = 0; i < vo.getRoles().split(",").length; i++) {
                    // An empty part such as the middle of "1,,2" or a non-numeric part makes
                    // parseInt throw, which the catch below turns into IllegalArgumentException.
                    roles[i] = Integer.parseInt(vo.getRoles().split(",")[i]);
                }
                appInfo.setRoles(roles);
            }
        }catch (Exception ex){
            // Unchecked, so it passes through the ServiceException clause of the signature.
            throw new IllegalArgumentException("Invalid roles: " + vo.getRoles(), ex);
        }

        // The logged-in account is given as the acting user for the add.
        ApplicationOperator.getInstance().add(webUtils.getLogined().getAccount(), appInfo);
    }

    @Override
    public void delete(Integer id) throws ServiceException {
        ApplicationOperator.getInstance().delete(webUtils.getLogined().getAccount(), id);
    }

    @Override
    public Pagination getAppList(String corpCode, Integer pageNo, Integer pageSize) throws ServiceException {
        // Paging arguments go to the operator unchanged; corpCode comes from the caller, not from
        // the login.
        return ApplicationOperator.getInstance().list(webUtils.getLogined().getAccount(), corpCode, pageNo, pageSize);
    }

    @Override
    public void modify(CorpAppVO vo) throws ServiceException {
        ApplicationInfo app = new ApplicationInfo();
        // The id from the form selects which application the update applies to.
        app.setId(vo.getId());
        app.setCorpCode(vo.getCorpCode());
        app.setAppViewName(vo.getAppViewName());
        app.setAppViewSite(vo.getAppViewSite());
        app.setImage(vo.getImage());
        app.setSmallImage(vo.getSmallImage());
        app.setAppPlatform(vo.getAppPlatform());
        app.setAppOpenWay(vo.getAppOpenWay());
        app.setAppUrl(vo.getAppUrl());
        app.setAppAllPick(vo.isAppAllPick());
        app.setHeight(vo.getHeight());
        app.setWidth(vo.getWidth());
        // Same role parsing as add: no roles given leaves roles unset; a non-numeric roles string
        // fails the update.
        try {
        if (vo.isAppAllPick()==false && StringUtils.isNotBlank(vo.getRoles())) {

            // Same sizing rule as in add, for example "4,8" gives [4, 8].
            Integer[] roles = new Integer[vo.getRoles().indexOf(",")==-1?1:vo.getRoles().split(",").length];
            for (int i = 0; i < vo.getRoles().split(",").length; i++) {
                roles[i] = Integer.parseInt(vo.getRoles().split(",")[i]);
            }

            app.setRoles(roles);
        }
        }catch (Exception ex){
            throw new IllegalArgumentException("Invalid roles: " + vo.getRoles(), ex);
        }
        ApplicationOperator.getInstance().update(webUtils.getLogined().getAccount(), app);
    }

    @Override
    public AppInfo getAppById(Integer id) throws ServiceException {
        // Fields are copied one by one from the operator's ApplicationInfo into the web-facing
        // AppInfo, including the role ids and their display names.
        ApplicationInfo corpApp = ApplicationOperator.getInstance().getAppById(webUtils.getLogined().getAccount(), id);
        AppInfo app = new AppInfo();
        app.setId(corpApp.getId());
        app.setAppViewName(corpApp.getAppViewName());
        app.setImage(corpApp.getImage());
        app.setSmallImage(corpApp.getSmallImage());
        app.setAppPlatform(corpApp.getAppPlatform());
        app.setAppOpenWay(corpApp.getAppOpenWay());
        app.setAppViewSite(corpApp.getAppViewSite());
        app.setAppAllPick(corpApp.isAppAllPick());
        app.setAppUrl(corpApp.getAppUrl());
        app.setRoleNames(corpApp.getRoleNames());
        app.setRoles(corpApp.getRoles());
        app.setHeight(corpApp.getHeight());
        app.setWidth(corpApp.getWidth());
        return app;
    }

    @Override
    public List<RoleTreeNode> roles() throws ServiceException {
        // The corporation comes from the login's inCorpCode, so the list always covers the current
        // user's own corporation.
        List<CorpRole> roleList = CorporationOperator.getInstance().roles(webUtils.getLogined().getAccount(), webUtils.getLogined().getInCorpCode());
        List<RoleTreeNode> nodelists = new ArrayList<RoleTreeNode>();
        for (CorpRole role : roleList) {
            RoleTreeNode node = new RoleTreeNode();
            // The role name is used both as the node label and as the attribute trueName.
            node.setData(role.getName());
            RoleAttr attr = new RoleAttr();
            attr.setId(role.getId());
            attr.setTrueName(role.getName());
            // Every node gets the same fixed rel "role" and types "user"; only id and name differ
            // from role to role.
            attr.setRel("role");
            attr.setTypes("user");
            node.setAttr(attr);
            nodelists.add(node);
        }
        // An empty role list from the operator gives an empty node list.
        return nodelists;
    }
}
