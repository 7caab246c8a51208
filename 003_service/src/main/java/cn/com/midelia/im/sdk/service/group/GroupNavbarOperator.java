/*
 * Wraps remote operations on group navigation bars, the groups listed under them and hot group
 * creators behind one shared instance, and each method turns a call into a single POST through the
 * inherited postReturnString helper. Most methods turn their entity argument into JSON with
 * json-lib, URL-encode it as UTF-8 under the key "jsonString", read the reply as an integer code,
 * return positive codes and throw GroupNavbarException for zero or negative ones. The list and
 * lookup methods return the reply string untouched. None of the methods declares a checked
 * exception: network failures surface as ServiceException, and other failures are wrapped in this
 * module's own exception types. Apart from the singleton and the inherited logger, the methods
 * keep no state, so calls can be made in any order.
 */
package cn.com.midelia.im.sdk.service.group;

import cn.com.midelia.im.sdk.service.ServiceOperator;
import cn.com.midelia.im.sdk.service.annotation.Operator;
import cn.com.midelia.im.sdk.service.csm.exception.CorpCustomerException;
import cn.com.midelia.im.sdk.service.exception.ServiceException;
import cn.com.midelia.im.sdk.service.group.entity.GroupCurrentSizeUpdate;
import cn.com.midelia.im.sdk.service.group.entity.GroupHotCreator;
import cn.com.midelia.im.sdk.service.group.entity.GroupHotCreatorSort;
import cn.com.midelia.im.sdk.service.group.entity.GroupNavbar;
import cn.com.midelia.im.sdk.service.group.entity.GroupNavbarRelations;
import cn.com.midelia.im.sdk.service.group.entity.GroupNavbarRelationsSort;
import cn.com.midelia.im.sdk.service.group.entity.GroupNavbarSort;
import cn.com.midelia.im.sdk.service.group.exception.GroupException;
import cn.com.midelia.im.sdk.service.group.exception.GroupNavbarException;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

@Operator("groupNavbar")
public class GroupNavbarOperator extends ServiceOperator {

	/**
	 * Holder idiom: the JVM initializes this nested class, and so builds the instance, only on its
	 * first use, which is the call in getInstence. Class initialization is serialized by the JVM,
	 * so concurrent first calls still see exactly one instance.
	 */
	public static class GroupNavbarOperatorHolder {
		/**
		 * The single instance that getInstence hands out, created during holder initialization.
		 */
		static GroupNavbarOperator go = new GroupNavbarOperator();
	}

	/**
	 * The first call triggers holder initialization, and every later call returns the same object.
	 */
	public static GroupNavbarOperator getInstence() {
		return GroupNavbarOperatorHolder.go;
	}

	/**
	 * 增加群导航栏
	 */
	public Integer addGroupNavbar(GroupNavbar gn) {
		try {
			// json-lib reads the bean's properties to build the object, so the fields set on gn
			// decide what the server receives.
			JSONObject json = JSONObject.fromObject(gn);
			// URLEncoder.encode with a charset name declares UnsupportedEncodingException, a
			// subclass of IOException, so an encoding failure would be reported by the IOException
			// handler below as a connection problem.
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString",
					URLEncoder.encode(json.toString(), "UTF-8"));
			// An IOException from the inherited post helper goes to the ServiceException handler,
			// while the reply text is parsed as a code below.
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			// Integer.valueOf throws NumberFormatException for a null, empty, padded, non-numeric
			// or out-of-int-range reply, for example "5\n" or "abc". That exception is mapped to a
			// GroupNavbarException with a fixed message.
			Integer resutlInteger = Integer.valueOf(re);
			// Codes: a reply of "12" returns 12, "0" reaches case 0, and "-7" reaches the default
			// branch. Only strictly positive values count as success.
			if (resutlInteger <= 0) {
				// Switching on the Integer unboxes it, which cannot fail here because valueOf
				// never returns null.
				switch (resutlInteger) {
				case 0:
					// This exception is thrown inside the try, so the method's own catch-all below
					// catches it. The caller then receives a new GroupNavbarException built with
					// this one as its cause argument, carrying the same message text.
					throw new GroupNavbarException(resutlInteger,
							"数据提交失败，原因可能有：\n"
									+ "\t1.输入的导航栏名称不能为空");
				default:
					throw new GroupNavbarException(
							resutlInteger,
							"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			} else {
				return resutlInteger;
			}
		} catch (NumberFormatException e) {
			// Uses a fixed message and passes the parse failure along as the cause.
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {
			// The message points the caller at the im.server entry in im.properties. The caught
			// IOException is not passed to the new exception.
			throw new ServiceException(
					"无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			// Catch-all for the code exceptions thrown above and for runtime failures such as JSON
			// conversion errors. The new exception's message is copied from e, which may be null.
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 删除群导航栏
	 */
	public Integer delGroupNavbar(GroupNavbar gn) {
		try {
			JSONObject json = JSONObject.fromObject(gn);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString",
					URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			Integer resutlInteger = Integer.valueOf(re);
			// Same code handling as addGroupNavbar, except that -1 gets its own case with its own
			// message. Any other non-positive code falls to default.
			if (resutlInteger <= 0) {
				switch (resutlInteger) {
				case 0:
					throw new GroupNavbarException(resutlInteger,
							"数据提交失败，原因可能有：\n" + "\t1导航栏id为空");
				case -1:
					throw new GroupNavbarException(resutlInteger,
							"要删除的导航栏没有找到");
				default:
					throw new GroupNavbarException(
							resutlInteger,
							"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			} else {
				return resutlInteger;
			}
		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {
			throw new ServiceException(
					"无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 对导航栏排序
	 */
	public Integer groupNavbarSort(GroupNavbarSort gns) {
		try {
			// The sort entity is serialized whole, so whatever ordering data it holds travels in
			// the one "jsonString" value.
			JSONObject json = JSONObject.fromObject(gns);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString",
					URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			Integer resutlInteger = Integer.valueOf(re);
			// Positive replies are returned as is, 0 and -1 have dedicated messages, and anything
			// lower goes to default.
			if (resutlInteger <= 0) {
				switch (resutlInteger) {
				case 0:
					throw new GroupNavbarException(resutlInteger,
							"数据提交失败，原因可能有：\n" + "\t1数据格式错误");
				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的导航栏");
				default:
					throw new GroupNavbarException(
							resutlInteger,
							"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			} else {
				return resutlInteger;
			}
		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {
			throw new ServiceException(
					"无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 获取导航栏列表
	 */
	public String getGroupNavbarReturnPage(GroupNavbar gn) {
		// Callers never see this initial value, because the only return is inside the try.
		String rs = "";
		try {
			JSONObject json = JSONObject.fromObject(gn);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString",
					URLEncoder.encode(json.toString(), "UTF-8"));
			// The reply is returned without any parsing or code check, so an empty reply or error
			// text from the server reaches the caller as ordinary data.
			rs = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			return rs;
		} catch (IOException e) {
			throw new ServiceException(
					"无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			// Non-IO failures here are wrapped as CorpCustomerException rather than a group
			// exception type.
			throw new CorpCustomerException(e.getMessage(), e);
		}
	}

	/**
	 * 将群添加到导航栏下
	 */
	public Integer addGroupToNavbar(GroupNavbarRelations gnr) {
		try {
			// The relation entity goes out in the same "jsonString" form as the navbar entity. Its
			// -1 reply has its own message.
			JSONObject json = JSONObject.fromObject(gnr);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString",
					URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			Integer resutlInteger = Integer.valueOf(re);
			// Success needs a reply above zero. For example, "3" returns 3 and "-2" is reported
			// through the default branch.
			if (resutlInteger <= 0) {
				switch (resutlInteger) {
				case 0:
					throw new GroupNavbarException(resutlInteger,
							"数据提交失败，原因可能有：\n" + "\t1数据格式错误");
				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的群组");
				default:
					throw new GroupNavbarException(
							resutlInteger,
							"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			} else {
				return resutlInteger;
			}
		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {
			throw new ServiceException(
					"无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 将群从导航栏下删除
	 */
	public Integer delGroupNavbarRelations(GroupNavbarRelations gnr) {
		try {
			// Same request shape and error mapping as addGroupToNavbar; only the entity's contents
			// differ between the two calls.
			JSONObject json = JSONObject.fromObject(gnr);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString",
					URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			Integer resutlInteger = Integer.valueOf(re);
			if (resutlInteger <= 0) {
				switch (resutlInteger) {
				case 0:
					throw new GroupNavbarException(resutlInteger,
							"数据提交失败，原因可能有：\n" + "\t1数据格式错误");
				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的群组");
				default:
					throw new GroupNavbarException(
							resutlInteger,
							"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			} else {
				return resutlInteger;
			}
		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {
			throw new ServiceException(
					"无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 对导航栏下的群进行排序
	 */
	public Integer GroupNavbarRelationsSort(GroupNavbarRelationsSort gnrs) {
		try {
			// Same flow as the other sort methods: serialize, post, then parse the reply and
			// require a positive code.
			JSONObject json = JSONObject.fromObject(gnrs);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString",
					URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			Integer resutlInteger = Integer.valueOf(re);
			if (resutlInteger <= 0) {
				switch (resutlInteger) {
				case 0:
					throw new GroupNavbarException(resutlInteger,
							"数据提交失败，原因可能有：\n" + "\t1数据格式错误");
				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的群组");
				default:
					throw new GroupNavbarException(
							resutlInteger,
							"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			} else {
				return resutlInteger;
			}
		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {
			throw new ServiceException(
					"无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 获取导航栏下的群列表
	 */
	public String getGroupNavbarRelationsReturnPage(GroupNavbarRelations gnr) {
		String rs = "";
		try {
			JSONObject json = JSONObject.fromObject(gnr);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString",
					URLEncoder.encode(json.toString(), "UTF-8"));
			// Like getGroupNavbarReturnPage, this returns the raw reply, and non-IO failures
			// become CorpCustomerException.
			rs = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			return rs;
		} catch (IOException e) {
			throw new ServiceException(
					"无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new CorpCustomerException(e.getMessage(), e);
		}
	}

	/**
	 * 更改群当前人数
	 */
	public int updateGroupCurrentSize(GroupCurrentSizeUpdate gcsu) {
		try {
			// The size-update entity is serialized whole, so any count it carries goes to the
			// server as set by the caller.
			JSONObject json = JSONObject.fromObject(gcsu);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString",
					URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			Integer resutlInteger = Integer.valueOf(re);
			if (resutlInteger <= 0) {
				switch (resutlInteger) {
				case 0:
					throw new GroupNavbarException(resutlInteger,
							"数据提交失败，原因可能有：\n" + "\t1数据格式错误");
				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的群组");
				default:
					throw new GroupNavbarException(
							resutlInteger,
							"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			} else {
				// Declared to return int, so the Integer is unboxed here. It is never null at this
				// point because valueOf either returns a value or throws.
				return resutlInteger;
			}
		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {
			throw new ServiceException(
					"无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 将热门群添加到导航栏下
	 */
	public Integer addHotGroupToNavbar(Integer navbarId) {
		String rs = "";
		try {
			Map<String, String> params = new HashMap<String, String>();
			// No JSON body is sent, only a "navbarId" parameter. A null navbarId makes toString
			// throw NullPointerException, which the catch-all turns into a GroupNavbarException.
			params.put("navbarId",
					URLEncoder.encode(navbarId.toString(), "UTF-8"));
			rs = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			Integer resutlInteger = Integer.valueOf(rs);
			// Same code table as the JSON-based methods: above zero returns, 0 and -1 have their
			// own messages, and lower values go to default.
			if (resutlInteger <= 0) {
				switch (resutlInteger) {
				case 0:
					throw new GroupNavbarException(resutlInteger,
							"数据提交失败，原因可能有：\n" + "\t1数据格式错误");
				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的群主");
				default:
					throw new GroupNavbarException(
							resutlInteger,
							"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			} else {
				return resutlInteger;
			}
		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {
			throw new ServiceException(
					"无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}

	}

	/**
	 * 获取群主列表
	 */
	public String getGroupCreator(GroupHotCreator ghc) {
		String rs = "";
		try {
			// Returns the raw reply like the other query methods, but non-IO failures are wrapped
			// as GroupException.
			JSONObject json = JSONObject.fromObject(ghc);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString",
					URLEncoder.encode(json.toString(), "UTF-8"));
			rs = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			return rs;
		} catch (IOException e) {
			throw new ServiceException(
					"无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new GroupException(e.getMessage(), e);
		}
	}

	/**
	 * 获取热门群主列表
	 */
	public String getHotGroupCreator(GroupHotCreator ghc) {
		String rs = "";
		try {
			// Builds the identical request body to getGroupCreator from the same entity type;
			// nothing in this method tells the two calls apart.
			JSONObject json = JSONObject.fromObject(ghc);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString",
					URLEncoder.encode(json.toString(), "UTF-8"));
			rs = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			return rs;
		} catch (IOException e) {
			throw new ServiceException(
					"无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new GroupException(e.getMessage(), e);
		}
	}

	/**
	 * 将群主提升为热门群主
	 */
	public Integer addGroupHotCreator(GroupHotCreator ghc) {
		try {
			// Promotion reuses the GroupHotCreator entity that the list queries take, so the same
			// bean shape drives both.
			JSONObject json = JSONObject.fromObject(ghc);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString",
					URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			Integer resutlInteger = Integer.valueOf(re);
			if (resutlInteger <= 0) {
				switch (resutlInteger) {
				case 0:
					throw new GroupNavbarException(resutlInteger,
							"数据提交失败，原因可能有：\n" + "\t1数据格式错误");
				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的群主");
				default:
					throw new GroupNavbarException(
							resutlInteger,
							"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			} else {
				return resutlInteger;
			}
		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {
			throw new ServiceException(
					"无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 将群主取消热门
	 */
	public Integer delGroupHotCreator(GroupHotCreator ghc) {
		try {
			// Same flow as addGroupHotCreator, with its own message when the reply is -1.
			JSONObject json = JSONObject.fromObject(ghc);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString",
					URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			Integer resutlInteger = Integer.valueOf(re);
			if (resutlInteger <= 0) {
				switch (resutlInteger) {
				case 0:
					throw new GroupNavbarException(resutlInteger,
							"数据提交失败，原因可能有：\n" + "\t1数据格式错误");
				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的热门群主");
				default:
					throw new GroupNavbarException(
							resutlInteger,
							"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			} else {
				return resutlInteger;
			}
		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {
			throw new ServiceException(
					"无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 对热门群主进行排序
	 */
	public Integer groupHotCreatorSort(GroupHotCreatorSort ghcs) {
		try {
			// Serializes the sort entity and requires a positive reply code. Zero, -1 and lower
			// codes each raise a GroupNavbarException carrying that code.
			JSONObject json = JSONObject.fromObject(ghcs);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString",
					URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			Integer resutlInteger = Integer.valueOf(re);
			if (resutlInteger <= 0) {
				switch (resutlInteger) {
				case 0:
					throw new GroupNavbarException(resutlInteger,
							"数据提交失败，原因可能有：\n" + "\t1数据格式错误");
				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的热门群主");
				default:
					throw new GroupNavbarException(
							resutlInteger,
							"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			} else {
				return resutlInteger;
			}
		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {
			throw new ServiceException(
					"无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}

	}

	/**
	 * 修改导航名称
	 */
	public Integer modifNavbarName(GroupNavbar gn) {
		try {
			// The whole GroupNavbar bean is sent, so fields other than the name travel too if they
			// are set.
			JSONObject json = JSONObject.fromObject(gn);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString",
					URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			Integer resutlInteger = Integer.valueOf(re);
			// Same positive-code rule: positive returns, 0 and -1 have their own cases, and
			// anything lower uses the default message.
			if (resutlInteger <= 0) {
				switch (resutlInteger) {
				case 0:
					throw new GroupNavbarException(resutlInteger,
							"数据提交失败，原因可能有：\n" + "\t1数据格式错误");
				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的热门群主");
				default:
					throw new GroupNavbarException(
							resutlInteger,
							"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			} else {
				return resutlInteger;
			}
		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {
			throw new ServiceException(
					"无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 自动添加热门群主
	 */
	public Integer autoAddHotGroupCreator() {
		String rs = "";
		try {
			// An empty parameter map is posted, so the request carries no caller data at all.
			Map<String, String> params = new HashMap<String, String>();
			rs = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			// An empty or non-numeric reply here fails parsing and becomes a GroupNavbarException
			// with the fixed format message.
			Integer resutlInteger = Integer.valueOf(rs);
			if (resutlInteger <= 0) {
				switch (resutlInteger) {
				case 0:
					throw new GroupNavbarException(resutlInteger,
							"数据提交失败，原因可能有：\n" + "\t1数据格式错误");
				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的群主");
				default:
					throw new GroupNavbarException(
							resutlInteger,
							"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			} else {
				return resutlInteger;
			}
		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {
			throw new ServiceException(
					"无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 自动推荐热门群到导航栏
	 */
	public Integer autoAddHotTalkGroup(Integer navbarId) {
		String rs = "";
		try {
			Map<String, String> params = new HashMap<String, String>();
			// Sends only "navbarId", like addHotGroupToNavbar, and a null argument fails the same
			// way, inside the try.
			params.put("navbarId",
					URLEncoder.encode(navbarId.toString(), "UTF-8"));
			rs = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			Integer resutlInteger = Integer.valueOf(rs);
			// Only a positive reply is returned; 0, -1 and any lower code each raise
			// GroupNavbarException with that code.
			if (resutlInteger <= 0) {
				switch (resutlInteger) {
				case 0:
					throw new GroupNavbarException(resutlInteger,
							"数据提交失败，原因可能有：\n" + "\t1数据格式错误");
				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的群主");
				default:
					throw new GroupNavbarException(
							resutlInteger,
							"其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
				}
			} else {
				return resutlInteger;
			}
		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {
			throw new ServiceException(
					"无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 根据id获取导航栏
	 */
	public String getGroupNavbarById(GroupNavbar gn) {
		String rs = "";
		try {
			// The bean is serialized whole, so the id is sent alongside whatever other fields are
			// set on it.
			JSONObject json = JSONObject.fromObject(gn);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString",
					URLEncoder.encode(json.toString(), "UTF-8"));
			rs = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			// The raw reply comes back unparsed, so an empty string is passed to the caller as
			// ordinary data.
			return rs;
		} catch (IOException e) {
			throw new ServiceException(
					"无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			// Non-IO failures here are wrapped as GroupException, matching the creator queries
			// rather than the other navbar queries.
			throw new GroupException(e.getMessage(), e);
		}
	}
}
