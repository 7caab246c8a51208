/*
 * Wraps group-navbar, hot-creator and group-collect operations as requests to a server, one post
 * per call through the inherited postReturnString. Most methods turn their argument bean into JSON
 * with json-lib, URL-encode it as UTF-8 under "jsonString", post it and log the raw reply at debug
 * level. addHotGroupToNavbar and autoAddHotTalkGroup send only a "navbarId" value, and
 * autoAddHotGroupCreator and getAutoHotGroupCreator send an empty map. Methods returning Integer
 * or int parse the reply and return it only when positive; zero and negative codes become
 * GroupNavbarException carrying the code. Methods returning String hand back the reply unparsed.
 * In every method an IOException becomes ServiceException, and callers reach the class through the
 * shared instance from getInstence.
 */
package cn.com.midelia.im.sdk.service.group;

import cn.com.midelia.im.sdk.service.ServiceOperator;
import cn.com.midelia.im.sdk.service.annotation.Operator;
import cn.com.midelia.im.sdk.service.csm.exception.CorpCustomerException;
import cn.com.midelia.im.sdk.service.exception.ServiceException;
import cn.com.midelia.im.sdk.service.group.entity.GroupCollect;
import cn.com.midelia.im.sdk.service.group.entity.GroupCurrentSizeUpdate;
import cn.com.midelia.im.sdk.service.group.entity.GroupHotCreator;
import cn.com.midelia.im.sdk.service.group.entity.GroupHotCreatorSort;
import cn.com.midelia.im.sdk.service.group.entity.GroupNavbar;
import cn.com.midelia.im.sdk.service.group.entity.GroupNavbarCurrentSizeUpdate;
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

/**
 * 
 * @ClassName: GroupNavbarOperator
 * @Description: 群分组导航栏接口
 * 
 */
@Operator("groupNavbar")
public class GroupNavbarOperator extends ServiceOperator {

	/**
	 * Lazy holder for the shared operator. The JVM initializes this nested class, and so builds
	 * go, only when getInstence first reads the field. Class initialization runs once, even if
	 * several threads make that first call together.
	 */
	public static class GroupNavbarOperatorHolder {
		static GroupNavbarOperator go = new GroupNavbarOperator();
	}

	/**
	 * Gives back the instance created by the holder. The first call triggers its creation and
	 * later calls return that same object.
	 */
	public static GroupNavbarOperator getInstence() {
		return GroupNavbarOperatorHolder.go;
	}

	/**
	 * 
	 * @Title: addGroupNavbar
	 * @Description: 添加或修改群分组导航栏
	 * @param @param gn
	 * @param @return
	 * @return Integer
	 * @throws
	 */
	public Integer addGroupNavbar(GroupNavbar gn) {
		// Adds or changes a navbar and returns the server's positive reply. Every
		// Integer-returning method below uses the same steps: serialize, encode, post, log, parse,
		// then map non-positive codes to exceptions. They differ only in payload type and in the
		// messages attached to -1 and 0.
		try {
			// json-lib builds the JSON object from the bean's readable properties, so the payload
			// mirrors whatever getters GroupNavbar exposes.
			JSONObject json = JSONObject.fromObject(gn);
			Map<String, String> params = new HashMap<String, String>();
			// The JSON text is percent-encoded as UTF-8 before it goes into the map, so Chinese
			// text and reserved characters such as & or = travel inside one parameter value. UTF-8
			// is a standard charset, so the encoding step itself does not fail for lack of
			// support.
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			// The server's reply comes back as a string, and everything after this needs it to be
			// a bare decimal integer.
			String re = this.postReturnString(params);
			// The guard avoids the debug call when debug logging is off. The raw reply is logged
			// before parsing, so a malformed reply still shows up in the log.
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			// Integer.valueOf accepts only an optional sign and digits. "12" gives 12, while "
			// 12", "12\n", an empty string or null throw NumberFormatException, which is handled
			// below.
			Integer resutlInteger = Integer.valueOf(re);

			// Only a value above zero counts as success, so a reply of 0 is reported as failure
			// code 0 and never returned.
			if (resutlInteger <= 0) {
				// The switch unboxes the Integer. -1 and 0 get dedicated messages, and any other
				// non-positive code, for example -7, falls through to default.
				switch (resutlInteger) {

				// Example: reply "-1" parses to -1, and this throws GroupNavbarException with code
				// -1 and a message about malformed submitted data.
				case -1:
					throw new GroupNavbarException(resutlInteger, "提交数据格式错误");

				// For this method, code 0 carries a hint that the navbar name must not be empty.
				case 0:
					throw new GroupNavbarException(resutlInteger, "数据提交失败，原因可能有：\n\t1.输入的导航栏名称不能为空");

				// Codes below -1 are not told apart; each gets the same message suggesting an
				// outdated client interface version.
				default:
					throw new GroupNavbarException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");

				}

			} else {
				// Example: reply "42" parses to 42 and is returned as is.
				return resutlInteger;
			}

		} catch (NumberFormatException e) {
			// This is reached when the reply is not an integer. The exception built here carries
			// the parse error as cause but no status code.
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {

			// URLEncoder's UnsupportedEncodingException is also an IOException, so it lands here
			// too. The new ServiceException gets only a message about the im.server setting in
			// im.properties, without the original exception attached.
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (GroupNavbarException e) {
			// The exception is rethrown untouched so the catch-all below cannot rewrap it and drop
			// its status code.
			throw e;
		} catch (Exception e) {
			// Anything else, such as a runtime exception from JSON conversion or from the post, is
			// wrapped with its message and cause. Because these exceptions are thrown without a
			// throws clause, they must be unchecked.
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 
	 * @Title: delGroupNavbar
	 * @Description: 删除群分组导航栏
	 * @param @param gn
	 * @param @return
	 * @return Integer
	 * @throws
	 */
	public Integer delGroupNavbar(GroupNavbar gn) {
		// Deletes a navbar from the GroupNavbar bean. Its handling matches addGroupNavbar, except
		// that the code 0 message hints at an empty navbar id.
		try {
			JSONObject json = JSONObject.fromObject(gn);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			// Example: reply "1" returns 1, reply "0" throws with code 0 and reply "-2" takes the
			// default branch.
			Integer resutlInteger = Integer.valueOf(re);

			if (resutlInteger <= 0) {
				switch (resutlInteger) {

				case -1:
					throw new GroupNavbarException(resutlInteger, "提交数据格式错误");

				case 0:
					throw new GroupNavbarException(resutlInteger, "数据提交失败，原因可能有：\n\t1导航栏id为空");

				default:
					throw new GroupNavbarException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");

				}

			} else {
				return resutlInteger;
			}

		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {

			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (GroupNavbarException e) {
			throw e;
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 
	 * @Title: groupNavbarSort
	 * @Description: 群分组导航栏排序
	 * @param @param gns
	 * @param @return
	 * @return Integer
	 * @throws
	 */
	public Integer groupNavbarSort(GroupNavbarSort gns) {
		// Sends a GroupNavbarSort bean. Unlike the add and delete calls, here -1 reports that no
		// matching navbar was found and 0 reports a data-format problem.
		try {
			JSONObject json = JSONObject.fromObject(gns);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			Integer resutlInteger = Integer.valueOf(re);

			if (resutlInteger <= 0) {
				switch (resutlInteger) {

				// The meaning of -1 depends on the call, so callers need to read the code together
				// with the method that raised it.
				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的导航栏");

				case 0:
					throw new GroupNavbarException(resutlInteger, "数据提交失败，原因可能有：\n\t1数据格式错误");

				default:
					throw new GroupNavbarException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");

				}

			} else {
				return resutlInteger;
			}

		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {

			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (GroupNavbarException e) {
			throw e;
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 
	 * @Title: getGroupNavbarReturnPage
	 * @Description: 查询群分组导航栏
	 * @param @param gn
	 * @param @return
	 * @return String
	 * @throws
	 */
	public String getGroupNavbarReturnPage(GroupNavbar gn) {
		// Returns the reply text with no parsing or status check. Whatever the server sends comes
		// back unchanged, and the caller must interpret it.
		String rs = "";
		try {
			JSONObject json = JSONObject.fromObject(gn);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			// No call to Integer.valueOf follows, so a non-numeric reply is not an error in this
			// method.
			rs = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			return rs;

		} catch (IOException e) {
			// Failures to connect or encode become ServiceException here as well.
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			// All other failures here become CorpCustomerException, not a group exception type. A
			// caller catching only GroupNavbarException will not see them.
			throw new CorpCustomerException(e.getMessage(), e);
		}

	}

	/**
	 * 
	 * @Title: addGroupToNavbar
	 * @Description: 群加入到导航栏
	 * @param @param gnr
	 * @param @return
	 * @return Integer
	 * @throws
	 */
	public Integer addGroupToNavbar(GroupNavbarRelations gnr) {
		// Puts a group into a navbar, described by a GroupNavbarRelations bean. A reply of -1
		// reports that the group was not found.
		try {
			JSONObject json = JSONObject.fromObject(gnr);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			// Example: reply "3" returns 3, and reply "-1" throws with code -1.
			Integer resutlInteger = Integer.valueOf(re);

			if (resutlInteger <= 0) {
				switch (resutlInteger) {

				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的群组");

				case 0:
					throw new GroupNavbarException(resutlInteger, "数据提交失败，原因可能有：\n\t1数据格式错误");

				default:
					throw new GroupNavbarException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");

				}

			} else {
				return resutlInteger;
			}

		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {

			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (GroupNavbarException e) {
			throw e;
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 
	 * @Title: delGroupNavbarRelations
	 * @Description: 删除导航栏中的群
	 * @param @param gnr
	 * @param @return
	 * @return Integer
	 * @throws
	 */
	public Integer delGroupNavbarRelations(GroupNavbarRelations gnr) {
		// Removes a group from a navbar. It takes the same GroupNavbarRelations type as
		// addGroupToNavbar and uses the same codes and messages.
		try {
			JSONObject json = JSONObject.fromObject(gnr);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			Integer resutlInteger = Integer.valueOf(re);

			if (resutlInteger <= 0) {
				switch (resutlInteger) {

				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的群组");

				case 0:
					throw new GroupNavbarException(resutlInteger, "数据提交失败，原因可能有：\n\t1数据格式错误");

				default:
					throw new GroupNavbarException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");

				}

			} else {
				return resutlInteger;
			}

		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {

			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (GroupNavbarException e) {
			throw e;
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 
	 * @Title: GroupNavbarRelationsSort
	 * @Description: 导航栏中群排序
	 * @param @param gnrs
	 * @param @return
	 * @return Integer
	 * @throws
	 */
	public Integer GroupNavbarRelationsSort(GroupNavbarRelationsSort gnrs) {
		// This method has the same name as the imported GroupNavbarRelationsSort type. Java keeps
		// method and type names apart, so the parameter's type still refers to the class.
		try {
			JSONObject json = JSONObject.fromObject(gnrs);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			// A zero, negative or non-numeric reply ends in GroupNavbarException, as in the other
			// sort calls.
			Integer resutlInteger = Integer.valueOf(re);

			if (resutlInteger <= 0) {
				switch (resutlInteger) {

				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的群组");

				case 0:
					throw new GroupNavbarException(resutlInteger, "数据提交失败，原因可能有：\n\t1数据格式错误");

				default:
					throw new GroupNavbarException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");

				}

			} else {
				return resutlInteger;
			}

		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {

			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (GroupNavbarException e) {
			throw e;
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 
	 * @Title: getGroupNavbarRelationsReturnPage
	 * @Description: 查询导航栏某一分组中的群
	 * @param @param gnr
	 * @param @return
	 * @return String
	 * @throws
	 */
	public String getGroupNavbarRelationsReturnPage(GroupNavbarRelations gnr) {
		// Posts a GroupNavbarRelations bean and returns the reply text unparsed, like
		// getGroupNavbarReturnPage.
		String rs = "";
		try {
			JSONObject json = JSONObject.fromObject(gnr);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			rs = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			return rs;

		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			// As in getGroupNavbarReturnPage, other failures become CorpCustomerException.
			throw new CorpCustomerException(e.getMessage(), e);
		}
	}

	/**
	 * 
	 * @Title: updateGroupCurrentSize
	 * @Description: 更新群当前人数(成员加入到群，群成员减少)
	 * @param @param gcsu
	 * @param @return
	 * @param @throws GroupNavbarException
	 * @return int
	 * @throws
	 */
	public int updateGroupCurrentSize(GroupCurrentSizeUpdate gcsu) {
		// Declared to return int, so the positive Integer is unboxed on return. The non-positive
		// path always throws, so unboxing only ever sees a parsed value.
		try {
			JSONObject json = JSONObject.fromObject(gcsu);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			// Example: reply "15" returns 15, and reply "0" throws with code 0 instead of
			// reporting zero.
			Integer resutlInteger = Integer.valueOf(re);

			if (resutlInteger <= 0) {
				switch (resutlInteger) {

				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的群组");

				case 0:
					throw new GroupNavbarException(resutlInteger, "数据提交失败，原因可能有：\n\t1数据格式错误");

				default:
					throw new GroupNavbarException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");

				}

			} else {
				return resutlInteger;
			}

		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {

			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (GroupNavbarException e) {
			throw e;
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 
	 * @Title: updateNavbarCurrentSize
	 * @Description: 更新群分组导航栏中群当前人数(成员加入或退群)
	 * @param @param gncsu
	 * @param @return
	 * @param @throws GroupNavbarException
	 * @return int
	 * @throws
	 */
	public int updateNavbarCurrentSize(GroupNavbarCurrentSizeUpdate gncsu) {
		// Posts a GroupNavbarCurrentSizeUpdate bean. Apart from that payload type, it matches
		// updateGroupCurrentSize, including its int result and codes.
		try {
			JSONObject json = JSONObject.fromObject(gncsu);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			Integer resutlInteger = Integer.valueOf(re);

			if (resutlInteger <= 0) {
				switch (resutlInteger) {

				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的群组");

				case 0:
					throw new GroupNavbarException(resutlInteger, "数据提交失败，原因可能有：\n\t1数据格式错误");

				default:
					throw new GroupNavbarException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");

				}

			} else {
				return resutlInteger;
			}

		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {

			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (GroupNavbarException e) {
			throw e;
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 
	 * @Title: addHotGroupToNavbar
	 * @Description: 添加热门群到导航栏
	 * @param @param navbarId
	 * @param @return
	 * @param @throws GroupNavbarException
	 * @return Integer
	 * @throws
	 */
	public Integer addHotGroupToNavbar(Integer navbarId) {
		String rs = "";

		// Sends no JSON here, only the navbar id under "navbarId", so the request body depends on
		// nothing but that number.
		try {
			Map<String, String> params = new HashMap<String, String>();
			// A null navbarId makes toString throw NullPointerException before any request is
			// sent. The catch-all then wraps it as GroupNavbarException.
			params.put("navbarId", URLEncoder.encode(navbarId.toString(), "UTF-8"));
			rs = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			// Example: navbarId 7 is sent as "7". A reply of "2" returns 2, and "-1" throws with
			// the message about an owner that could not be found.
			Integer resutlInteger = Integer.valueOf(rs);

			if (resutlInteger <= 0) {
				switch (resutlInteger) {

				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的群主");

				case 0:
					throw new GroupNavbarException(resutlInteger, "数据提交失败，原因可能有：\n\t1数据格式错误");

				default:
					throw new GroupNavbarException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");

				}

			} else {
				return resutlInteger;
			}

		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {

			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (GroupNavbarException e) {
			throw e;
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 
	 * @Title: getGroupCreator
	 * @Description: 获取普通群群主
	 * @param @return
	 * @param @throws GroupException
	 * @return String
	 * @throws
	 */
	public String getGroupCreator(GroupHotCreator ghc) {
		// Returns the reply for a GroupHotCreator query without parsing it. Failures other than
		// IOException become GroupException.
		String rs = "";
		try {
			JSONObject json = JSONObject.fromObject(ghc);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			rs = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			return rs;

		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new GroupException(e.getMessage(), e);
		}
	}

	/**
	 * 
	 * @Title: getHotGroupCreator
	 * @Description: 获取热门群群主
	 * @param @return
	 * @param @throws GroupException
	 * @return String
	 * @throws
	 */
	public String getHotGroupCreator(GroupHotCreator ghc) {
		// Sends the same kind of GroupHotCreator payload as getGroupCreator and returns the reply
		// text the same way.
		String rs = "";
		try {
			JSONObject json = JSONObject.fromObject(ghc);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			rs = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			return rs;

		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			// Unlike the Integer methods, this wraps failures in GroupException, so there is no
			// status code to read.
			throw new GroupException(e.getMessage(), e);
		}
	}

	/**
	 * 
	 * @Title: addGroupHotCreator
	 * @Description: 添加群群主
	 * @param @param ghc
	 * @param @return
	 * @param @throws GroupNavbarException
	 * @return Integer
	 * @throws
	 */
	public Integer addGroupHotCreator(GroupHotCreator ghc) {
		// Adds a creator from a GroupHotCreator bean and returns the positive reply. Zero,
		// negative or non-numeric replies raise GroupNavbarException.
		try {
			JSONObject json = JSONObject.fromObject(ghc);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			// Example: reply "1" returns 1, and reply "-1" throws with code -1.
			Integer resutlInteger = Integer.valueOf(re);
			if (resutlInteger <= 0) {
				switch (resutlInteger) {

				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的群主");

				case 0:
					throw new GroupNavbarException(resutlInteger, "数据提交失败，原因可能有：\n\t1数据格式错误");

				default:
					throw new GroupNavbarException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");

				}

			} else {
				return resutlInteger;
			}

		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {

			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (GroupNavbarException e) {
			throw e;
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 
	 * @Title: delGroupHotCreator
	 * @Description: 删除群群主
	 * @param @param ghc
	 * @param @return
	 * @param @throws GroupNavbarException
	 * @return Integer
	 * @throws
	 */
	public Integer delGroupHotCreator(GroupHotCreator ghc) {
		// Removes a creator. Its -1 message speaks of a hot creator, while addGroupHotCreator's -1
		// message speaks of a plain owner.
		try {
			JSONObject json = JSONObject.fromObject(ghc);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			Integer resutlInteger = Integer.valueOf(re);

			if (resutlInteger <= 0) {
				switch (resutlInteger) {

				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的热门群主");

				case 0:
					throw new GroupNavbarException(resutlInteger, "数据提交失败，原因可能有：\n\t1数据格式错误");

				default:
					throw new GroupNavbarException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");

				}

			} else {
				return resutlInteger;
			}

		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {

			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (GroupNavbarException e) {
			throw e;
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 
	 * @Title: groupHotCreatorSort
	 * @Description: 群主排序
	 * @param @param ghcs
	 * @param @return
	 * @param @throws GroupNavbarException
	 * @return Integer
	 * @throws
	 */
	public Integer groupHotCreatorSort(GroupHotCreatorSort ghcs) {
		// Posts a GroupHotCreatorSort bean. It shares delGroupHotCreator's codes and messages.
		try {
			JSONObject json = JSONObject.fromObject(ghcs);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			// Example: reply "4" returns 4, and reply "-9" takes the default branch with code -9.
			Integer resutlInteger = Integer.valueOf(re);

			if (resutlInteger <= 0) {
				switch (resutlInteger) {

				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的热门群主");

				case 0:
					throw new GroupNavbarException(resutlInteger, "数据提交失败，原因可能有：\n\t1数据格式错误");

				default:
					throw new GroupNavbarException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");

				}

			} else {
				return resutlInteger;
			}

		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {

			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (GroupNavbarException e) {
			throw e;
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 
	 * @Title: modifNavbarName
	 * @Description: 修改导航栏名称
	 * @param @param gn
	 * @param @return
	 * @param @throws GroupNavbarException
	 * @return Integer
	 * @throws
	 */
	public Integer modifNavbarName(GroupNavbar gn) {
		// The -1 message here speaks of a hot creator even though the input is a GroupNavbar.
		// Callers should rely on the status code, not on the text.
		try {
			JSONObject json = JSONObject.fromObject(gn);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			// Example: reply "1" returns 1, and reply "0" throws with code 0 and the data-format
			// message.
			Integer resutlInteger = Integer.valueOf(re);
			if (resutlInteger <= 0) {
				switch (resutlInteger) {

				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的热门群主");

				case 0:
					throw new GroupNavbarException(resutlInteger, "数据提交失败，原因可能有：\n\t1数据格式错误");

				default:
					throw new GroupNavbarException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");

				}

			} else {
				return resutlInteger;
			}

		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {

			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (GroupNavbarException e) {
			throw e;
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 
	 * @Title: autoAddHotGroupCreator
	 * @Description: 自动添加热门群群主
	 * @param @return
	 * @param @throws GroupNavbarException
	 * @return Integer
	 * @throws
	 */
	public Integer autoAddHotGroupCreator() {
		String rs = "";
		try {
			// The map stays empty, so this request carries no parameters, and its result cannot
			// depend on any argument.
			Map<String, String> params = new HashMap<String, String>();
			rs = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			// Example: reply "6" returns 6, and reply "" throws NumberFormatException, which
			// becomes GroupNavbarException without a code.
			Integer resutlInteger = Integer.valueOf(rs);

			if (resutlInteger <= 0) {
				switch (resutlInteger) {

				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的群主");

				case 0:
					throw new GroupNavbarException(resutlInteger, "数据提交失败，原因可能有：\n\t1数据格式错误");

				default:
					throw new GroupNavbarException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");

				}

			} else {
				return resutlInteger;
			}

		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {

			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (GroupNavbarException e) {
			throw e;
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * 
	 * @Title: autoAddHotTalkGroup
	 * @Description: 自动添加导航栏组群
	 * @param @param navbarId
	 * @param @return
	 * @param @throws GroupNavbarException
	 * @return Integer
	 * @throws
	 */
	public Integer autoAddHotTalkGroup(Integer navbarId) {
		String rs = "";
		// Sends only "navbarId", like addHotGroupToNavbar. A null id fails at toString and is
		// wrapped by the catch-all.
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("navbarId", URLEncoder.encode(navbarId.toString(), "UTF-8"));
			rs = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			// Example: navbarId 2 is sent as "2", and reply "5" returns 5.
			Integer resutlInteger = Integer.valueOf(rs);
			if (resutlInteger <= 0) {
				switch (resutlInteger) {

				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的群主");

				case 0:
					throw new GroupNavbarException(resutlInteger, "数据提交失败，原因可能有：\n\t1数据格式错误");

				default:
					throw new GroupNavbarException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");

				}

			} else {
				return resutlInteger;
			}

		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {

			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (GroupNavbarException e) {
			throw e;
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * Returns the reply for a GroupNavbar payload without parsing it. Failures other than
	 * IOException become GroupException.
	 */
	public String getGroupNavbarById(GroupNavbar gn) {
		String rs = "";
		try {
			JSONObject json = JSONObject.fromObject(gn);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			rs = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			return rs;

		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new GroupException(e.getMessage(), e);
		}
	}

	/**
	 * Returns the positive integer the server sends for a GroupNavbarRelations payload. A reply of
	 * "0" is not returned as zero; it throws GroupNavbarException with code 0.
	 */
	public Integer getGroupCurrentSizeSum(GroupNavbarRelations gnr) {

		try {
			JSONObject json = JSONObject.fromObject(gnr);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			// Example: reply "120" returns 120, while " 120" with a leading space fails to parse
			// and becomes GroupNavbarException without a code.
			Integer resutlInteger = Integer.valueOf(re);

			if (resutlInteger <= 0) {
				switch (resutlInteger) {

				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的热门群主");

				case 0:
					throw new GroupNavbarException(resutlInteger, "数据提交失败，原因可能有：\n\t1数据格式错误");

				default:
					throw new GroupNavbarException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");

				}

			} else {
				return resutlInteger;
			}

		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {

			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (GroupNavbarException e) {
			throw e;
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * Posts a GroupNavbar payload and returns the reply text unchanged. Failures other than
	 * IOException become GroupException.
	 */
	public String getAutoGroup(GroupNavbar gn) {
		String rs = "";
		try {
			JSONObject json = JSONObject.fromObject(gn);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			rs = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			return rs;

		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new GroupException(e.getMessage(), e);
		}
	}

	/**
	 * Posts an empty parameter map and returns the reply text. It is the only method that names
	 * GroupException in a throws clause, and that clause does not affect the wrapping below.
	 */
	public String getAutoHotGroupCreator() throws GroupException {

		String rs = "";
		try {
			Map<String, String> params = new HashMap<String, String>();
			rs = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			return rs;

		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new GroupException(e.getMessage(), e);
		}
	}

	/**
	 * Has the same body as getAutoGroup: a GroupNavbar payload in, raw reply text out, and
	 * GroupException for failures other than IOException.
	 */
	public String getAutoHotTalkGroup(GroupNavbar gn) {
		String rs = "";
		try {
			JSONObject json = JSONObject.fromObject(gn);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			rs = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			return rs;

		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new GroupException(e.getMessage(), e);
		}
	}

	/**
	 * Returns the reply for a GroupCollect payload unparsed. Failures other than IOException
	 * become CorpCustomerException, as in the two page queries.
	 */
	public String groupCollectList(GroupCollect gc) {
		String rs = "";
		try {
			JSONObject json = JSONObject.fromObject(gc);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			rs = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(rs);
			}
			return rs;

		} catch (IOException e) {
			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (Exception e) {
			throw new CorpCustomerException(e.getMessage(), e);
		}
	}

	/**
	 * Positive reply means success and is returned. Zero, negative or non-numeric replies end in
	 * GroupNavbarException, carrying the numeric code when the server sent one.
	 */
	public Integer collectGroup(GroupCollect gc) {

		try {
			// Sends the same GroupCollect type that groupCollectList takes, but this call parses
			// the reply as a status code.
			JSONObject json = JSONObject.fromObject(gc);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			// Example: reply "1" returns 1, reply "-1" throws with code -1, and reply "ok" throws
			// without a code.
			Integer resutlInteger = Integer.valueOf(re);

			if (resutlInteger <= 0) {
				switch (resutlInteger) {

				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的热门群主");

				case 0:
					throw new GroupNavbarException(resutlInteger, "数据提交失败，原因可能有：\n\t1数据格式错误");

				default:
					throw new GroupNavbarException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");

				}

			} else {
				return resutlInteger;
			}

		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {

			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (GroupNavbarException e) {
			throw e;
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}
	}

	/**
	 * Posts a GroupCollect payload like collectGroup and handles the reply the same way: a
	 * positive value is returned, and anything else ends in GroupNavbarException.
	 */
	public Integer cancelCollectGroup(GroupCollect gc) {
		try {
			JSONObject json = JSONObject.fromObject(gc);
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
			String re = this.postReturnString(params);
			if (log.isDebugEnabled()) {
				log.debug(re);
			}
			// Example: reply "1" returns 1, and reply "0" throws with code 0 and the data-format
			// message.
			Integer resutlInteger = Integer.valueOf(re);

			if (resutlInteger <= 0) {
				switch (resutlInteger) {

				case -1:
					throw new GroupNavbarException(resutlInteger, "没有找到对应的热门群主");

				case 0:
					throw new GroupNavbarException(resutlInteger, "数据提交失败，原因可能有：\n\t1数据格式错误");

				default:
					throw new GroupNavbarException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");

				}

			} else {
				return resutlInteger;
			}

		} catch (NumberFormatException e) {
			throw new GroupNavbarException("返回数值预期格式异常", e);
		} catch (IOException e) {

			throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
		} catch (GroupNavbarException e) {
			throw e;
		} catch (Exception e) {
			throw new GroupNavbarException(e.getMessage(), e);
		}

	}
}
