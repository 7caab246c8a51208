/*
 * Records a batch of advert click and show events reported by a client, passing each entry's
 * advert ID, deal type and deal time to the statistics service. Request objects are pooled:
 * getProtocolObject takes one from readProtocolQueue or creates it, and doCommand puts it back
 * when done.
 */
package cn.com.midelia.im.command.advurl;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.advurl.AdverClickAndShowProtocol;
import cn.com.midelia.im.protocol.advurl.AdverClickAndShowStatisticsProtocol;
import cn.com.midelia.wyt.model.adver.biz.IWytSysAdverStatisticsBiz;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AddAdverClickAndShowCommand extends BaseCommand<AbstractClient, AdverClickAndShowStatisticsProtocol> {

	@Autowired
	private IWytSysAdverStatisticsBiz wytSysAdverStatisticsBiz;

	@Override
	public void doCommand(AbstractClient client, AdverClickAndShowStatisticsProtocol protocol) {
		try {
			AdverClickAndShowProtocol[] adverClickAndShowList = protocol.getAdverClickAndShowList();
			// Entries are recorded one at a time in array order, so a failure part way through
			// leaves the earlier entries already recorded.
			for (int i = 0; i < adverClickAndShowList.length; i++) {
				wytSysAdverStatisticsBiz.subjoinFrequencyByClient(adverClickAndShowList[i].getAdverId(), adverClickAndShowList[i].getDealType(), adverClickAndShowList[i].getDealTime());
			}
		} finally {
			// The request goes back to the pool in finally, so it is returned even when a
			// statistics call throws.
			readProtocolQueue.offer(protocol);
		}
	}

	/**
	 * 获取协议编号
	 * 
	 * @return
	 */
	@Override
	public int getProtocolID() {
		return ConProtocol.conGetAdverClickAndShow;
	}

	/**
	 * 获取从客户端发过来的协议对象
	 */
	@Override
	public AdverClickAndShowStatisticsProtocol getProtocolObject() {
		// An empty pool gives null, so a fresh object is created instead.
		AdverClickAndShowStatisticsProtocol protocol = readProtocolQueue.poll();
		if (protocol == null) {
			protocol = new AdverClickAndShowStatisticsProtocol();
		}
		return protocol;
	}
}
