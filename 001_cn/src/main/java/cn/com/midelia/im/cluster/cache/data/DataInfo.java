package cn.com.midelia.im.cluster.cache.data;

import java.io.Serializable;

/**
 * A cached data set: its id, its version and its content as JSON text.
 */
public class DataInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * A plain int, so an unset version reads as 0.
	 */
	private int version;
	/**
	 * Content kept as JSON text; nothing here parses it.
	 */
	private String data;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
