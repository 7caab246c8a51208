package cn.com.midelia.im.embedded.service.structure;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.im.embedded.service.structure.entity.StructureCircle;
import cn.com.midelia.im.embedded.web.vo.StructureCircleVO;

import java.util.List;

/**
 * 常用圈子接口
 */
public interface IStructureCircleService {

	/**
	 * 获取所有圈子
	 * @return
	 * @throws ServiceException
	 */
	List<StructureCircle> getAllCircles() throws ServiceException;
	
	/**
	 * 增加常用圈子
	 * @param circleName
	 */
	void add( String circleName ) throws ServiceException;
	
	/**
	 * 更新圈子信息
	 * @param circleId
	 * @param circleName
	 * @throws ServiceException
	 */
	void update( Integer circleId, String circleName ) throws ServiceException;
	
	/**
	 * 删除圈子
	 * @param circleId
	 * @throws ServiceException
	 */
	void delete( Integer circleId ) throws ServiceException;
	
	/**
	 * 检测圈子是否存在
	 * @param id
	 * @param circleName
	 * @return
	 * @throws ServiceException
	 */
	boolean isCircleExists( Integer id, String circleName ) throws ServiceException;
	
	/**
	 * 添加圈子员工
	 * @param vo
	 * @throws ServiceException
	 */
	void distribute( StructureCircleVO vo ) throws ServiceException;
	
	/**
	 * 剔除圈子员工
	 * @param vo
	 * @throws ServiceException
	 */
	void undistribute( StructureCircleVO vo ) throws ServiceException;
	
	/**
	 * 查找圈子员工
	 * @param circleId
	 * @param keywords
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws ServiceException
	 */
	Pagination searchMembers( Integer circleId, String keywords, Integer pageNo, Integer pageSize ) throws ServiceException;
}
