/*
 * Stores one chat message between a sender and a receiver, with protocol and target-type codes, a
 * free-form flag, and text content split across six columns. setData cuts the text into
 * consecutive 1900-character segments in data1 to data6, and getData joins the non-null segments
 * back together in order. Callers can read or write the content either through setData/getData or
 * through the six segment accessors. getWytUser and getWytUserOtherId create an empty WytUser when
 * none is set, so chained calls on the returned object work on a fresh message.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 消息叶子实体
 */
public class WytMessage implements Serializable {
	
	private static final long serialVersionUID = 8380571891458358236L;
	
	private Integer id;
	/*
	 * 消息的发送者
	 */
	private WytUser wytUser;
	/*
	 * 消息的接收者
	 */
	private WytUser wytUserOtherId;
	
	private int protocolId;
    
    private int toType;
    
    /**
     * Starts as an empty string rather than null, so a new message has a non-null flag until
     * setFlag is given null.
     */
    private String flag = "";
    
    public int getToType() {
        return toType;
    }

    public void setToType(int toType) {
        this.toType = toType;
    }

    public int getProtocolId() {
        return protocolId;
    }

    public void setProtocolId(int protocolId) {
        this.protocolId = protocolId;
    }
    
    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public String getData2() {
        return data2;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }

    public String getData3() {
        return data3;
    }

    public void setData3(String data3) {
        this.data3 = data3;
    }

    public String getData4() {
        return data4;
    }

    public void setData4(String data4) {
        this.data4 = data4;
    }

    public String getData5() {
        return data5;
    }

    public void setData5(String data5) {
        this.data5 = data5;
    }

    public String getData6() {
        return data6;
    }

    public void setData6(String data6) {
        this.data6 = data6;
    }

    //消息的内容，按每段最多1900个字符分段存储
	private String data1;
	/**
	 * Each segment holds at most 1900 characters. A later segment is only non-null if every
	 * earlier one is exactly full.
	 */
	private String data2;
	private String data3;
	private String data4;
	private String data5;
	private String data6;
	
	
	
	public WytMessage(){}
	
	/**
	 * The content goes through setData, so data must not be null here, because setData calls
	 * data.length().
	 */
	public WytMessage(Integer id, WytUser wytUser, String data,
			WytUser wytUserOtherId, int protocolId,int toType) {
		super();
		this.id = id;
		this.wytUser = wytUser;
		this.setData(data);
		this.wytUserOtherId = wytUserOtherId;
		this.protocolId = protocolId;
		this.toType = toType;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * On first access with no sender set, this creates and keeps an empty WytUser, so it never
	 * returns null. Setting null through setWytUser and reading again gives a new empty user.
	 */
	public WytUser getWytUser() {
		if(wytUser == null)
		{
	    	wytUser = new WytUser();
		}
		return wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}

	/**
	 * Appends the segments in order from 1 to 6 and skips any that are null. With all six null,
	 * the result is an empty string.
	 */
	public String getData() {
        StringBuffer sb = new StringBuffer();
        if (data1 != null) {
            sb.append(data1);
        }
        if (data2 != null) {
            sb.append(data2);
        }
        if (data3 != null) {
            sb.append(data3);
        }
        if (data4 != null) {
            sb.append(data4);
        }
        if (data5 != null) {
            sb.append(data5);
        }
        if (data6 != null) {
            sb.append(data6);
        }

		return sb.toString();
	}

	/**
	 * Clears all six segments first, so no text from earlier content is left in the higher
	 * segments when the new text is shorter.
	 */
	public void setData(String data) {
		data1 = null;
		data2 = null;
		data3 = null;
		data4 = null;
        data5 = null;
        data6 = null;
        // A null argument throws a NullPointerException at this call.
        int dataLen = data.length();
		final int oneMaxLen = 1900;
		// Example: 4000 characters gives data1 = [0,1900), data2 = [1900,3800), data3 =
		// [3800,4000), and data4 to data6 stay null. Exactly 1900 characters fills only data1.
		if (dataLen > oneMaxLen) {
		    data1 = data.substring(0,oneMaxLen);
		    if (dataLen > oneMaxLen * 2) {
		        data2 = data.substring(oneMaxLen, oneMaxLen * 2);
	            if (dataLen > oneMaxLen * 3) {
	                data3 = data.substring(oneMaxLen * 2, oneMaxLen * 3);
                    if (dataLen > oneMaxLen * 4) {
                        data4 = data.substring(oneMaxLen * 3, oneMaxLen * 4);
                        if (dataLen > oneMaxLen * 5) {
                            data5 = data.substring(oneMaxLen * 4, oneMaxLen * 5);
                            // The last segment stops at index 11400. Characters past 6 × 1900 are
                            // not stored in any field.
                            if (dataLen > oneMaxLen * 6) {
                                data6 = data.substring(oneMaxLen * 5, oneMaxLen * 6);
                            } else {
                                data6 = data.substring(oneMaxLen * 5, dataLen);
                            }
                        } else {
                            data5 = data.substring(oneMaxLen * 4, dataLen);
                        }
                    } else {
                        data4 = data.substring(oneMaxLen * 3, dataLen);
                    }
	            } else {
	                data3 = data.substring(oneMaxLen * 2, dataLen);
	            }
		    } else {
		        data2 = data.substring(oneMaxLen, dataLen);
		    }
		} else {
		    // Covers lengths from 0 to 1900. An empty string gives data1 = "", not null.
		    data1 = data.substring(0,dataLen);
		}
	}

	/**
	 * Works the same way as getWytUser. With no receiver set, an empty WytUser is created, kept
	 * and returned.
	 */
	public WytUser getWytUserOtherId() {
		if(wytUserOtherId == null)
		{
			wytUserOtherId = new WytUser();
		}
		return wytUserOtherId;
	}

	public void setWytUserOtherId(WytUser wytUserOtherId) {
		this.wytUserOtherId = wytUserOtherId;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

}
