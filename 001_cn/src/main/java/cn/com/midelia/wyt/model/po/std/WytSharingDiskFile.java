/*
 * Model of a file stored on a shared disk. DiskFile supplies the name, path, uploader, block, size
 * and md5 fields, and this subclass adds the folder that holds the file. Each constructor passes
 * its arguments to a matching DiskFile constructor and then records the folder. Where the parent
 * constructor declares IOException, the constructor here declares it too and passes it on.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.wyt.model.po.enumtype.UploadTerminalType;

import java.io.IOException;
import java.io.InputStream;

public class WytSharingDiskFile extends DiskFile{
	private static final long serialVersionUID = -898897990111666722L;
	/**
	 * Defaults to an empty folder object, so getDirectory returns non-null unless a constructor or
	 * setter stores null. That empty folder in turn builds its own empty disk placeholder and
	 * lists.
	 */
	private WytSharingDiskDirectory directory=new WytSharingDiskDirectory();

	public WytSharingDiskDirectory getDirectory() {
		return directory;
	}	
	public void setDirectory(WytSharingDiskDirectory directory) {
		this.directory = directory;
	}	
	

	public WytSharingDiskFile(){
		super();
	}
	/**
	 * Takes the uploader by id and a dir string only; every other field is left to DiskFile.
	 */
	public WytSharingDiskFile(Integer uploader,String dir,WytSharingDiskDirectory directory) throws IOException{
		super(uploader,dir);
		this.directory=directory;
	}
	public WytSharingDiskFile(WytUser uploader,String fileName,String dir,WytSharingDiskDirectory directory) throws IOException{
		super(uploader,fileName,dir);
		this.directory=directory;
	}
	public WytSharingDiskFile(Integer uploader,String fileName,String dir,WytSharingDiskDirectory directory) throws IOException{
		super(uploader,fileName,dir);
		this.directory=directory;
	}
	/**
	 * Hands the block index, block count, block size, total size and the stream straight to
	 * DiskFile, then stores the folder.
	 */
	public WytSharingDiskFile(Long id, String fileName, Integer uploader,
			Long blockIndex, Long blockCount, Long blockSize, Long totalSize,
			InputStream bs,WytSharingDiskDirectory directory) {
		super(id, fileName, uploader, blockIndex, blockCount, blockSize, totalSize,
				bs);
		this.directory=directory;
	}
	/**
	 * The only constructor without a folder argument, so directory keeps its empty default.
	 */
	public WytSharingDiskFile(Long id,String fileName,String extName,String path,
			WytUser uploader,Long uploadTimer,Long downTimer,
			Long downCount,Long blockIndex ,Long blockCount,
			Long blockSize,Long totalSize,String md5){
		super(id,fileName,extName,path,uploader,uploadTimer,
				downTimer,downCount,blockIndex,blockCount,
				blockSize,totalSize,md5);
		
	}
	public WytSharingDiskFile(Long id, String fileName, WytUser uploader,
			Long blockIndex, Long blockCount, Long blockSize, Long totalSize,
			InputStream bs,WytSharingDiskDirectory directory) {
		super(id, fileName, uploader, blockIndex, blockCount, blockSize, totalSize,
				bs);
		this.directory=directory;
	}
	public WytSharingDiskFile(Long id,String fileName,String extName,String path,
			WytUser uploader,Long uploadTimer,Long downTimer,
			Long downCount,Long blockIndex ,Long blockCount,
			Long blockSize,Long totalSize,String md5,WytSharingDiskDirectory directory){
		super(id,fileName,extName,path,uploader,uploadTimer,
				downTimer,downCount,blockIndex,blockCount,
				blockSize,totalSize,md5);
		this.directory=directory;
		
	}
	/**
	 * Takes the total size, md5 and upload terminal type in place of the block fields; may throw
	 * IOException from DiskFile.
	 */
	public WytSharingDiskFile(Long id, String fileName, WytUser uploader,
			Long totalSize, String md5, InputStream bs,
			UploadTerminalType uploadTerminalType,WytSharingDiskDirectory directory)
			throws IOException {
		super(id, fileName, uploader, totalSize, md5, bs, uploadTerminalType);
		this.directory=directory;
	}
	/**
	 * Shortest stream form: it takes only a name, an uploader id and a stream, and leaves every
	 * other field to DiskFile.
	 */
	public WytSharingDiskFile(String fileName, Integer uploader,
			InputStream bs,WytSharingDiskDirectory directory) throws IOException {
		super(fileName, uploader, bs);
		this.directory=directory;
	}
	
}
