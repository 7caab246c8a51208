/*
 * CommonSecurityInterceptor passes subclasses straight through, without login or permission
 * checks; both constants are shared with it.
 */
package cn.com.midelia.web.actions;

/**
 * 全局异常action的基类: action方法抛出的异常由 CommonSecurityInterceptor 存入session的
 * EXCEPTION_KEY, 并返回结果 EXCEPTION_RESULT(转到子类的异常处理方法, 由其读出返回给前台)
 */
public abstract class FocuGlobalExceptionAction extends FocuBaseAction {

	private static final long serialVersionUID = 1L;

	public static final String EXCEPTION_KEY = "global-service-exception";

	public static final String EXCEPTION_RESULT = "globalServiceException";
}
