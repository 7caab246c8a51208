/*
 * Handles merchant-level requests for a Struts2 action that Spring creates fresh for each request.
 * Listing, batch delete, add, modify, name check and lookup by merchant category each delegate to
 * the corp-level business object. Results go back through BaseAction's reply methods. The
 * corpLevel field is bound from request parameters, and most actions read it.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.wyt.model.corp.biz.IWytCorpLevelBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpLevel;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.CorpLevelJsonFactory;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * <p>
 * 商家等级管理
 * </p>
 */
@Scope("prototype")
@Controller
public class CorpLevelMngAction extends BaseAction {
  
  private static final long serialVersionUID = 6448936937106027053L;

  @Resource
  private IWytCorpLevelBiz wytCorpLevelBiz;
  
  private WytCorpLevel corpLevel;
  
  /**
   * @return the corpLevel
   */
  public WytCorpLevel getCorpLevel() {
    return corpLevel;
  }

  /**
   * @param corpLevel the corpLevel to set
   */
  public void setCorpLevel(WytCorpLevel corpLevel) {
    this.corpLevel = corpLevel;
  }

  /**
   * 获取所有商家等级
   * @return
   * @throws Exception
   */
  public String getAllCorpLevel() throws Exception{
    List<WytCorpLevel> list=wytCorpLevelBiz.getAllCorpList();
    return this.sendJson(CorpLevelJsonFactory.getAllCorpLevelJson(list));
  }
  
  /**
   * 批量删除商家等级信息
   * @return
   * @throws Exception
   */
  public String doDel() throws Exception{
   // Splits the comma-separated json parameter into string ids. For example, "4,9" becomes {"4",
   // "9"}, which are handed on unparsed.
   String[] ids= this.getJson().split(",");
   wytCorpLevelBiz.deleteCorpLevel(ids);
   return this.sendSuccess();
  }
  
  /**
   * 新增商家等级
   * @return
   * @throws Exception
   */
  public String doAdd() throws Exception{
    wytCorpLevelBiz.addCorpLevel(corpLevel);
    return this.sendSuccess();
  }
  
  /**
   * 修改商家等级
   * @return
   * @throws Exception
   */
  public String doModify() throws Exception{
    wytCorpLevelBiz.modifyCorpLevel(corpLevel);
    return sendSuccess();
  }
  
  /**
   * 验证商家等级名称是否可用
   * @return
   * @throws Exception
   */
  public String validLevelName() throws Exception{
    // A false result from the business check means the name cannot be used, and the reply is
    // failure. True gives success.
    if(!wytCorpLevelBiz.validLevelName(corpLevel)){
      return sendFailure();
    }
    return sendSuccess();
  }
  
  /**
   * 按商家分类获取商家等级
   * @return
   * @throws Exception
   */
  public String getCorpLevelByCateId() throws Exception{
    // Needs corpLevel and its category bound with an id, or this line throws. It reuses the list
    // factory, so the reply has the same shape as getAllCorpLevel.
    List<WytCorpLevel> list=wytCorpLevelBiz.getCorpLevelByCateId(corpLevel.getWytCorpCategory().getId());
    return this.sendJson(CorpLevelJsonFactory.getAllCorpLevelJson(list));
  }
}
