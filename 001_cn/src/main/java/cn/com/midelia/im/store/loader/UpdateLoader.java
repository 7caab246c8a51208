/*
 * Reads all PC update entries available for download, as a map keyed by string, and passes them to
 * UpdateManager.init.
 */
package cn.com.midelia.im.store.loader;

import cn.com.midelia.im.cluster.cache.version.UpdateInfo;
import cn.com.midelia.im.cluster.cache.version.UpdateManager;
import cn.com.midelia.im.store.BaseLoader;
import cn.com.midelia.im.store.Loader;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.config.biz.IWytSysPCUpdateBiz;

import java.util.Map;

@Loader
public class UpdateLoader extends BaseLoader{

	/**
	 * The service is looked up from the Spring context when the loader is constructed.
	 */
	private IWytSysPCUpdateBiz sysPcUpdateBiz = SpringContext.getInstance().getBean(IWytSysPCUpdateBiz.class);
	
	@Override
	public void load() throws Exception {
		Map<String,UpdateInfo> updates = sysPcUpdateBiz.getAllForDownload();
		UpdateManager.getInstance().init(updates);
	}

}
