/*
 * Serializable list of visitor ids for one plan, stored as a value in the plan index map.
 * addVisitorUser skips ids already present and deleteVisitorUser removes the first match, so ids
 * added through these methods appear once.
 */
package cn.com.midelia.im.cluster.customerservice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VisitorUserPlanIndex implements Serializable
{
	private static final long serialVersionUID = 6079784015524932214L;
	
	private int planId;
	private List<Integer> vUsers = new ArrayList<Integer>();
	
	public VisitorUserPlanIndex(int planId)
	{
		this.planId = planId;
	}
	public int getPlanId() {
		return planId;
	}
	
	public List<Integer> getvUsers() {
		return vUsers;
	}
	
	public void addVisitorUser(Integer id){
		for(int i = 0;i < vUsers.size();i++){
			if(vUsers.get(i).equals(id)){
				return;
			}
		}
		vUsers.add(id);
	}
	
	public void deleteVisitorUser(Integer id){
		for(int i = 0;i < vUsers.size();i++){
			if(vUsers.get(i).equals(id)){
				vUsers.remove(i);
				break;
			}
		}
	}
}
