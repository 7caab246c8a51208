/*
 * Serves the city dictionary as JSON: a paged list, add, delete by comma-separated ids, modify, a
 * name-uniqueness check and a lookup of cities by district. Each action reads request state from
 * the inherited base (start, limit, json text, page result) or from the city field, hands it to
 * the injected ICityMngBiz, and answers through sendJson or sendSuccess. The bean is
 * prototype-scoped, so each Spring lookup gets its own instance and city field.
 */
package cn.com.midelia.wyt.web.actions.dic;

import cn.com.midelia.wyt.model.dic.biz.ICityMngBiz;
import cn.com.midelia.wyt.model.po.std.WytBaseCity;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.CityJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 城市管理控制类
 */
@Controller
@Scope(value="prototype")
public class CityMngAction extends BaseAction {
	private static final long serialVersionUID = 825450578752566348L;
	
	/**
	 * 城市管理逻辑层
	 */
	@Resource private ICityMngBiz cityMngBiz;
	
	/**
	 * 城市实体
	 */
	private WytBaseCity city;
	
	/**
	 * 查询所有城市
	 * @return
	 * @throws Exception
	 */
	public String doGetAll() throws Exception{
		// The offset and page size go into the shared page result before listPage runs, because
		// listPage reads them from that object and fills the same object that the JSON factory
		// then turns into the response.
		this.getPageResult().setCurrent(getStart());//设置起始值
		this.getPageResult().setPageSize(getLimit());//页大小
		this.cityMngBiz.listPage(this.getPageResult());//取到所有城市
		return sendJson(CityJsonFactory.listPage(this.getPageResult()));
	}
	/**
	 * 添加城市
	 * @return
	 * @throws Exception
	 */
	public String doAdd() throws Exception{
		this.cityMngBiz.addCity(this.city);
		return sendSuccess();
	}
	/**
	 * 删除城市
	 * @return
	 * @throws Exception
	 */
	public String doDel() throws Exception{
		// Java's split drops trailing empty entries: "3,7," gives ["3","7"], while an empty string
		// gives one empty id.
		String[] ids = this.getJson().split(",");
		this.cityMngBiz.delCity(ids);
		return sendSuccess();
	}
	/**
	 * 根据城市名称和id验证
	 * @return判断城市名称是否已经存在
	 * @throws Exception
	 */
	 
	public String valiCityName() throws Exception{
		boolean isVali = cityMngBiz.valiCityName(city.getCityName(),city.getId());//判断城市名字是否存在
		if(!isVali){
			return sendJson(CityJsonFactory.valiFail());
		}else{
			return sendSuccess();			
		}
	}
	/**
	 * 根据区域ＩＤ获取到所有的城市
	 * @return
	 * @throws Exception
	 */
	 
	public String getCityByPId() throws Exception{
		// This needs both city and its district to be set; a null at either step throws
		// NullPointerException before the service is called.
		List<WytBaseCity> list = cityMngBiz.getCityByDid(this.city.getDistrict().getId());//得到区域下的城市集合
		return sendJson(CityJsonFactory.getCityByPIdJson(list));
	}
	/**
	 * 修改城市信息
	 * @return
	 * @throws Exception
	 */
	 
	public String doModify() throws Exception{
		cityMngBiz.change(this.city);
		return sendSuccess();
	}
	/**
	 * get 和 set方法
	 * @return
	 */
	 
	public WytBaseCity getCity() {
		return city;
	}
	public void setCity(WytBaseCity city) {
		this.city = city;
	}
	
	
	
}
