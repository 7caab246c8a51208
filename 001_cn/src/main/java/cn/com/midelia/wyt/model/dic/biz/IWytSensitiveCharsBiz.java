package cn.com.midelia.wyt.model.dic.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytSensitiveChars;

import java.util.List;

/**
 * 		敏感字符管理。<br>
 *  <br>
 */
public interface IWytSensitiveCharsBiz extends IBaseBiz<WytSensitiveChars, Integer>{
	/**
	 * 列出分页数据
	 * 
	 * @param pageResult
	 */
	public void listPage(PageResult pageResult);
	/**
	 * 删除字符串
	 * @param ids
	 */
	public void delete(String[] ids);
	/**
	 * 	 验证是否已经存在相同的敏感字符串
	 * @param entity
	 * @return true 验证成功，不存在记录
	 * 		  false 验证不成功，已存在记录
	 */
	public boolean doValid(WytSensitiveChars entity);
	/**
	 * 	获取全部字符
	 * @return
	 */
	public List<String> getAll();
	/**
	 * 	加载到缓存
	 */
	public void loadDataToCache();
	
}
