package cn.com.midelia.wyt.model.corp.biz;

/**
 * @Class cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz<br>
 * @Misc 企业员工业务接口类 <br>
 */
public interface IWytCorpUserBiz extends IAbstractWytCorpUserBiz{

}
