package cn.com.midelia.im.client.service.structure;

import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.client.annotation.Operator;
import cn.com.midelia.im.client.service.ServiceOperator;
import cn.com.midelia.im.client.service.exception.InvokeServiceException;
import cn.com.midelia.im.client.service.structure.entity.StructureCircle;
import cn.com.midelia.im.client.service.structure.entity.StructureCircleMember;
import cn.com.midelia.im.client.service.structure.entity.StructureCircleSearch;

import java.util.HashMap;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 组织结构-圈子
 */
@Operator("structure-circle")
public class StructureCircleOperator extends ServiceOperator {

	private static HashMap<String, StructureCircleOperator> operators = new HashMap<String, StructureCircleOperator>();

	/**
	 * 构造函数
	 */
	protected StructureCircleOperator(String code) {
		super(code);
	}

	private static class StructureCircleOperatorHolder {
		static StructureCircleOperator ado = new StructureCircleOperator(null);
	}

	public static StructureCircleOperator getInstance() {
		return StructureCircleOperatorHolder.ado;
	}

	private static Object syncHelper = new Object();

	/**
	 * Per-code operator cache; entries are never removed, and every read is under the lock.
	 */
	public static StructureCircleOperator getInstance(String code) {
		synchronized (syncHelper) {
			if (!operators.containsKey(code))
				operators.put(code, new StructureCircleOperator(code));
			return operators.get(code);
		}
	}
	
	/**
	 * 通过企业标识符加载企业的所有圈子
	 * 
	 * @param operator
	 * @param corpCode
	 * @return
	 * @throws InvokeServiceException
	 */
	public List<StructureCircle> all(String operator, String corpCode) throws InvokeServiceException {
		
		// The reply must contain a "list" array; getJSONArray throws when it is missing, so an
		// empty result needs an empty array, not an absent key.
		JSONArray resultArr = operator(operator, corpCode).getJSONArray("list");
		return JSONArray.toList(resultArr, StructureCircle.class);
	}
	
	/**
	 * 添加圈子
	 * 
	 * @param operator
	 * @param circle
	 * @throws InvokeServiceException
	 */
	public void add(String operator, StructureCircle circle) throws InvokeServiceException {
		
		operator(operator, circle);
	}
	
	/**
	 * 圈子是否存在
	 * 
	 * @param operator
	 * @param circle
	 * @throws InvokeServiceException
	 */
	public boolean exists(String operator, StructureCircle circle) throws InvokeServiceException {
		
		// Reads "result" as a boolean; a missing key throws rather than returning false.
		return operator(operator, circle).getBoolean("result");
	}
	
	/**
	 * 重命名圈子
	 * 
	 * @param operator
	 * @param circle
	 * @throws InvokeServiceException
	 */
	public void rename(String operator, StructureCircle circle) throws InvokeServiceException {
		
		operator(operator, circle);
	}
	
	/**
	 * 删除圈子
	 * 
	 * @param operator
	 * @param circle
	 * @throws InvokeServiceException
	 */
	public void delete(String operator, StructureCircle circle) throws InvokeServiceException {
		
		operator(operator, circle);
	}
	
	/**
	 * 选择用户给圈子
	 * 
	 * @param operator
	 * @param member
	 * @throws InvokeServiceException
	 */
	public void distributeMembers(String operator, StructureCircleMember member) throws InvokeServiceException {
		
		operator(operator, member);
	}
	
	/**
	 * 取消选择用户给圈子
	 * 
	 * @param operator
	 * @param member
	 * @throws InvokeServiceException
	 */
	public void undistributeMembers(String operator, StructureCircleMember member) throws InvokeServiceException {
		
		operator(operator, member);
	}
	
	/**
	 * 清空圈子
	 * 
	 * @param operator
	 * @param circle
	 * @throws InvokeServiceException
	 */
	public void clearMembers(String operator, StructureCircle circle) throws InvokeServiceException {
		
		operator(operator, circle);
	}
	
	/**
	 * 搜索圈子成员
	 * 
	 * @param operator
	 * @param search
	 * @return
	 * @throws InvokeServiceException
	 */
	public Pagination searchMembers(String operator, StructureCircleSearch search) throws InvokeServiceException {
        
		// The reply must carry pageNo, pageSize and totalCount as ints plus a "list" array; getInt
		// throws on any missing or non-numeric value.
		JSONObject result = operator(operator, search);
		
		// The list is mapped to StructureCircleMember beans, so reply field names must match that
		// class.
		Pagination p = new Pagination(
				result.getInt("pageNo"),
                result.getInt("pageSize"),
                result.getInt("totalCount"),
                JSONArray.toList(JSONArray.fromObject(result.getJSONArray("list")), StructureCircleMember.class));
		
		return p;
	}
}
