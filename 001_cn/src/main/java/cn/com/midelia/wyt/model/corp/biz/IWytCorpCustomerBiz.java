package cn.com.midelia.wyt.model.corp.biz;

/**
 * @Class cn.com.midelia.wyt.model.corp.biz.IWytCorpCustomerBiz<br>
 * @Misc 企业能查看的用户维护业务接口 <br>
 */
public interface IWytCorpCustomerBiz {
	
	/**
	 * Deletes the customer entries with the given ids from the view scope of roleId; ids come as
	 * strings.
	 */
	public void delCorpCustomer(Integer roleId,String[] ids);
}
