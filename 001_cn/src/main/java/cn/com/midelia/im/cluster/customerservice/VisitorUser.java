/*
 * Records one customer service visitor across the cluster, with the socket channels it holds on
 * any server, a cached chatting flag, a visit-info protocol and optional named data. Online means
 * at least one channel exists, and chatting means at least one channel is flagged as chatting.
 * addSocketInfo and both deleteSocketInfo forms keep the cached flag up to date, and
 * getVisitInfoProtocol turns online and chatting into a state number.
 */
package cn.com.midelia.im.cluster.customerservice;

import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.dto.base.BaseDto;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.VisitInfoProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitorUser extends BaseDto
{
	private static final long serialVersionUID = -5470247974756540028L;
	
	private Integer id;
	private Integer planID;
	private String guid;
	/**
	 * When filled through addSocketInfo, the list holds at most one entry per serverID and
	 * serverClientID pair.
	 */
	private List<VisitorUserSocketInfo> visitorUserSocketInfoList = new ArrayList<VisitorUserSocketInfo>();//接入用户通道信息列表
	private VisitInfoProtocol visitInfoProtocol;
	private String sendVisitInfo;
	
	/**
	 * Cached result of scanning the channel list; isChating and getVisitInfoProtocol read it
	 * without rescanning.
	 */
	private boolean chating = false;//是否正在聊天
	private Integer lastVisitorLocusId;
	private Map<String, Object> datas = null;
	
	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public boolean isonline(){
		if(visitorUserSocketInfoList.size() > 0){
			return true;
		}
		return false;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getPlanID() {
		return planID;
	}

	public void setPlanID(Integer planID) {
		this.planID = planID;
	}

	public boolean isChating() {
		return chating;
	}

	public List<VisitorUserSocketInfo> getVisitorUserSocketInfoList() {
		return visitorUserSocketInfoList;
	}
	
	/**
	 * Recomputes the cached flag by walking the whole list and stopping at the first chatting
	 * channel; an empty list gives false.
	 */
	public void checkChating(){
		boolean tempChating = false;
		for(int i = visitorUserSocketInfoList.size() - 1;i>=0;i--){
			VisitorUserSocketInfo visitorUserSocketInfo1 = visitorUserSocketInfoList.get(i);
			if(visitorUserSocketInfo1.isChating()){
				tempChating = true;
				break;
			}
		}
		chating = tempChating;
	}

	public void addSocketInfo(VisitorUserSocketInfo visitorUserSocketInfo){
		// Removing any entry with the same pair first turns this into a replace. For example,
		// re-adding server 5, client 12 as non-chatting drops the old chatting entry, the delete
		// rescans, and the flag falls to false if no other chatting entry remains.
		deleteSocketInfo(visitorUserSocketInfo.getServerID(), visitorUserSocketInfo.getServerClientID());
		visitorUserSocketInfoList.add(visitorUserSocketInfo);
		// The flag is only raised here, because the delete above has already lowered it where
		// needed.
		if(visitorUserSocketInfo.isChating()){
			chating = true;
		}
	}
	
	public void deleteSocketInfo(long serverID, long serverClientID){
		boolean haveDeleteChating = false;
		// Walking from the end stops remove(i) from shifting entries the loop has not reached yet.
		for(int i = visitorUserSocketInfoList.size() - 1;i>=0;i--){
			VisitorUserSocketInfo visitorUserSocketInfo1 = visitorUserSocketInfoList.get(i);
			if(visitorUserSocketInfo1.getServerID() == serverID && visitorUserSocketInfo1.getServerClientID() == serverClientID){
				visitorUserSocketInfoList.remove(i);
				if(visitorUserSocketInfo1.isChating()){
					haveDeleteChating = true;
				}
			}
		}
		// Removing a non-chatting entry cannot change the flag, so the rescan runs only when a
		// chatting entry was removed.
		if(haveDeleteChating){
			checkChating();
		}
	}

	public void deleteSocketInfo(long serverID){
		boolean haveDeleteChating = false;
		for(int i = visitorUserSocketInfoList.size() - 1;i>=0;i--){
			VisitorUserSocketInfo visitorUserSocketInfo1 = visitorUserSocketInfoList.get(i);
			if(visitorUserSocketInfo1.getServerID() == serverID){
				visitorUserSocketInfoList.remove(i);
				if(visitorUserSocketInfo1.isChating()){
					haveDeleteChating = true;
				}
			}
		}
		if(haveDeleteChating){
			checkChating();
		}
	}

	public VisitInfoProtocol getVisitInfoProtocol() {
		if(visitInfoProtocol == null ){
			visitInfoProtocol = new VisitInfoProtocol();
			visitInfoProtocol.setId(id);
		}
		// State is 2 when chatting, 1 when online without a chat, and 0 with no channels. It is
		// recomputed on every call, while the id is set only when the object is first created.
		if(this.chating ){
			visitInfoProtocol.setState(2);
		}else if(isonline()){
			visitInfoProtocol.setState(1);
		}else{
			visitInfoProtocol.setState(0);
		}
		return visitInfoProtocol;
	}

	public void setVisitInfoProtocol(VisitInfoProtocol visitInfoProtocol) {
		this.visitInfoProtocol = visitInfoProtocol;
		// The encoded string is cached, so state changes made later by getVisitInfoProtocol are
		// not in it until this setter runs again.
		sendVisitInfo = AbstractClient.staticGetSendProtocol(ConProtocol.conVisitInfo, visitInfoProtocol);
	}

	public String getSendVisitInfo() {
		return sendVisitInfo;
	}

	public void setData(String dataName, Object data){
		if(datas == null){
			datas = new HashMap<String,Object>();
		}
		datas.put(dataName, data);
	}
	
	public Object getData(String dataName){
		if(datas == null){
			return null;
		}
		return datas.get(dataName);
	}
	
	public void deleteData(String dataName){
		if(datas == null){
			return;
		}
		datas.remove(dataName);
	}

	public Integer getLastVisitorLocusId() {
		return lastVisitorLocusId;
	}

	public void setLastVisitorLocusId(Integer lastVisitorLocusId) {
		this.lastVisitorLocusId = lastVisitorLocusId;
	}

}
