package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.util.LRValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络硬盘目录对象
 * 这是一个抽象的基类，不能够被直接实例化
 * 
 */
public abstract class WytNetworkDiskDirectory extends DiskDirectory {

	//是否是缺省的目录
	private Boolean isDefault = false;
	
	//下一层的目录列表，默认值是new ArrayList<WytNetworkDiskDirectory>()
	private List<WytNetworkDiskDirectory> directories = new ArrayList<WytNetworkDiskDirectory>();
	
	//目录下的文件列表，默认值是new ArrayList<WytNetworkDiskFile>()
	private List<WytNetworkDiskFile> files = new ArrayList<WytNetworkDiskFile>();
	
	private static final long serialVersionUID = 1189694681552311809L;

	public List<WytNetworkDiskFile> getFiles() {
		return files;
	}

	public void setFiles(List<WytNetworkDiskFile> files) {
		this.files = files;
	}

	/**
	 * 构造方法
	 * 
	 * @param id 目录的ID
	 */
	public WytNetworkDiskDirectory(Long id) {
		super();
		super.setId(id);
	}
	
	
	/**
	 * A null or zero parent id both count as the top level.
	 */
	public boolean isRoot()
	{
		if (super.getParentDir() == null || super.getParentDir() == 0) return true;
		else return false;
	}
	
	/**
	 * Copies only the left and right values onto this directory. A null lr throws
	 * NullPointerException.
	 */
	public void setLRValue(LRValue lr)
	{
		super.setLft(lr.getLft());
		super.setRgt(lr.getRgt());
	}
	
	
	/**
	 * 构造方法
	 */
    public WytNetworkDiskDirectory() {
        super();
    }
    
    /**
     * 构造方法
     * 
     * @param dirName String 目录名称
     * @param uploader 创建者对象
     * @param parentDir Long 父目录 
     */
    public WytNetworkDiskDirectory(String dirName, WytUser uploader ,Long parentDir) {
    	super(dirName, uploader, parentDir);
    }
    
    /**
     * 构造方法
     * 
     * @param dirName String 目录的名称
     * @param uploader Integer 创建者的ID
     * @param parentDir Long 父目录的ID
     */
    public WytNetworkDiskDirectory(String dirName, Integer uploader, Long parentDir) {
    	super(dirName, uploader, parentDir);
	}
    
    /**
     * 获取下一层目录对象
     * 
     * @return
     */
    public List<WytNetworkDiskDirectory> getDirectories() {
		return directories;
	}
	/**
	 * 设置下一层目录对象
	 * 
	 * @param directories 目录列表
	 */
	public void setDirectories(List<WytNetworkDiskDirectory> directories) {
		this.directories = directories;
	}


	public Boolean getIsDefault() {
		return isDefault;
	}


	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}

}
