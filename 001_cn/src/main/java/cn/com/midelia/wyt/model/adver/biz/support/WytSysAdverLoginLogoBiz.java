/*
 * Manages login logo adverts: admin-side paging, saving and deleting of logo rows, and publishing
 * the logos returned by the DAO's getByTime query into the cluster data cache. loadDataToCache
 * reads the stored data version for the logo key and serialises the logos to a JSON array. It
 * installs that array as a DataInfo in DataInfoManager and only then calls advertLogic.changeLogo,
 * so the cache holds the new data before the change is signalled.
 */
package cn.com.midelia.wyt.model.adver.biz.support;

import cn.com.midelia.im.cluster.cache.data.DataInfo;
import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.im.cluster.logic.IAdvertLogic;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.adver.biz.IWytSysAdverLoginLogoBiz;
import cn.com.midelia.wyt.model.adver.dao.IWytSysAdverLoginLogoDao;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.config.dao.IWytDataVersionDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytDataVersion;
import cn.com.midelia.wyt.model.po.std.WytSysAdverLoginLogo;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytSysAdverLoginLogoBiz extends BaseBiz<WytSysAdverLoginLogo, Integer> implements IWytSysAdverLoginLogoBiz {
	@Resource	
	private IWytSysAdverLoginLogoDao logoAdverDao;
	@Resource
	IWytDataVersionDao  wytDataVersionDao;
	
	@Resource
	private IAdvertLogic advertLogic;
	
	@Override
	public List<WytSysAdverLoginLogo> getAll() {
		return logoAdverDao.select();
	}

	/**
	 * Runs read only and outside any transaction; the query has no condition beyond the
	 * always-true 1=1, so every logo row is paged into page.
	 */
	@Transactional(readOnly = true, propagation = Propagation.NOT_SUPPORTED)
	public void listPage(WytSysAdverLoginLogo logoAdver, PageResult page) {
        String hql="from WytSysAdverLoginLogo wla where 1=1 ";
        
		logoAdverDao.listPage(hql, page);
	}

	@Override
	public IBaseDao<WytSysAdverLoginLogo, Integer> getBaseDao() {
		return null;
	}
	
	@Transactional(propagation=Propagation.REQUIRED)
	public void saveorupdate(WytSysAdverLoginLogo logoAdver) {
		WytSysAdverLoginLogo logoAdv=null;
		// With an id, the stored logo is loaded and its times and link are copied over; a null or
		// empty path keeps the stored image, so an edit sent with path "" changes only the dates
		// and link. Without an id, the object is saved as a new row.
		if(logoAdver.getId()!=null){
			logoAdv=logoAdverDao.selectPk(logoAdver.getId());
			logoAdv.setStartTime(logoAdver.getStartTime());
			logoAdv.setOverTime(logoAdver.getOverTime());
			logoAdv.setLinkurl(logoAdver.getLinkurl());
			if(logoAdver.getPath()!=null&&!"".equals(logoAdver.getPath())){
				logoAdv.setPath(logoAdver.getPath());
			}
		}else{
			logoAdverDao.saveOrUpdate(logoAdver);
		}
		
		
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void delLoginLogo(Integer[] ids) {
		logoAdverDao.delLoginLogo(ids);
	}

	@Transactional(readOnly=true)
	public void loadDataToCache() {
		// The simple class name serves both as the data version key and as the cache id.
		String key = WytSysAdverLoginLogo.class.getSimpleName();
		WytDataVersion dataVersion = wytDataVersionDao.getDataVersion(key);
		int version = dataVersion.getVersion();
		DataInfo dataInfo = new DataInfo();
		dataInfo.setId(key);
		dataInfo.setVersion(version);
		
		
		List<WytSysAdverLoginLogo> LogoAdvers = logoAdverDao.getByTime();
      
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		JSONArray ja = new JSONArray();
		for (WytSysAdverLoginLogo logoAdver : LogoAdvers) {
			JSONObject jo = new JSONObject();
			jo.put("id", logoAdver.getId());
		    // Dates are written as yyyy-MM-dd text, and a missing date becomes an empty string
		    // rather than null.
		    jo.put("startTime", logoAdver.getStartTime()==null?"":sdf.format(logoAdver.getStartTime()));
		    jo.put("overTime", logoAdver.getOverTime()==null?"":sdf.format(logoAdver.getOverTime()));
		    jo.put("path", logoAdver.getPath());
		    jo.put("linkurl", logoAdver.getLinkurl());
			ja.add(jo);
		}
		
		dataInfo.setData(ja.toString());
		DataInfoManager.getInstance().init(dataInfo);
		this.advertLogic.changeLogo();
	}

}
