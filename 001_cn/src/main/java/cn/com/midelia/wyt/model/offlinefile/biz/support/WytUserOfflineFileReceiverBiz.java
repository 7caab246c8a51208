/*
 * Answers whether a file-receiver pair is already recorded by passing the composite id to the
 * receiver DAO, and gives that DAO to BaseBiz for the inherited operations.
 */
package cn.com.midelia.wyt.model.offlinefile.biz.support;

import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.offlinefile.biz.IWytUserOfflineFileReceiverBiz;
import cn.com.midelia.wyt.model.offlinefile.dao.IWytUserOfflineFileReceiverDao;
import cn.com.midelia.wyt.model.po.std.WytUserOfflineFileReceiver;
import cn.com.midelia.wyt.model.po.std.WytUserOfflineFileReceiverId;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytUserOfflineFileReceiverBiz extends BaseBiz<WytUserOfflineFileReceiver, WytUserOfflineFileReceiverId> 
		implements IWytUserOfflineFileReceiverBiz {

	@Resource
	IWytUserOfflineFileReceiverDao wytUserOfflineFileReceiverDao;

	/**
	 * NOT_SUPPORTED runs the count with no transaction and suspends any transaction the caller
	 * holds.
	 */
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public boolean isFileReceiverExists(
			WytUserOfflineFileReceiverId wytUserOfflineFileReceiverId) {
		return wytUserOfflineFileReceiverDao
				.isFileReceiverExists(wytUserOfflineFileReceiverId);
	}

	/**
	 * BaseBiz reaches storage through getBaseDao, so this receiver DAO backs the inherited
	 * methods.
	 */
	@Override
	public IBaseDao<WytUserOfflineFileReceiver, WytUserOfflineFileReceiverId> getBaseDao() {
		return wytUserOfflineFileReceiverDao;
	}
}
