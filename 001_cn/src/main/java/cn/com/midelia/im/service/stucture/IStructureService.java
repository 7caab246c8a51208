package cn.com.midelia.im.service.stucture;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.client.service.structure.entity.StructureBranch;
import cn.com.midelia.im.client.service.structure.entity.StructureOrg;
import cn.com.midelia.im.client.service.structure.entity.StructureUser;

import java.util.List;

/**
 * Corp organisation structure operations: branches and users can be added, changed, moved,
 * promoted, deleted, searched and synced. Branch-level operations take a StructureOrg naming the
 * target node.
 */
public interface IStructureService {
	/**
	 * 添加部门
	 * 
	 * @throws ServiceException
	 * @return
	 */
	StructureBranch addBranchs(StructureBranch org) throws ServiceException;

	/**
	 * 添加人员
	 * 
	 * @param wytUser
	 * @return
	 * @throws ServiceException
	 */
	StructureUser addUser(StructureUser wytUser) throws ServiceException;

	/**
	 * Checks whether a user account name is already taken, for use before addUser.
	 */
	boolean isExistsByAccount(String account) throws ServiceException;

	/**
	 * 是否有相同名字的部门
	 * 
	 * @param branch
	 * @return
	 * @throws ServiceException
	 */
	boolean isExistsByBranchsName(StructureBranch branch) throws ServiceException;

	/**
	 * 更改部门
	 * 
	 * @param org
	 * @throws ServiceException
	 */
	void modifyBranchs(final StructureBranch org) throws ServiceException;

	/**
	 * 更改人员
	 * 
	 * @param user
	 * @throws ServiceException
	 */
	void modifyUser(final StructureUser user) throws ServiceException;

	/**
	 * 移动部门
	 * 
	 * @param org
	 * @throws ServiceException
	 */
	void moveBranchs(final StructureOrg org) throws ServiceException;

	/**
	 * 移动人员
	 * 
	 * @param org
	 * @throws ServiceException
	 */
	void moveUser(final StructureOrg org) throws ServiceException;

	/**
	 * 升级部门
	 * 
	 * @param org
	 * @throws ServiceException
	 */
	void arrowBranchs(final StructureOrg org) throws ServiceException;

	/**
	 * 升级人员
	 * 
	 * @param org
	 * @throws ServiceException
	 */
	void arrowUser(final StructureOrg org) throws ServiceException;

	/**
	 * 删除部门
	 * 
	 * @param org
	 * @throws ServiceException
	 */
	void deleteBranchs(final StructureOrg org) throws ServiceException;

	/**
	 * 删除人员
	 * 
	 * @param account
	 * @throws ServiceException
	 */
	void deleteUser(final String account) throws ServiceException;

	/**
	 * 搜索人员
	 * 
	 * @throws ServiceException
	 */
	String search(StructureOrg org) throws ServiceException;

	/**
	 * Returns one page of corp users, with the filter and paging values carried in the given
	 * StructureUser.
	 */
	Pagination loadCorpUsers(StructureUser wytUser) throws ServiceException;

	/**
	 * 部门名称是否存在
	 * 
	 * @param branch
	 * @return 存在TRUE 不存在FALSE
	 * @throws ServiceException
	 */
	boolean isExistsBranchsInCorpByName(StructureBranch branch) throws ServiceException;

	/**
	 * 详细信息部门
	 * 
	 * @param org
	 * @return
	 * @throws ServiceException
	 */
	StructureBranch detailBranchs(StructureOrg org) throws ServiceException;

	/**
	 * 详细信息人员
	 * 
	 * @param account
	 * @return
	 * @throws ServiceException
	 */
	StructureUser detailUser(String account) throws ServiceException;

	/**
	 * 添加部门信息(批量添加)
	 * 
	 * @param corpId
	 * @param branchs
	 * @throws ServiceException
	 */
	void importBranchs(Integer corpId, List<StructureBranch> branchs) throws ServiceException;

	/**
	 * Batch import of users. Unlike importBranchs there is no corpId argument, so each
	 * StructureUser must name its own target.
	 */
	void importUsers(List<StructureUser> users) throws ServiceException;

	/**
	 * 同步到客户端
	 * 
	 * @throws ServiceException
	 */
	void syncToClient(String account) throws ServiceException;

}
