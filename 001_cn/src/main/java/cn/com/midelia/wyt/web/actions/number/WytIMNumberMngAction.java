/*
 * Handles admin requests for two kinds of numbers, ordinary IM numbers and group numbers, by
 * passing each request to the matching business service and answering with JSON or a success
 * response. Each action method reads request fields that must be set through their setters before
 * it runs. Prototype scope makes the Spring container return a new instance on each lookup, which
 * keeps one caller's field values apart from another's.
 */
package cn.com.midelia.wyt.web.actions.number;

import cn.com.midelia.wyt.model.number.biz.IWytGroupNumberBiz;
import cn.com.midelia.wyt.model.number.biz.IWytIMNumberBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupNumber;
import cn.com.midelia.wyt.model.po.std.WytIMNumber;
import cn.com.midelia.wyt.web.actions.jsonfactory.CountryJsonFactory;
import cn.com.midelia.wyt.web.actions.jsonfactory.IMNumberJsonFactory;
import cn.com.midelia.wyt.web.actions.sys.SysBaseAction;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class WytIMNumberMngAction extends SysBaseAction {
	private static final long serialVersionUID = 0L;
	@Resource
	IWytIMNumberBiz wytIMNumberBiz;
	@Resource
	IWytGroupNumberBiz wytGroupNumberBiz;
	/**
	 * Ordinary number sent with a request; the ordinary generate, status, add and validate actions
	 * read it and throw NullPointerException if it is unset.
	 */
	private WytIMNumber imNumber;
	private WytGroupNumber groupNumber;
	/**
	 * Count passed unchanged to the generate services; it stays null when not sent.
	 */
	private Integer generateCount;
	/**
	 * Chooses the list in listPage: "1" lists ordinary numbers, any other integer lists group
	 * numbers.
	 */
	private String type;
	private String number;
	private String status;
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	/**
	 * 分页显示列表
	 * @return
	 * @throws Exception
	 */
	public String listPage() throws Exception{
			this.getPageResult().setCurrent(this.getStart());
			this.getPageResult().setPageSize(this.getLimit());
			// Integer.valueOf throws NumberFormatException when type is null or not an integer, so
			// "2" and "0" list group numbers but "abc" fails. The page position and size set above
			// must be in place before either service fills the shared page result.
			if(Integer.valueOf(type)==1){
					wytIMNumberBiz.listPage(this.getPageResult(),number,status);
					return this.sendJson(IMNumberJsonFactory.getIMNumberJson(getPageResult()));
			}else{
					wytGroupNumberBiz.listPage(this.getPageResult(),number,status);
					return sendJson(IMNumberJsonFactory.getGroupNumberJson(getPageResult()));
			}
	}
	/**
	 * 删除
	 * @return
	 * @throws Exception
	 */
	public String doDel() throws Exception{
			// The payload is a comma-separated ID list: "3,5,8" gives three IDs, "3,5," gives two
			// because trailing empty parts are dropped, and an empty payload gives one empty
			// string.
			String[] idArrStrings = this.getJson().split(",");
			wytIMNumberBiz.delete(idArrStrings);
			return sendSuccess();
	}
	
	/**
	 * 删除集群账号
	 * @return
	 * @throws Exception
	 */
	public String doDelGroupNumber() throws Exception{
			String[] idArrStrings = this.getJson().split(",");
			wytGroupNumberBiz.delete(idArrStrings);
			return sendSuccess();
	}
	/**
	 * 批量生成号码
	 * @return
	 * @throws Exception
	 */
	public String doGenerateNumber() throws Exception{
			// Both imNumber and its rule group must be set or this throws NullPointerException;
			// the count the service returns is sent back as text, so 5 becomes "5".
			Integer ruleGroupID = imNumber.getRuleGroup().getId();
			int count = wytIMNumberBiz.generateIMNumber(ruleGroupID,generateCount);
			return this.sendSuccess(String.valueOf(count));
	}
	/**
	 * 批量生成集群号码
	 * @return
	 * @throws Exception
	 */
	public String doGenerateGroupNumber() throws Exception{
			Integer ruleGroupID = groupNumber.getRuleGroup().getId();
			int count = wytGroupNumberBiz.generateGroupNumber(ruleGroupID,generateCount);
			return this.sendSuccess(String.valueOf(count));
	}
	/**
	 * 修改普通号码锁定状态
	 * @return
	 * @throws Exception
	 */
	public String updateIMStatus() throws Exception {
			wytIMNumberBiz.updateStatus(imNumber);
			return this.sendSuccess();
	}
	/**
	 * 修改集群号码锁定状态
	 * @return
	 * @throws Exception
	 */
	public String updateGroupStatus() throws Exception {
			wytGroupNumberBiz.updateStatus(groupNumber);
			return this.sendSuccess();
	}
	/**
	 * 添加普通号码
	 * @return
	 * @throws Exception
	 */
	public String addANumber() throws Exception{
			// Copies only number and status into a new entity and stamps the current time, so an
			// ID or other field sent with the request is not saved.
			WytIMNumber IMNumber = new WytIMNumber();
			Date date = new Date();
			IMNumber.setNumber(imNumber.getNumber());
			IMNumber.setStatus(imNumber.getStatus());
			IMNumber.setCreateTime(date);
			wytIMNumberBiz.save(IMNumber);
			return this.sendSuccess();
	}
	/**
	 * 添加集群号码
	 * @return
	 * @throws Exception
	 */
	public String addAGroupNumber() throws Exception{
			WytGroupNumber wytGroupNumber = new WytGroupNumber();
			Date date = new Date();
			wytGroupNumber.setNumber(groupNumber.getNumber());
			wytGroupNumber.setStatus(groupNumber.getStatus());
			wytGroupNumber.setCreateTime(date);
			wytGroupNumberBiz.save(wytGroupNumber);
			return this.sendSuccess();
	}
	
	/**
	 * 验证普通号码
	 * @return
	 * @throws Exception
	 */
	public String valiIMNumber() throws Exception{
			// A false result sends the validation-failure JSON from CountryJsonFactory instead of
			// a plain success.
			boolean isVali = wytIMNumberBiz.valiIMNumber(imNumber.getNumber(),imNumber.getId());
			if(!isVali)
				return this.sendJson(CountryJsonFactory.valiFail());
			else
				return this.sendSuccess();
	}
	/**
	 * 验证集群号码
	 * @return
	 * @throws Exception
	 */
	public String valiGroupNumber() throws Exception{
			boolean isVali = wytGroupNumberBiz.valiGroupNumber(groupNumber.getNumber(),groupNumber.getId());
			if(!isVali)
				return this.sendJson(CountryJsonFactory.valiFail());
			else
				return this.sendSuccess();
	}
	public WytIMNumber getImNumber() {
		return imNumber;
	}
	public void setImNumber(WytIMNumber imNumber) {
		this.imNumber = imNumber;
	}
	public Integer getGenerateCount() {
		return generateCount;
	}
	public void setGenerateCount(Integer generateCount) {
		this.generateCount = generateCount;
	}

	public WytGroupNumber getGroupNumber() {
		return groupNumber;
	}
	public void setGroupNumber(WytGroupNumber groupNumber) {
		this.groupNumber = groupNumber;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
