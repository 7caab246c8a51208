package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytBaseCountry;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;

/**
 * 
 * @类名： cn.com.midelia.wyt.model.corp.biz.IWytBaseCountryBiz<br>
 * @功能：国家信息处理类接口<br>
*/
public interface IWytBaseCountryBiz 
{
	//保存国家信息
	public void save(WytBaseCountry wytBaseCountry);
	//删除国家信息
	public void delete(Class<WytBaseCountry> cls, int id);
	//修改国家信息
	public void update(WytBaseCountry countryInfo);
	//分页查询WytBaseCountry
	public void listPage(WytBaseCountry country, PageResult pageResult);
	//判断该国家是否存在
	public Boolean isCountryExists(WytBaseCountry country);
	//根据用户取得用户所在的国家记录
	public List<WytBaseCountry> get(WytUser user);
}
