/*
 * Base service for WytMobileNotice records with Integer keys, adding a lookup of one user's
 * notices by ID.
 */
package cn.com.midelia.wyt.model.announce.biz;

import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytMobileNotice;

import java.util.List;

public interface IWytMobileNoticeBiz extends IBaseBiz<WytMobileNotice, Integer>{
	
	public List<WytMobileNotice> getByUser(Integer userId);
}
