/*
 * Base class for HTTP endpoints on user accounts: registration, existence checks, password change,
 * reading, updating, deleting and restoring a user, online time, authentication and back-office
 * login. Each handler passes the raw request JSON from getJsonString to the matching method of the
 * injected IUserOperator and returns what sendJson gives for that reply. This class does not parse
 * or check the payload itself. Being abstract and without a controller annotation, it is reached
 * only through subclasses.
 */
package cn.com.midelia.wyt.web.actions.httpservices;

import cn.com.midelia.im.cluster.UserManager;
import cn.com.midelia.wyt.cxf.service.IUserOperator;

import javax.annotation.Resource;

public abstract class AbstractUserOperatorAction extends HttpBaseAction {
	private static final long serialVersionUID = 565805088654087751L;
	
	@Resource
	protected IUserOperator userOperatorService;
	
	//--------------登录-----------------
	/**
	 * 用户注册
	 * 
	 * @return
	 */
	public String register(){
		return sendJson( userOperatorService.register( getJsonString() ) );
	}
	
	/**
	 * 判断用户登录名是否存在
	 * 
	 * @return
	 */
	public String isLoginNameExists(){
		return sendJson(userOperatorService.isLoginNameExists( getJsonString() ));
	}
	
	/**
	 * 判断用户登录账号是否存在
	 * 
	 * @return
	 */
	public String isLoginNumberExists(){
		return sendJson(userOperatorService.isLoginNumberExists( getJsonString() ));
	}
	
	/**
	 * 判断用户邮箱是否存在，所有公司所有用户
	 * 
	 * @return
	 */
	public String isEmailExists(){
		return sendJson(userOperatorService.isEmailExists( getJsonString() ));
	}
	
	/**
	 * 判断用户手机号是否存在，所有公司所有用户
	 * 
	 * @return
	 */
	public String isMobileExists(){
		return sendJson(userOperatorService.isMobileExists( getJsonString() ));
	}
	
	/**
	 * 修改密码
	 * 
	 * @return
	 */
	public String passwd(){
		return sendJson(userOperatorService.passwd( getJsonString() ));
	}
	
	/**
	 * 获取用户详细信息
	 * 
	 * @return
	 */
	public String get(){
		return sendJson(userOperatorService.get( getJsonString() ));
	}
	
	/**
	 * 更新用户资料
	 * 
	 * @return
	 */
	public String update(){
		return sendJson(userOperatorService.update( getJsonString() ));
	}
	
	/**
	 * 删除用户
	 * 
	 * @return
	 */
	public String delete(){
		return sendJson(userOperatorService.delete( getJsonString() ));
	}
	
	/**
	 * 获取用户在线时长
	 * 
	 * @return
	 */
	public String onlineTime(){
		return sendJson(userOperatorService.onlineTime( getJsonString() ));
	}
	
	//------------共用----------------
	/**
	 * 获取在线用户
	 * 
	 * @return
	 */
	public String online(){
		// This is the one handler that does not call the service. It builds the reply itself from
		// UserManager.online() with an unquoted key, so a count of 12 yields {online:12}.
		return sendJson( "{online:" + UserManager.online() + "}");
	}
	
	/**
	 * 身份验证接口
	 * 
	 * @return
	 */
	public String authentication(){
		return sendJson(userOperatorService.authentication( getJsonString() ));
	}
	
	/**
	 * 恢复删除用户
	 * 
	 * @return
	 */
	public String restore(){
		return sendJson(userOperatorService.restore( getJsonString() ));
	}
	
    /**
     * 登录公司后台
     * 
     * @return
     */
    public String administratorLogin() {
    	return sendJson(userOperatorService.administratorLogin( getJsonString() ));
    }
}
