/*
 * Client-side wrapper for the remote group operations of an IM service. It covers searching groups
 * by keyword, city, province, market, type or user, reading categories, members and details, and
 * creating, updating, deleting and sorting groups or adding and removing members. Each method
 * builds a String-to-String parameter map, usually one "jsonString" entry holding URL-encoded JSON
 * made from the arguments or an entity bean, and passes it to the inherited postReturnString.
 * Query methods return the reply text unchanged. Write methods parse the reply as an integer,
 * return positive codes and turn zero or negative codes into typed exceptions with fixed messages.
 * I/O failures become a ServiceException pointing at the im.server setting, and one instance is
 * shared through a holder class.
 */
package cn.com.midelia.im.sdk.service.group;

import cn.com.midelia.im.sdk.service.ServiceOperator;
import cn.com.midelia.im.sdk.service.annotation.Operator;
import cn.com.midelia.im.sdk.service.csm.exception.CorpCustomerException;
import cn.com.midelia.im.sdk.service.exception.ServiceException;
import cn.com.midelia.im.sdk.service.group.entity.GroupCreate;
import cn.com.midelia.im.sdk.service.group.entity.GroupSort;
import cn.com.midelia.im.sdk.service.group.entity.GroupUpdate;
import cn.com.midelia.im.sdk.service.group.entity.GroupUserAdd;
import cn.com.midelia.im.sdk.service.group.entity.GroupUserDelete;
import cn.com.midelia.im.sdk.service.group.entity.Groups;
import cn.com.midelia.im.sdk.service.group.exception.GroupCreateException;
import cn.com.midelia.im.sdk.service.group.exception.GroupException;
import cn.com.midelia.im.sdk.service.group.exception.GroupNavbarException;
import cn.com.midelia.im.sdk.service.group.exception.GroupUpdateException;
import cn.com.midelia.im.sdk.service.group.exception.GroupUserAddException;
import cn.com.midelia.im.sdk.service.user.entity.GetGroupByUser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

/**
 * 群服务控制器
 */
@Operator("group")
public class GroupOperator extends ServiceOperator {

    /**
     * Holder idiom: the nested class is initialized, and go created, only when getInstence first
     * reads it, and JVM class initialization makes that creation happen once even if first calls
     * race.
     */
    public static class GroupOperatorHolder {
        static GroupOperator go = new GroupOperator();
    }

    /**
     * Returns the instance held by GroupOperatorHolder, so every caller of this method shares the
     * same object.
     */
    public static GroupOperator getInstence() {
        return GroupOperatorHolder.go;
    }

    /**
     * 获取群--根据keyWord查询
     * 
     * @param pageSize
     * @param current
     * @param keyWord
     * @return
     */
    public String getByKeyWord(int pageSize, int current, String keyWord) {
        // Paging arguments go into the JSON as given; unlike the city, province, market and type
        // queries, a pageSize of 0 is not raised to 1 here.
        JSONObject json = new JSONObject();
        json.put("pageSize", pageSize);
        json.put("current", current);
        json.put("keyWord", keyWord);
        String str = "";
        try {
            Map<String, String> params = new HashMap<String, String>();
            // The JSON text is URL-encoded as UTF-8 before posting, so braces, quotes or a Chinese
            // keyword travel as percent escapes; for example '{' becomes %7B.
            params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
            // The reply from the inherited postReturnString is handed back to the caller without
            // parsing.
            str = this.postReturnString(params);
            if (log.isDebugEnabled())
                log.debug(str);
            return str;
        } catch (IOException e) {
            // Any IOException from encoding or posting lands here, since
            // UnsupportedEncodingException is an IOException subclass; the caller gets one fixed
            // message naming the im.server entry in im.properties.
            throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
        } catch (Exception e) {
            // Any other failure, such as a runtime error from the JSON library, is rewrapped as
            // GroupException with the original kept as cause.
            throw new GroupException(e.getMessage(), e);
        }
    }

    /**
     * 用户获取自己加入的群
     * 
     * @param getGroupByUser
     * @return
     */
    public String getByUserId(GetGroupByUser getGroupByUser) {
        String rs = "";
        try {
            // json-lib serializes the bean's readable properties, so the property names of
            // GetGroupByUser become the JSON keys that are posted.
            JSONObject json = JSONObject.fromObject(getGroupByUser);
            Map<String, String> params = new HashMap<String, String>();
            params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
            rs = this.postReturnString(params);
            if (log.isDebugEnabled())
                log.debug(rs);
            return rs;
        } catch (IOException e) {
            throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
        } catch (Exception e) {
            throw new GroupException(e.getMessage(), e);
        }
    }

    /**
     * 获取群信息--根据id查询
     * 
     * @param groupId
     * @return
     */
    public String getByGroupId(Integer groupId) {
        String str = "";
        try {
            Map<String, String> params = new HashMap<String, String>();
            // The id is sent as its own plain parameter rather than inside jsonString; a null
            // groupId throws NullPointerException here, which the generic catch turns into a
            // GroupException.
            params.put("groupId", URLEncoder.encode(groupId.toString(), "UTF-8"));
            str = this.postReturnString(params);
            if (log.isDebugEnabled())
                log.debug(str);
            return str;
        } catch (IOException e) {
            throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
        } catch (Exception e) {
            throw new GroupException(e.getMessage(), e);
        }
    }

    /**
     * 获取群--根据cityId查询
     * 
     * @param pageSize
     * @param current
     * @param cityId
     * @return
     */
    public String getByCity(int pageSize, int current, int cityId) {
        JSONObject json = new JSONObject();
        // Only a pageSize of exactly 0 is raised to 1, so (0, 3, 42) sends pageSize 1, current 3,
        // cityId 42; negative sizes and the current page pass through unchanged.
        if (pageSize == 0) {
            pageSize = 1;
        }
        json.put("pageSize", pageSize);
        json.put("current", current);
        json.put("cityId", cityId);
        String str = "";
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
            str = this.postReturnString(params);
            if (log.isDebugEnabled())
                log.debug(str);
            return str;
        } catch (IOException e) {
            throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
        } catch (Exception e) {
            throw new GroupException(e.getMessage(), e);
        }
    }

    /**
     * 获取群--根据provinceId查询
     * 
     * @param pageSize
     * @param current
     * @param provinceId
     * @return
     */
    public String getByProvince(int pageSize, int current, int provinceId) {
        JSONObject json = new JSONObject();
        // Same zero guard as getByCity: 0 becomes 1, any other value is sent as is.
        if (pageSize == 0) {
            pageSize = 1;
        }
        json.put("pageSize", pageSize);
        json.put("current", current);
        json.put("provinceId", provinceId);
        String str = "";
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
            str = this.postReturnString(params);
            if (log.isDebugEnabled())
                log.debug(str);
            return str;
        } catch (IOException e) {
            throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
        } catch (Exception e) {
            throw new GroupException(e.getMessage(), e);
        }
    }

    /**
     * 获取群--根据market查询
     * 
     * @param pageSize
     * @param current
     * @param market
     * @return
     */
    public String getByMarket(int pageSize, int current, String market) {
        JSONObject json = new JSONObject();
        // Same zero guard as the city and province queries.
        if (pageSize == 0) {
            pageSize = 1;
        }
        json.put("pageSize", pageSize);
        json.put("current", current);
        json.put("market", market);
        String str = "";
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
            str = this.postReturnString(params);
            if (log.isDebugEnabled())
                log.debug(str);
            return str;
        } catch (IOException e) {
            throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
        } catch (Exception e) {
            throw new GroupException(e.getMessage(), e);
        }
    }

    /**
     * 获取群--根据groupTypeId查询
     * 
     * @param pageSize
     * @param current
     * @param groupTypeId
     * @return
     */
    public String getByType(int pageSize, int current, int groupTypeId) throws GroupException {
        String str = "";
        JSONObject json = new JSONObject();
        // Same zero guard; the type id is added to the JSON alongside the paging values.
        if (pageSize == 0) {
            pageSize = 1;
        }
        json.put("groupTypeId", groupTypeId);
        json.put("pageSize", pageSize);
        json.put("current", current);
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
            str = this.postReturnString(params);
            if (log.isDebugEnabled())
                log.debug(str);
            return str;
        } catch (IOException e) {
            throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
        } catch (Exception e) {
            throw new GroupException(e.getMessage(), e);
        }
    }

    /**
     * 获取所有群分类
     * 
     * @return
     */
    public String getCategories() throws GroupException {
        String rs = "";
        try {
            Map<String, String> params = new HashMap<String, String>();
            // The category list needs no arguments, so an empty parameter map is posted.
            rs = this.postReturnString(params);
            if (log.isDebugEnabled())
                log.debug(rs);
            return rs;
        } catch (IOException e) {
            throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
        } catch (Exception e) {
            throw new GroupException(e.getMessage(), e);
        }
    }

    /**
     * 根据父分类获取群的二级分类
     * 
     * @param parentid
     * @return
     */
    public String getTypes(Integer parentid) {
        String rs = "";
        try {
            Map<String, String> params = new HashMap<String, String>();
            // The parent category id is sent under the key "parent"; as in getByGroupId, a null
            // argument ends as a wrapped GroupException.
            params.put("parent", URLEncoder.encode(parentid.toString(), "UTF-8"));
            rs = this.postReturnString(params);
            if (log.isDebugEnabled())
                log.debug(rs);
            return rs;
        } catch (IOException e) {
            throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
        } catch (Exception e) {
            throw new GroupException(e.getMessage(), e);
        }
    }

    /**
     * 根据二级分类获取群的三级分类
     * 
     * @param cateid
     * @return
     */
    public String getLevelsByCateId(Integer cateid) {
        String rs = "";
        try {
            Map<String, String> params = new HashMap<String, String>();
            // The second-level category id is sent under the key "cateId"; a null argument is
            // handled the same way.
            params.put("cateId", URLEncoder.encode(cateid.toString(), "UTF-8"));
            rs = this.postReturnString(params);
            if (log.isDebugEnabled())
                log.debug(rs);
            return rs;
        } catch (IOException e) {
            throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
        } catch (Exception e) {
            throw new GroupException(e.getMessage(), e);
        }
    }

    /**
     * 删除群
     * 
     * @param groupid 群id
     * @return
     */
    public Integer del(Integer groupid) throws GroupException {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("groupId", URLEncoder.encode(groupid.toString(), "UTF-8"));
            String rs = this.postReturnString(params);
            if (log.isDebugEnabled())
                log.debug(rs);
            // The reply must be a plain decimal integer; anything else throws
            // NumberFormatException, which the final catch wraps as GroupException carrying the
            // parse message.
            int resultback = Integer.valueOf(rs);
            // Any positive reply counts as success and is returned unchanged.
            if (resultback > 0)
                return resultback;
            // Zero and negative replies are failure codes. For example, "-2" gives
            // GroupException(-2, group does not exist), while "0" or "-5" fall to the default
            // message.
            switch (resultback) {
                case -1:
                    throw new GroupException(resultback, "删除群时意外异常");
                case -2:
                    throw new GroupException(resultback, "要删除的群不存在");
                default:
                    throw new GroupException(resultback, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
            }
        } catch (IOException e) {
            throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
        } catch (GroupException e) {
            throw e;
        } catch (Exception e) {
            throw new GroupException(e.getMessage(), e);
        }
    }

    /**
     * 更新群信息
     * 
     * @param gu
     * @return
     */
    public Integer update(GroupUpdate gu) throws GroupUpdateException {
        Integer status = null;
        try {
            // GroupUpdate's bean properties become the JSON body.
            JSONObject json = JSONObject.fromObject(gu);
            Map<String, String> params = new HashMap<String, String>();
            params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
            String rs = this.postReturnString(params);
            if (log.isDebugEnabled())
                log.debug(rs);
            // The parsed code is kept in status and returned after the try block once the checks
            // below let it through.
            status = Integer.valueOf(rs);
            // Only codes above 0 succeed. "0" means the submit failed and "-10" that no group
            // matched, while a reply such as "-1" reaches the default branch.
            if (status <= 0) {
                switch (status) {
                    case 0:
                        throw new GroupUpdateException(status, "数据提交出现异常");
                    case -10:
                        throw new GroupUpdateException(status, "没有找到要更新的群");
                    default:
                        throw new GroupUpdateException(status, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
                }
            }
        } catch (NumberFormatException e) {
            // A non-numeric reply is reported as unexpected data, with the parse error as cause.
            throw new GroupUpdateException("没有返回预期的数据!", e);
        } catch (UnsupportedEncodingException e) {
            // This clause must precede the IOException one, because UnsupportedEncodingException
            // is its subclass and Java rejects a catch that can no longer be reached.
            throw new GroupUpdateException("提交参数有误!", e);
        } catch (IOException e) {
            // There is no catch-all here, so runtime errors other than NumberFormatException are
            // not wrapped and reach the caller as thrown.
            throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
        }
        return status;
    }

    /**
     * 创建群
     * 
     * @param gc
     * @return
     */
    public Integer create(GroupCreate gc) throws GroupCreateException {
        Integer status = null;
        try {
            JSONObject json = JSONObject.fromObject(gc);
            Map<String, String> params = new HashMap<String, String>();
            params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
            String rs = this.postReturnString(params);
            if (log.isDebugEnabled())
                log.debug(rs);
            status = Integer.valueOf(rs);
            // Create has one named failure code: "0" means the submit failed, and every other
            // non-positive value such as "-1" gets the default message; a positive reply is
            // returned at the end.
            if (status <= 0) {
                switch (status) {
                    case 0:
                        throw new GroupCreateException(status, "数据提交出现异常");
                    default:
                        throw new GroupCreateException(status, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
                }
            }
        } catch (NumberFormatException e) {
            throw new GroupCreateException("没有返回预期的数据!", e);
        } catch (UnsupportedEncodingException e) {
            // Because this clause comes before the IOException one, encoding failures are reported
            // as bad parameters rather than as a connection problem.
            throw new GroupCreateException("参数传递有误!", e);
        } catch (IOException e) {
            throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
        }
        return status;
    }

    /**
     * 群删除用户
     * 
     * @param gud
     * @return
     */
    public Integer delUsers(GroupUserDelete gud) throws GroupException {
        Integer resutlInteger = null;
        try {
            // GroupUserDelete's bean properties are serialized as the request body.
            JSONObject json = JSONObject.fromObject(gud);
            Map<String, String> params = new HashMap<String, String>();
            params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
            String rString = this.postReturnString(params);
            if (log.isDebugEnabled())
                log.debug(rString);
            resutlInteger = Integer.valueOf(rString);
            if (resutlInteger <= 0) {
                // Code 0 means the request named no group or no users, -1 that the group and -2
                // that the user was not found; a reply such as "-3" takes the default branch.
                switch (resutlInteger) {
                    case 0:
                        throw new GroupException(resutlInteger, "数据提交失败，原因可能有：\n\t1.没有指定要删除的群,\n\t2.没有指定要删除的用户");
                    case -1:
                        throw new GroupException(resutlInteger, "指定删除的组不存在");
                    case -2:
                        throw new GroupException(resutlInteger, "指定删除的用户不存在");
                    default:
                        throw new GroupException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
                }
            }
            return resutlInteger;
        } catch (IOException e) {
            throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
        } catch (GroupException e) {
            throw e;
        } catch (Exception e) {
            throw new GroupException(e.getMessage(), e);
        }
    }

    /**
     * 根据groupid获取组用户
     * 
     * @param groupid 组id
     * @return
     */
    public String getUsers(Integer groupid) throws GroupException {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("groupId", URLEncoder.encode(groupid.toString(), "UTF-8"));
            // The member list text is returned as received, without the debug logging the other
            // queries do.
            return this.postReturnString(params);
        } catch (IOException e) {
            throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
        } catch (Exception e) {
            // A null groupid fails in toString with NullPointerException and ends here as a
            // GroupException.
            throw new GroupException(e.getMessage(), e);
        }
    }

    /**
     * 群添加用户
     * 
     * @param gua
     * @return
     */
    public Integer addUsers(GroupUserAdd gua) throws GroupUserAddException {
        Integer resutlInteger = null;
        try {
            JSONObject json = JSONObject.fromObject(gua);
            Map<String, String> params = new HashMap<String, String>();
            params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
            String re = this.postReturnString(params);
            if (log.isDebugEnabled())
                log.debug(re);
            // A non-numeric reply is caught by the NumberFormatException clause below and reported
            // with a format message.
            resutlInteger = Integer.valueOf(re);
            if (resutlInteger <= 0) {
                // Code 0 means no target group or no users were given, -1 that the group and -2
                // that a user was not found; other non-positive codes get the default message.
                switch (resutlInteger) {
                    case 0:
                        throw new GroupUserAddException(resutlInteger, "数据提交失败，原因可能有：\n\t1.用户没有指定要添加到哪个群,\n\t2.没有指定待添加的用户");
                    case -1:
                        throw new GroupUserAddException(resutlInteger, "指定的群不存在");
                    case -2:
                        throw new GroupUserAddException(resutlInteger, "指定添加的用户不存在");
                    default:
                        throw new GroupUserAddException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
                }
            }
            return resutlInteger;
        } catch (NumberFormatException e) {
            // This clause comes before catch (Exception), so parse failures get their own message
            // instead of the raw parse text.
            throw new GroupUserAddException("返回数值预期格式异常", e);
        } catch (IOException e) {
            throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
        } catch (GroupUserAddException e) {
            // Rethrown unchanged so the server's code survives; the final clause wraps every other
            // error as GroupUserAddException.
            throw e;
        } catch (Exception e) {
            throw new GroupUserAddException(e.getMessage(), e);
        }
    }

    /**
     * 按群类型排序
     * 
     */
    public Integer groupSortByType(GroupSort gs) {
        Integer resutlInteger = null;
        try {
            // This method and groupSortByMarketOrProvinceSort build identical request bodies from
            // a GroupSort bean.
            JSONObject json = JSONObject.fromObject(gs);
            Map<String, String> params = new HashMap<String, String>();
            params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
            String re = this.postReturnString(params);
            if (log.isDebugEnabled())
                log.debug(re);
            resutlInteger = Integer.valueOf(re);
            if (resutlInteger <= 0) {
                // 0 signals malformed data and -1 a missing group; other non-positive codes get
                // the default message.
                switch (resutlInteger) {
                    case 0:
                        throw new GroupNavbarException(resutlInteger, "数据提交失败，原因可能有：\n\t1数据格式错误");
                    case -1:
                        throw new GroupNavbarException(resutlInteger, "没有找到对应群");
                    default:
                        throw new GroupNavbarException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
                }
            }
            return resutlInteger;
        } catch (NumberFormatException e) {
            throw new GroupNavbarException("返回数值预期格式异常", e);
        } catch (IOException e) {
            throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
        } catch (GroupNavbarException e) {
            // Rethrows the coded exception so the catch (Exception) below cannot rewrap it.
            throw e;
        } catch (Exception e) {
            throw new GroupNavbarException(e.getMessage(), e);
        }
    }

    /**
     * 按市场或省份排序群
     * 
     */
    public Integer groupSortByMarketOrProvinceSort(GroupSort gs) {
        Integer resutlInteger = null;
        try {
            JSONObject json = JSONObject.fromObject(gs);
            Map<String, String> params = new HashMap<String, String>();
            params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
            String re = this.postReturnString(params);
            if (log.isDebugEnabled())
                log.debug(re);
            resutlInteger = Integer.valueOf(re);
            if (resutlInteger <= 0) {
                // Same code table as groupSortByType: 0 for malformed data, -1 for a missing
                // group.
                switch (resutlInteger) {
                    case 0:
                        throw new GroupNavbarException(resutlInteger, "数据提交失败，原因可能有：\n\t1数据格式错误");
                    case -1:
                        throw new GroupNavbarException(resutlInteger, "没有找到对应群");
                    default:
                        throw new GroupNavbarException(resutlInteger, "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
                }
            }
            return resutlInteger;
        } catch (NumberFormatException e) {
            throw new GroupNavbarException("返回数值预期格式异常", e);
        } catch (IOException e) {
            throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
        } catch (GroupNavbarException e) {
            // Keeps the code from the switch, as in groupSortByType.
            throw e;
        } catch (Exception e) {
            throw new GroupNavbarException(e.getMessage(), e);
        }
    }

    /*
     * 根据父分类查询群
     */
    public String getGroupByParentTypes(Groups group) {
        String rs = "";
        try {
            // The Groups bean's readable properties become the JSON keys that are posted.
            JSONObject json = JSONObject.fromObject(group);
            Map<String, String> params = new HashMap<String, String>();
            params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
            rs = this.postReturnString(params);
            if (log.isDebugEnabled())
                log.debug(rs);
            return rs;
        } catch (IOException e) {
            throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
        } catch (Exception e) {
            // Failures other than I/O are wrapped as CorpCustomerException here rather than the
            // GroupException used by the other queries.
            throw new CorpCustomerException(e.getMessage(), e);
        }
    }
}
