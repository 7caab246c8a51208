/*
 * Keeps one corp's structure reply together with its id, its version and a timestamp.
 */
package cn.com.midelia.im.command.corp;

import cn.com.midelia.util.DataConversion;

import java.io.IOException;

/**
 * Cached reply (protocol 400002) of a corp's structure. Setting the data also keeps its
 * compressed form when it is longer than DataConversion.compressCritical.
 */
public class CorpBranchAndUser {
	private int id;
	private int version;
	private long dateTime;
	private String data;
	private boolean zip;
	private byte[] zipdata;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public long getDateTime() {
		return dateTime;
	}

	public void setDateTime(long dateTime) {
		this.dateTime = dateTime;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
		// zip and zipdata are cleared first, so a shorter value or a null never keeps the packed
		// copy of an earlier value.
		this.zip = false;
		this.zipdata = null;
		if (data != null && data.length() > DataConversion.compressCritical) {
			try {
				this.zipdata = DataConversion.compress(data);
				this.zip = true;
			} catch (IOException e) {
				// If compression fails, zip stays false and zipdata stays null; the plain data is
				// still kept and only the packed form is missing.
				e.printStackTrace();
			}
		}
	}

	public boolean isZip() {
		return zip;
	}

	public byte[] getZipdata() {
		return zipdata;
	}
}
