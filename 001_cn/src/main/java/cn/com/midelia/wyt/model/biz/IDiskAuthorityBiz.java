/*
 * Contract for granting and revoking read, write and setting permissions on a directory, each in a
 * form for users and a form for roles. Every method takes the id of the requesting user first,
 * then the directory id, then any number of target ids.
 */
package cn.com.midelia.wyt.model.biz;

public interface IDiskAuthorityBiz {

	/**
	 * User targets are Integer ids, while the role variants take Long ids.
	 */
	void grantReadToUsers(Integer requestUserId, Long directoryId, Integer... authUserIds);

	public void revokeReadFromUser(Integer requestUserId, Long directoryId, Integer... authUserIds);

	void grantReadToRoles(Integer requestUserId, Long directoryId, Long... authRoleIds);

	void revokeReadFromRoles(Integer requestUserId, Long directoryId, Long... authRoleIds);

	public void grantWriteToUsers(Integer requestUserId, Long directoryId, Integer... authUserIds);

	public void revokeWriteFromUsers(Integer requestUserId, Long directoryId, Integer... authUserIds);

	public void grantWriteToRoles(Integer requestUserId, Long directoryId, Long... authRoleIds);

	public void revokeWriteFromRoles(Integer requestUserId, Long directoryId, Long... authRoleIds);

	public void grantSettingToUsers(Integer requestUserId, Long directoryId, Integer... authUserIds);

	public void revokeSettingFromUsers(Integer requestUserId, Long directoryId, Integer... authUserIds);

	public void grantSettingToRoles(Integer requestUserId, Long directoryId, Long... authRoleIds);

	public void revokeSettingFromRoles(Integer requestUserId, Long directoryId, Long... authRoleIds);
}
