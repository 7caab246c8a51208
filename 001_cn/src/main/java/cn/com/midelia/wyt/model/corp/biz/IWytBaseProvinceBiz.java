package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytBaseProvince;

import java.util.List;

/**
 * @tips 省份的单表处理类接口/业务接口 <br>
 */
public interface IWytBaseProvinceBiz extends IBaseBiz<WytBaseProvince,Integer>
{
	//分页查询<br>
	public void listPage(WytBaseProvince findByCountryId, PageResult page);
	//判断该省份是否存在
	public Boolean isProvinceExists(WytBaseProvince wytBaseProvince);
	//获得某个国家所有的省份 <br>
	public List<WytBaseProvince> getAllProvinceByCountryId(Integer countryId);
}
