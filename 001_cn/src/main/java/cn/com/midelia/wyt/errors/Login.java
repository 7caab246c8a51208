/*
 * Lists int error codes for login and account checks, from 2000210001 to 2000210010, each
 * described by the Chinese note above it. The codes are plain constants; any class implementing
 * this interface also inherits them.
 */
package cn.com.midelia.wyt.errors;

public interface Login {
    //登录页验证码为空
    public static final int VERTIFY_CODE_EMPTY_ERROR = 2000210001;
    //登录页验证码错误
    public static final int VERTIFY_CODE_INVALID_ERROR = 2000210002;
    //用户登录名不存在错误
    public static final int LOGINNAME_ERROR = 2000210003;
    //用户登录密码错误
    public static final int PASSWORD_ERROR = 2000210004;
    //用户登录名或者密码错误
    public static final int LOGINNAME_OR_PASSWORD_ERROR = 2000210005;
    //用户已经被锁定
    public static final int USER_LOCKED_ERROR = 2000210006;
    //用户所属的企业已经注销
    public static final int USER_CORP_INVALIDATION_ERROR = 2000210007;
    //用户所属的企业已经被锁定
    public static final int USER_CORP_LOCKED_ERROR = 2000210008;
    //用户邮箱为空
    public static final int USER_EMAIL_EMPTY_ERROR = 2000210009;
  //当前用户不是一个企业用户，无法进行后续操作
    public static final int CURRENT_USER_NOT_A_CORP_USER = 2000210010;
}
