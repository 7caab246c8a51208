package cn.com.midelia.wyt.model.user.biz;

import cn.com.midelia.wyt.model.po.std.WytUserDataVersion;

import java.util.List;
import java.util.Map;

/**
 * 用户数据版本操作类
 * 
 */
public interface IWytUserDataVersionBiz {
	
	/**
	 * 根据ID查询 用户 数据版本表
	 * @param userId 用户ID
	 * @return WytUserDataVersion
	 */
	WytUserDataVersion getUserDataVersion(Integer userId);

	/**
	 * 基本信息数据有变化 , 将其 版本号提升
	 * @param userId 用户ID
	 * @return int 该用户基本信息版本号
	 */
	int uinfoVUp(Integer userId);
	
	/**
	 * 用户名片版本号提升
	 * @param userId 用户ID
	 * @return int 
	 */
	int ucinfoVUp(Integer userId);
	
	/**
	 * 工作名片版本号提升
	 * @param userId 用户ID
	 * @return int
	 */
	int wcinfoVUp(Integer userId);
	
	/**
	 * 好友关系版本号提升
	 * @param userId 用户ID
	 * @return int
	 */
	int frinfoVUp(Integer userId);

	/**
	 * 用户组管理版本号更新
	 * @param userId 用户ID
	 * @return int 提升以后的值
	 */
	int usglVUp(Integer userId);
	
	/**
	 * 组管理版本号更新
	 * @param userId 用户ID
	 * @return int 提升以后的值
	 */
	int uglVUp(Integer userId);
	
	/**
	 * 用户权限信息
	 * @param userId
	 * @return int 提升以后的值
	 */
	int urinfoVUp(Integer userId);

	/**
	 * 查询所有用户版本号表
	 * @return
	 */
	List<WytUserDataVersion> getAll();
	
	/**
	 * 查询所有用户版本号表 并以Map 返回
	 * @return
	 */
	Map<Integer, WytUserDataVersion> getAllReturnMap();
	
	/**
	 * 通过某个用户ID (普通用户) 获取该用户所有设备记录
	 * 
	 * @return 以设备号为键值的MAP 列表
	 */
	Map<Integer, WytUserDataVersion> getAllReturnMap(Integer userId);
}
