/*
 * Serves the merchant-information management requests of a Struts2 action that Spring creates
 * fresh for each request, so its fields hold only that request's bound parameters and results.
 * Each public String method is one action entry. It reads the bound fields, calls the corp-info,
 * corp-user or industry business objects, and answers through BaseAction's sendJson, sendSuccess
 * or sendFailure. Some methods work on the corp of the logged-in user, which they get from Server.
 * The others work on ids or objects sent in the request.
 */
package cn.com.midelia.wyt.web.actions.corp;

import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.util.FileUtil;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.dto.corp.CorpInfoDto;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.dic.biz.IWytBaseIndustryBiz;
import cn.com.midelia.wyt.model.po.std.WytBaseIndustry;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.web.actions.base.BaseAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.CorpInfoJsonfactory;

import java.io.File;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * <p>
 * 商家信息管理
 * </p>
 */
@Scope("prototype")
@Controller
public class CorpInfoMngAction extends BaseAction {

  @Resource
  private IWytCorpInfoBiz    wytCorpInfoBiz;

  @Resource
  private IWytCorpUserBiz    wytCorpUserBiz;

  @Resource
  private IWytBaseIndustryBiz wytBaseIndustryBiz;

  private static final long  serialVersionUID = 5282532057435663388L;
  private WytCorpInfo        wytCorpInfo;
  /**
   * Starts as an empty PageResult so getAllCorpInfo can set its paging on it even when no
   * listResult parameter is bound. The business call then fills it in place.
   */
  private PageResult         listResult       = new PageResult();
  private String             keyWords;
  /**
   * Defaults to 1 when the request sends no flag, and is passed unchanged to getCorpInfo as a
   * filter next to keyWords.
   */
  private Integer            flag             = 1;
  private CorpInfoDto        corpInfoDto;

  /**
   * @param flag
   *          the flag to set
   */
  public void setFlag(Integer flag) {
    this.flag = flag;
  }

  /**
   * @return the flag
   */
  public Integer getFlag() {
    return flag;
  }

  /**
   * @param keyWords
   *          the keyWords to set
   */
  public void setKeyWords(String keyWords) {
    this.keyWords = keyWords;
  }

  /**
   * @return the keyWords
   */
  public String getKeyWords() {
    return keyWords;
  }

  public String getAllCorpInfo() throws Exception {
    // The current position comes from getStart and the page size from getLimit. They must be set
    // before getCorpInfo fills listResult, and the JSON factory then reads the filled page
    // together with wytCorpUserBiz.
    listResult.setCurrent(this.getStart());
    listResult.setPageSize(this.getLimit());
    wytCorpInfoBiz.getCorpInfo(keyWords, flag, listResult);
    return this
        .sendJson(CorpInfoJsonfactory.getAllCorpInfoJson(listResult, wytCorpUserBiz));
  }

  public String getCropInfo() throws Exception {
    // Takes only the id from the logged-in user's corp and reloads the record through the business
    // layer, so the reply shows the stored values. The key "post" carries the postcode, and
    // "address" comes from getAdddress.
    WytCorpInfo wci = Server.currentLoginUserInCorp();
    WytCorpInfo corp = wytCorpInfoBiz.getCorpInfoById(wci.getId());
    JSONObject corpJson = new JSONObject();
    corpJson.put("id", corp.getId());
    corpJson.put("corpName", corp.getCorpName());
    corpJson.put("address", corp.getAdddress());
    corpJson.put("url", corp.getURL());
    corpJson.put("post", corp.getPostcode());
    corpJson.put("introduce", corp.getIntroduce());
    corpJson.put("mainProduct", corp.getMainProduct());
    corpJson.put("province", corp.getProvince());
    corpJson.put("district", corp.getDistrict());
    corpJson.put("city", corp.getCity());
    return this.sendSuccess(corpJson);
  }

  public String doDel() throws Exception {
    // The json parameter is a comma-separated id list. For example, "3,17" becomes {3, 17}. An
    // empty string, a blank around a comma or any non-numeric piece makes Integer.valueOf throw
    // before anything is deleted.
    String[] idStrings = this.getJson().split(",");
    Integer[] idsIntegers = new Integer[idStrings.length];
    for (int i = 0; i < idStrings.length; i++) {
      idsIntegers[i] = Integer.valueOf(idStrings[i]);
    }
    wytCorpInfoBiz.deleteAllCorpInfo(idsIntegers);
    return this.sendSuccess();
  }

  public String getAllIndustry() throws Exception {
    List<WytBaseIndustry> list = wytBaseIndustryBiz.getAllIndustryList();
    return this.sendJson(CorpInfoJsonfactory.getAllIndustryJson(list));
  }

  public String doAdd() throws Exception {
    // Saves the wytCorpInfo bound from the request, passing its class to the generic add method.
    wytCorpInfoBiz.addCorpInfo(WytCorpInfo.class, wytCorpInfo);
    return this.sendSuccess();
  }

  public String doModify() throws Exception {
    // Only the first uploaded file is used. The icon path is bucketed by id: for id 257, 257 % 100
    // + 1 = 58, which gives "res/icon/corp/58/257.png". Non-negative ids fall into folders 1 to
    // 100.
    if (this.getUpload() != null && this.getUpload().size() > 0) {
      //用户上传了icon，先处理图片
      //corp/<tab_index_max>/id.png
      String icon = "res/icon/corp/"
      + (this.getWytCorpInfo().getId() % 100 + 1)
      + "/"
      + this.getWytCorpInfo().getId()
      + ".png";
      //目前只支持上传文件到系统文件中
      String path = ServletActionContext.getServletContext().getRealPath(
          "/" + icon);
      File saveDirPath = new File(path);
      // Only the parent directories are created here; the file itself is written by the copy
      // below.
      if (!saveDirPath.exists()) {
        saveDirPath.getParentFile().mkdirs();
      }
      FileUtil.copy(this.getUpload().get(0), new File(path));
      // Stores the web-relative path, not the disk path. corpInfoDto must therefore be bound
      // whenever a file is uploaded.
      corpInfoDto.setIcon(icon);
    }

    // Without an upload, corpInfoDto is passed exactly as bound from the request.
    wytCorpInfoBiz.modifyCorpInfo(wytCorpInfo, corpInfoDto);
    return this.sendSuccess();
  }

  public String updateCorpInfo() throws Exception {
    // Always edits the logged-in user's own corp, whatever id the request holds. Only the nine
    // fields below are copied from the bound object, so every other stored field keeps its value.
    WytCorpInfo wci = Server.currentLoginUserInCorp();
    WytCorpInfo corp = wytCorpInfoBiz.getCorpInfoById(wci.getId());
    corp.setCorpName(wytCorpInfo.getCorpName());
    corp.setAdddress(wytCorpInfo.getAdddress());
    corp.setURL(wytCorpInfo.getURL());
    corp.setCity(wytCorpInfo.getCity());
    corp.setDistrict(wytCorpInfo.getDistrict());
    corp.setProvince(wytCorpInfo.getProvince());
    corp.setMainProduct(wytCorpInfo.getMainProduct());
    corp.setIntroduce(wytCorpInfo.getIntroduce());
    corp.setPostcode(wytCorpInfo.getPostcode());
    // A null DTO is passed because no icon or settings change comes with this edit.
    wytCorpInfoBiz.modifyCorpInfo(corp, null);
    return this.sendSuccess();
  }

  /**
   * @return the listResult
   */
  public PageResult getListResult() {
    return listResult;
  }

  /**
   * @param listResult
   *          the listResult to set
   */
  public void setListResult(PageResult listResult) {
    this.listResult = listResult;
  }

  /**
   * @return the wytCorpInfo
   */
  public WytCorpInfo getWytCorpInfo() {
    return wytCorpInfo;
  }

  /**
   * @param wytCorpInfo
   *          the wytCorpInfo to set
   */
  public void setWytCorpInfo(WytCorpInfo wytCorpInfo) {
    this.wytCorpInfo = wytCorpInfo;
  }

  /**
   * @return the corpInfoDto
   */
  public CorpInfoDto getCorpInfoDto() {
    return corpInfoDto;
  }

  /**
   * @param corpInfoDto
   *          the corpInfoDto to set
   */
  public void setCorpInfoDto(CorpInfoDto corpInfoDto) {
    this.corpInfoDto = corpInfoDto;
  }

  public String changeCorpSettings() throws Exception {
    wytCorpInfoBiz.changeCorpSettings(this.corpInfoDto);
    // Called after the settings are saved so the refresh can pick up the new values.
    Server.refreshLoginUserInCorp();
    return this.sendSuccess();
  }

  public String isAccountPrefixExists() throws Exception {
    // The reply is inverted. An existing prefix gives failure, and success means the prefix for
    // this corpId is free.
    boolean exists = wytCorpInfoBiz.isAccounPrefixExists(this.corpInfoDto.getCorpId(),
        this.corpInfoDto.getAccountPrefix());
    if (exists) {
      return this.sendFailure();
    } else {
      return this.sendSuccess();
    }
  }

  public String isSingleCorp() throws Exception {
    // Answers the plain string "ok" when the IS_SINGLE_CORP setting is true and "no" otherwise.
    boolean isSingleCorp = ConfigurationManager.getInstance().is("IS_SINGLE_CORP");
    String result = "no";
    if (isSingleCorp) {
      result = "ok";
    }
    return this.sendJson(result);
  }
}
