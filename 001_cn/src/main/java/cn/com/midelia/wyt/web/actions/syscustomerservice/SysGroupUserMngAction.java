/*
 * Spring web action that manages a tree of system customer-service groups, the users placed in
 * them, and the role-level authorities attached to either. Request values are bound into the
 * fields through setters. Each action method reads those fields, calls one of the four injected
 * business services, and answers with JSON through BaseAction's sendJson or sendSuccess. Tree node
 * ids carry a type prefix, the entity id and the parent id. Adding or deleting a group or user
 * then publishes a change message. Reordering, modifying and authority edits do not publish.
 */
package cn.com.midelia.wyt.web.actions.syscustomerservice;

import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.dto.syscustomerservice.SysCustomerServiceChangeDto;
import cn.com.midelia.im.cluster.topic.GlobalTopicManager;
import cn.com.midelia.util.TreeNode;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceGroup;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceGroupAuthority;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceUser;
import cn.com.midelia.wyt.model.po.std.syscustomerservice.SysCustomerServiceUserAuthority;
import cn.com.midelia.wyt.model.syscustomerservice.biz.IWytSysGroupBiz;
import cn.com.midelia.wyt.model.syscustomerservice.biz.IWytSysGroupPowerBiz;
import cn.com.midelia.wyt.model.syscustomerservice.biz.IWytSysUserPowerBiz;
import cn.com.midelia.wyt.model.syscustomerservice.biz.IwytSysUserBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.RoleLevelJsonFactory;
import cn.com.midelia.wyt.web.actions.jsonfactory.SysGroupUserJson;
import cn.com.midelia.wyt.web.actions.jsonfactory.UserJsonFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.util.JSONUtils;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Prototype scope makes Spring build a new instance on every lookup, so the request-bound fields
 * below are not shared between instances.
 */
@Controller
@Scope("prototype")
public class SysGroupUserMngAction extends BaseAction{
    private static final long serialVersionUID = 7383197886431384044L;

    @Resource
    private IWytSysUserPowerBiz wytSysUserPowerBiz;
    @Resource
    private IWytSysGroupPowerBiz wytSysGroupPowerBiz;
    @Resource
    private IWytSysGroupBiz wytSysGroupBiz;
    @Resource
    private IwytSysUserBiz wytSysUserBiz;
    private WytUser wytUser;
    private SysCustomerServiceGroup sysCustomerServiceGroup;
    private SysCustomerServiceUser sysCustomerServiceUser;
    /**
     * gid is parsed as a group id in the group-authority methods but as a user id in
     * getSysUserPowerByUid. mid is the target id for delete and reorder, bid is the second id
     * passed to reorder, pid selects the parent whose children are listed, and state is read as
     * the toAllUsers flag.
     */
    private String gid;
    private String state;
    private String bid;
    private String mid;
    private Integer pid;
    private Integer roleID;
    
    
    public SysCustomerServiceUser getSysCustomerServiceUser() {
        return sysCustomerServiceUser;
    }

    public void setSysCustomerServiceUser(SysCustomerServiceUser sysCustomerServiceUser) {
        this.sysCustomerServiceUser = sysCustomerServiceUser;
    }

    public SysCustomerServiceGroup getSysCustomerServiceGroup() {
        return sysCustomerServiceGroup;
    }

    public void setSysCustomerServiceGroup(SysCustomerServiceGroup sysCustomerServiceGroup) {
        this.sysCustomerServiceGroup = sysCustomerServiceGroup;
    }

    public Integer getRoleID() {
        return roleID;
    }

    public void setRoleID(Integer roleID) {
        this.roleID = roleID;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public WytUser getWytUser() {
        return wytUser;
    }

    public void setWytUser(WytUser wytUser) {
        this.wytUser = wytUser;
    }
    /*
     * 获取未在系统客服组织里的用户
     */
    public String getNotSysUserUserList() throws Exception {
        // The page window is written into the shared page result before listPage fills that same
        // object, and the reply is then rendered from it.
        this.getPageResult().setCurrent(getStart());
        this.getPageResult().setPageSize(getLimit());
        wytSysUserBiz.listPage(getWytUser(),getPageResult());
        return sendJson(UserJsonFactory.getUserJsonString(this.getPageResult()));
    }
    
        
    /**
     * Builds a non-leaf async tree node whose id is "g_" + id + "_" + parentId, so group 5 under
     * group 2 becomes "g_5_2".
     */
    private TreeNode generateGroupNode(SysCustomerServiceGroup wytSysGroups) {
        TreeNode treeNode = new TreeNode();
        treeNode.setId("g_" + wytSysGroups.getId()+"_"+wytSysGroups.getParentId());
        treeNode.setText(wytSysGroups.getName());
        treeNode.setNodeType("async");
        treeNode.setLeaf(false);
        treeNode.setIconCls("folder-3");
        return treeNode;
    }

    /**
     * The user's id and login name come from UserInfoManager, not from the membership row. The
     * node id is "u_" + userInfo id + "_" + membership parentId, and the node is marked as a leaf.
     */
    private TreeNode generateUserNode(SysCustomerServiceUser wytSysUsers) {
        TreeNode treeNode = new TreeNode();
        
        int uid = wytSysUsers.getId();
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(uid);
        treeNode.setId("u_" + userInfo.getId()+"_"+wytSysUsers.getParentId());
        treeNode.setText(userInfo.getLoginName());
        treeNode.setNodeType("async");
        treeNode.setLeaf(true);
        treeNode.setIconCls("usermale");
        return treeNode;
    }

    /**
     * Lists the direct children of pid, all groups first and then all users, using the same id
     * scheme as the generate helpers but without setting nodeType.
     */
    public String  getTreeNodeByPid() throws Exception{
        List<TreeNode> nodes = new ArrayList<TreeNode>();        
        TreeNode unode;
        List<SysCustomerServiceGroup> wytSysGroup = wytSysGroupBiz.getSysGroupByPid(pid);
        for(SysCustomerServiceGroup wytSysGroups : wytSysGroup)  {
            unode = new TreeNode();
            unode.setId("g_" + wytSysGroups.getId()+"_"+wytSysGroups.getParentId());
            unode.setText(wytSysGroups.getName());
            unode.setLeaf(false);
            unode.setIconCls("folder-3");
            nodes.add(unode);
       
             }	
        // Each user row costs one UserInfoManager lookup inside the loop below.
        List<SysCustomerServiceUser> wytSysUser = wytSysUserBiz.getSysUserByPid(pid);
        
        
        for(SysCustomerServiceUser wytSysUsers : wytSysUser) {
            unode = new TreeNode();
            int uid = wytSysUsers.getId();
            UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(uid);
            unode.setId("u_" + userInfo.getId()+"_"+wytSysUsers.getParentId());
            unode.setText(userInfo.getLoginName());
           unode.setLeaf(true);
            unode.setIconCls("usermale");
            nodes.add(unode);
       
        }        
        JsonConfig config = new JsonConfig();
        // Excluding "children" keeps each node serialized flat, so the client loads deeper levels
        // by calling again with a node's parent id.
        config.setExcludes(new String[]{"children"});
        return sendJson(JSONArray.fromObject(nodes,config).toString());     
    }
        
    /**
     * @return 获取所有系统角色等级
     * @throws Exception
     */
    public String getAllRoleLevels() throws Exception {
        this.getPageResult().setCurrent(getStart());
        this.getPageResult().setPageSize(getLimit());
        // roleID is passed through as a filter, and the filled page is rendered by
        // RoleLevelJsonFactory.
        wytSysGroupBiz.listPage(this.getPageResult(),roleID);
        return sendJson(RoleLevelJsonFactory.listPage(this.getPageResult()));
    }
    /**
     * @return 添加系统用户
     * @throws Exception
     */
    public String addSysUser()throws Exception{
       
        // The request json is a comma-separated list of user ids. Every id is saved as a member of
        // sysCustomerServiceUser's parentId, reusing that one bound entity and overwriting its id
        // and pos on each pass.
        int pos = 0;                
        String sysUsers = "";
        JSONArray data = new JSONArray();
        // An empty json gives [""], and parseInt("") below then throws before anything is saved. A
        // bad id later in the list throws after the earlier ids were already saved.
        String[] ids=getJson().split(",");
        
        for(int i=0 ; i<ids.length;i++)
        {
            // The parent's members are re-read on every pass, so users saved in earlier passes
            // count toward the next position.
            List<SysCustomerServiceUser> wytSysUser = wytSysUserBiz.getSysUserByPid(sysCustomerServiceUser.getParentId());   
            
            if(wytSysUser.size() !=0){
                List<Integer> list = new ArrayList<Integer>();
                for(SysCustomerServiceUser sysUser : wytSysUser)  
                {
                    pos = sysUser.getPos();                  
                    list.add(pos);
                }          
                // With existing positions 1 and 3, pos becomes 3 and the user is saved at 4. The
                // next id then sees a maximum of 4 and is saved at 5.
                pos = Collections.max(list);
            }else{
               // When the parent has no members yet, pos falls back to the loop index, so the
               // first id is saved at 1.
               pos = i; 
            }
            // Only the exact string "true" sets the flag. Any other value, including null, stores
            // false.
            if ("true".equals(state))  {
                sysCustomerServiceUser.setToAllUsers(true);
             }else{
                 sysCustomerServiceUser.setToAllUsers(false);                  
             }               
        String uids=ids[i];
        int uid=Integer.parseInt(uids);
         sysCustomerServiceUser.setId(uid);
        sysCustomerServiceUser.setPos(pos+1);
        wytSysUserBiz.save(sysCustomerServiceUser);
        // The node is built from the bound entity right after saving, so it reflects the id and
        // parent just written.
        sysUsers=JSONObject.fromObject(generateUserNode(this.getSysCustomerServiceUser())).toString();
        data.add(sysUsers);
      }
    GlobalTopicManager();
    // The reply wraps every node JSON string collected in data under sysUsers.
    return sendSuccess("{sysUsers:"+data+"}");
    
    }
    
    
    /**
     * @return 添加系统组织
     * @throws Exception
     */
    public String addSysGroup() throws Exception {
                // The new group is placed under sysCustomerServiceGroup's parentId, at one past a
                // position taken from that parent's existing groups.
                int pos = 0;
                List<SysCustomerServiceGroup> wytSysGroup = wytSysGroupBiz.getSysGroupByPid(sysCustomerServiceGroup.getParentId());
                
                // sz always holds exactly one element, so each pass leaves pos equal to that
                // group's pos. After the loop, pos is the pos of the last group in the returned
                // list. For returned positions 1, 2, 3 the new group gets 4.
                if(wytSysGroup.size() !=0){
                    for(SysCustomerServiceGroup sysGroup : wytSysGroup)  
                    {
                        pos = sysGroup.getPos();
                        int[] sz = { pos };
                        for (int i = 0; i < sz.length; i++) {
                            if (i == 0) {
                                pos = sz[0];
                            }
                            int tmp = sz[i]; 
                            if (tmp > pos) {
                                pos = tmp;
                            }
                        }         
                    }          
                }else{
                   // With no sibling groups, the new group is saved at position 1.
                   pos = 0; 
                }                
            if ("true".equals(state))  {
                sysCustomerServiceGroup.setToAllUsers(true);
             }else{
                 sysCustomerServiceGroup.setToAllUsers(false);                  
             }               
            sysCustomerServiceGroup.setPos(pos+1);
            wytSysGroupBiz.save(sysCustomerServiceGroup);
            // The tree node is built from the bound entity after save, using the same "g_" id
            // scheme as getTreeNodeByPid.
            String sysGroup=JSONObject.fromObject(generateGroupNode(this.getSysCustomerServiceGroup())).toString();
        
        GlobalTopicManager();
        // Unlike addSysUser, the success flag is written into the JSON by hand next to the new
        // node.
        return sendJson("{success:true,sysGroup:"+sysGroup+"}");

            }

    /**
     * @return 组织排序向上
     * @throws Exception
     */
    public String doGroupArrowUp() throws Exception {
        // Both ids are parsed from strings, so a missing or non-numeric value throws
        // NumberFormatException before the service is called. mid is passed first and bid second.
        int bids = Integer.parseInt(bid);
        int mids = Integer.parseInt(mid);
        wytSysGroupBiz.saveArrowUp(mids, bids);
        return sendSuccess();
    }

    /**
     * @return 组织排序向下
     * @throws Exception
     */
    public String doGroupArrowDown() throws Exception {
        // Same parsing and argument order as doGroupArrowUp.
        int bids = Integer.parseInt(bid);
        int mids = Integer.parseInt(mid);
        wytSysGroupBiz.saveArrowDown(mids, bids);
        return sendSuccess();
    }

    /**
     * @return 删除系统组织前判断所要删除的组织下是否有用户
     * @throws Exception
     */
    public String doDelSysGroup() throws Exception {
        // A group is deleted only when it has no child groups and no users; otherwise the reply is
        // the bare string "error" and nothing changes.
        int mids = Integer.parseInt(mid);
        List<SysCustomerServiceGroup> wytSysGroup = wytSysGroupBiz.getSysGroupByPid(mids);
        Long userNum = wytSysUserBiz.getSysUserNumByPid(mids);
        if (!(wytSysGroup.size() == 0&&userNum== 0)) {
            return sendJson("error");
        }
        // The group's role-level authorities are removed only after the emptiness check passes.
        List<SysCustomerServiceGroupAuthority>  roleLevelPowerList = wytSysGroupPowerBiz.getRoleLevelPowerBySysGroupId(mids);
        for(SysCustomerServiceGroupAuthority sysGroupPower: roleLevelPowerList){
        // Each authority is removed by a key of the form levelId + "-" + groupId, so level 7 on
        // group 12 gives "7-12". The raw mid string is used here.
        String[] sz = {sysGroupPower.getLevel().getId()+"-"+mid};
        wytSysGroupPowerBiz.deleteGrouopRoleLevel(sz);
        }
        // The group row is deleted only after its authorities are gone, and the change is then
        // published.
        wytSysGroupBiz.delete(mids);
        GlobalTopicManager();
        return sendSuccess();
    }

    /**
     * @return 向上排序用户
     * @throws Exception
     */
    public String doUserArrowUp() throws Exception {
        // Same parsing and argument order as the group reorder methods, applied to users through
        // wytSysUserBiz.
        int bids = Integer.parseInt(bid);
        int mids = Integer.parseInt(mid);
        wytSysUserBiz.saveUserArrowUp(mids, bids);        
        return sendSuccess();
    }
    /**
     * @return 向下排序用户
     * @throws Exception
     */
    public String doUserArrowDown() throws Exception {
        // Same as doUserArrowUp but calls saveUserArrowDown.
        int bids = Integer.parseInt(bid);
        int mids = Integer.parseInt(mid);
        wytSysUserBiz.saveUserArrowDown(mids, bids);
        return sendSuccess();
    }
    /**
     * @return 删除系统组织下的用户
     * @throws Exception
     */
    public String dodelSysUser() throws Exception {
        // Unlike group deletion, there is no emptiness check. The user's authorities are removed
        // first, using keys levelId + "-" + userId, and the membership row is deleted after them.
        int mids = Integer.parseInt(mid);
        List<SysCustomerServiceUserAuthority> UserPowerList = wytSysUserPowerBiz.getSysUserPowerByUid(mids);
        for(SysCustomerServiceUserAuthority sysUserPower: UserPowerList){
        
        String[] sz = {sysUserPower.getLevel().getId()+"-"+mids};
        wytSysUserPowerBiz.deleteUserRoleLevel(sz);
        }
        wytSysUserBiz.delete(mids);
        // The deletion is published so listeners see the new membership.
        GlobalTopicManager();
        return sendSuccess();
    }

    /**
     * @return 获取角色等级给组织
     * @throws Exception
     */
    public String getSysGroupPowerByGid() throws Exception {
        // gid is used here as a group id.
        int gids = Integer.parseInt(gid);
        List<SysCustomerServiceGroupAuthority>  roleLevelPowerList = wytSysGroupPowerBiz.getRoleLevelPowerBySysGroupId(gids);
        return sendJson(SysGroupUserJson.getSysGroupPowerJson(roleLevelPowerList));
        
    }

    /**
     * @return 获取角色等级给用户
     * @throws Exception
     */
    public String getSysUserPowerByUid() throws Exception {
        // gid is reused here as a user id for the user-authority lookup.
        int gids = Integer.parseInt(gid);
        List<SysCustomerServiceUserAuthority> UserPowerList = wytSysUserPowerBiz.getSysUserPowerByUid(gids);
        return sendJson(SysGroupUserJson.getSysUserPowerJson(UserPowerList));
    }

    /**
     * @return 添加系统角色等级给组织
     * @throws Exception
     */
    public String addSysGroupPower() throws Exception {
               
        int gids = Integer.parseInt(gid);
        // The comma-separated role-level ids are passed to the service as unparsed strings.
        String[] ids = getJson().split(",");
        wytSysGroupPowerBiz.addSysGroupPower(gids, ids);        
                
        return sendSuccess();
        }
    
    /**
     * @return 添加角色等级给用户
     * @throws Exception
     */
    public String addSysUserPower() throws Exception {
       
        int gids = Integer.parseInt(gid);
        // Same input format as addSysGroupPower, applied to a user whose id arrives in gid.
        String[] ids = getJson().split(",");
        wytSysUserPowerBiz.addSysUserPower(gids, ids);       
        return sendSuccess();
            
        } 
    
    /**
     * @return 删除组织中的角色等级
     * @throws Exception
     */
    public String delSysGroupPower() throws Exception {
        // The ids are forwarded unchanged. deleteGrouopRoleLevel also receives levelId-groupId
        // keys from doDelSysGroup.
        String[] ids=getJson().split(",");
        wytSysGroupPowerBiz.deleteGrouopRoleLevel(ids);
        return sendSuccess(); 
    }
    
    /**
     * @return 删除用户中的角色等级
     * @throws Exception
     */
    public String delSysUserPower() throws Exception {
        // The ids are forwarded unchanged. deleteUserRoleLevel also receives levelId-userId keys
        // from dodelSysUser.
        String[] ids=getJson().split(",");
        wytSysUserPowerBiz.deleteUserRoleLevel(ids);
        
        return sendSuccess(); 
    }
    
    /**
     * @return 显示组织信息
     * @throws Exception
     */
    public String showGroupDetails() throws Exception {
        String parentName="";
        // The group is loaded by the id bound on sysCustomerServiceGroup. A parentId of 0 marks a
        // top-level group, which shows a fixed root label instead of a parent name.
        SysCustomerServiceGroup sysGroup=wytSysGroupBiz.get(sysCustomerServiceGroup.getId());   
        int parentId=sysGroup.getParentId();    
        if(parentId==0){
            parentName="系统客服组织架构";
        }else{
            SysCustomerServiceGroup sysGroups=wytSysGroupBiz.get(parentId);
            parentName=sysGroups.getName();
        }
        // The JSON is assembled by hand. Names go through JSONUtils.quote so quotes and control
        // characters are escaped, while the id and both flags are emitted as quoted strings.
        String jsonStr = 
            "{id:\"" + sysGroup.getId() + "\"," +
            "groupName:" + JSONUtils.quote(sysGroup.getName()) + "," +
            "parentName:" + JSONUtils.quote(parentName) + "," +
            "toAllUsers:\"" + sysGroup.isToAllUsers() + "\"," +
            "isInheritPower:\"" + sysGroup.getIsInheritPower() + "\"" +"}";
        
        return sendJson(jsonStr);
    }
    
    /**
     * @return 修改组织信息
     * @throws Exception
     */
    public String doSysGroupModify() throws Exception {
        // The whole bound group entity is passed to the service, so what gets written depends on
        // which fields the request filled.
        wytSysGroupBiz.modifySysGroup(getSysCustomerServiceGroup());
        
        return sendSuccess();
    }
    
    /**
     * @return 显示用户信息
     * @throws Exception
     */
    public String showUserDetails() throws Exception {
        // Only id, flags and login name are returned, and the login name comes from
        // UserInfoManager rather than the membership row.
        SysCustomerServiceUser sysUsers=wytSysUserBiz.get(sysCustomerServiceUser.getId());
        int uid = sysUsers.getId();
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(uid);
        String name=userInfo.getLoginName();
        String jsonStr = 
            "{id:\"" + sysUsers.getId() + "\"," +
            "toAllUsers:\"" + sysUsers.getToAllUsers() + "\","+
            "name:" + JSONUtils.quote(name) + "," +          
            "isInheritPower:\"" + sysUsers.getIsInheritPower() + "\"" +"}";
        
        return sendJson(jsonStr);
    }
    
    /**
     * @return 修改用户信息
     * @throws Exception
     */
    public String doSysUserModify() throws Exception {
        // As with doSysGroupModify, the bound user entity is handed to the service as is.
        wytSysUserBiz.modifySysUser(getSysCustomerServiceUser());
        
      return sendSuccess();
    }

    /**
     * @return 搜索未在系统客服组织的用户
     * @throws Exception
     */
    public String doSearch() throws Exception {
        // The json value is used as the search input, and paging works the same way as in
        // getNotSysUserUserList.
        this.getPageResult().setCurrent(getStart());
        this.getPageResult().setPageSize(getLimit());
        wytSysUserBiz.getUsers(this.getJson(),this.getPageResult());
        return sendJson(UserJsonFactory.getUserJsonString(this.getPageResult()));
    }
    
    /**
     * @return 获取所有角色名
     * @throws Exception
     */
    public String getAllRoleName() throws Exception{
        // Returns every role name, with no paging.
        List<WytRole> list = wytSysGroupBiz.getAllRoleName();
        return sendJson(SysGroupUserJson.getAll(list));
    }


    /**
     * 发布系统客服组织变更消息
     */
    public void GlobalTopicManager(){
        // Inside this method the name GlobalTopicManager before ".publish" resolves to the
        // imported class, because Java does not look up method names when resolving a qualifier.
        // The message is a newly constructed DTO with no fields set here.
        GlobalTopicManager.publish(new SysCustomerServiceChangeDto());
    }
}
