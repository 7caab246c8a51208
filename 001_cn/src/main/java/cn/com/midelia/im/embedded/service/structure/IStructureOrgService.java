package cn.com.midelia.im.embedded.service.structure;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.embedded.service.structure.entity.StructureBranchsInfo;
import cn.com.midelia.im.embedded.service.structure.entity.StructureUserInfo;
import cn.com.midelia.im.embedded.web.treenode.TreeNode;
import cn.com.midelia.im.embedded.web.vo.BranchType;
import cn.com.midelia.im.embedded.web.vo.DirectionType;
import cn.com.midelia.im.embedded.web.vo.StructureOrgVO;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 企业组织结构接口
 */
public interface IStructureOrgService {

	/**
	 * Loads tree nodes under a branch (a blank branchCode: the root), and its members unless excludeUser is true.
	 */
	List<TreeNode> loadBranchs( String corpCode, String branchCode, boolean excludeUser ) throws ServiceException;
	
	/**
	 * 组织结构节点移动
	 * @param code 源节点标识
	 * @param type 源节点类型【user、branch】
	 * @param targetCode 目标节点标识
	 * @param parentCode
	 * @throws ServiceException
	 */
	void move( String code, BranchType type, String targetCode, String parentCode ) throws ServiceException;
	
	/**
	 * 组织结构汇报关系
	 * @param code 源节点标识
	 * @param dtype
	 * @param type 源节点类型【user、branch】
	 * @param targetCode 目标节点标识
	 * @param type_in 目标节点类型【user、branch】
	 * @throws ServiceException
	 */
	void arrow( String code, DirectionType dtype, BranchType type, String targetCode, String type_in ) throws ServiceException;
	
	/**
	 * 指定名称的部门是否存在（以部门的全路径名称）
	 * @param branchName
	 * @return
	 * @throws ServiceException
	 */
	boolean isExistsBranchsInCorpByName( String branchName ) throws ServiceException;
	
	/**
	 * 新增组织结构数据
	 * @param branch
	 * @throws ServiceException
	 */
	TreeNode addBranch( StructureBranchsInfo branch ) throws ServiceException;
	
	/**
	 * 根据名称检测组织结构是否存在
	 * @param branch
	 * @return
	 * @throws ServiceException
	 */
	boolean isExistsByBranchsName( StructureBranchsInfo branch ) throws ServiceException;
	
	/**
	 * 根据员工工号检测员工是否存在
	 * @param account
	 * @return
	 * @throws ServiceException
	 */
	boolean isExistsByAccount( String account ) throws ServiceException;
	
	/**
	 * 修改组织结构数据
	 * @param branch
	 * @throws ServiceException
	 */
	void modifyBranch( StructureBranchsInfo branch ) throws ServiceException;
	
	/**
	 * 根据id显示组织结构数据
	 * @param id
	 * @return
	 * @throws ServiceException
	 */
	TreeNode getDetailBranch( String id ) throws ServiceException;
	
	/**
	 * 根据id删除组织结构数据
	 * @param id
	 * @throws ServiceException
	 */
	void deleteBranch( String id ) throws ServiceException;
	
	/**
	 * 新增组织结构树员工节点
	 * @param user
	 * @throws ServiceException
	 */
	TreeNode addUser( StructureUserInfo user ) throws ServiceException;
	
	/**
	 * 修改组织结构树员工节点
	 * @param user
	 * @throws ServiceException
	 */
	void modifyUser( StructureUserInfo user ) throws ServiceException;
	
	/**
	 * 根据员工工号显示员工信息
	 * @param account
	 * @return
	 * @throws ServiceException
	 */
	TreeNode getDetailUser( String account ) throws ServiceException;
	
	/**
	 * 根据account删除员工
	 * @param account
	 * @throws ServiceException
	 */
	void deleteUser( String account ) throws ServiceException;
	
	/**
	 * 根据员工关键字、部门关键字查询员工
	 * @param vo
	 * @return
	 * @throws ServiceException
	 */
	String search( StructureOrgVO vo ) throws ServiceException;
	
	/**
	 * 导入组织结构
	 * @param corpCode
	 * @param override
	 * @param branchs
	 * @param users
	 * @throws ServiceException
	 */
	void importStructureOrg( String corpCode, boolean override, List<StructureBranchsInfo> branchs, List<StructureUserInfo> users ) throws ServiceException;
	
	/**
	 * 发起同步到客户端
	 * @throws ServiceException
	 */
	void sycnToClient() throws ServiceException;
	
	/**
	 * Loads every branch of the corporation as a flat list.
	 */
	List<StructureBranchsInfo> loadAllBranchs() throws ServiceException;
	
	/**
	 * Pages corporation users that match the fields set on queryUser.
	 */
	Pagination loadCorpUsers( StructureUserInfo queryUser ) throws ServiceException;
	
	/**
	 * Same query as loadCorpUsers, written into an in-memory byte stream.
	 */
	ByteArrayOutputStream loadCorpUsersStream( StructureUserInfo queryUser ) throws ServiceException;
}
