/*
 * Shared error codes for org-structure checks on branch names, user accounts, names, duties,
 * emails, mobiles and phones, upload file format and delete rules. Each code is STRUCTURE_CODE
 * plus a fixed offset. Callers either throw a predefined instance or pass one to the public copy
 * constructor to get a new exception with the same code and call-specific params.
 */
package cn.com.midelia.im.embedded.exception.structure;

import cn.com.midelia.commons.exception.ServiceException;

public class StructureException extends ServiceException {

    private static final long serialVersionUID = 4204303147323889400L;

    /**
     * Base for this type's codes; for example STRUCTURE_UPLOAD_FILE_FORMAT_ERROR is 300100 + 1 =
     * 300101.
     */
    public static final int STRUCTURE_CODE = 300100;


    /*--------------- Exception --------------*/
    public static StructureException STRUCTURE_UPLOAD_FILE_FORMAT_ERROR = new StructureException(STRUCTURE_CODE + 1);
    /**
     * Offsets run one by one from 1 to 17, giving codes 300101 to 300117.
     */
    public static StructureException BRANCHS_NAME_NOT_NULL_ERROR = new StructureException(STRUCTURE_CODE + 2);
    public static StructureException USER_TRUENAME_NOT_NULL_ERROR = new StructureException(STRUCTURE_CODE + 3);
    public static StructureException USER_TRUENAME_LENGTH_ERROR = new StructureException(STRUCTURE_CODE + 4);
    public static StructureException USER_ACCOUNT_NOT_NULL_ERROR = new StructureException(STRUCTURE_CODE + 5);
    public static StructureException USER_ACCOUNT_FORMAT_ERROR = new StructureException(STRUCTURE_CODE + 6);
    public static StructureException USER_ACCOUNT_EXISTS_ERROR = new StructureException(STRUCTURE_CODE + 7);
    public static StructureException USER_ACCOUNT_REPEAT_ERROR = new StructureException(STRUCTURE_CODE + 8);
    public static StructureException USER_DUTY_LENGTH_ERROR = new StructureException(STRUCTURE_CODE + 9);
    public static StructureException USER_EMAIL_FORMAT_ERROR = new StructureException(STRUCTURE_CODE + 10);
    public static StructureException USER_MOBILE_FORMAT_ERROR = new StructureException(STRUCTURE_CODE + 11);
    public static StructureException BRANCHS_NAME_LENGTH_ERROR = new StructureException(STRUCTURE_CODE + 12);
    public static StructureException BRANCHS_NAME_FORMAT_ERROR = new StructureException(STRUCTURE_CODE + 13);
    public static StructureException PARENT_BRANCHS_NOT_EXISTS_ERROR = new StructureException(STRUCTURE_CODE + 14);
    public static StructureException USER_ACCOUNT_LENGTH_ERROR = new StructureException(STRUCTURE_CODE + 15);
    public static StructureException USER_ACCOUNT_FORMAT_LENGTH_ERROR = new StructureException(STRUCTURE_CODE + 16);
    /**
     * Offset 17 is the last in the contiguous run; offsets 18 and 19 are not used in this class.
     */
    public static StructureException USER_TEL_FORMAT_ERROR = new StructureException(STRUCTURE_CODE + 17);

    /**
     * The two delete rules take offsets 20 and 21, giving codes 300120 and 300121.
     */
    public static StructureException CAN_NOT_DELETE_SELF_ERROR = new StructureException(STRUCTURE_CODE + 20);

    public static StructureException CAN_NOT_DELETE_CORP_ADMIN_ERROR = new StructureException(STRUCTURE_CODE + 21);

    /*--------------------------------------*/

    protected StructureException() {
        super();
    }

    protected StructureException(int code, Object... params) {
        super(code, params);
    }

    /**
     * Only the code is copied from the given instance; the params come from this call, and the
     * static constant keeps its own.
     */
    public StructureException(StructureException exception, Object... params) {
        super(exception.getCode(), params);
    }

}
