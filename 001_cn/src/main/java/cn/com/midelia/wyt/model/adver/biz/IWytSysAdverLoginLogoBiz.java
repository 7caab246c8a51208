/*
 * Service contract for login logo adverts: listing all logos or one page of them, saving new or
 * changed logos, deleting by ids, and loading the current logos into the shared cache.
 */
package cn.com.midelia.wyt.model.adver.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytSysAdverLoginLogo;

import java.util.List;

public interface IWytSysAdverLoginLogoBiz extends IBaseBiz<WytSysAdverLoginLogo,Integer>{

	/**
	 * 获取所有LOGO广告
	 * @return
	 */
	public List<WytSysAdverLoginLogo> getAll();
	/**
	 * logo列表分页
	 * @param page
	 */
	public void listPage(WytSysAdverLoginLogo logoAdver,PageResult page);
	/**
	 * 增加或修改logo
	 * @param logoAdver
	 */
	public void saveorupdate(WytSysAdverLoginLogo logoAdver);
	
	
	public void delLoginLogo(Integer[] ids);
	
	/**
	 * 加载LOGO广告到缓存
	 */
	public void loadDataToCache();
	
	
	
	
	
}
