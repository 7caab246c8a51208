package cn.com.midelia.wyt.model.circle.biz;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.wyt.model.po.std.circle.StructureCircle;

import java.util.List;

/**
 * Business operations for structure circles, which are groups of member users owned by a company.
 */
public interface IStructureCircleManageBiz
{

	/**
	 * 创建新圈子
	 * @param newCircle
	 * @return 圈子的ID
	 * @throws ServiceException
	 */
    public Integer newCircle(StructureCircle newCircle) throws ServiceException;

    /**
     * 删除圈子
     * @param circleIdArray
     * @throws ServiceException
     */
	public void deleteCircle(Integer... circleIdArray) throws ServiceException;

	/**
	 * 重命名
	 * @param circleId 圈子ID
	 * @param newName 新名称
	 * @throws ServiceException
	 */
    public void rename(Integer circleId, String newName) throws ServiceException;
    
    
    /**
     * 根据圈子ID获取成员
     * @param circleId 圈子ID
     * @param keywords 关键字
     * @param pageNo 当前页码
     * @param pageSize 当前页面大小
     * @return 分页对象
     * @throws ServiceException 
     */
    public Pagination getCircleMembers(Integer circleId,String keywords,int pageNo,int pageSize) throws ServiceException;
    
    /**
     * 取得圈子
     * @param circleId 圈子ID
     * @return 圈子
     * @throws ServiceException
     */
    public StructureCircle getCircle(Integer circleId) throws ServiceException;
    
    /**
     * 根据公司ID取得该公司下面属于自己的圈子
     * @param corpId 公司ID
     * @return 圈子ID列表，该公司下面属于自己的所有圈子
     * @throws ServiceException
     */
    public List<Integer> getCirclesByCorpId(Integer corpId) throws ServiceException;

    /**
     * 根据圈子ID返回其成员
     * @param circleId 圈子ID
     * @return 成员个人标识号列表
     * @throws ServiceException
     */
    public List<Integer> getMemebersByCircleId(Integer circleId) throws ServiceException;

    /**
     * 根据圈子名称，判断圈子是否存在
     * @param circleName 圈子名称
     * @param circleId 忽略的圈子，为空则不忽略
     * @param corpId 属于哪个公司的圈子
     * @return 是否存在
     * @throws ServiceException
     */
    public boolean isCircleExists(String circleName,Integer circleId,Integer corpId) throws ServiceException;

    /**
     * 返回指定公司所有属于自身的组
     * @param corpId 公司ID
     * @return 圈子列表
     * @throws ServiceException
     */
    public List<StructureCircle> getCirclesByCorpIdReturnDetails(Integer corpId) throws ServiceException;

    /**
     * 清空圈子下面的成员
     * @param circleId 圈子id
     * @throws ServiceException
     */
    public void clearCircleMembers(Integer circleId) throws ServiceException;
    
    /**
     * 向圈子中添加成员
     * @param circleId 圈子ID
     * @param accounts 成员账号
     * @throws ServiceException
     */
    public void addMembersToCircle(Integer circleId,String... accounts) throws ServiceException;
    
    /**
     * 从圈子中删除成员
     * @param circleId 圈子ID
     * @param accounts 成员账号
     * @throws ServiceException
     */
    public void removeMembersFromCircle(Integer circleId,String... accounts) throws ServiceException;
    

    
    
    
    
}
