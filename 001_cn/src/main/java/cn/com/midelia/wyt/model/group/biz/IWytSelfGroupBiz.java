package cn.com.midelia.wyt.model.group.biz;

import cn.com.midelia.wyt.model.po.std.WytSelfGroup;

import java.util.List;
import java.util.Map;

/**
 * User-defined custom groups (self groups), scoped by user and corporation.
 */
public interface IWytSelfGroupBiz{

	/**
	 * @param position
	 * @param groupName
	 * @return boolean
	 */
	public Boolean renameSelfGroup(Integer groupId, Integer parentid, Integer position, String groupName);
	
	/**
	 * @param sGroupId
	 * @return boolean
	 */
	public Boolean delete(Integer sGroupId);

	/**
	 * @param userId
	 * @return List<WytSelfGroup>
	 */
	public List<WytSelfGroup> getByUserId(Integer userId);

	/**
	 * 判断用户是否已创建自定义列表
	 */
	public int getCreate(int userId);
	
	/**
	 * Returns the user's self groups as a single String.
	 */
	public String getSelfGroup(int userId);
	
	/**
	 * @param parentid
	 * @param userId
	 * @param groupName
	 * @return WytSelfGroup
	 */
	public WytSelfGroup create(Integer parentid, Integer userId, String groupName);
	
	/**获得支撑类型SelfGroup
	 * @return List
	 */
	public List<WytSelfGroup> getAllReturnList();
	
	/**
	 * The same data as getAllReturnList, grouped into a map keyed by Integer.
	 */
	public Map<Integer, List<WytSelfGroup>> getAllReturnMap();

}
