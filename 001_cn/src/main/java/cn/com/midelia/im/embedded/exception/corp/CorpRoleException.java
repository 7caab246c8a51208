/*
 * Role error type with codes based at 200100; CORP_ROLE_NAME_EXISTS_EXCEPTION carries 200101. The
 * public copy constructor builds a fresh exception from a predefined one's code plus call-specific
 * params.
 */
package cn.com.midelia.im.embedded.exception.corp;

import cn.com.midelia.commons.exception.ServiceException;

public class CorpRoleException extends ServiceException {

    private static final long serialVersionUID = 2220805799622421300L;
    public static final int CORP_ROLE_BASE_CODE = 200100;

    /*--------------- Exception --------------*/
    public static CorpRoleException CORP_ROLE_NAME_EXISTS_EXCEPTION = new CorpRoleException(CORP_ROLE_BASE_CODE + 1);
    /*--------------------------------------*/

    protected CorpRoleException() {
        super();
    }

    protected CorpRoleException(int code, Object... params) {
        super(code, params);
    }

    /**
     * Takes only the code from the given instance, so the shared static one is left untouched
     * while this copy carries the new params.
     */
    public CorpRoleException(CorpRoleException exception, Object... params) {
        super(exception.getCode(), params);
    }

}
