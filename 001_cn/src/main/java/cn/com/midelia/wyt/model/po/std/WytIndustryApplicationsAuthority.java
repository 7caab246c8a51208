/*
 * Wraps a single composite key for an application authority row; it has no other fields, so the
 * key's parts are the whole record.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

public class WytIndustryApplicationsAuthority implements Serializable {
     
	private static final long serialVersionUID = 1020315256147142123L;
	/**
	 * Null after the no-argument constructor until setId is called.
	 */
	private WytIndustryApplicationsAuthorityId id;


    public WytIndustryApplicationsAuthority() {
    }

	
    
    public WytIndustryApplicationsAuthority(WytIndustryApplicationsAuthorityId id) {
        this.id = id;
    }
   
    public WytIndustryApplicationsAuthorityId getId() {
        return this.id;
    }
    
    public void setId(WytIndustryApplicationsAuthorityId id) {
        this.id = id;
    }
 

}
