/*
 * Renders one visitor remark as a JSON object string, with its service and visitor reduced to ids.
 */
package cn.com.midelia.wyt.web.actions.csm.jsonfactory;

import cn.com.midelia.csm.model.po.VisitorRemark;

import net.sf.json.JSONObject;

public class VisitorLogonRemarkJsonFactory {
	
	public static String findById(VisitorRemark vlr){
		JSONObject o = new JSONObject();
		// A null remark gives an empty object, and a missing service or visitor only drops that
		// key.
		if(vlr!=null){
			o.put("id", vlr.getId());
			o.put("name", vlr.getName());
			o.put("remark", vlr.getRemark());
			if(vlr.getService()!=null){
				o.put("service", vlr.getService().getId());
			}
			if(vlr.getVisitor()!=null){
				o.put("visitor", vlr.getVisitor().getId());
			}
		}
		return o.toString();
	}

}
