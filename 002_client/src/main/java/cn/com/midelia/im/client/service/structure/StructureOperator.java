package cn.com.midelia.im.client.service.structure;

import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.client.annotation.Operator;
import cn.com.midelia.im.client.service.ServiceOperator;
import cn.com.midelia.im.client.service.exception.InvokeServiceException;
import cn.com.midelia.im.client.service.structure.entity.StructureBranch;
import cn.com.midelia.im.client.service.structure.entity.StructureOrg;
import cn.com.midelia.im.client.service.structure.entity.StructureOrgImport;
import cn.com.midelia.im.client.service.structure.entity.StructureUser;

import java.util.HashMap;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * @Title 组织机构
 * 
 */
@Operator("structure")
public class StructureOperator extends ServiceOperator {
    
    private static HashMap<String, StructureOperator> operators = new HashMap<String, StructureOperator>();
    /**
     * 构造函数
     */
    private StructureOperator(String code) {
        super(code);
    }

    /**
     * Holder for the no-code instance, built once on first getInstance() call.
     */
    private static class StructrueOperatorHolder {
        static StructureOperator ado = new StructureOperator(null);
    }

    public static StructureOperator getInstance() {
        return StructrueOperatorHolder.ado;
    }

    private static Object syncHelper = new Object();

    /**
     * Per-code operator cache, read and written under the lock like the other operators; a null
     * code gets its own entry separate from getInstance().
     */
    public static StructureOperator getInstance(String code) {
        synchronized (syncHelper) {
            if (!operators.containsKey(code))
                operators.put(code, new StructureOperator(code));
            return operators.get(code);
        }
    }

    /**
     * 加载部门及部门下的用户
     *
     * @param operator
     * @param structureOrg
     * @return
     * @throws InvokeServiceException
     */
    public List<StructureUser> users(String operator, StructureOrg structureOrg) throws InvokeServiceException {

        // Expects a "list" array in the reply; an absent key throws instead of yielding an empty
        // list.
        JSONArray users = operator(operator, structureOrg).getJSONArray("list");
        return JSONArray.toList(users, StructureUser.class);
    }

    /**
     * 加载部门列表
     *
     * @param operator
     * @param structureOrg
     * @return
     * @throws InvokeServiceException
     */
    public List<StructureBranch> branches(String operator, StructureOrg structureOrg) throws InvokeServiceException {

        JSONArray arr = operator(operator, structureOrg).getJSONArray("list");
        return JSONArray.toList(arr, StructureBranch.class);
    }

    /**
     * 添加用户
     *
     * @param operator
     * @param user {@link StructureUser}
     * @throws InvokeServiceException
     */
    public StructureUser addUser(String operator, StructureUser user) throws InvokeServiceException {

        // The reply object is mapped back onto a new StructureUser, so the caller gets the
        // server's view of the user, not the object passed in.
        JSONObject res = operator(operator, user);
        return (StructureUser) JSONObject.toBean(res, StructureUser.class);
    }

    /**
     * 修改用户
     *
     * @param operator
     * @param user
     * @throws InvokeServiceException
     */
    public StructureUser modifyUser(String operator, StructureUser user) throws InvokeServiceException {

        JSONObject arr = operator(operator, user);
        return (StructureUser) JSONObject.toBean(arr, StructureUser.class);

    }

    /**
     * 根据账号查询用户信息
     *
     * @param operator
     * @param account
     * @return
     * @throws InvokeServiceException
     */
    public StructureUser detailUser(String operator, String account) throws InvokeServiceException {

        // The account string is the whole payload; unknown reply fields are simply not mapped onto
        // StructureUser.
        JSONObject userJson = operator(operator, account);
        return (StructureUser) JSONObject.toBean(userJson, StructureUser.class);
    }

    /**
     * 删除用户
     *
     * @param operator
     * @param account
     * @throws InvokeServiceException
     */
    public void deleteUser(String operator, String account) throws InvokeServiceException {

        operator(operator, account);
    }

    /**
     * 添加部门
     *
     * @param operator
     * @param structureBranch
     * @throws InvokeServiceException
     */
    public StructureBranch addBranchs(String operator, StructureBranch structureBranch) throws InvokeServiceException {

        // Returns the branch as the server reports it after the add.
        JSONObject branchsJson = operator(operator, structureBranch);
        return (StructureBranch) JSONObject.toBean(branchsJson, StructureBranch.class);
    }

    /**
     * 修改部门
     *
     * @param operator
     * @param structureBranch
     * @throws InvokeServiceException
     */
    public StructureBranch modifyBranchs(String operator, StructureBranch structureBranch) throws InvokeServiceException {

        JSONObject branchsJson = operator(operator, structureBranch);
        return (StructureBranch) JSONObject.toBean(branchsJson, StructureBranch.class);
    }

    /**
     * 根据部门的ID查询部门信息
     *
     * @param operator
     * @param structureOrg
     * @return
     * @throws InvokeServiceException
     */
    public StructureBranch detailBranchs(String operator, StructureOrg structureOrg) throws InvokeServiceException {

        // Looks up a branch by the StructureOrg payload and maps the reply onto StructureBranch.
        JSONObject branchsJson = operator(operator, structureOrg);
        return (StructureBranch) JSONObject.toBean(branchsJson, StructureBranch.class);
    }

    /**
     * 删除部门
     *
     * @param operator
     * @param structureOrg
     * @throws InvokeServiceException
     */
    public void deleteBranchs(String operator, StructureOrg structureOrg) throws InvokeServiceException {

        operator(operator, structureOrg);
    }

    /**
     * 移动成员和部门 参数格式structureOrg属性code的值为 移动源的父亲ID，先部门再用户，用;分割
     *
     * @param operator
     * @param structureOrg
     * @throws InvokeServiceException
     */
    public void move(String operator, StructureOrg structureOrg) throws InvokeServiceException {

        operator(operator, structureOrg);
    }

    /**
     * 调整排序
     *
     * @param operator
     * @param structureOrg
     * @throws InvokeServiceException
     */
    public void arrow(String operator, StructureOrg structureOrg) throws InvokeServiceException {

        operator(operator, structureOrg);
    }

    /**
     * 通知企业客户端刷新通讯录树
     *
     * @param operator
     * @param corpCode
     * @throws InvokeServiceException
     */
    public void syncToClient(String operator, String corpCode) throws InvokeServiceException {

        operator(operator, corpCode);
    }

    /**
     * 用户是否存在
     *
     * @param operator
     * @param account
     * @return true or false
     * @throws InvokeServiceException
     */
    public boolean isExistsByAccount(String operator, String account) throws InvokeServiceException {

        // All three existence checks read "result" as a boolean, and a missing key throws rather
        // than meaning false.
        JSONObject res = operator(operator, account);
        return res.getBoolean("result");
    }

    /**
     * 通过名称验证部门是否已经存在
     *
     * @param operator
     * @param structureBranch
     * @return true or false
     * @throws InvokeServiceException
     */
    public boolean isExistsByBranchsName(String operator, StructureBranch structureBranch) throws InvokeServiceException {

        JSONObject res = operator(operator, structureBranch);
        return res.getBoolean("result");
    }

    /**
     * 通过名称验证部门在企业中是否已经存在
     *
     * @param operator
     * @param structureBranch
     * @return true or false
     * @throws InvokeServiceException
     */
    public boolean isExistsBranchsInCorpByName(String operator, StructureBranch structureBranch) throws InvokeServiceException {

        JSONObject res = operator(operator, structureBranch);
        return res.getBoolean("result");
    }

    /**
     * 根据名称查询结构,以树结构返回
     *
     * @param operator
     * @param structureOrg
     * @return
     * @throws InvokeServiceException
     */
    public String search(String operator, StructureOrg structureOrg) throws InvokeServiceException {

        // The tree comes back as a single string under "result"; no parsing is done here.
        return operator(operator, structureOrg).getString("result");
    }
    
    /**
     * 加载企业用户
     * @param account
     * @param structureUser
     * @return
     * @throws InvokeServiceException
     */
    public Pagination loadCorpUsers(String account, StructureUser structureUser) throws InvokeServiceException {

        JSONObject result = operator(account, structureUser);
        
        // Needs pageNo, pageSize, totalCount and a "list" array in the reply; each list entry is
        // mapped to StructureUser, so field names must match that class.
        Pagination p = new Pagination(
                result.getInt("pageNo"),
                result.getInt("pageSize"),
                result.getInt("totalCount"),
                JSONArray.toList(JSONArray.fromObject(result.getJSONArray("list")), StructureUser.class));
        
        return p;
    }
    
    /**
     * 导入组织
     * @param operator
     * @param structureOrgImport
     * @throws InvokeServiceException
     */
    public void importOrg(String operator, StructureOrgImport structureOrgImport) throws InvokeServiceException {

        operator(operator, structureOrgImport);
    }
}
