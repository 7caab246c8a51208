/*
 * Result names as string constants, so that actions and the result mappings they select share
 * exact spellings; apart from JSON, whose value is "toJson", each value is the constant's name in
 * camel case, such as TO_SYS_LOGIN giving "toSysLogin".
 */
package cn.com.midelia.wyt.web.constants;

public interface ResultKey {
    public static final String JSON = "toJson";
    public static final String TO_AUTH_CENTER = "toAuthCenter";
    public static final String TO_AUTH_LOGIN = "toAuthLogin";
    public static final String TO_INDEX = "toIndex";
    public static final String TO_LOGIN = "toLogin";
    public static final String TO_SYS_LOGIN = "toSysLogin";
    public static final String TO_SYS_INDEX = "toSysIndex";
    public static final String TO_SYS_ERROR = "toSysError";
    public static final String TO_LIMITED_ACCESS = "toLimitedAccess";
    public static final String TO_EXCEPTION = "toException";
    public static final String TO_CORP_INDEX = "toCorpIndex";
    public static final String TO_CORP_LOGIN = "toCorpLogin";
    public static final String TO_INSTALL = "toInstall";
}
