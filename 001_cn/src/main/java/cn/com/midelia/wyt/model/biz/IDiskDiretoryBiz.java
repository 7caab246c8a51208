/*
 * Contract for directory operations over a generic directory type T: create, delete, rename, copy,
 * move, paste and restore, plus lookups of properties, existence and path.
 */
package cn.com.midelia.wyt.model.biz;

/**
 * 目录操作业务逻辑
 */
public interface IDiskDiretoryBiz<T> {

	T createDirectory(T p);

	void deleteDirectory(T d, Long requestUserId, Integer cause, Boolean isRoot);

	void rename(Long directoryId, String newName, Integer requestUserId);

	void copyDirectory(Long requestUserId, Long directoryId);

	void moveDirectory(Long requestUserId, Long directoryId);

	void pasteDirectory(T d);

	T getProperties(Class type, Long directoryId);

	Boolean isDirectoryExists(Long directoryId);

	String getDirectoryPath(T p);

	String getDirectoryPath(Long directoryId);

	void restoreDirectory(Long directoryId);

	void deleteRoot(T d);

}
