/*
 * Asks each of eight business beans, in a fixed sequence, to load its own data into its cache. The
 * beans cover sensitive characters, group types, login advertising logos, the
 * country/province/district/city dictionaries and role levels. load builds nothing itself.
 */
package cn.com.midelia.im.store.loader;

import cn.com.midelia.im.store.BaseLoader;
import cn.com.midelia.im.store.Loader;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.adver.biz.IWytSysAdverLoginLogoBiz;
import cn.com.midelia.wyt.model.dic.biz.ICityMngBiz;
import cn.com.midelia.wyt.model.dic.biz.ICountryMngBiz;
import cn.com.midelia.wyt.model.dic.biz.IDistrictMngBiz;
import cn.com.midelia.wyt.model.dic.biz.IProvinceMngBiz;
import cn.com.midelia.wyt.model.dic.biz.IWytSensitiveCharsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsTypeBiz;
import cn.com.midelia.wyt.model.user.biz.IRoleLevelMngBiz;

@Loader
public class DataVersionLoader extends BaseLoader {
    /**
     * Resolved from SpringContext when the loader is constructed.
     */
    private IWytSensitiveCharsBiz wytSensitiveCharsBiz = SpringContext.getInstance().getBean(IWytSensitiveCharsBiz.class);
    private IWytGroupsTypeBiz wytGroupsTypeBiz = SpringContext.getInstance().getBean(IWytGroupsTypeBiz.class);
    private IWytSysAdverLoginLogoBiz wytSysAdverLoginLogoBiz = SpringContext.getInstance().getBean(IWytSysAdverLoginLogoBiz.class);
    
    
    private ICountryMngBiz countryMngBiz = SpringContext.getInstance().getBean(ICountryMngBiz.class);
    private IProvinceMngBiz provinceMngBiz = SpringContext.getInstance().getBean(IProvinceMngBiz.class);
    private IDistrictMngBiz districtMngBiz = SpringContext.getInstance().getBean(IDistrictMngBiz.class);
    private ICityMngBiz cityMngBiz = SpringContext.getInstance().getBean(ICityMngBiz.class);
    
    private IRoleLevelMngBiz roleLevelMngBiz = SpringContext.getInstance().getBean(IRoleLevelMngBiz.class);
    
    @Override
    public void load() throws Exception {
        // Each call is independent and returns nothing. Since load declares throws Exception, a
        // failure in one call skips every call after it.
        wytSensitiveCharsBiz.loadDataToCache();
        wytGroupsTypeBiz.loadDataToCache();
        wytSysAdverLoginLogoBiz.loadDataToCache();
        
        // The region dictionaries load in the order country, province, district, city.
        countryMngBiz.loadDataToCache();
        provinceMngBiz.loadDataToCache();
        districtMngBiz.loadDataToCache();
        cityMngBiz.loadDataToCache();
        
        // Role levels are loaded last.
        roleLevelMngBiz.loadDataToCache();
    }
}
