package cn.com.midelia.wyt.model.group.biz;

import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.enumtype.GroupType;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytGroupsCategory;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;

import java.util.List;
import java.util.Map;

/**
 * 内部业务：IWytGroupsBiz-圈子表
 */
public interface IWytGroupsBiz extends IBaseBiz<WytGroups, Integer> {

    /**
     * 根据用户id查询对应的群组
     * 
     * @param userId
     * @return
     */
    public WytGroups getByUserId(int userId);

    /**
     * 根据用户id查询群组并分页
     */
    public void listPageGroups(Integer userId, WytGroups group, PageResult pageResult);

    /**
     * 运营商后台根据圈子创建者是否为运营商公司专家（type==true是，type==false是普通用户）、圈子是否有效（type==true是，type==false否）、运营商id查询圈子并分页
     */
    public void listPage(Boolean type, Boolean valid, int corpId, PageResult pageResult);

    /**
     * 运营商后台根据圈子创建者是否为运营商公司专家（type==true是，type==false是普通用户）、圈子是否有效（type==true是，type==false否）、运营商id，将圈子名称列在如此(name)查询并
     */
    public void listPage(Boolean type, Boolean valid, int corpId, String name, PageResult pageResult);

    /**
     * 根据圈子名称查询圈子信息集合并分页
     */
    public void listPage(PageResult pageResult);

    /**
     * 更加运营商id获取和管理该运营商圈子信息并分页
     */
    public void listPageByCorp(Integer corpId, PageResult pageResult);

    /**
     * 根据运营商id及群组等级id，查询当前圈子总数
     */
    public int getCorpGroupCountByGroupLevel(Integer corpId, Integer id);

    /**
     * 根据圈子等级id，查询当前等级下圈子总数
     */
    public int getTotalCountByLevelId(Integer levelid, Integer userId);
    
    /**
     * 修改圈子
     * @param group
     */
    public Boolean updateGroup(WytGroups group);

    /**
     * 修改圈子
     * @param group
     */
    public void modifyGroup(WytGroups group);
    
    /**
     * 删除圈子
     * @param groupId
     * @return
     */
    public Boolean deleteGroup(final Integer groupId);
    
    /**
     * Deletes in bulk using string ids, unlike the single Integer overload above.
     */
    public void deleteGroup(String[] ids);
    
    /**
     * 根据用户id查询群组
     * @param userId
     * @return List
     */
    public List<WytGroups> findByUserID(int userId);
    
    /**
     * 根据用户id查询群组
     * @param userId
     * @return List
     */
    public List<WytGroups> findByUserID(int userId, GroupType type);
    
    /**
     * 判断群组是否存在
     * @param groupId
     * @return
     */
    public Boolean isGroupExists(final Integer groupId);
    
    /**
     * 根据圈子id获取群组信息
     * @param groupId
     * @return
     */
    public WytGroups getByGroupId(final Integer groupId);
    
    /**
     * 根据圈子编号获取圈子
     * @param groupNumber
     * @return
     */
    public WytGroups getByGroupNumber(String groupNumber);
    
    /**
     * Returns a list of groups for the user. Which membership rule applies is left to the
     * implementation.
     */
    public List<WytGroups> findGroups(int userId);
    
    /**
     * 更新群组有效状态
     * @param group
     * @return
     */
    public void updateValidate(WytGroups group);
    
    /**
     * 获得群组借贷关系
     * @param groupId
     * @return
     */
    public LRValue getLRValue(final Integer groupId);
    
    /**
     * 贷方加一
     * @param groupId
     */
    public void updateRPlus(final Integer groupId);
    
    /**
     * 借方减
     * @param groupId
     * @param num
     */
    public void updateRMinus(final Integer groupId, Long num);
    
    /**
     * 判断该圈子是否为用户创建
     * 
     * @param groupId
     * @param userId
     * @return
     */
    public Boolean isGroupCreate(final Integer groupId, final Integer userId);
    
    /**
     * 用户是否在群组中
     * 
     * @param groupId
     * @param userId
     * @return
     */
    public Boolean isUserInGroup(final Integer groupId, final Integer userId);
    
    /**
     * 保存群成员相关信息(删除用户 增加管理员,群组管理员列表)
     * @param groupId
     * @param userList
     * @param adminList
     * @return
     */
    public Boolean saveGroupUser(int groupId,int[] userList,int[] adminList,int[] blackList);
    
    /**
     * 根据圈子条件查询圈子并分页
     * @param groups
     * @param pageRequest
     */
    public void listPage(WytGroups groups, PageResult pageRequest);
    
    /**
     * 员工加入组织作为追加字段所做的查询
     * @param groups
     * @param ispass
     * @param isAllWatch
     * @param cateID
     * @param pageRequest
     */
    public void listPage(WytGroups groups, Boolean ispass, Boolean isAllWatch, int cateID, PageResult pageRequest);
    
    /**
     * 管理员添加组织同时加入组织
     * @param group
     */
    public void addGroup(WytGroups group);
    
    /**
     * 管理员添加同时未加入组织
     * @param group
     */
    public void insertGroupAndDataVersion(WytGroups group);
    
    /**
     * 根据用户对本地圈子列表的浏览记录查询圈子集合
     * @param content
     */
    public void getGroups(String content, PageResult pageRequest);
    
    /**
     * 根据用户对圈聊的浏览记录查询圈子集合
     * @param content
     */
    public void getGroupsByChatLog(String content, PageResult pageRequest);
    
    /**
     * 获得全部圈子,按圈子等级排序
     */
    public List<WytGroups> getAll();
    
    /**
     * A map from Integer keys to lists of groups, covering every user's joined groups at once.
     */
    public Map<Integer, List<WytGroups>> getAllUserJoinedGroups();
    
//  查询圈子类别图片
    public List<WytGroupsCategory> getid();
    /**
     * Returns a long count for the given group level id.
     */
    public long getGroupLevel(int groupLevel_id);
    
    //根据圈子等级获得每个等级对应圈子个数
    public List<WytGroupsLevel> getAllGroupLeveList();
    /**
     * Returns a long count for the given group id.
     */
    public long getGroupLeveList(int group_id);
    
    /**
     * 判断圈子编号是否存在
     * 
     * @param groupNumber
     * @param groupId
     * @return
     */
    public boolean valiGroupNumber(String groupNumber,  int groupId);
    
    /**
     * 修补错误圈子编号的数据
     */
    public void groupNumberRepair();
    
    /**
     * Data repair operation with no parameters and no return value.
     */
    public void repairData();
    
    /**
     * Returns Integer ids selected by the given account type.
     */
    public List<Integer> getRubbishList(final int accountType);
    
}
