package cn.com.midelia.wyt.model.po.std;

/**
 * 网络硬盘目录(个人)
 * 
 */
public class WytNetworkDiskDirectoryPersonal extends WytNetworkDiskDirectory {
	
	private static final long serialVersionUID = 8170319996021222388L;
	
	//该目录所属的用户ID
	private Integer userId;
	
	/**
	 * 构造方法
	 * 
	 * @param dirName String 目录名称
	 * @param uploader Integer 创建者的ID
	 * @param parentDir Long 父目录
	 */
	public WytNetworkDiskDirectoryPersonal(String dirName, Integer uploader, Long parentDir) {
		
		super(dirName, uploader, parentDir);
	}
	
	/**
	 * 构造方法
	 */
	public WytNetworkDiskDirectoryPersonal() {
		super();
	}
	
	
	/**
	 * 构造方法
	 * 
	 * @param dirName String 目录名称
	 * @param uploader WytUser 创建者对象
	 * @param parentDir Long 父目录
	 */
	public WytNetworkDiskDirectoryPersonal(String dirName, WytUser uploader, Long parentDir) {
		super(dirName, uploader, parentDir);
	}

	/**
	 * 获取目录所属的用户对象ID
	 * 
	 * @return Integer 目录所属的用户对象ID
	 */
	public Integer getUserId() {
		return userId;
	}

	/**
	 * 设置目录所属的用户对象ID
	 * 
	 * @param userId Integer 目录所属的用户对象ID
	 */
	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	
	/**
	 * 构造方法
	 * 
	 * @param id Long 目录ID
	 */
	public WytNetworkDiskDirectoryPersonal(Long id) {
		super(id);
	}
	
	
}
