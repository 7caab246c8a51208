/*
 * Checks and converts the request parameters for an upload sent in blocks or segments. The file
 * name, block count and block size are required, while the file ID and block index are optional.
 * baseValidate parses these strings into the Long fields, so those fields only hold checked values
 * after it has run and returned null. Any failed check returns an error result from sendErrorJson
 * and leaves the remaining fields unparsed. execute adds no behaviour of its own.
 */
package cn.com.midelia.wyt.web.actions.fileoperator;

import cn.com.midelia.invoke.error.PostFileError;

import org.apache.commons.lang.StringUtils;

/**
 * 该类类似于一个接口,定义并检验了采用块或者分段上传类型的文件上传
 */
public abstract class NetworkDiskFileUploadBase2Action extends FileUploadAction
{
	/** 文件名称 */
	private String fileName;

	/** 文件ID */
	private String fileId;

	/** 指定块所在的位置 */
	private String blockIndex;

	/** 是块的总数 */
	private String blockCount;

	/** 每块的长度 */
	private String blockSize;

	/** 块的索引 */
	private Long blockIndexL;

	/** 是块数目 */
	private Long blockCountL;

	/** 每块的长度 */
	private Long blockSizeL;

	/** 文件ID */
	private Long fileIdL;

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public String getFileId()
	{
		return fileId;
	}

	public void setFileId(String fileId)
	{
		this.fileId = fileId;
	}

	public String getBlockIndex()
	{
		return blockIndex;
	}

	public void setBlockIndex(String blockIndex)
	{
		this.blockIndex = blockIndex;
	}

	public String getBlockCount()
	{
		return blockCount;
	}

	public void setBlockCount(String blockCount)
	{
		this.blockCount = blockCount;
	}

	public String getBlockSize()
	{
		return blockSize;
	}

	public void setBlockSize(String blockSize)
	{
		this.blockSize = blockSize;
	}

	@Override
	public String execute() throws Exception
	{
		// Only delegates to the parent, so this class changes nothing in execution and only
		// contributes validation.
		return super.execute();
	}

	public Long getBlockIndexL()
	{
		return blockIndexL;
	}

	public void setBlockIndexL(Long blockIndexL)
	{
		this.blockIndexL = blockIndexL;
	}

	public Long getBlockCountL()
	{
		return blockCountL;
	}

	public void setBlockCountL(Long blockCountL)
	{
		this.blockCountL = blockCountL;
	}

	public Long getBlockSizeL()
	{
		return blockSizeL;
	}

	public void setBlockSizeL(Long blockSizeL)
	{
		this.blockSizeL = blockSizeL;
	}

	public Long getFileIdL()
	{
		return fileIdL;
	}

	public void setFileIdL(Long fileIdL)
	{
		this.fileIdL = fileIdL;
	}

	/** 该类型的文件上传,各自检验类继承于此 */
	public String baseValidate()
	{
		// 检验文件名称
		if (StringUtils.isBlank(getFileName()))
		{
			// 上传文件名称不能为空!
			return sendErrorJson(PostFileError.Post_File_Name_NullOrEmpty_Error);
		}
		// 快的个数
		if (StringUtils.isBlank(getBlockCount()))
		{
			// 块的个数不能为空!
			return sendErrorJson(PostFileError.Post_File_BlockCount_NullOrEmpty_Error);
		}
		// 快的大小
		if (StringUtils.isBlank(getBlockSize()))
		{
			// 块的大小不能为空!
			return sendErrorJson(PostFileError.Post_File_BlockSize_NullOrEmpty_Error);
		}
		// 块的个数
		blockCountL = 1L;
		// The block count must parse as a long and be at least 1; for example "0" fails the range
		// check and "abc" fails in parseLong, and both give the same format error.
		try
		{
			blockCountL = Long.parseLong(getBlockCount());
			if (blockCountL < 1)
			{
				return sendErrorJson(PostFileError.Post_File_BlockCount_Format_Error);
			}
		}
		catch (Exception e)
		{
			return sendErrorJson(PostFileError.Post_File_BlockCount_Format_Error);
		}
		// 快的大小 blockSizeL
		blockSizeL = 0L;
		// The block size must be strictly positive; "-5" is rejected by the check and "1.5" by
		// parseLong.
		try
		{
			blockSizeL = Long.parseLong(getBlockSize());
			if (blockSizeL <= 0)
			{
				return sendErrorJson(PostFileError.Post_File_BlockSize_Format_Error);
			}
		}
		catch (Exception e)
		{
			return sendErrorJson(PostFileError.Post_File_BlockSize_Format_Error);
		}
		// fildId
		fileIdL = 0L;
		// The file ID is optional: a blank value leaves fileIdL at 0, and a parsed value gets no
		// range check.
		if (StringUtils.isNotBlank(getFileId()))
		{
			try
			{
				fileIdL = Long.parseLong(getFileId());
			}
			catch (Exception e)
			{
				// 检验fileId失败。
				return sendErrorJson(PostFileError.Post_File_ID_Format_Error);
			}
		}
		// 块的索引
		blockIndexL = 1L;
		// A blank block index leaves blockIndexL at 1. This check relies on blockCountL being
		// parsed first; with a count of 4, index 4 is accepted and 5 or 0 is rejected.
		if (StringUtils.isNotBlank(getBlockIndex()))
		{
			try
			{
				blockIndexL = Long.parseLong(getBlockIndex());
				if (blockIndexL <= blockCountL && blockIndexL >= 1)
				{
					// 索引在1到块总数之间代表正确！
				}
				else
				{
					// 您正在上传的块的索引不对。
					return sendErrorJson(PostFileError.Post_File_BlockIndex_Format_Error);
				}
			}
			catch (Exception e)
			{
				// 检验blockIndex失败。
				return sendErrorJson(PostFileError.Post_File_BlockIndex_Format_Error);
			}
		}
		// Null means every check passed; any other return value is the error result already
		// produced above.
		return null;
	}
}
