/*
 * Concrete user type that adds no fields or methods to WytUserBase. Each constructor forwards its
 * arguments, unchanged and in the same order, to the matching WytUserBase constructor. All storage
 * and any checks therefore happen in the parent.
 */
package cn.com.midelia.wyt.model.po.std;

import java.sql.Timestamp;

/** 具体的WYT用户类
 * @notes PO: 尽量用字符串型状态，业务中类型用枚举型，避免用数字；少用多余的、无效益的字段；
 * @notes 当某字段改名或删除时，其他地方若涉及到了，将会显示中断、警告和中断。所以改名时，尽量和相关的人沟通
 * @notes 避免用区分大小写的名称；现在为更安全地进行发布，不同模块之间部分代码相同，后期再考虑如何避免这个问题
 * @notes OO: 避免重载；少用自己定义的、不是几乎必须的构造函数，构造函数不会继承，会增大代码阅读量；定义构造函数时，删除所有不必要的与父类相同的属性
 * @notes OO：尽量用对象作为属性，而不是原生的类型，因为既相对安全，也可以表示创建之前的空实体状态；避免用原生的类型型变量做参数
 * @notes OO: 能用抽象类，就用抽象类(方法留给子类实现)，不要用接口(方法必须是抽象，即便是很基本的，子类可能根本用不上，也成了必须实现的了)
 * @notes Common: 优先考虑用common包里的工具类和相关框架
 */
public class WytUser extends WytUserBase {

	private static final long serialVersionUID = -7054541956185201763L;

	/**
	 * The full form with an id; the form below omits only the id.
	 */
	public WytUser(Integer id, String loginName, String password,
			Integer sex, String displayName, String watchword,
			String headFileName, Timestamp registeredTime, String private1,
			Integer addFriendType) {
		super(id, loginName, password, sex, displayName, watchword,
				headFileName, registeredTime, private1, addFriendType);
	}
	public WytUser(Integer id, String loginName, String password) {
		super(id, loginName, password);
	}
	public WytUser(Integer id){
		super(id);
	}

	public WytUser() {
		super();
	}

	public WytUser(String loginName, String password) {
		super(loginName, password);
	}
	/**
	 * A bare null argument matches both this constructor and WytUser(Integer), so the call does
	 * not compile unless the null is cast.
	 */
	public WytUser(String loginName) {
		super(loginName);
	}

	/**
	 * Same as the full form but without an id, which is left to WytUserBase.
	 */
	public WytUser(String loginName, String password, Integer sex,
			String displayName, String watchword, String headFileName,
			Timestamp registeredTime, String private1, Integer addFriendType) {
		super(loginName, password, sex, displayName, watchword, headFileName,
				registeredTime, private1, addFriendType);
	}
	/**
	 * The only form with loginNumber, which comes first here. Sex comes last, after displayName,
	 * unlike its position in the longer forms.
	 */
	public WytUser(String loginNumber,
			String loginName, String password, String displayName, Integer sex) {
		super(loginNumber, loginName, password, displayName, sex);
	}




}
