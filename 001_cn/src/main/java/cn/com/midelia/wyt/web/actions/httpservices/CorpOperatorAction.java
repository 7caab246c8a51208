/*
 * Handles company administration over HTTP through ICorpOperator: create, update, delete, enable
 * state, settings, lookup lists, bulk user moves and the guide-completion flag. Most handlers pass
 * the raw JSON body from getJsonString. Three read action fields set through the setters instead:
 * changeState uses corpId and state, getCorpLevelsByCateId uses cateId, and isCorpExists uses
 * corpName. getIndustries and getCorpCategiries take no input at all. Every handler returns
 * sendJson's result for the service's reply.
 */
package cn.com.midelia.wyt.web.actions.httpservices;

import cn.com.midelia.wyt.cxf.service.ICorpOperator;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class CorpOperatorAction extends HttpBaseAction {


	private static final long serialVersionUID = -7339138752580159887L;
	@Resource
	private ICorpOperator corpOperatorService;
	private String corpName;
	private Integer corpId;
	private Integer state;
	private Integer cateId;
	
	public String add() {
		return sendJson(corpOperatorService.add(getJsonString()));
	}
	public String update() {
		return sendJson(corpOperatorService.update(getJsonString()));
	}
	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public Integer getCorpId() {
		return corpId;
	}

	public void setCorpId(Integer corpId) {
		this.corpId = corpId;
	}
	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	/**
	 * 修改是否开启的状态
	 * 
	 * @return
	 */
	public String changeState() {
		// Both corpId and state must be bound before the call. They are Integer fields, so one
		// left unset reaches the service as null.
		return sendJson(corpOperatorService.changeState(corpId, state));
	}
	
	public String del() {
		return sendJson(corpOperatorService.del(getJsonString()));
	}
	
	public String getIndustries() {
		return sendJson(corpOperatorService.getIndustries());
	}
	
	public String getCorpCategiries() {
		return sendJson(corpOperatorService.getCorpCategiries());
	}
	public Integer getCateId() {
		return cateId;
	}
	public void setCateId(Integer cateId) {
		this.cateId = cateId;
	}
	public String getCorpLevelsByCateId() {
		return sendJson(corpOperatorService.getCorpLevelsByCateId(cateId));
	}
	public String isCorpExists(){
		// The name comes from the corpName field, not the JSON body, so it must be set through
		// setCorpName first.
		return sendJson(corpOperatorService.isCorpExists(corpName));
	}
	/**
	 * getSet : 获取后台IM公司的配置.
	 * @return
	 *
	 */
	public String getSet(){
		return sendJson(corpOperatorService.getSet(getJsonString()));
	}
	/**
	 * changeSet: 更改后台im配置数据.
	 * @return
	 *
	 */
	public String changeSet(){
		return sendJson(corpOperatorService.changeSet(getJsonString()));
	}
	//批量添加用户到公司.
	public String corpLiang(){
		return sendJson(corpOperatorService.corpLiang(getJsonString()));
	}
	//组织成员变成公司成员.
	public String corpLiangBecome(){
		return sendJson(corpOperatorService.corpLiangBecome(getJsonString()));
	}
	//导航引导完成.
	public String guideComplete() {
		return sendJson(corpOperatorService.guideComplete(getJsonString()));
	}
}
