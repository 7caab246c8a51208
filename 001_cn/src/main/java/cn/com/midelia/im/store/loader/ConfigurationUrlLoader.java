/*
 * Copies every stored URL configuration row into a ConfigurationUrlDto. It passes the list, plus
 * the version kept under "ConfigurationUrlDto", to ConfigurationUrlManager.
 */
package cn.com.midelia.im.store.loader;

import cn.com.midelia.im.cluster.config.ConfigurationUrlManager;
import cn.com.midelia.im.cluster.dto.config.ConfigurationUrlDto;
import cn.com.midelia.im.store.BaseLoader;
import cn.com.midelia.im.store.Loader;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.config.biz.IWytDataVersionBiz;
import cn.com.midelia.wyt.model.po.std.WytDataVersion;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;

@Loader
public class ConfigurationUrlLoader extends BaseLoader {
	private IConfigUrlBiz st = SpringContext.getInstance().getBean(IConfigUrlBiz.class);
	private IWytDataVersionBiz wytDataVersionBiz = SpringContext.getInstance().getBean(IWytDataVersionBiz.class);
	@Override
	public void load() throws Exception {
		List<ConfigurationUrlDto> configUrls = new ArrayList<ConfigurationUrlDto>();
		List<WytSysConfigurationUrl> configurationUrls = st.getAll();
		for (WytSysConfigurationUrl configurationUrl : configurationUrls) {
			ConfigurationUrlDto configUrl = new ConfigurationUrlDto();
			// Unlike ConfigurationLoader, copy failures are not caught here and propagate out of
			// load().
			BeanUtils.copyProperties(configUrl, configurationUrl);
			configUrls.add(configUrl);
		}
		WytDataVersion dataVersion = wytDataVersionBiz.getDataVersion(ConfigurationUrlDto.class.getSimpleName());
        ConfigurationUrlManager.getInstance().init(configUrls, dataVersion.getVersion());
	}
	
	@Override
	public Class[] dependents() {
        // Reports ConfigurationLoader as its single dependent class.
        return new Class[]{ConfigurationLoader.class};
    }
}
