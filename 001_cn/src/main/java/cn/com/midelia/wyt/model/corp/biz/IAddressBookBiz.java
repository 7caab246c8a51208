package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.enumtype.AddrBookSearchType;

/**
 * @Class cn.com.midelia.wyt.model.corp.biz.IAddressBookBiz<br>
 * @Misc 企业通讯录业务类接口 <br>
 */
public interface IAddressBookBiz {
    
    /**
     * @Misc 带查询信息的分页查询 <br>
     * @param corpId 公司编号，该值一般会由session中获取 <br>
     * @param keyword 查询关键字  <br>
     * @param addrBookSearchType 查询类型，可以使用合适的枚举类型<br>
     * @param pageResult 页面查询所需参数  <br>
     * @return void  <br>
     */
    public void listPageWithSearch(Integer corpId, String keyword, AddrBookSearchType addrBookSearchType,
            PageResult pageResult);

}
