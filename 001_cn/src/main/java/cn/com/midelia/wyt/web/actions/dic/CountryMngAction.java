/*
 * Serves the country dictionary as JSON: a paged list, an unpaged full list, add, delete, modify
 * and a name-uniqueness check. Every method sends its work to the injected ICountryMngBiz and
 * answers through sendJson or sendSuccess. Paging values come from the inherited start and limit.
 * Delete ids come from the inherited json text. Add, modify and the check read the country field,
 * so it must be set before those methods run.
 */
package cn.com.midelia.wyt.web.actions.dic;

import cn.com.midelia.wyt.model.dic.biz.ICountryMngBiz;
import cn.com.midelia.wyt.model.po.std.WytBaseCountry;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.CountryJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 国家管理控制类
 */
@Controller
@Scope(value="prototype")
public class CountryMngAction extends BaseAction {
	private static final long serialVersionUID = 8021657245758609775L;
	/**
	 * 国家管理逻辑层
	 */
	@Resource private ICountryMngBiz countryMngBiz;
	/**
	 * 国家实体
	 */
	private WytBaseCountry country;
	/**
	 * 查询所有国家
	 * @return
	 * @throws Exception
	 */
	
	public String doGetAll() throws Exception{
		// The page result must carry the offset and size before listPage runs, since listPage
		// fills that same object and the factory serialises it afterwards.
		this.getPageResult().setCurrent(getStart());//设置起始值
		this.getPageResult().setPageSize(getLimit());//设置每页大小
		this.countryMngBiz.listPage(this.getPageResult());//得到所有国家的集合
		return sendJson(CountryJsonFactory.listPage(this.getPageResult()));//以json返回所有的国家集合
	}
	/**
	 * 添加国家
	 * @return
	 * @throws Exception
	 */
	
	public String doAdd() throws Exception{
		this.countryMngBiz.addCountry(country);
		return sendSuccess();
	}
	/**
	 * 删除国家
	 * @return
	 * @throws Exception
	 */
	
	public String doDel() throws Exception{
		// An input such as "4,9" deletes ids 4 and 9; trailing commas add no empty ids.
		String[] ids = this.getJson().split(",");//得到所有国家的ID
		this.countryMngBiz.delCountry(ids);//删除这些ID对应的国家
		return sendSuccess();
	}
	/**
	 * 修改国家
	 * @return
	 * @throws Exception
	 */
	 
	public String doModify() throws Exception{
		this.countryMngBiz.change(country);//修改国家
		return sendSuccess();
	}
	/**
	 * 获取所有的国家
	 * @return
	 */
	
	public String getAllCountry(){
		// Unlike doGetAll, this returns every country without paging.
		List<WytBaseCountry> list = this.countryMngBiz.getAllCountry();//所有国家的集合
		return sendJson(CountryJsonFactory.getAll(list));//以json返回国家的集合
	}
	/**
	 * 根据ID和名字校验国家
	 * @return
	 * @throws Exception
	 */
	 
	public String valiCountryName() throws Exception{
		// The name comes first and the id second. A false result is answered with the factory's
		// valiFail JSON, and a true result with a plain success. A null country throws
		// NullPointerException here.
		boolean isVali = countryMngBiz.valiCountryName(country.getCountryName(),country.getId());//判断是否已经存在该国家
		if(!isVali){
			return sendJson(CountryJsonFactory.valiFail());
		}else{
			return sendSuccess();			
		}
	}
	/**
	 * get和set方法
	 * @return
	 */
	
	public WytBaseCountry getCountry() {
		return country;
	}
	public void setCountry(WytBaseCountry country) {
		this.country = country;
	}
}
