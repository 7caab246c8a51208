/*
 * Wraps address-book operations of an IM server in typed calls. A request entity is turned into
 * JSON by json-lib, URL-encoded as UTF-8 and posted as the single parameter jsonString through the
 * inherited postReturnString. The reply text is parsed as an integer status, and each operation
 * maps failing statuses to its own exception carrying the code and a Chinese message. Failing
 * statuses are zero or less in most operations, only negatives in joinToBranchs, and for
 * isBranchsExists zero means false. I/O failures become an undeclared ServiceException, and other
 * failures, such as a reply that is not a number, are wrapped in the operation's own exception.
 */
package cn.com.midelia.im.sdk.service.addrbook;

import cn.com.midelia.im.sdk.service.ServiceOperator;
import cn.com.midelia.im.sdk.service.addrbook.entity.AddBranchsToCorp;
import cn.com.midelia.im.sdk.service.addrbook.entity.AddrBookAdd;
import cn.com.midelia.im.sdk.service.addrbook.entity.ArrowBranchs;
import cn.com.midelia.im.sdk.service.addrbook.entity.ArrowUser;
import cn.com.midelia.im.sdk.service.addrbook.entity.DeleteBranchsFromCorp;
import cn.com.midelia.im.sdk.service.addrbook.entity.RegulationBranchs;
import cn.com.midelia.im.sdk.service.addrbook.entity.RegulationCorpUserFromBranch;
import cn.com.midelia.im.sdk.service.addrbook.entity.SyncToClient;
import cn.com.midelia.im.sdk.service.addrbook.entity.UpdateBranchsInfo;
import cn.com.midelia.im.sdk.service.addrbook.exception.AddBranchsToCorpException;
import cn.com.midelia.im.sdk.service.addrbook.exception.AddrBookException;
import cn.com.midelia.im.sdk.service.addrbook.exception.ArrowBranchsException;
import cn.com.midelia.im.sdk.service.addrbook.exception.ArrowUserException;
import cn.com.midelia.im.sdk.service.addrbook.exception.DeleteBranchsFromCorpException;
import cn.com.midelia.im.sdk.service.addrbook.exception.IsBranchsExistsException;
import cn.com.midelia.im.sdk.service.addrbook.exception.RegulationBranchsException;
import cn.com.midelia.im.sdk.service.addrbook.exception.RegulationCorpUserFromBranchException;
import cn.com.midelia.im.sdk.service.addrbook.exception.SyncToClientException;
import cn.com.midelia.im.sdk.service.addrbook.exception.UpdateBranchInfoException;
import cn.com.midelia.im.sdk.service.annotation.Operator;
import cn.com.midelia.im.sdk.service.exception.ServiceException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * Address-book operator; request posting, the log field and postReturnString are not declared here
 * and come from ServiceOperator, and the annotation tags the class with the value addrbook.
 */
@Operator("addrbook")
public class AddrBookOperator extends ServiceOperator{
    /**
     * Holder for lazy creation: the JVM initializes this nested class, and so builds the shared
     * instance, only when getInstance first touches it.
     */
    private static class AddrBookOperatorHolder {
	static AddrBookOperator ado = new AddrBookOperator();
   }
    /**
     * Returns the same holder-owned instance on every call; loading AddrBookOperator alone does
     * not create it.
     */
    public static AddrBookOperator getInstance(){
	return AddrBookOperatorHolder.ado;
    }
    /**
     * <pre>
     * 移动部门
     * 服务端返回值 &lt;=0 时抛出对应状态码的异常
     * </pre>
     *
     * @param arrow
     * @return 成功返回true
     * @throws ArrowBranchsException
     */
    public boolean arrowBranchs(ArrowBranchs arrow) throws ArrowBranchsException {
	try {
	    // json-lib writes the entity's readable bean properties as JSON keys; if conversion
	    // throws, the generic catch at the end wraps it into ArrowBranchsException.
	    JSONObject json = JSONObject.fromObject(arrow);
	    Map<String, String> params = new HashMap<String, String>();
	    // URL-encoding with UTF-8 turns braces, quotes and Chinese text into %XX escapes and
	    // spaces into '+'; every JVM supports UTF-8, so the encoding name itself cannot fail.
	    params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
	    // Posts the parameter map and returns the reply body as text; an IOException from here,
	    // ConnectException included, ends in the ServiceException below.
	    String result = postReturnString(params);
	    if (log.isDebugEnabled())
		log.debug(result);
	    // The reply must be a plain integer: text such as "abc", surrounding whitespace or a null
	    // reply throws NumberFormatException, which the generic catch wraps with its message.
	    Integer resultInteger = Integer.valueOf(result);
	    // Zero or less is a failure; a reply of "-7" selects case -7 and throws code -7, while any
	    // unlisted value such as -11 falls to default.
	    if (resultInteger <= 0) {
		switch (resultInteger) {
		case 0:
		    throw new ArrowBranchsException(resultInteger, "json格式数据错误!");
		case -1:
		    throw new ArrowBranchsException(resultInteger,
			    "找不到字段[direction]或是方向不属于[U|D|T|B]!");
		case -2:
		    throw new ArrowBranchsException(resultInteger,
			    "企业代码或编号字段不存在[corpCode|corpId],视flag传递!");
		case -3:
		    throw new ArrowBranchsException(resultInteger,
			    "企业代码或编号值为null或<=0!");
		case -4:
		    throw new ArrowBranchsException(resultInteger,
			    "找不到对应企业代码或编号的企业!");
		case -5:
		    throw new ArrowBranchsException(resultInteger,
			    "找不到要移动的部门代码字段[bcode]!");
		case -6:
		    throw new ArrowBranchsException(resultInteger,
			    "要移动的部门代码为空!");
		case -7:
		    throw new ArrowBranchsException(resultInteger,
			    "找不到对应移动部门代码的部门!");
		case -8:
		    throw new ArrowBranchsException(resultInteger,
			    "找不到目标部门代码字段[pcode]!");
		case -9:
		    throw new ArrowBranchsException(resultInteger,
			    "部门目标代码为空!");
		case -10:
		    throw new ArrowBranchsException(resultInteger,
			    "部门目标代码对应的部门不存在!");
		default:
		    throw new ArrowBranchsException(resultInteger,
			    "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
		}
	    }
	    // Any positive status counts as success, and its value is dropped, unlike the other
	    // operations that return it to the caller.
	    return true;
	} catch (IOException e) {
	    // ServiceException is thrown without being declared, so it is unchecked; the caller gets a
	    // configuration hint and the I/O exception is not attached as a cause.
	    throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
	} catch (ArrowBranchsException e) {
	    // Rethrown unchanged so the status-coded exception built in the switch is not caught by
	    // the generic catch below and rewrapped without its code.
	    throw e;
	} catch (Exception e) {
	    // Anything else, such as a failed number parse or JSON conversion, is wrapped with its
	    // message and cause.
	    throw new ArrowBranchsException(e.getMessage(), e);
	}
    }
    /**
     * <pre>
     * 移动人员
     * 服务端返回值 &lt;=0 时抛出对应状态码的异常
     * </pre>
     *
     * @param arrow
     * @return 服务端返回的状态值
     * @throws ArrowUserException
     */
    public  int arrowUser(ArrowUser arrow)
	    throws ArrowUserException {
	try {
	    JSONObject json = JSONObject.fromObject(arrow);
	    Map<String, String> params = new HashMap<String, String>();
	    params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
	    String result = postReturnString(params);
	    if (log.isDebugEnabled())
		log.debug(result);
	    // Same parsing and zero-or-less threshold as arrowBranchs, but codes -2 to -7 concern
	    // login numbers of people rather than corporations and branches.
	    Integer resultInteger = Integer.valueOf(result);
	    if (resultInteger <= 0) {
		switch (resultInteger) {
		case 0:
		    throw new ArrowUserException(resultInteger, "json格式数据错误!");
		case -1:
		    throw new ArrowUserException(resultInteger,
			    "找不到字段[direction]或是方向不属于[U|D|T|B]!");
		case -2:
		    throw new ArrowUserException(resultInteger,
			    "找不到要移动的人员数字账号字段[loginNumber]!");
		case -3:
		    throw new ArrowUserException(resultInteger,
			    "要移动的人员数字账号为空!");
		case -4:
		    throw new ArrowUserException(resultInteger,
			    "找不到对应移动数字账号的人员!");
		case -5:
		    throw new ArrowUserException(resultInteger,
			    "找不到目标数字账号字段[tloginName]!");
		case -6:
		    throw new ArrowUserException(resultInteger, "目标数字账号为空!");
		case -7:
		    throw new ArrowUserException(resultInteger,
			    "目标数字账号对应的人员不存在!");
		default:
		    throw new ArrowUserException(resultInteger,
			    "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
		}
	    }
	    // Returns the positive status itself; a reply of "1" gives 1.
	    return resultInteger;
	} catch (IOException e) {
	    throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
	} catch (ArrowUserException e) {
	    throw e;
	} catch (Exception e) {
	    throw new ArrowUserException(e.getMessage(), e);
	}
    }
    /**
     * <pre>
     * 通知某个企业同步操作
     * 服务端返回值 &lt;=0 时抛出对应状态码的异常
     * </pre>
     * 
     * @param syncToClient
     * @return 成功返回true
     * @throws SyncToClientException
     */
    private boolean syncToClient(SyncToClient syncToClient) throws SyncToClientException {
	// Private core shared by both public syncToClient overloads, which differ only in whether the
	// SyncToClient entity is built from an id or a code.
	try {
	    JSONObject json = JSONObject.fromObject(syncToClient);
	    Map<String, String> params = new HashMap<String, String>();
	    params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
	    String result = postReturnString(params);
	    if (log.isDebugEnabled())
		log.debug(result);
	    Integer resultInteger = Integer.valueOf(result);
	    if (resultInteger <= 0) {
		switch (resultInteger) {
		case 0:
		    throw new SyncToClientException(resultInteger,
			    "json格式转换错误!");
		case -1:
		    throw new SyncToClientException(resultInteger,
			    "参数提供错误,无效的json格式!");
		case -2:
		    throw new SyncToClientException(resultInteger,
			    "指定的企业代码或编号找不到对应的企业!");
		default:
		    throw new SyncToClientException(resultInteger,
			    "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
		}
	    }
	    // Returns true for any positive status; only 0, -1 and -2 have their own messages, other
	    // non-positive values use the default one.
	    return true;
	} catch (ConnectException e) {
	    throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
	} catch (IOException e) {
	    throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
	} catch (SyncToClientException e) {
	    throw e;
	} catch (Exception e) {
	    throw new SyncToClientException(e.getMessage(), e);
	}
    }
    /**
     * <pre>
     * 通知某个企业通过corpId同步操作
     * @see {@linkplain #syncToClient(String)}
     * 
     * </pre>
     * 
     * @param corpId
     * @throws SyncToClientException
     */

    public boolean syncToClient(Integer corpId) throws SyncToClientException {
	// An Integer argument selects this overload; from outside the class a bare null matches both
	// this and the String overload, so it needs a cast to compile.
	return syncToClient(new SyncToClient(corpId));
    }
    /**
     * <pre>
     * 通知某个企业通过 corpCode同步操作
     * 
     * @see {@linkplain #syncToClient(Integer)}
     * 
     * </pre>
     * 
     * @param corpCode
     * @throws SyncToClientException
     */
    public boolean syncToClient(String corpCode) throws SyncToClientException {
	// Builds the request from a corporation code; which JSON keys that produces is decided by the
	// SyncToClient constructor.
	return syncToClient(new SyncToClient(corpCode));
    }

    /**
     * 将一个部门从企业中删除
     * 服务端返回值 &lt;=0 时抛出对应状态码的异常
     * 
     * @param deleteCorp
     * @return 服务端返回的状态值
     * @throws DeleteBranchsFromCorpException
     */
    public  int deleteBranchsFromCorp(DeleteBranchsFromCorp deleteCorp) throws DeleteBranchsFromCorpException {
	// Same round trip as the other operations; the messages for -3 and -4 tell the caller to
	// remove the branch's people and then its sub-branches before deleting it.
	try {
	    JSONObject json = JSONObject.fromObject(deleteCorp);
	    Map<String, String> params = new HashMap<String, String>();
	    params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
	    String result = postReturnString(params);
	    if (log.isDebugEnabled())
		log.debug(result);
	    Integer resultInteger = Integer.valueOf(result);
	    if (resultInteger <= 0) {
		switch (resultInteger) {
		case 0:
		    throw new DeleteBranchsFromCorpException(resultInteger,
			    "json格式数据错误!");
		case -1:
		    throw new DeleteBranchsFromCorpException(resultInteger,
			    "参数提供错误,请检查!");
		case -2:
		    throw new DeleteBranchsFromCorpException(resultInteger,
			    "企业下没有该部门!");
		case -3:
		    throw new DeleteBranchsFromCorpException(resultInteger,
			    "该部门下存在人员，请删除人员后操作!");
		case -4:
		    throw new DeleteBranchsFromCorpException(resultInteger,
			    "该部门下存在子部门，请先删除子部门后操作!");
		default:
		    throw new DeleteBranchsFromCorpException(resultInteger,
			    "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
		}
	    }
	    // Returns the positive status unchanged.
	    return resultInteger;
	} catch (IOException e) {
	    throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
	} catch (DeleteBranchsFromCorpException e) {
	    throw e;
	} catch (Exception e) {
	    throw new DeleteBranchsFromCorpException(e.getMessage(), e);
	}
    }
    /**
     * 修改企业中一个部门的信息
     * 服务端返回值 &lt;=0 时抛出对应状态码的异常
     * @param updateBranchsInfo
     * @return 服务端返回的状态值
     * @throws UpdateBranchInfoException
     */
    public  int updateBranchInfo(UpdateBranchsInfo updateBranchsInfo) throws UpdateBranchInfoException {
	try {
	    JSONObject json = JSONObject.fromObject(updateBranchsInfo);
	    Map<String, String> params = new HashMap<String, String>();
	    params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
	    String result = postReturnString(params);
	    if (log.isDebugEnabled())
		log.debug(result);
	    Integer resultInteger = Integer.valueOf(result);
	    // Codes -1 to -3 and -5 to -8 each name one field the server could not find in the posted
	    // JSON: flag, corpId, bcode, branchId, bname, sname and corpCode in that order.
	    if (resultInteger <= 0) {
		switch (resultInteger) {
		case 0:
		    throw new UpdateBranchInfoException(resultInteger,
			    "json格式数据错误!");
		case -1:
		    throw new UpdateBranchInfoException(resultInteger,
			    "找不到[flag]字段");
		case -2:
		    throw new UpdateBranchInfoException(resultInteger,
			    "找不到[corpId]字段");
		case -3:
		    throw new UpdateBranchInfoException(resultInteger,
			    "找不到[bcode]字段");
		case -4:
		    throw new UpdateBranchInfoException(resultInteger,
			    "企业下没有该部门!");
		case -5:
		    throw new UpdateBranchInfoException(resultInteger,
			    "找不到[branchId]字段");
		case -6:
		    throw new UpdateBranchInfoException(resultInteger,
			    "找不到[bname]字段");
		case -7:
		    throw new UpdateBranchInfoException(resultInteger,
			    "找不到[sname]字段");
		case -8:
		    throw new UpdateBranchInfoException(resultInteger,
			    "找不到[corpCode]字段");
		case -9:
		    throw new UpdateBranchInfoException(resultInteger,
			    "corpCode数据无效,不能为NULL or Empty!");
		case -10:
		    throw new UpdateBranchInfoException(resultInteger,
			    "找不到对应corpCode的企业!");
		default:
		    throw new UpdateBranchInfoException(resultInteger,
			    "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
		}
	    }
	    return resultInteger;
	} catch (IOException e) {
	    throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
	} catch (UpdateBranchInfoException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UpdateBranchInfoException(e.getMessage(), e);
	}
    }
    /**
     * <pre>
     * 让一个用户加入某个部门
     * 服务端返回值 &lt;0 时抛出对应状态码的异常
     * </pre>
     *
     * @param aba
     * @return 服务端返回的状态值
     * @throws AddrBookException
     */
    public  int joinToBranchs(AddrBookAdd aba) throws AddrBookException {
	try {
	    JSONObject json = JSONObject.fromObject(aba);
	    Map<String, String> params = new HashMap<String, String>();
	    params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
	    String result = postReturnString(params);
	    if (log.isDebugEnabled())
		log.debug(result);
	    Integer resultInteger = Integer.valueOf(result);
	    // Unlike the other operations only negative statuses fail here: a reply of "0" passes this
	    // check and is returned as 0.
	    if (resultInteger < 0) {
		switch (resultInteger) {
		case -5:
		    throw new AddrBookException(resultInteger, "企业代码对应的企业不存在");
		case -4:
		    throw new AddrBookException(resultInteger, "待添加的用户必须为非企业人员!");
		case -3:
		    throw new AddrBookException(resultInteger, "要添加用户的部门不存在!");
		case -2:
		    throw new AddrBookException(resultInteger, "数据提交到服务器发生异常");
		case -1:
		    throw new AddrBookException(resultInteger, "新增的用户已经是企业人员");
		default:
		    throw new AddrBookException(resultInteger,
			    "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
		}
	    }
	    // Returns zero or a positive status, so callers must not read 0 as a failure.
	    return resultInteger;
	} catch (IOException e) {
	    throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
	} catch (AddrBookException e) {
	    throw e;
	} catch (Exception e) {
	    throw new AddrBookException(e.getMessage(), e);
	}
    }
    
    /**
     * 查询一个部门代码在企业中是否存在
     * 
     * @param corpCode
     * @param bcode
     * @return 存在返回true,服务端返回0时返回false
     * @throws IsBranchsExistsException
     */
    public boolean isBranchsExists(String corpCode, String bcode) throws IsBranchsExistsException {
	// isBlank rejects null, empty and whitespace-only codes before any request is sent; the local
	// codes -4 and -2 reuse the server's codes for a missing corporation and a missing branch
	// code, so callers see one numbering.
	if (StringUtils.isBlank(corpCode))
	    throw new IsBranchsExistsException(-4, "必须提供企业代码字段,且不能为NULL!");
	if (StringUtils.isBlank(bcode))
	    throw new IsBranchsExistsException(-2, "必须提供部门代码字段,且不得为NULL or 空字符!");
	// Built by hand rather than from an entity bean, with corpCode and bcode as the only keys.
	JSONObject json = new JSONObject();
	json.put("corpCode", corpCode);
	json.put("bcode", bcode);
	return isBranchsExists(json);
    }

    /**
     * Shared request path for both public isBranchsExists overloads; it receives JSON already
     * validated and filled by them.
     */
    private boolean isBranchsExists(JSONObject json) throws IsBranchsExistsException {
	try {
	    Map<String, String> params = new HashMap<String, String>();
	    params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
	    String result = postReturnString(params);
	    if (log.isDebugEnabled())
		log.debug(result);
	    Integer resultInteger = Integer.valueOf(result);
	    // Three outcomes: positive means the branch exists, zero means it does not, and each
	    // negative code throws; "1" returns true, "0" returns false, "-6" throws code -6.
	    if (resultInteger > 0)
		return true;
	    else
		switch (resultInteger) {
		case 0:
		    return false;
		case -1:
		    throw new IsBranchsExistsException(resultInteger, "参数提供错误,无效的json格式!");
		case -2:
		    throw new IsBranchsExistsException(resultInteger, "部门代码字段未提供!");
		case -3:
		    throw new IsBranchsExistsException(resultInteger, "部门代码不能为空!");
		case -4:
		    throw new IsBranchsExistsException(resultInteger, "必须提供企业id或企业代码!");
		case -5:
		    throw new IsBranchsExistsException(resultInteger, "企业id提供有误,必须>0!");
		case -6:
		    throw new IsBranchsExistsException(resultInteger, "企业id无效,找不到对应的企业!");
		case -7:
		    throw new IsBranchsExistsException(resultInteger, "企业代码无效,找不到对应的企业!");
		case -8:
		    throw new IsBranchsExistsException(resultInteger, "服务器繁忙,请稍候再试!");
		default:
		    throw new IsBranchsExistsException(resultInteger,
			    "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
		}
	} catch (ConnectException e) {
	    throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
	} catch (IOException e) {
	    throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
	} catch (IsBranchsExistsException e) {
	    throw e;
	} catch (Exception e) {
	    throw new IsBranchsExistsException(e.getMessage(), e);
	}
    }

    /**
     * Checks run in order null, then non-positive, then blank bcode; the null test must come first
     * because the <= 0 test unboxes corpId and would throw NullPointerException on null.
     */
    public boolean isBranchsExists(Integer corpId, String bcode) throws IsBranchsExistsException {
	if (corpId == null)
	    throw new IsBranchsExistsException(-4, "必须提供企业编号字段,且不能为NULL!");
	if (corpId <= 0)
	    throw new IsBranchsExistsException(-5, "企业编号必须>0!");
	if (StringUtils.isBlank(bcode))
	    throw new IsBranchsExistsException(-2, "必须提供部门代码字段,且不得为NULL or 空字符!");
	JSONObject json = new JSONObject();
	// This variant sends corpId in place of corpCode; the server's codes -5 and -6 describe
	// problems with that id.
	json.put("bcode", bcode);
	json.put("corpId", corpId);
	return isBranchsExists(json);
    }

    /**
     * <pre>
     * 添加一个部门到企业中
     * 服务端返回值 &lt;=0 时抛出对应状态码的异常
     * </pre>
     *
     * @param addBranchsToCorp
     * @return 服务端返回的状态值
     * @throws AddBranchsToCorpException
     */
    public int addBranchsToCorp(AddBranchsToCorp addBranchsToCorp) throws AddBranchsToCorpException {
	try {
	    JSONObject json = JSONObject.fromObject(addBranchsToCorp);
	    Map<String, String> params = new HashMap<String, String>();
	    params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
	    String result = postReturnString(params);
	    if (log.isDebugEnabled())
		log.debug(result);
	    Integer resultInteger = Integer.valueOf(result);
	    // Zero has no own case here, so a reply of "0" falls to default with the generic message,
	    // as do codes below -10.
	    if (resultInteger <= 0) {
		switch (resultInteger) {
		case -1:
		    throw new AddBranchsToCorpException(resultInteger, "找不到对应的企业编号字段[corpId]!");
		case -2:
		    throw new AddBranchsToCorpException(resultInteger, "企业编号数据有误[<=0]!");
		case -3:
		    throw new AddBranchsToCorpException(resultInteger, "找不到对应编号的企业!");
		case -4:
		    throw new AddBranchsToCorpException(resultInteger, "父级代码不存在!");
		case -5:
		    throw new AddBranchsToCorpException(resultInteger, "找不到部门代码字段!");
		case -6:
		    throw new AddBranchsToCorpException(resultInteger, "部门代码已经存在!");
		case -7:
		    throw new AddBranchsToCorpException(resultInteger, "找不到部门名称字段!");
		case -8:
		    throw new AddBranchsToCorpException(resultInteger, "部门名称重复!");
		case -9:
		    throw new AddBranchsToCorpException(resultInteger, "保存部门信息失败!");
		case -10:
		    throw new AddBranchsToCorpException(resultInteger, "企业代码对应企业不存在!");
		default:
		    throw new AddBranchsToCorpException(resultInteger,
			    "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
		}

	    }
	    return resultInteger;
	} catch (ConnectException e) {
	    throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
	} catch (IOException e) {
	    throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
	} catch (AddBranchsToCorpException e) {
	    throw e;
	} catch (Exception e) {
	    throw new AddBranchsToCorpException(e.getMessage(), e);
	}

    }

    /**
     * <pre>
     * 调整部门到另外的部门之下
     * 服务端返回值 &lt;=0 时抛出对应状态码的异常
     * </pre>
     *
     * @param regulationBranchs
     * @return 服务端返回的状态值
     * @throws RegulationBranchsException 
     */
    public  int regulationBranchs(RegulationBranchs regulationBranchs) throws RegulationBranchsException {
	// Same pattern as addBranchsToCorp: negative codes -1 to -8 have messages, and 0 is handled
	// only by default.
	try {
	    JSONObject json = JSONObject.fromObject(regulationBranchs);
	    Map<String, String> params = new HashMap<String, String>();
	    params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
	    String result = postReturnString(params);
	    if (log.isDebugEnabled())
		log.debug(result);
	    Integer resultInteger = Integer.valueOf(result);
	    if (resultInteger <= 0) {
		switch (resultInteger) {
		case -1:
		    throw new RegulationBranchsException(resultInteger, "要变更的部门代码不能为空!");
		case -2:
		    throw new RegulationBranchsException(resultInteger, "将要调整到的部门代码不能为空!");
		case -3:
		    throw new RegulationBranchsException(resultInteger, "必须提供要变更部门所在企业的编号!");
		case -4:
		    throw new RegulationBranchsException(resultInteger, "指定的企业不存在!");
		case -5:
		    throw new RegulationBranchsException(resultInteger, "无效的部门代码,可能企业中没有该部门或该部门不属于企业!");
		case -6:
		    throw new RegulationBranchsException(resultInteger, "无效的上级部门代码,可能企业中没有该部门或该部门不属于传入的企业!");
		case -7:
		    throw new RegulationBranchsException(resultInteger, "不能将部门挂在到它的子部门下面!");
		case -8:
		    // The -8 message is built from the request's pcode and bcode getters, saying the
		    // requested parent already is the branch's parent; a null value shows as the text
		    // null.
		    throw new RegulationBranchsException(resultInteger,
			    regulationBranchs.getPcode()+"已经是"+regulationBranchs.getBcode()+"的上级部门，不需要变更!");
		default:
		    throw new RegulationBranchsException(resultInteger,
			    "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
		}
	    }
	    // Returns the positive status unchanged.
	    return resultInteger;
	} catch (ConnectException e) {
	    throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
	} catch (IOException e) {
	    throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
	} catch (RegulationBranchsException e) {
	    throw e;
	} catch (Exception e) {
	    throw new RegulationBranchsException(e.getMessage(), e);
	}
    }
    /**
     * <pre>
     * 企业人员调整到其他部门下
     * 服务端返回值 &lt;=0 时抛出对应状态码的异常
     * </pre>
     *
     * @param regulationCorpUserFromBranch
     * @return 服务端返回的状态值
     * @throws RegulationCorpUserFromBranchException 
     */
    public  int regulationCorpUserFromBranch(
	    RegulationCorpUserFromBranch regulationCorpUserFromBranch) throws RegulationCorpUserFromBranchException{
	try {
	    JSONObject json = JSONObject.fromObject(regulationCorpUserFromBranch);
	    Map<String, String> params = new HashMap<String, String>();
	    params.put("jsonString", URLEncoder.encode(json.toString(), "UTF-8"));
	    String result = postReturnString(params);
	    if (log.isDebugEnabled())
		log.debug(result);
	    Integer resultInteger = Integer.valueOf(result);
	    // Codes 0 to -4 have messages; -4 means the person to move is not a corporation member,
	    // the reverse of joinToBranchs, whose -4 requires a non-member and whose -1 rejects one
	    // who already is.
	    if (resultInteger <= 0) {
		switch (resultInteger) {
		case 0:
		    throw new RegulationCorpUserFromBranchException(resultInteger,
			    "json格式转换有误!");
		case -1:
		    throw new RegulationCorpUserFromBranchException(resultInteger,
			    "字段bcode不能为空!");
		case -2:
		    throw new RegulationCorpUserFromBranchException(resultInteger,
			    "字段corpId不能为空!");
		case -3:
		    throw new RegulationCorpUserFromBranchException(resultInteger,
			    "部门不存在!");
		case -4:
		    throw new RegulationCorpUserFromBranchException(resultInteger,
			    "待调整人员必须为企业人员!");
		default:
		    throw new RegulationCorpUserFromBranchException(resultInteger,
			    "其他错误!可能是由于您的接口客户端版本太旧造成的!请联系服务提供者!");
		}
	    }
	    // Returns the positive status; the catches below follow the same order as the other
	    // operations, I/O first, then the coded exception, then the generic wrap.
	    return  resultInteger;
	} catch (ConnectException e) {
	    throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
	} catch (IOException e) {
	    throw new ServiceException("无法连接到服务器,请检查im.properties中的im.server配置信息,确认为正确的服务器地址!");
	} catch (RegulationCorpUserFromBranchException e) {
	    throw e;
	} catch (Exception e) {
	    throw new RegulationCorpUserFromBranchException(e.getMessage(), e);
	}
    }
}
