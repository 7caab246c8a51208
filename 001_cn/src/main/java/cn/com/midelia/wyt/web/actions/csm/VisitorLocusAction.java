/*
 * Returns a visitor's trail as paged JSON. visitorLocus holds the query values and the shared page
 * result is given its position and size. IVisitorLocusBiz fills the page, and
 * VisitorLocusJsonFactory turns it into the reply.
 */
package cn.com.midelia.wyt.web.actions.csm;

import cn.com.midelia.csm.model.biz.IVisitorLocusBiz;
import cn.com.midelia.csm.model.po.VisitorLocus;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.csm.jsonfactory.VisitorLocusJsonFactory;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Ajax 准备取得访客轨迹
 *
 */
@Scope("prototype")
@Controller
public class VisitorLocusAction extends BaseAction {
	private static final long serialVersionUID = 4296775495369535842L;

	private VisitorLocus visitorLocus ;

	/**
	 * @return the visitorLocus
	 */
	public VisitorLocus getVisitorLocus() {
		return visitorLocus;
	}

	/**
	 * @param visitorLocus the visitorLocus to set
	 */
	public void setVisitorLocus(VisitorLocus visitorLocus) {
		this.visitorLocus = visitorLocus;
	}

	@Resource
	private IVisitorLocusBiz visitorLocusBiz;

	public String getVisitorLocusById() throws Exception{
		// Position and size must be set before listPage runs, since the biz fills this same page
		// object that the factory reads afterwards.
		getPageResult().setCurrent(getStart());
		getPageResult().setPageSize(getLimit());
		visitorLocusBiz.listPage(visitorLocus, getPageResult());
		return sendJson(VisitorLocusJsonFactory.getVisitorLocus(getPageResult()));
	}
}
