/*
 * Edition whose POJO path list covers two model package directories and whose init data callback
 * is whatever was set through the setter, null until then.
 */
package cn.com.midelia.wyt.version;

import cn.com.midelia.commons.ssh.hibernate.InitDataCallback;

/**
 * 终级版
 */
public class UlimateEdition extends AbstractEdition {
	private InitDataCallback initDataCallback;

	public void setInitDataCallback(InitDataCallback initDataCallback) {
		this.initDataCallback = initDataCallback;
	}

	@Override
	public InitDataCallback getInitDataCallback() {
		return initDataCallback;
	}

	@Override
	protected String[] initPojos() {
		return new String[] { "cn/com/midelia/wyt/model/po/", "cn/com/midelia/csm/model/po/" };
	}
}
