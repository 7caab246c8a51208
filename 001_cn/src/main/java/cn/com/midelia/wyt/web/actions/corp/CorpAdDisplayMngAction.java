/*
 * Backs advertisement display: each view action loads the values stored for the advert whose id
 * comes from the bound adverClick, exposes them through value or vList, and returns the view name
 * FLASH, SCROLL or TEXT. addClick hands the bound value to the business layer and replies with
 * success.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.wyt.model.adver.biz.IWytSysAdverValueBiz;
import cn.com.midelia.wyt.model.po.std.WytSysAdverValue;
import cn.com.midelia.wyt.model.po.std.WytSysAdvertisingClick;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpAdDisplayMngAction extends BaseAction {
	private static final long serialVersionUID = 5407043882438430627L;
	@Resource
	private IWytSysAdverValueBiz valueBiz;
	private WytSysAdvertisingClick adverClick;
	private WytSysAdverValue value;
	private List<WytSysAdverValue> vList;
	public List<WytSysAdverValue> getVList() {
		return vList;
	}

	public void setVList(List<WytSysAdverValue> list) {
		vList=list;
	}

	public WytSysAdverValue getValue() {
		return value;
	}

	public void setValue(WytSysAdverValue value) {
		this.value = value;
	}

	public WytSysAdvertisingClick getAdverClick() {
		return adverClick;
	}

	public void setAdverClick(WytSysAdvertisingClick adverClick) {
		this.adverClick = adverClick;
	}
		
	public String getAdv() throws Exception {	
		// Only the first value is exposed; when the list is empty, value keeps whatever the
		// request bound to it.
		List<WytSysAdverValue> list=valueBiz.getValues(adverClick.getId());	
		if(list.size()>0){
			setValue(list.get(0));	
		}			
		return "FLASH";
	}
	
	public String addClick() throws Exception {	
		valueBiz.addClick(value);				
		return sendSuccess();
	}
	
	public String previewScroll()throws Exception{
		// The scrolling and text views receive the full list rather than a single value.
		setVList(valueBiz.getValues(adverClick.getId()));				
		return "SCROLL";
	}

	public String textScroll()throws Exception{
		setVList(valueBiz.getValues(adverClick.getId()));				
		return "TEXT";
	}
	
}
