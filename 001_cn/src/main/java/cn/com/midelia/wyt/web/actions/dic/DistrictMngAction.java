/*
 * Answers one query: it takes the province id from the bound district, lists that province's
 * districts through IDistrictMngBiz and returns them as JSON.
 */
package cn.com.midelia.wyt.web.actions.dic;

import cn.com.midelia.wyt.model.dic.biz.IDistrictMngBiz;
import cn.com.midelia.wyt.model.po.std.WytBaseDistrict;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.DistrictJsonFactroy;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope(value="prototype")
public class DistrictMngAction extends BaseAction{
	private static final long serialVersionUID = 7856136094271897389L;

	private WytBaseDistrict district;
	
	@Resource
	IDistrictMngBiz districtMngBiz;
	
	public WytBaseDistrict getDistrict() {
		return district;
	}

	public void setDistrict(WytBaseDistrict district) {
		this.district = district;
	}

	public String getDistrictByPId() throws Exception{
		// Only the province id chooses the result. Both district and its province must be set, or
		// this line throws NullPointerException.
		List<WytBaseDistrict> districts = districtMngBiz.getDistrictByPId(district.getWytBaseProvince().getId());
		return this.sendJson(DistrictJsonFactroy.getDistrictByPId(districts));	
	}
	
}
