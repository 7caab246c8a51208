/*
 * Loads every system configuration entry from the store and copies each into a ConfigurationDto.
 * It adds one computed entry holding the highest user-log id. The list goes to
 * ConfigurationManager together with the data version stored under the DTO's class name.
 */
package cn.com.midelia.im.store.loader;

import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.dto.config.ConfigurationDto;
import cn.com.midelia.im.store.BaseLoader;
import cn.com.midelia.im.store.Loader;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.config.biz.IWytDataVersionBiz;
import cn.com.midelia.wyt.model.po.std.WytDataVersion;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.model.user.biz.IWytUserLogBiz;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

@Loader
public class ConfigurationLoader extends BaseLoader {
	private IConfigBiz st = SpringContext.getInstance().getBean(IConfigBiz.class);
	private IWytDataVersionBiz wytDataVersionBiz = SpringContext.getInstance().getBean(IWytDataVersionBiz.class);
	IWytUserLogBiz wytUserLogBiz = SpringContext.getInstance().getBean(IWytUserLogBiz.class);
	@Override
	public void load() throws Exception {
		Map<String,WytSysConfiguration> storeConfigs = st.loadAll();
        Iterator<String> names = storeConfigs.keySet().iterator();
        List<ConfigurationDto> configs = new ArrayList<ConfigurationDto>();
        while(names.hasNext()) {
            String name = names.next();
            ConfigurationDto config = new ConfigurationDto();
            // copyProperties fills the new DTO from the store object's same-named properties. On a
            // reflection failure the stack trace is printed and the possibly partly filled DTO is
            // still added.
            try {
				BeanUtils.copyProperties(config, storeConfigs.get(name));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
            configs.add(config);
        }
        // The version row is keyed by the simple class name "ConfigurationDto".
        WytDataVersion dataVersion = wytDataVersionBiz.getDataVersion(ConfigurationDto.class.getSimpleName());
        //添加TBL_USER_LOGS_MAX_ID参数
        configs.add(new ConfigurationDto("TBL_USER_LOGS_MAX_ID", String.valueOf(wytUserLogBiz.getMaxLogId())));
        ConfigurationManager.getInstance().init(configs, dataVersion.getVersion());
	}
}
