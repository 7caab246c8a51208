package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.wyt.model.po.enumtype.UploadTerminalType;

import java.io.IOException;
import java.io.InputStream;

/**
 * 网络硬盘下的文件对象
 * 
 */
public class WytNetworkDiskFile extends DiskFile {

	private static final long serialVersionUID = -2966929825227845185L;
	//文件所在的目录
	private WytNetworkDiskDirectory directory = null;
	
	/**
	 * 构造方法
	 */
	public WytNetworkDiskFile() {
		super();
	}

	/**
	 * 构造方法
	 * 
	 * @param id Long 文件ID
	 * @param fileName String 文件名称
	 * @param extName String 扩展名称
	 * @param savePath String 文件保存路径
	 * @param uploader WytUser 上传者的对象
	 * @param uploadDate Long 上传日期
	 * @param downloadLastDate Long 最近下载日期
	 * @param downloadCount Long 下载次数
	 * @param blockIndex Long 块号
	 * @param blockCount Long 块数量
	 * @param blockSize Long 块的大小
	 * @param totalSize Long 文件总大小
	 * @param md5Key String 文件的md5值
	 * @param directory WytNetworkDiskDirectory 文件所属的目录对象
	 */
	public WytNetworkDiskFile(Long id, String fileName, String extName,
			String savePath, WytUser uploader, Long uploadDate,
			Long downloadLastDate, Long downloadCount, Long blockIndex,
			Long blockCount, Long blockSize, Long totalSize, String md5Key,
			WytNetworkDiskDirectory directory) {
		
		super(id, fileName, extName, savePath, uploader, uploadDate, downloadLastDate,
				downloadCount, blockIndex, blockCount, blockSize, totalSize, md5Key);
		this.directory = directory;
	}

	/**
	 * 构造方法
	 * 
	 * @param filePath String 文件路径
	 * @throws IOException 
	 */
	public WytNetworkDiskFile(Integer uploader, String filePath, WytNetworkDiskDirectory directory) throws IOException {
		super(uploader, filePath);
		this.directory = directory;
	}
	

	/**
	 * 构造方法
	 * 
	 * @param id Long 文件ID
	 * @param fileName String 文件名称
	 * @param uploader Integer 上传者的ID
	 * @param blockIndex Long 块的索引号
	 * @param blockSize Long 该块的大小
	 * @param totalSize Long 文件的总大小
	 * @param in InputStream 文件的输入流
	 */
	public WytNetworkDiskFile(Long id, String fileName, Integer uploader, Long blockIndex, Long blockCount, Long blockSize,
			Long totalSize, InputStream in, WytNetworkDiskDirectory directory) {
		super(id, fileName, uploader, blockIndex, blockCount, blockSize , totalSize, in);
		this.directory = directory;
	}

	/**
	 * 构造方法
	 * 
	 * @param uploader Integer 上传者的ID
	 * @param fileName String 文件名称
	 * @param filePath String 文件路径
	 * @throws IOException 
	 */
	public WytNetworkDiskFile(Integer uploader, String fileName, String filePath, WytNetworkDiskDirectory directory) throws IOException {
		super(uploader, fileName, filePath);
		this.directory = directory;
	}

	public WytNetworkDiskFile(WytUser uploader, String fileName, String filePath, WytNetworkDiskDirectory directory) throws IOException {
		super(uploader, fileName, filePath);
		this.directory = directory;
	}


	/**
	 * 构造方法
	 * 
	 * @param id Long 文件的ID
	 * @param fileName String 文件的名称
	 * @param uploader WytUser 上传者的对象
	 * @param blockIndex Long 块的索引号
	 * @param blockSize Long 该块的大小
	 * @param totalSize Long 整个文件的大小
	 * @param in InputStream 文件的输入流
	 */
	public WytNetworkDiskFile(Long id, String fileName, WytUser uploader, Long blockIndex,
			Long blockCount, Long blockSize, Long totalSize, InputStream in, WytNetworkDiskDirectory directory) {
		super(id, fileName, uploader, blockIndex, blockCount, blockSize , totalSize, in);
		this.directory = directory;
	}
	
	/**
	 * 构造方法
	 * 
	 * @param id Long 文件ID
	 * @param fileName String 文件名称
	 * @param uploader WytUser 上传者的对象
	 * @param totalSize Long 文件的总大小
	 * @param md5Key String 文件的md5值
	 * @param in InputStream 文件的输入流
	 * @param terminal 上传终端
	 * @param directory WytNetworkDiskDirectory 文件所属的目录
	 * @throws IOException
	 */
	public WytNetworkDiskFile(Long id, String fileName, WytUser uploader, Long totalSize,
			String md5Key, InputStream in, UploadTerminalType terminal, WytNetworkDiskDirectory directory) throws IOException {
		super(id, fileName, uploader, totalSize, md5Key, in, terminal);
		this.directory = directory;
	}

	/**
	 * 构造方法
	 * 
	 * @param fileName String 文件名称
	 * @param uploader Integer 上传者的ID
	 * @param fileInputStream InputStream 文件的输入流
	 * @param directory WytNetworkDiskDirectory 文件所属的目录
	 * @throws IOException
	 */
	public WytNetworkDiskFile(String fileName, Integer uploader,
			InputStream fileInputStream, WytNetworkDiskDirectory directory) throws IOException {
		super(fileName, uploader, fileInputStream);
		this.directory = directory;
	}

	/**
	 * 获取文件所属的目录对象
	 * 
	 * @return WytNetworkDiskDirectory
	 */
	public WytNetworkDiskDirectory getDirectory() {
		return directory;
	}

	/**
	 * 设置文件所属的目录对象
	 * 
	 * @param directory WytNetworkDiskDirectory 目录对象
	 */
	public void setDirectory(WytNetworkDiskDirectory directory) {
		this.directory = directory;
	}

	
}
