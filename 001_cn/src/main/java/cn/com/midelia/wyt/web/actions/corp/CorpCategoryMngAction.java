/*
 * Manages corporation categories. Each request binds corpCategory or a json string, then one
 * method calls the category service and replies with JSON from CorpCategoryJsonFactory or the base
 * class's success or failure message.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.wyt.model.corp.biz.IWytCorpCategoryBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpCategory;
import cn.com.midelia.wyt.web.actions.jsonfactory.CorpCategoryJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpCategoryMngAction extends CorpBaseAction {

	private static final long serialVersionUID = 3388889040218926205L;
	@Resource
	private IWytCorpCategoryBiz wytCorpCategoryBiz;
	
	private WytCorpCategory corpCategory;

	/**
	 * 获取所有的目录
	 * 
	 * @return
	 * @throws Exception
	 */
	public String getAll() throws Exception {
		// Lists every category the service returns, without filtering by the logged-in
		// corporation.
		List<WytCorpCategory> list = wytCorpCategoryBiz.getAllList();
		return this.sendJson(CorpCategoryJsonFactory.getAllCorpCategoryJson(list));
	}

	/**
	 * 删除操作
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doDel() throws Exception {
		// The json parameter carries comma-separated ids, so "4,9" becomes ["4", "9"]. An empty
		// string yields one empty id, and a null one throws.
		String[] ids = this.getJson().split(",");
		wytCorpCategoryBiz.delCorpCategory(ids);
		return sendSuccess();
	}

	/**
	 * 添加操作
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doAdd() throws Exception {
		wytCorpCategoryBiz.addCorpCategory(corpCategory);
		return sendSuccess();
	}

	/**
	 * 修改操作
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doModify() throws Exception {
		wytCorpCategoryBiz.modifyCorpCategory(corpCategory);
		return sendSuccess();
	}

	/**
	 * 用于校验目录名称是否存在
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doValid() throws Exception {
		 // Replies with failure when the service rejects the name, otherwise with success. doAdd
		 // and doModify do not call validName themselves, so this check is a separate request.
		 boolean isValid = wytCorpCategoryBiz.validName(corpCategory);
		 if (!isValid) {
		 return sendFailure();
		 }
		return sendSuccess();
	}

	public WytCorpCategory getCorpCategory() {
		return corpCategory;
	}

	public void setCorpCategory(WytCorpCategory corpCategory) {
		this.corpCategory = corpCategory;
	}
}
