package cn.com.midelia.im.client.service.eab;

import cn.com.midelia.im.client.annotation.Operator;
import cn.com.midelia.im.client.service.ServiceOperator;
import cn.com.midelia.im.client.service.eab.entity.ContactBranch;
import cn.com.midelia.im.client.service.eab.entity.DepartmentBranch;
import cn.com.midelia.im.client.service.eab.entity.OrganizationBranch;
import cn.com.midelia.im.client.service.exception.InvokeServiceException;

import java.util.HashMap;

/**
 * @Title 通讯录
 * 
 */
@Operator("eab-structrue")
public class StructrueOperator extends ServiceOperator {

	private static HashMap<String, StructrueOperator> operators = new HashMap<String, StructrueOperator>();

	/**
	 * 构造函数
	 */
	private StructrueOperator(String code) {
		super(code);
	}

	/**
	 * Holder idiom: the no-code instance is created on first getInstance() call, and class loading
	 * makes that creation happen once.
	 */
	private static class StructrueOperatorHolder {
		static StructrueOperator ado = new StructrueOperator(null);
	}

	public static StructrueOperator getInstance() {
		return StructrueOperatorHolder.ado;
	}

	private static Object syncHelper = new Object();

	/**
	 * Lookup on a plain HashMap, all of it under the lock. Each distinct code, including
	 * null, keeps one cached operator for the life of the class.
	 */
	public static StructrueOperator getInstance(String code) {
		synchronized (syncHelper) {
			if (!operators.containsKey(code))
				operators.put(code, new StructrueOperator(code));
			return operators.get(code);
		}
	}

	/**
	 * 添加联系人到通讯录中
	 *
	 * @param operator
	 * @param branch
	 * @throws InvokeServiceException
	 */
	public void addContact(String operator, ContactBranch branch) throws InvokeServiceException {
		// Add, modify and the branch methods all send the branch through the same operator call;
		// which remote action runs is decided by ServiceOperator, not by anything in these bodies.
		operator(operator, branch);
	}

	/**
	 * 添加联系人到通讯录中
	 *
	 * @param branch
	 * @throws InvokeServiceException
	 */
	public void addContact(ContactBranch branch) throws InvokeServiceException {
		// Passes a null operator; the single-argument overloads behave exactly like the
		// two-argument ones with null.
		this.addContact(null, branch);
	}

	/**
	 * 编辑联系人
	 *
	 * @param operator
	 * @param branch
	 * @throws InvokeServiceException
	 */
	public void modifyContact(String operator, ContactBranch branch) throws InvokeServiceException {
		operator(operator, branch);
	}

	/**
	 * 编辑联系人
	 *
	 * @param branch
	 * @throws InvokeServiceException
	 */
	public void modifyContact(ContactBranch branch) throws InvokeServiceException {
		this.modifyContact(null, branch);
	}

	/**
	 * 添加部门分支
	 *
	 * @param operator
	 * @param branch
	 * @throws InvokeServiceException
	 */
	public void addDepartment(String operator, DepartmentBranch branch) throws InvokeServiceException {
		operator(operator, branch);
	}

	/**
	 * 添加部门分支
	 *
	 * @param branch
	 * @throws InvokeServiceException
	 */
	public void addDepartment(DepartmentBranch branch) throws InvokeServiceException {
		this.addDepartment(null, branch);
	}

	/**
	 * 添加组织分支
	 *
	 * @param operator
	 * @param branch
	 * @throws InvokeServiceException
	 */
	public void addOrganization(String operator, OrganizationBranch branch) throws InvokeServiceException {
		operator(operator, branch);
	}

	/**
	 * 添加组织分支
	 *
	 * @param branch
	 * @throws InvokeServiceException
	 */
	public void addOrganization(OrganizationBranch branch) throws InvokeServiceException {
		this.addOrganization(null, branch);
	}
}
