package cn.com.midelia.core.protocol.transit;

import java.io.Serializable;

/**
 * 服务器间信息传送
 * @ClassName: TransitServerProtocol
 */
public class TransitServerProtocol implements Serializable {
	/**
	 * Instances are published on Hazelcast topics between servers, so the class must stay
	 * Serializable and this value fixed while nodes differ.
	 */
	private static final long serialVersionUID = -3498927122484093859L;
	/**
	 * The rece* fields address the target connection; receServerID also picks the topic this is
	 * published on.
	 */
	private long receClientID;
	private long sendServerID;
	private long receServerID;
	/**
	 * The send* fields stay 0 when sent by the static senders in AbstractClient, which never set
	 * them.
	 */
	private long sendClientID;
	private int sendUserID;
	private int sendUserType;
	private int receUserID;
	private int receUserType;
	/**
	 * Set true by the safety and zip send paths.
	 */
	private boolean needSave;
	private String content;
	/**
	 * Protocol number, set only by the safety send path; otherwise 0.
	 */
	private int protocol;
	
	/**
	 * When true, zipData carries the payload alongside content; only the zip send path sets it.
	 */
	private boolean zip=false;
	private byte[] zipData;
	
	/**  
	 * <b>Summary: </b>  
	 * getContent
	 * @return String  
	 */
	public String getContent() {
		return content;
	}
	/**  
	 * <b>Summary: </b>  
	 * setContent
	 * @param content  void  
	 */
	public void setContent(String content) {
		this.content = content;
	}
	/**  
	 * <b>Summary: </b>  
	 * isNeedSave
	 * @return boolean  
	 */
	public boolean isNeedSave() {
		return needSave;
	}
	/**  
	 * <b>Summary: </b>  
	 * setNeedSave
	 * @param needSave
	 * void  
	 */
	public void setNeedSave(boolean needSave) {
		this.needSave = needSave;
	}
	/**  
	 * @return sendUserID  
	 */
	public int getSendUserID() {
		return sendUserID;
	}
	/**  
	 * @param sendUserID the sendUserID to set  
	 */
	public void setSendUserID(int sendUserID) {
		this.sendUserID = sendUserID;
	}
	/**  
	 * @return receUserID  
	 */
	public int getReceUserID() {
		return receUserID;
	}
	/**  
	 * @param receUserID the receUserID to set  
	 */
	public void setReceUserID(int receUserID) {
		this.receUserID = receUserID;
	}
	/**  
	 * @return sendServerID  
	 */
	public long getSendServerID() {
		return sendServerID;
	}
	/**  
	 * @param sendServerID the sendServerID to set  
	 */
	public void setSendServerID(long sendServerID) {
		this.sendServerID = sendServerID;
	}
	/**  
	 * @return receServerID  
	 */
	public long getReceServerID() {
		return receServerID;
	}
	/**  
	 * @param receServerID the receServerID to set  
	 */
	public void setReceServerID(long receServerID) {
		this.receServerID = receServerID;
	}
	/**  
	 * @return receClientID  
	 */
	public long getReceClientID() {
		return receClientID;
	}
	/**  
	 * @param receClientID the receClientID to set  
	 */
	public void setReceClientID(long receClientID) {
		this.receClientID = receClientID;
	}
	/**  
	 * @return sendClientID  
	 */
	public long getSendClientID() {
		return sendClientID;
	}
	/**  
	 * @param sendClientID the sendClientID to set  
	 */
	public void setSendClientID(long sendClientID) {
		this.sendClientID = sendClientID;
	}
	/**  
	 * @return sendUserType  
	 */
	public int getSendUserType() {
		return sendUserType;
	}
	/**  
	 * @param sendUserType the sendUserType to set  
	 */
	public void setSendUserType(int sendUserType) {
		this.sendUserType = sendUserType;
	}
	/**  
	 * @return receUserType  
	 */
	public int getReceUserType() {
		return receUserType;
	}
	/**  
	 * @param receUserType the receUserType to set  
	 */
	public void setReceUserType(int receUserType) {
		this.receUserType = receUserType;
	}
	/**  
	 * @return protocol  
	 */
	public int getProtocol() {
		return protocol;
	}
	/**  
	 * @param protocol the protocol to set  
	 */
	public void setProtocol(int protocol) {
		this.protocol = protocol;
	}
	/**  
	 * @return zip  
	 */
	public boolean isZip() {
		return zip;
	}
	/**  
	 * @param zip the zip to set  
	 */
	public void setZip(boolean zip) {
		this.zip = zip;
	}
	/**  
	 * @return zipData  
	 */
	public byte[] getZipData() {
		return zipData;
	}
	/**  
	 * @param zipData the zipData to set  
	 */
	public void setZipData(byte[] zipData) {
		this.zipData = zipData;
	}
	
}
