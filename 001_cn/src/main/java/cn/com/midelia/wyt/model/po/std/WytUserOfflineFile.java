/*
 * Describes one stored file sent by a user: the sender, its display and stored names, timing and
 * receive counters, how it is split into blocks, and a list of WytUserOfflineFileReceiver entries.
 * The shorter constructors stamp sendDate with the current time. The longer ones chain down
 * through the block constructor and then overwrite that stamp and the counters with the values
 * passed in. Apart from getSavedName, every accessor stores and returns values as given, with no
 * checks.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WytUserOfflineFile implements Serializable {
	private static final long serialVersionUID = -8156395035336274407L;
	private Long id;
	/**
	 * Created eagerly so the Integer-id constructors can call setId on it directly; setSender may
	 * still replace it with null.
	 */
	private WytUser sender = new WytUser();
	private String fileName;
	private String savedName;
	private Long sendDate;
	private Long lastReceiveDate = 0L;
	private Long receiveCount = 0L;
	/**
	 * Evaluates to 604800 (7 × 1 × 24 × 60 × 60). The int product 10080 is widened when multiplied
	 * by the long literal 60L.
	 */
	private Long maxSaveDate = 7 * 1 * 24 * 60 * 60L;
	/**
	 * Without block arguments, a file counts as a single block of 1024 with index 1.
	 */
	private Long blockIndex = 1L;
	private Long blockCount = 1L;
	private Long blockSize = 1024L;

	private List<WytUserOfflineFileReceiver> wytUserOfflineFileReceivers = new ArrayList<WytUserOfflineFileReceiver>();
	private String filePath;

	public String getFilePath() {
		return filePath;
	}

	public WytUserOfflineFile() {
		super();
	}

	public WytUserOfflineFile(Integer sender, String fileName, String savedName) {
		super();
		this.sender.setId(sender);
		this.setFileName(fileName);
		this.savedName = savedName;
		// Epoch milliseconds at construction; the full constructors overwrite it afterwards.
		sendDate = System.currentTimeMillis();
	}

	public WytUserOfflineFile(Integer sender, String fileName,
			String savedName, String filePath) {
		this(sender, fileName, savedName);
		this.filePath = filePath;
	}

	public WytUserOfflineFile(Long id, WytUser sender, String fileName,
			String savedName, Long sendDate, Long lastReceiveDate,
			Long receiveCount, Long maxSaveDate, Long blockIndex,
			Long blockCount, Long blockSize) {
		// Goes through the block constructor and then the three-argument one, so sendDate is first
		// set to now and then replaced below. A null sender throws NullPointerException here. Only
		// the sender's id is copied into this object's own WytUser; the passed instance is not
		// kept.
		this(sender.getId(), fileName, savedName, blockIndex, blockCount,
				blockSize);
		this.id = id;
		this.sendDate = sendDate;
		this.lastReceiveDate = lastReceiveDate;
		this.receiveCount = receiveCount;
		this.maxSaveDate = maxSaveDate;
	}

	public WytUserOfflineFile(Long id, WytUser sender, String fileName,
			String savedName, Long sendDate, Long lastReceiveDate,
			Long receiveCount, Long maxSaveDate, Long blockIndex,
			Long blockCount, Long blockSize,
			List<WytUserOfflineFileReceiver> wytUserOfflineFileReceivers) {

		this(id, sender, fileName, savedName, sendDate, lastReceiveDate,
				receiveCount, maxSaveDate, blockIndex, blockCount, blockSize);
		// Stores the caller's list reference in place of the default empty list, so later changes
		// through either reference are shared. A null argument leaves the list null.
		this.wytUserOfflineFileReceivers = wytUserOfflineFileReceivers;
	}

	public WytUserOfflineFile(Integer sender, String fileName,
			String savedName, Long blockIndex, Long blockCount, Long blockSize) {
		this(sender, fileName, savedName);
		this.blockCount = blockCount;
		this.blockIndex = blockIndex;
		this.blockSize = blockSize;

	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public WytUser getSender() {
		return sender;
	}

	public void setSender(WytUser sender) {
		this.sender = sender;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Long getSendDate() {
		return sendDate;
	}

	public void setSendDate(Long sendDate) {
		this.sendDate = sendDate;
	}

	public Long getLastReceiveDate() {
		return lastReceiveDate;
	}

	public void setLastReceiveDate(Long lastReceiveDate) {
		this.lastReceiveDate = lastReceiveDate;
	}

	public Long getReceiveCount() {
		return receiveCount;
	}

	public void setReceiveCount(Long receiveCount) {
		this.receiveCount = receiveCount;
	}

	public Long getMaxSaveDate() {
		return maxSaveDate;
	}

	public void setMaxSaveDate(Long maxSaveDate) {
		this.maxSaveDate = maxSaveDate;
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

	public String getSavedName() {
		// Falls back to fileName when savedName is null, empty or only whitespace; for example,
		// savedName "  " with fileName "a.txt" returns "a.txt".
		if (savedName == null || savedName.trim().equals("")) {
			return fileName;
		}
		return savedName;
	}

	public void setSavedName(String savedName) {
		this.savedName = savedName;
	}

	public List<WytUserOfflineFileReceiver> getWytUserOfflineFileReceivers() {
		return wytUserOfflineFileReceivers;
	}

	public void setWytUserOfflineFileReceivers(
			List<WytUserOfflineFileReceiver> wytUserOfflineFileReceivers) {
		this.wytUserOfflineFileReceivers = wytUserOfflineFileReceivers;
	}

}
