package cn.com.midelia.wyt.model.po.std;

/**
 * 网络硬盘目录(群组)
 * 
 */
public class WytNetworkDiskDirectoryGroup extends WytNetworkDiskDirectory {
	
	private static final long serialVersionUID = -3926805789679963038L;
	
	/**
	 * 构造方法
	 * 
	 * @param dirName String 目录名称
	 * @param uploader Integer 创建者的ID
	 * @param parentDir Long 父目录
	 */
	public WytNetworkDiskDirectoryGroup(String dirName, Integer uploader, Long parentDir) {
		
		super(dirName, uploader, parentDir);
	}

	//网盘目录所属的群组
	private WytGroups group = new WytGroups();
	
	/**
	 * 构造方法
	 */
	public WytNetworkDiskDirectoryGroup() {
		super();
	}
	/**
	 * 构造方法
	 * 
	 * @param dirName String 目录名称
	 * @param uploader WytUser 创建者对象
	 * @param parentDir Long 父目录
	 */
	public WytNetworkDiskDirectoryGroup(String dirName, WytUser uploader, Long parentDir) {
		super(dirName, uploader, parentDir);
	}
	
	/**
	 * 获取这个目录所属的群组
	 * 
	 * @return WytGroups 群组对象
	 */
	public WytGroups getGroup() {
		return group;
	}
	
	/**
	 * 设置目录所属的群组
	 * 
	 * @param group WytGroups 群组对象
	 */
	public void setGroup(WytGroups group) {
		this.group = group;
	}
	
	/**
	 * 构造方法
	 * 
	 * @param dirName String 目录名称
	 * @param uploader Integer 创建者的ID
	 * @param parentDir Long 父目录
	 * @param group WytGroups 群组对象
	 */
	public WytNetworkDiskDirectoryGroup(String dirName, Integer uploader,
			 Long parentDir, WytGroups group) {
		
		super(dirName, uploader, parentDir);
		// Replaces the default empty group with the caller's object, which may be null.
		this.group = group;
	}
	
	/**
	 * 构造方法
	 * 
	 * @param dirName String 目录名称
	 * @param uploader Integer 创建者的ID
	 * @param parentDir Long 父目录
	 * @param groupId Integer 群组ID
	 */
	public WytNetworkDiskDirectoryGroup(String dirName, Integer uploader,
			 Long parentDir, Integer groupId) {
		
		super(dirName, uploader, parentDir);
		// Relies on the field initializer having already run, which it does before this
		// constructor body.
		this.group.setId(groupId);
		
	}
	
	/**
	 * 构造方法
	 * 
	 * @param id Long 目录的ID
	 */
	public WytNetworkDiskDirectoryGroup(Long id) {
		super(id);
	}
	
	/**
	 * 构造方法
	 * 
	 * @param id Long 目录ID
	 * @param groupId Integer 群组ID
	 */
	public WytNetworkDiskDirectoryGroup(Long id, Integer groupId)
	{
		super(id);
		this.group.setId(groupId);
	}
}
