package cn.com.midelia.im.client.service.corp;

import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.client.annotation.Operator;
import cn.com.midelia.im.client.service.ServiceOperator;
import cn.com.midelia.im.client.service.corp.entity.CorpRequest;
import cn.com.midelia.im.client.service.corp.entity.CorpRight;
import cn.com.midelia.im.client.service.corp.entity.CorpRole;
import cn.com.midelia.im.client.service.corp.entity.CorpRoleRight;
import cn.com.midelia.im.client.service.corp.entity.CorpRoleUser;
import cn.com.midelia.im.client.service.corp.entity.Corporation;
import cn.com.midelia.im.client.service.corp.entity.IsCorpRegistered;
import cn.com.midelia.im.client.service.entity.SearchUser;
import cn.com.midelia.im.client.service.exception.InvokeServiceException;
import cn.com.midelia.im.client.service.user.entity.UserDetailInfo;

import java.util.HashMap;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 企业服务对象
 */
@Operator("corp")
public final class CorporationOperator extends ServiceOperator {
	/**
	 * One instance per code, created on demand; reads outside the lock go to a plain HashMap.
	 */
	private static HashMap<String, CorporationOperator> operators = new HashMap<String, CorporationOperator>();
	private CorporationOperator(String code){
		super(code);
	}
	private static class CorpOperatorHolder{
		static CorporationOperator ado  = new CorporationOperator(null);
	}
	public static CorporationOperator getInstance(){
		return CorpOperatorHolder.ado;
	}
	private static Object syncHelper = new Object();
	public static CorporationOperator getInstance(String code){
		synchronized (syncHelper) {
			if (!operators.containsKey(code))
				operators.put(code, new CorporationOperator(code));
			return operators.get(code);
		}
	}
	/**
	 * 退订
	 * @param subscribeId			退订参数	
	 * @throws InvokeServiceException 
	 */
	public void unsubscribe(String operator, Integer subscribeId) throws InvokeServiceException {
		operator(operator, subscribeId);
	}
	/**
	 * 续订
	 * @param subscribeId			续订参数
	 * @throws InvokeServiceException 
	 */
	public void subscribeRenew(String operator, Integer subscribeId) throws InvokeServiceException {
		operator(operator, subscribeId);
	}
	/**
	 * 检查企业名称是否已经注册
	 * @param operator
	 * @param name						待验证企业名称
	 * @return
	 * @throws InvokeServiceException
	 */
	public boolean isCorpRegistered(String operator, String name) throws InvokeServiceException {
		// A null code means no corporation is excluded from the name check.
		return isCorpRegistered(operator, null, name);
	}
	/**
	 * 检查企业名称是否已经注册，指定的 code 参数将不被列入检查
	 * @param operator
	 * @param code						忽略的企业
	 * @param name						待验证企业名称
	 * @return
	 * @throws InvokeServiceException
	 */
	public boolean isCorpRegistered(String operator, String code, String name) throws InvokeServiceException {
		// The service must answer with a boolean "result" field; a missing or non-boolean field
		// makes getBoolean throw.
		return operator(operator, new IsCorpRegistered(code, name)).getBoolean("result");
	}
	/**
	 * 检查企业名称是否已经注册
	 * @param name						待验证企业名称
	 * @return
	 * @throws InvokeServiceException
	 */
	public boolean isCorpRegistered(String name) throws InvokeServiceException {
		// Delegates with a null operator as well as a null excluded code.
		return isCorpRegistered(null, name);
	}
	/**
	 * 获取企业信息
	 * @param operator
	 * @param code						企业号
	 * @return
	 * @throws InvokeServiceException 
	 */
	public Corporation getInfo(String operator, String code) throws InvokeServiceException{
		return (Corporation)JSONObject.toBean(operator(operator, code),Corporation.class);
	}
	
	/**
	 * 更新企业信息
	 * @param operator
	 * @param corp						企业实体
	 * @throws InvokeServiceException 
	 */
	public void updateInfo(String operator, Corporation corp) throws InvokeServiceException{
		operator(operator, corp);
	}
	
	
	/**
	 * 修改LOGO
	 * @param operator
	 * @param corp						企业实体
	 * @throws InvokeServiceException 
	 */
	public void changeLogo(String operator, Corporation corp) throws InvokeServiceException{
		operator(operator, corp);
	}
	
	/**
	 * 更新企业信息
	 * @param corp						企业实体
	 * @throws InvokeServiceException 
	 */
	public void updateInfo(Corporation corp) throws InvokeServiceException {
		updateInfo(null, corp);
	}
	
	/**
	 * 获取余额
	 * @param operator
	 * @param code						企业号
	 * @return
	 * @throws InvokeServiceException 
	 */
	public Double getBalance(String operator, String code) throws InvokeServiceException{
		// Reads "result" as a double; a missing field throws rather than returning null.
		return operator(operator, code).getDouble("result");
	}
	/**
	 * 根据关键字检索企业内的用户
	 * @param operator
	 * @param corpId					企业ID
	 * @param keywords					关键字
	 * @param pageNo					页码
	 * @param pageSize					页大小
	 * @return
	 * @throws InvokeServiceException 
	 */
	public Pagination searchUsers(String operator, Integer corpId, String keywords, Integer pageNo, Integer pageSize) throws InvokeServiceException{
		JSONObject r = operator(operator, new SearchUser(pageNo, pageSize, corpId, keywords));
		@SuppressWarnings("unchecked")
		List<UserDetailInfo> result = JSONArray.toList(r.getJSONArray("list"), UserDetailInfo.class);
		return new Pagination(r.getInt("pageNo"),r.getInt("pageSize"),r.getInt("totalCount"),result);
	}
	/**
	 * 获取角色列表
	 * @param operator
	 * @param corpCode
	 * @return
	 * @throws InvokeServiceException
	 */
	@SuppressWarnings("unchecked")
	public List<CorpRole> roles(String operator, String corpCode) throws InvokeServiceException {
		return JSONArray.toList(operator(operator, corpCode).getJSONArray("list"), CorpRole.class);
	}
	/**
	 * 添加一个新角色
	 * @param operator
	 * @param corpCode
	 * @param roleName
	 * @throws InvokeServiceException
	 */
	public void roleAdd(String operator, String corpCode, String roleName) throws InvokeServiceException {
		CorpRole corpRole = new CorpRole();
		corpRole.setCorpCode(corpCode);
		corpRole.setName(roleName);
		operator(operator, corpRole);
	}
	/**
	 * 角色重命名
	 * @param operator
	 * @param corpCode
	 * @param roleId
	 * @param roleName
	 * @throws InvokeServiceException
	 */
	public void roleRename(String operator, String corpCode, Integer roleId, String roleName) throws InvokeServiceException {
		CorpRole corpRole = new CorpRole();
		corpRole.setCorpCode(corpCode);
		corpRole.setId(roleId);
		corpRole.setName(roleName);
		operator(operator, corpRole);
	}
	/**
	 * 删除角色
	 * @param operator
	 * @param corpCode
	 * @param roleId
	 * @throws InvokeServiceException
	 */
	public void roleDelete(String operator, String corpCode, Integer roleId) throws InvokeServiceException {
		CorpRole corpRole = new CorpRole();
		corpRole.setCorpCode(corpCode);
		corpRole.setId(roleId);
		operator(operator, corpRole);
	}
	/**
	 * 判断角色名称是否已被使用
	 * @param operator
	 * @param corpCode
	 * @param roleId
	 * @param roleName
	 * @return
	 * @throws InvokeServiceException
	 */
	public boolean roleExists(String operator, String corpCode, Integer roleId, String roleName) throws InvokeServiceException {
		CorpRole corpRole = new CorpRole();
		corpRole.setCorpCode(corpCode);
		// The role id lets the check skip the role being renamed, so keeping its own name does not
		// count as a clash.
		corpRole.setId(roleId);
		corpRole.setName(roleName);
		return operator(operator, corpRole).getBoolean("result");
	}
	/**
	 * 获取角色权限列表
	 * @param operator
	 * @param corpRequest
	 * @return
	 * @throws InvokeServiceException
	 */
	@SuppressWarnings("unchecked")
	public List<CorpRight> roleRights(String operator, CorpRequest corpRequest) throws InvokeServiceException {
		return JSONArray.toList(operator(operator, corpRequest).getJSONArray("list"), CorpRight.class);
	}
	/**
	 * 获取企业全部权限
	 * @param operator
	 * @param corpCode
	 * @return
	 * @throws InvokeServiceException
	 */
	@SuppressWarnings("unchecked")
	public List<CorpRight> rightAll(String operator, String corpCode) throws InvokeServiceException {
		return JSONArray.toList(operator(operator, corpCode).getJSONArray("list"), CorpRight.class);
	}
	/**
	 * 设置某个角色拥有的权限
	 * @param operator
	 * @param corpRoleRight
	 * @throws InvokeServiceException
	 */
	public void roleRightUpdate(String operator, CorpRoleRight corpRoleRight) throws InvokeServiceException {
		operator(operator, corpRoleRight);
	}
	/**
	 * 查找某角色下的人员
	 * @param operator
	 * @param roleId
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws InvokeServiceException
	 */
	public Pagination roleUsers(String operator, Integer roleId, Integer pageNo, Integer pageSize) throws InvokeServiceException {
		CorpRoleUser corpRoleUser = new CorpRoleUser();
		corpRoleUser.setRoleId(roleId);
		corpRoleUser.setPageNo(pageNo);
		corpRoleUser.setPageSize(pageSize);
		JSONObject result = operator(operator, corpRoleUser);
		return new Pagination(result.getInt("pageNo"),result.getInt("pageSize"),result.getInt("totalCount"), JSONArray.toList(JSONArray.fromObject(result.getJSONArray("list")), CorpRoleUser.class));
	}
	/**
	 * 添加人员到某角色下
	 * @param operator
	 * @param roleId
	 * @param accounts
	 * @throws InvokeServiceException
	 */
	public void roleUserAdd(String operator, Integer roleId, String... accounts) throws InvokeServiceException {
		CorpRoleUser corpRoleUser = new CorpRoleUser();
		corpRoleUser.setRoleId(roleId);
		// Accounts go out comma-joined, e.g. "a","b","c" becomes "a,b,c"; zero accounts send an
		// empty string.
		String accs = "";
		for(int i = 0;i<accounts.length;i++) {
			if(i == accounts.length-1) {
				accs += accounts[i];
			} else {
				accs += accounts[i]+",";
			}
		}
		corpRoleUser.setAccounts(accs);
		operator(operator, corpRoleUser);
	}
	/**
	 * 从某角色下删除人员
	 * @param operator
	 * @param roleId
	 * @param accounts
	 * @throws InvokeServiceException
	 */
	public void roleUserDelete(String operator, Integer roleId, String... accounts) throws InvokeServiceException {
		CorpRoleUser corpRoleUser = new CorpRoleUser();
		corpRoleUser.setRoleId(roleId);
		// Same comma-joined format as roleUserAdd.
		String accs = "";
		for(int i = 0;i<accounts.length;i++) {
			if(i == accounts.length-1) {
				accs += accounts[i];
			} else {
				accs += accounts[i]+",";
			}
		}
		corpRoleUser.setAccounts(accs);
		operator(operator, corpRoleUser);
	}
	/**
	 * 升级
	 * @param operator
	 * @param corpCode
	 * @throws InvokeServiceException
	 */
	public void upgrade(String operator, String corpCode) throws InvokeServiceException {
		operator(operator, corpCode);
	}
}
