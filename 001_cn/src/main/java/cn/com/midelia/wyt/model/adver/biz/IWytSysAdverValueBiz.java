/*
 * Service contract for advert values: adding, updating, deleting and listing values, adding click
 * images, and looking values up by configuration or by the id passed as cid.
 */
package cn.com.midelia.wyt.model.adver.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytSysAdverValue;

import java.util.List;

public interface IWytSysAdverValueBiz extends IBaseBiz<WytSysAdverValue,Integer>{

	public void add(WytSysAdverValue wytSysAdverValue);
	public List<WytSysAdverValue> getValues(Integer wytSysAdverLongthID);
	public void update(WytSysAdverValue wytSysAdverValue,Integer plat);
	public void delValue(Integer [] ids);
	/**
	 * 添加广告点击图
	 * @param value
	 */
	public void addClick(WytSysAdverValue value);
	public List<WytSysAdverValue> getValuesByConfiguration(String configration); 
	public List<WytSysAdverValue> getValueByCID(Integer cid);
}
