/*
 * Runs as a loader that lists the other loaders it depends on, prints a completion message and
 * then calls ServerManagerBean.dataLoaderStartup.
 */
package cn.com.midelia.im.store.loader;

import cn.com.midelia.im.cluster.ServerManagerBean;
import cn.com.midelia.im.store.BaseLoader;
import cn.com.midelia.im.store.Loader;

@Loader
public class ReadyFlagLoader extends BaseLoader{

	@Override
	public void load() throws Exception {
		System.out.println("数据初始化完毕!");
		ServerManagerBean.dataLoaderStartup();
	}

	@Override
	public Class[] dependents() {
		// StructureLoader and UpdateLoader do not appear in this list.
		return new Class[]{ConfigurationLoader.class,ConfigurationUrlLoader.class,
				GroupInfoLoader.class,SSOAuthorityLoader.class
				,LicenceLoader.class,CustomerServiceSystemLoader.class
				,DataVersionLoader.class,WeatherCityLoader.class};
	}

}
