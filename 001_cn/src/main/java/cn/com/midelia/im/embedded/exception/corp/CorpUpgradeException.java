/*
 * Upgrade error type with one predefined instance carrying the literal code 40000; unlike the
 * sibling types it has no base-code constant and no copy constructor.
 */
package cn.com.midelia.im.embedded.exception.corp;

import cn.com.midelia.commons.exception.ServiceException;

public class CorpUpgradeException extends ServiceException {

    private static final long serialVersionUID = 4204303143524889400L;

    /*--------------- Exception --------------*/
    public static CorpUpgradeException CORPUPGRADE_REGISTER__ERROR = new CorpUpgradeException(40000);
    /*--------------------------------------*/

    protected CorpUpgradeException(int code, Object... params) {
        super(code, params);
    }

}
