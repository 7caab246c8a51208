/*
 * Manages sensitive-word records as JSON and refreshes their cache. Paging, add, delete, modify
 * and the validity check pass the inherited request values or the bound sensitiveChars to
 * IWytSensitiveCharsBiz. refreshCache first upgrades the data version through IWytDataVersionBiz,
 * then reloads the cache, and then hands off to showCachedInfo. That last step reads the cache
 * description from DataInfoManager under the same class-name key.
 */
package cn.com.midelia.wyt.web.actions.dic;

import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.wyt.model.config.biz.IWytDataVersionBiz;
import cn.com.midelia.wyt.model.dic.biz.IWytSensitiveCharsBiz;
import cn.com.midelia.wyt.model.po.std.WytSensitiveChars;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.SensitiveCharsJsonFactory;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 敏感字管理控制类
 */
@Controller
@Scope(value="prototype")
public class SensitiveCharsMngAction extends BaseAction{
	private static final long serialVersionUID = 5870185772805349014L;
	
	@Resource IWytSensitiveCharsBiz wytSensitiveCharsBiz;
	
	private WytSensitiveChars sensitiveChars;
	
	@Resource
	IWytDataVersionBiz wytDataVersionBiz;
	
	/**
	 * 分页加载显示敏感字
	 * @return
	 * @throws Exception
	 */
	public String listPage() throws Exception{
		// The offset and size must be on the page result before listPage fills it for the JSON
		// factory.
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		wytSensitiveCharsBiz.listPage(getPageResult());
		return this.sendJson(SensitiveCharsJsonFactory.getSenCharsJson(getPageResult()));
	}
	/**
	 * 添加敏感字
	 * @return
	 * @throws Exception
	 */
	public String doAdd() throws Exception{
		wytSensitiveCharsBiz.save(sensitiveChars);
		return this.sendSuccess();
	}
	/**
	 * 删除敏感字
	 * @return
	 * @throws Exception
	 */
	public String doDel() throws Exception{
		// "8,11" deletes ids 8 and 11; a trailing comma adds no empty id.
		String ids[] = this.getJson().split(",");
		wytSensitiveCharsBiz.delete(ids);
		return this.sendSuccess();
	}
	/**
	 * 修改敏感字
	 * @return
	 * @throws Exception
	 */
	public String doModify() throws Exception{
		wytSensitiveCharsBiz.update(sensitiveChars);
		return sendSuccess();
	}
	/**
	 * 敏感字验证
	 * @return
	 * @throws Exception
	 */
	public String doValid() throws Exception{
		// The boolean maps straight onto the reply: true gives sendSuccess, false gives
		// sendFailure, and neither carries a payload.
		boolean result = wytSensitiveCharsBiz.doValid(sensitiveChars);
		if(result){
			return this.sendSuccess();
		}
		return this.sendFailure();
	}
	
	
	
	
	/**
	 * get和set方法
	 * @return
	 */
	public WytSensitiveChars getSensitiveChars() {
		return sensitiveChars;
	}
	public void setSensitiveChars(WytSensitiveChars sensitiveChars) {
		this.sensitiveChars = sensitiveChars;
	}
	
	/**
	 * 重新刷新敏感字
	 * @return
	 * @throws Exception
	 */
	public String refreshCache() throws Exception{
		// The version key is the class's simple name, "WytSensitiveChars". showCachedInfo looks up
		// the same key, so renaming the class changes both keys together.
		this.wytDataVersionBiz.upgrade(WytSensitiveChars.class.getSimpleName());
		this.wytSensitiveCharsBiz.loadDataToCache();
		return this.showCachedInfo();
	}
	
	/**
	 * 显示敏感字相关的缓存信息
	 * @return
	 * @throws Exception
	 */
	public String showCachedInfo() throws Exception{
		// The DataInfoManager entry is serialised with json-lib's JSONObject.fromObject and sent
		// as the success payload. Because refreshCache ends here, its caller sees the cache state
		// after the reload.
		return this.sendSuccess(JSONObject.fromObject(DataInfoManager.getInstance().getDataInfo(WytSensitiveChars.class.getSimpleName())).toString());
	}
	
	
}
