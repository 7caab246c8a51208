package cn.com.midelia.wyt.model.group.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSelfGroup;

import java.util.List;
import java.util.Map;

/**
 * DAO for self built groups that users arrange in a parent and child tree.
 */
public interface IWytSelfGroupDao extends IBaseDao<WytSelfGroup, Integer> {

	/**
	 * 检查自建群组是否存在
	 * 
	 * @param groupId
	 * @return
	 */
	public boolean isSelfGroupExists(Integer groupId);

	/**
	 * 保存自建群组
	 * 
	 * @param selfGroup
	 * @return
	 */
	public WytSelfGroup save(WytSelfGroup selfGroup);

	/**
	 * 根据用户ID获取自建群组
	 * 
	 * @param userId
	 * @return
	 */
	public List<WytSelfGroup> getByUserId(Integer userId);

	/**
	 * 根据PID取自建群组
	 * 
	 * @param parentId
	 * @return
	 */
	public List<WytSelfGroup> getByParentId(Integer parentId);

	/**
	 * 获取位置
	 * 
	 * @param userId
	 * @return
	 */
	public int getNewPosition(Integer userId);

	/**
	 * 根据ID获取自建群组
	 * 
	 * @param id
	 * @return
	 */
	public WytSelfGroup getById(Integer id);

	/**
	 * 删除自建群组
	 * 
	 * @param id
	 */
	public void delete(Integer id);

	/**
	 * 获取所有自建群组
	 * 
	 * @return
	 */
	public Map<Integer, List<WytSelfGroup>> getAllReturnMap();

	/** 获取所有自建群组 */
	public List<WytSelfGroup> getSelfGroupByPid(Integer uid, Integer pid);
}
