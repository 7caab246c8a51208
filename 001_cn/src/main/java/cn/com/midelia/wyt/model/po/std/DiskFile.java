/*
 * Models a stored file together with the state of uploading it: its name and derived extension,
 * disk path, uploader, download statistics, its position in a block-by-block upload, an MD5 key,
 * the data stream and a random identity for each instance. Each constructor fills a different
 * subset of fields. The chunk constructors take a block position and a stream, and the stream
 * constructor buffers the whole stream. The path constructors open a local file as a single block,
 * and the wide constructor restores stored values without any stream. equals and hashCode cover
 * every field, including the stream and the identity.
 */
package cn.com.midelia.wyt.model.po.std;

import cn.com.midelia.wyt.model.po.enumtype.UploadTerminalType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.UUID;

/**
 * 文件
 */
public abstract class DiskFile implements Serializable{
    // 主键
    private Long id;
    // 文件名 + 后缀名
    private String fileName;
    // 后缀名
    private String extName;
    // 硬盘存储路径
    private String filePath;
    // 上传人
    private WytUser uploader = new WytUser();
    // 上传日期
    private Long uploadDate;
    // 最近下载日期
    private Long downloadLastDate = 0L;
    // 下载次数
    private Long downloadCount = 0L;
    // 当前段数
    private Long blockIndex = 1L;
    // 分段数量
    private Long blockCount = 1L;
    // 分段大小
    private Long blockSize = 1024L;
    // 总大小
    private Long totalSize = 0L;
    // 文件的唯一性code
    private String md5Key = null;
    // 输入流
    private InputStream in;
    // 是否重写
    private boolean rewrite = false;
    // 上传标识
    private String identity;
    // 是否文件碎片（源上传文件）
    private boolean garbage = false;
    // 上传终端
    private UploadTerminalType terminal = UploadTerminalType.getWeb();

    private Long uploadSize = 0L;
    /**
     * 完整参数构造器
     * @param id 주키값
     * @param fileName 파일이름
     * @param uploader 업로드한사람
     * @param blockIndex 분할 업로드의 지정 위치
     * @param blockCount 총 분할수량
     * @param blockSize 단위 분할문건의 크기
     * @param totalSize 전체 크기수
     * @param in 입력화류（분할）
     */
    public DiskFile(Long id, String fileName, WytUser uploader, Long blockIndex, Long blockCount, Long blockSize,
            Long totalSize, InputStream in) {
        this.id = id;
        this.fileName = fileName;
        this.uploader = uploader;
        this.blockIndex = blockIndex;
        this.blockCount = blockCount;
        this.blockSize = blockSize;
        this.totalSize = totalSize;
        this.in = in;
        // The extension is the text after the last dot, without the dot: "report.tar.gz" gives
        // "gz", "README" gives "", and "notes." gives "" because the substring starts at the
        // string's end. A null fileName throws NullPointerException here.
        this.extName = fileName.lastIndexOf(".") == -1 ? "" : fileName.substring(fileName.lastIndexOf(".") + 1);
        // Each instance gets a fresh random UUID. Because equals compares it, two instances built
        // from the same arguments are not equal unless identity is later set to match.
        this.identity = UUID.randomUUID().toString();
        // The upload date is the moment of construction in epoch milliseconds, not a value the
        // caller supplies.
        this.uploadDate = System.currentTimeMillis();
    }

    /**
     * 인수가 있는 간이 구조기
     * @param Long id 주키값
     * @param String fileName 파일이름
     * @param Integer uploader 업로더Id
     * @param Long blockIndex 분할 업로드의 지정 위치
     * @param Long blockCount 총 분할수량
     * @param Long blockSize 단위 분할 업로드의 크기
     * @param Long totalSize 전체 업로드의 크기
     * @param InputStream in 입력화류（분할）
     */
    public DiskFile(Long id, String fileName, Integer uploader, Long blockIndex, Long blockCount, Long blockSize,
            Long totalSize, InputStream in) {
        this.id = id;
        this.fileName = fileName;
        // Only the id is set, on the WytUser already created by the field initializer, which runs
        // before this body; the rest of that user stays at its defaults.
        this.uploader.setId(uploader);
        this.blockIndex = blockIndex;
        this.blockCount = blockCount;
        this.blockSize = blockSize;
        this.totalSize = totalSize;
        this.in = in;
        this.extName = fileName.lastIndexOf(".") == -1 ? "" : fileName.substring(fileName.lastIndexOf(".") + 1);
        this.identity = UUID.randomUUID().toString();
        this.uploadDate = System.currentTimeMillis();
    }

    /**
     * 기본 구조기
     */
    public DiskFile() {
    }

    /**
     * 인수가 있는 구조기
     */
    public DiskFile(String fileName, Integer uploader, InputStream in) throws IOException {
        // id is left null, and blockIndex, blockCount and blockSize keep their field defaults of
        // 1, 1 and 1024 whatever the stream's length.
        this.fileName = fileName;
        this.extName = fileName.lastIndexOf(".") == -1 ? "" : fileName.substring(fileName.lastIndexOf(".") + 1);
        this.identity = UUID.randomUUID().toString();
        this.uploadDate = System.currentTimeMillis();
        // The stream is read whole into memory, so totalSize counts all its bytes, not only those
        // in.available() reports readable without blocking. A null stream throws NullPointerException.
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1;) {
            content.write(buffer, 0, n);
        }
        // The caller's stream has been read to its end and is not closed here. Later readers get
        // the in-memory copy, which reads from the start.
        this.in = new ByteArrayInputStream(content.toByteArray());
        // Example: a 20000-byte stream is read as 8192 + 8192 + 3616 bytes, so totalSize becomes
        // 20000.
        this.totalSize = Long.valueOf(content.size());
        this.uploader.setId(uploader);
    }

    /**
     * Builds a one-block upload from a local file whose name is taken from the path.
     */
    public DiskFile(Integer uploader, String filePath) throws IOException {
        // The name is everything after the last platform separator: on Unix "/data/in/report.pdf"
        // gives "report.pdf". A path with no separator gives lastIndexOf -1, so the whole path
        // becomes the name.
        this.fileName = filePath.substring(filePath.lastIndexOf(File.separatorChar) + 1);
        this.extName = this.fileName.lastIndexOf(".") == -1 ? "" : this.fileName.substring(this.fileName.lastIndexOf(".") + 1);
        this.identity = UUID.randomUUID().toString();
        this.uploadDate = System.currentTimeMillis();
        this.uploader.setId(uploader);
        // Opens the file at once and keeps the stream open in in. A missing file throws
        // FileNotFoundException, an IOException, before blockSize is set.
        this.in = new FileInputStream(new File(filePath));
        this.blockCount = 1L;
        this.blockIndex = 1L;
        // The whole file is treated as one block. Its size, and so totalSize, is what available()
        // reports just after opening.
        this.blockSize = Long.valueOf(this.in.available());
        this.totalSize = this.blockSize;
    }

    /**
     * 인수가 있는 구조기
     * @param WytUser uploader 업로더
     * @param String fileName 파일이름
     * @param String filePath 파일경로
     */
    public DiskFile(WytUser uploader, String fileName, String filePath) throws IOException {
        // fileName is given separately from filePath, so the stored name and extension may differ
        // from the file on disk.
        this.fileName = fileName;
        this.extName = fileName.lastIndexOf(".") == -1 ? "" : fileName.substring(fileName.lastIndexOf(".") + 1);
        this.identity = UUID.randomUUID().toString();
        this.uploadDate = System.currentTimeMillis();
        this.uploader = uploader;
        this.in = new FileInputStream(new File(filePath));
        this.blockCount = 1L;
        this.blockIndex = 1L;
        this.blockSize = Long.valueOf(this.in.available());
        this.totalSize = this.blockSize;
    }

    /**
     * 인수가 있는 구조기
     * @param Integer uploader 업로더Id
     * @param String fileName 파일이름
     * @param String filePath 파일경로
     */
    public DiskFile(Integer uploader, String fileName, String filePath) throws IOException {
        // This overloads the WytUser variant above. A bare null as the first argument matches both
        // and does not compile, so cast it to Integer or WytUser.
        this.fileName = fileName;
        this.extName = fileName.lastIndexOf(".") == -1 ? "" : fileName.substring(fileName.lastIndexOf(".") + 1);
        this.identity = UUID.randomUUID().toString();
        this.uploadDate = System.currentTimeMillis();
        this.uploader.setId(uploader);
        this.in = new FileInputStream(new File(filePath));
        this.blockCount = 1L;
        this.blockIndex = 1L;
        this.blockSize = Long.valueOf(this.in.available());
        this.totalSize = this.blockSize;
    }

    /**
     * Restores the persisted values at once. in and identity stay null, uploadSize stays 0,
     * terminal stays the web default, and rewrite and garbage stay false.
     */
    public DiskFile(Long id, String fileName, String extName, String filePath, WytUser uploader, Long uploadDate,
            Long downloadLastDate, Long downloadCount, Long blockIndex, Long blockCount, Long blockSize, Long totalSize,
            String md5Key) {
        this.id = id;
        this.fileName = fileName;
        this.extName = extName;
        this.filePath = filePath;
        this.uploader = uploader;
        this.uploadDate = uploadDate;
        this.downloadLastDate = downloadLastDate;
        this.downloadCount = downloadCount;
        this.blockIndex = blockIndex;
        this.blockCount = blockCount;
        this.blockSize = blockSize;
        this.totalSize = totalSize;
        this.md5Key = md5Key;
    }

    /**
     * 완성한 인수 구조기
     * @param Long id 주키값
     * @param String fileName 파일이름
     * @param WytUser uploader 업로더
     * @param Long totalSize 파일 총용량
     * @param String md5Key MD5 키값
     * @param InputStream in 입력화류
     * @param UploadTerminalType terminal 업로드 단말
     * @throws IOException
     */
    public DiskFile(Long id, String fileName, WytUser uploader, Long totalSize, String md5Key, InputStream in,
            UploadTerminalType terminal) throws IOException {
        this.id = id;
        this.fileName = fileName;
        this.extName = fileName.lastIndexOf(".") == -1 ? "" : fileName.substring(fileName.lastIndexOf(".") + 1);
        this.identity = UUID.randomUUID().toString();
        this.uploadDate = System.currentTimeMillis();
        this.uploader = uploader;
        // totalSize is taken from the caller as given; it is not measured from in.
        this.totalSize = totalSize;
        this.md5Key = md5Key;
        this.in = in;
        // The file is one block spanning its whole size: blockIndex and blockCount are 1 and
        // blockSize equals totalSize. A null totalSize therefore leaves blockSize null too.
        this.blockCount = 1L;
        this.blockIndex = 1L;
        this.terminal = terminal;
        this.totalSize = totalSize;
        this.blockSize = totalSize;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Changing fileName does not recompute extName, so set both when renaming.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getExtName() {
        return extName;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public WytUser getUploader() {
        return uploader;
    }

    public void setUploader(WytUser uploader) {
        this.uploader = uploader;
    }

    public Long getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(Long uploadDate) {
        this.uploadDate = uploadDate;
    }

    public Long getDownloadLastDate() {
        return downloadLastDate;
    }

    public void setDownloadLastDate(Long downloadLastDate) {
        this.downloadLastDate = downloadLastDate;
    }

    public Long getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(Long downloadCount) {
        this.downloadCount = downloadCount;
    }

    public Long getBlockIndex() {
        return blockIndex;
    }

    public void setBlockIndex(Long blockIndex) {
        this.blockIndex = blockIndex;
    }

    public Long getBlockCount() {
        return blockCount;
    }

    public void setBlockCount(Long blockCount) {
        this.blockCount = blockCount;
    }

    public Long getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(Long blockSize) {
        this.blockSize = blockSize;
    }

    public String getMd5Key() {
        return md5Key;
    }

    public void setMd5Key(String md5Key) {
        this.md5Key = md5Key;
    }

    public InputStream getIn() {
        return in;
    }

    /**
     * Replaces the stream; the previous stream is not closed here.
     */
    public void setIn(InputStream in) {
        this.in = in;
    }

    public boolean isRewrite() {
        return rewrite;
    }

    public void setRewrite(boolean rewrite) {
        this.rewrite = rewrite;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public boolean isGarbage() {
        return garbage;
    }

    public void setGarbage(boolean garbage) {
        this.garbage = garbage;
    }

    public Long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Long totalSize) {
        this.totalSize = totalSize;
    }

    public UploadTerminalType getTerminal() {
        return terminal;
    }

    public void setTerminal(UploadTerminalType terminal) {
        this.terminal = terminal;
    }

    public Long getUploadSize() {
        return uploadSize;
    }

    public void setUploadSize(Long uploadSize) {
        this.uploadSize = uploadSize;
    }

	/**
	 * Combines every field with the usual multiplier 31, and booleans add 1231 or 1237 as
	 * Boolean.hashCode does. All fields are mutable and included, so changing any of them, such as
	 * downloadCount, changes the hash. An instance must therefore not be mutated while it is a key
	 * in a hash-based collection.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((blockCount == null) ? 0 : blockCount.hashCode());
		result = prime * result + ((blockIndex == null) ? 0 : blockIndex.hashCode());
		result = prime * result + ((blockSize == null) ? 0 : blockSize.hashCode());
		result = prime * result + ((downloadCount == null) ? 0 : downloadCount.hashCode());
		result = prime * result + ((downloadLastDate == null) ? 0 : downloadLastDate.hashCode());
		result = prime * result + ((extName == null) ? 0 : extName.hashCode());
		result = prime * result + ((fileName == null) ? 0 : fileName.hashCode());
		result = prime * result + ((filePath == null) ? 0 : filePath.hashCode());
		result = prime * result + (garbage ? 1231 : 1237);
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((identity == null) ? 0 : identity.hashCode());
		// Standard JDK streams such as FileInputStream and ByteArrayInputStream inherit
		// Object.hashCode. Two instances agree here only when they hold the same stream object or
		// both hold none.
		result = prime * result + ((in == null) ? 0 : in.hashCode());
		result = prime * result + ((md5Key == null) ? 0 : md5Key.hashCode());
		result = prime * result + (rewrite ? 1231 : 1237);
		result = prime * result + ((terminal == null) ? 0 : terminal.hashCode());
		result = prime * result + ((totalSize == null) ? 0 : totalSize.hashCode());
		result = prime * result + ((uploadDate == null) ? 0 : uploadDate.hashCode());
		result = prime * result + ((uploadSize == null) ? 0 : uploadSize.hashCode());
		result = prime * result + ((uploader == null) ? 0 : uploader.hashCode());
		return result;
	}

	/**
	 * Two instances are equal only when their runtime classes match and every field matches, with
	 * two nulls counting as a match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// This uses getClass rather than instanceof, so instances of two different subclasses are
		// never equal, even with identical fields.
		if (getClass() != obj.getClass())
			return false;
		DiskFile other = (DiskFile) obj;
		if (blockCount == null) {
			if (other.blockCount != null)
				return false;
		} else if (!blockCount.equals(other.blockCount))
			return false;
		if (blockIndex == null) {
			if (other.blockIndex != null)
				return false;
		} else if (!blockIndex.equals(other.blockIndex))
			return false;
		if (blockSize == null) {
			if (other.blockSize != null)
				return false;
		} else if (!blockSize.equals(other.blockSize))
			return false;
		if (downloadCount == null) {
			if (other.downloadCount != null)
				return false;
		} else if (!downloadCount.equals(other.downloadCount))
			return false;
		if (downloadLastDate == null) {
			if (other.downloadLastDate != null)
				return false;
		} else if (!downloadLastDate.equals(other.downloadLastDate))
			return false;
		if (extName == null) {
			if (other.extName != null)
				return false;
		} else if (!extName.equals(other.extName))
			return false;
		if (fileName == null) {
			if (other.fileName != null)
				return false;
		} else if (!fileName.equals(other.fileName))
			return false;
		if (filePath == null) {
			if (other.filePath != null)
				return false;
		} else if (!filePath.equals(other.filePath))
			return false;
		if (garbage != other.garbage)
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		// The random identity set by most constructors makes separately built instances unequal
		// here.
		if (identity == null) {
			if (other.identity != null)
				return false;
		} else if (!identity.equals(other.identity))
			return false;
		// Streams are compared with equals, which for standard JDK streams is reference equality,
		// so a copy holding its own stream is unequal.
		if (in == null) {
			if (other.in != null)
				return false;
		} else if (!in.equals(other.in))
			return false;
		if (md5Key == null) {
			if (other.md5Key != null)
				return false;
		} else if (!md5Key.equals(other.md5Key))
			return false;
		if (rewrite != other.rewrite)
			return false;
		if (terminal == null) {
			if (other.terminal != null)
				return false;
		} else if (!terminal.equals(other.terminal))
			return false;
		if (totalSize == null) {
			if (other.totalSize != null)
				return false;
		} else if (!totalSize.equals(other.totalSize))
			return false;
		if (uploadDate == null) {
			if (other.uploadDate != null)
				return false;
		} else if (!uploadDate.equals(other.uploadDate))
			return false;
		if (uploadSize == null) {
			if (other.uploadSize != null)
				return false;
		} else if (!uploadSize.equals(other.uploadSize))
			return false;
		if (uploader == null) {
			if (other.uploader != null)
				return false;
		} else if (!uploader.equals(other.uploader))
			return false;
		return true;
	}

}
