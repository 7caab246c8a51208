/*
 * Holds the one error code for a blank friend search parameter, 2000310001.
 */
package cn.com.midelia.invoke.error;

public class SearchFriendsError {
	//查询参数为空
	public static final int SearchFriendsIsNull = 2000310001;
}
