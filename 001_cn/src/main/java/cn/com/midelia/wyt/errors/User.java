/*
 * Int error codes for a missing user and an invalid old password.
 */
package cn.com.midelia.wyt.errors;

public interface User {
    //用户不存在
    public static final int USER_NOT_EXISTS_ERROR = 2000220001;
 
    public static final int OLD_PWD_INVALID_ERROR = 2000220002;

}
