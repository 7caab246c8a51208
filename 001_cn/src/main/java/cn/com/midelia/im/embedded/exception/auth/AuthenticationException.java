/*
 * Authentication error type whose shared instances carry numeric codes counted up from a base of
 * 100000; SSO_VALIDATE_EXCEPTION uses 100001.
 */
package cn.com.midelia.im.embedded.exception.auth;

import cn.com.midelia.commons.exception.ServiceException;

public class AuthenticationException extends ServiceException {

    private static final long serialVersionUID = 2220805799622421300L;
    /**
     * Code range start for this type; each predefined error adds its own offset to it.
     */
    public static final int AUTHENTICATION_BASE_CODE = 100000;

    /*--------------- Exception --------------*/
    public static AuthenticationException SSO_VALIDATE_EXCEPTION = new AuthenticationException(AUTHENTICATION_BASE_CODE + 1);

    /*--------------------------------------*/

    protected AuthenticationException() {
        super();
    }

    protected AuthenticationException(int code, Object... params) {
        super(code, params);
    }

}
