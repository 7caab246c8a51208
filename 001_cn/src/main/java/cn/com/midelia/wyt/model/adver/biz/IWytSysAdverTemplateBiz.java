/*
 * Service contract for advert templates, built on the generic Integer-keyed base service: listing
 * all templates, adding one, changing one and fetching one by id.
 */
package cn.com.midelia.wyt.model.adver.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytSysAdverTemplate;

import java.util.List;

public interface IWytSysAdverTemplateBiz extends IBaseBiz<WytSysAdverTemplate,Integer>{

	/**
	 * 获取所有的模板
	 * @return
	 */
	public List<WytSysAdverTemplate> getTemplates();
	
	/**
	 * 修改广告模板的信息
	 * @param wytSysAdverTemplate
	 */
	public void tlpModify(WytSysAdverTemplate wytSysAdverTemplate);
	
	/**
	 * 添加模板
	 * @param wytSysAdverTemplate
	 */
	public void addTlp(WytSysAdverTemplate wytSysAdverTemplate);
	
	/**
	 * 根据ID获取模板
	 * @param id
	 * @return
	 */
	public WytSysAdverTemplate getTlpById(Integer id);
}
