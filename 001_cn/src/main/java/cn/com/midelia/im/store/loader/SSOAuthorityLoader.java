/*
 * Registered as a loader whose load step does nothing.
 */
package cn.com.midelia.im.store.loader;

import cn.com.midelia.im.store.BaseLoader;
import cn.com.midelia.im.store.Loader;

@Loader
public class SSOAuthorityLoader extends BaseLoader{

	@Override
	public void load() throws Exception {
	}

}
