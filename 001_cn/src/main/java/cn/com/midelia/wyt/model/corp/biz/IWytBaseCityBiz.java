package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytBaseCity;

import java.util.List;

/**
 * 
 * @类名： cn.com.midelia.wyt.model.corp.biz.IWytBaseCityBiz<br>
 * @功能：城市的单表处理类接口(实现了IBaseBiz接口)<br>
 */
public interface IWytBaseCityBiz extends IBaseBiz<WytBaseCity,Integer>
{	
	//判断要增加的城市是否已经存在<br>
	public Boolean isCityExists(WytBaseCity wytBaseCity);

	//根据地区获得它包含的所有城市<br>
	public List<WytBaseCity> getAllCitiesByDistrictId(Integer districtId);

	//分页查询<br>
	public void listPage(Object obj,PageResult pageResult);
}
