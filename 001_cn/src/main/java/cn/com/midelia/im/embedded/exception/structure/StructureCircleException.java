/*
 * Circle error type with codes based at 300300; STRUCTURE_CIRCLE_ALREADY_EXISTS_ERROR carries
 * 300301. The public copy constructor builds a new exception with a predefined instance's code and
 * fresh params, leaving the shared instance untouched.
 */
package cn.com.midelia.im.embedded.exception.structure;

import cn.com.midelia.commons.exception.ServiceException;

public class StructureCircleException extends ServiceException {

    /**
     * 圈子异常
     */
    private static final long serialVersionUID = 1977260100159104028L;

    public static final int STRUCTURE_CIRCLE_CODE = 300300;


    /*--------------- Exception --------------*/
    public static StructureCircleException STRUCTURE_CIRCLE_ALREADY_EXISTS_ERROR = new StructureCircleException(STRUCTURE_CIRCLE_CODE + 1);
    /*--------------------------------------*/

    protected StructureCircleException() {
        super();
    }

    protected StructureCircleException(int code, Object... params) {
        super(code, params);
    }

    public StructureCircleException(StructureCircleException exception, Object... params) {
        super(exception.getCode(), params);
    }

}
