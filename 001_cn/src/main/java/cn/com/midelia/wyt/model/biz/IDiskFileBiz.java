/*
 * Contract for file operations over a generic file type T: create, rename, delete, read
 * properties, list a directory's files and restore, plus copying or moving a DiskFile into a
 * directory.
 */
package cn.com.midelia.wyt.model.biz;

import cn.com.midelia.wyt.model.po.std.DiskFile;

import java.util.List;

/**
 * 文件操作业务逻辑
 */
public interface IDiskFileBiz<T> {

	void createFile(T f);

	void rename(Integer userId, Long diskId, String newName);

	void deleteFile(Integer loginUserId, Class<T> type, Long fileId, Boolean isRoot);

	T getProperties(Long fileId);

	void copyFileToDirectory(DiskFile file, Long directoryId);

	void moveFileToDirectory(DiskFile file, Long directoryId);

	List<T> getFiles(Long directoryId);

	Long getDirectory(Long requestUserId);

	void restoreDirectory(Long fileId);

}
