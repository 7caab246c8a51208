/*
 * Records a sensitive-content alarm for the sending user, with the reported content and the
 * current time, and then returns the request object to the pool.
 */
package cn.com.midelia.im.command.config;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.configuration.WarnFilterContentProtocol;
import cn.com.midelia.wyt.model.server.biz.IWytSysAlarmManagementBiz;

import java.sql.Timestamp;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 不当内容
 */
@Component
public class WarnFilterContentCommand extends BaseCommand<AbstractClient, WarnFilterContentProtocol> {

	@Resource
	IWytSysAlarmManagementBiz wytSysAlarmManagementBiz;
	/**
	 * 记录敏感内容告警
	 */
	@Override
	public void doCommand(AbstractClient client, WarnFilterContentProtocol protocol) {
		try{
			// The alarm carries the client's user id, a fixed text saying the message contains
			// sensitive characters, and the reported content.
			wytSysAlarmManagementBiz.alarmed(1, client.getUserID(), "消息中包含敏感字符!", protocol.getContent(), new Timestamp(System.currentTimeMillis()));
		}finally{
			// The finally block returns the request to the pool even if recording the alarm
			// throws.
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conWarnFilterContent;
	}

	@Override
	public WarnFilterContentProtocol getProtocolObject() {
		WarnFilterContentProtocol warnFilterContentProtocol = readProtocolQueue.poll();
		if(warnFilterContentProtocol==null){
			warnFilterContentProtocol = new WarnFilterContentProtocol();
		}
		return warnFilterContentProtocol;
	}
}
