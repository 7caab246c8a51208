/*
 * Answers a client's address-list request with the country, province, district and city data held
 * by DataInfoManager. The encoded reply and its version total are kept in fields and reused for
 * every client until the sum of the four data versions changes. Because the class is a Spring
 * singleton, those fields are shared by all calls. The request object goes back to
 * readProtocolQueue when the call ends, and getProtocolObject hands it out again for later
 * requests.
 */
package cn.com.midelia.im.command.config;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.data.DataInfo;
import cn.com.midelia.im.cluster.cache.data.DataInfoManager;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.configuration.GetAddressInformationProtocol;
import cn.com.midelia.im.protocol.configuration.GetAddressInformationResultProtocol;
import cn.com.midelia.wyt.model.po.std.WytBaseCity;
import cn.com.midelia.wyt.model.po.std.WytBaseCountry;
import cn.com.midelia.wyt.model.po.std.WytBaseDistrict;
import cn.com.midelia.wyt.model.po.std.WytBaseProvince;

import org.springframework.stereotype.Component;

@Component
public class GetAddressInformationCommand extends BaseCommand<AbstractClient, GetAddressInformationProtocol> {
	
	/**
	 * Simple class names used as the DataInfoManager keys for the four address tables.
	 */
	protected String wytBaseCountryName = WytBaseCountry.class.getSimpleName();
	protected String wytBaseProvinceName = WytBaseProvince.class.getSimpleName();
	protected String wytBaseCityName = WytBaseCity.class.getSimpleName();
	protected String wytBaseDistrictName = WytBaseDistrict.class.getSimpleName();
	/**
	 * Encoded reply built for the version total stored in version. It is resent unchanged while
	 * that total still matches.
	 */
	protected String sendProtocol;
	protected int version;
	
	@Override
	public void doCommand(AbstractClient client, GetAddressInformationProtocol protocol) {
		try {
			// Sum of the four current versions, for example 3 + 5 + 2 + 7 = 17. If 17 equals the
			// stored version, the cached reply is sent.
			int tempVersion = 0;
			tempVersion += DataInfoManager.getInstance().getDataVersion(wytBaseCountryName);
			tempVersion += DataInfoManager.getInstance().getDataVersion(wytBaseProvinceName);
			tempVersion += DataInfoManager.getInstance().getDataVersion(wytBaseDistrictName);
			tempVersion += DataInfoManager.getInstance().getDataVersion(wytBaseCityName);
			if(version != tempVersion){
				// The total is rebuilt from the DataInfo objects actually encoded, so the stored
				// version matches the data sent even if a version moved after the first sum.
				tempVersion = 0;
				GetAddressInformationResultProtocol getAddressInformationResultProtocol = new GetAddressInformationResultProtocol();
				DataInfo dataInfo = DataInfoManager.getInstance().getDataInfo(wytBaseCountryName);
				getAddressInformationResultProtocol.setCountry(dataInfo.getData());
				tempVersion += dataInfo.getVersion();
				dataInfo = DataInfoManager.getInstance().getDataInfo(wytBaseProvinceName);
				getAddressInformationResultProtocol.setProvince(dataInfo.getData());
				tempVersion += dataInfo.getVersion();
				dataInfo = DataInfoManager.getInstance().getDataInfo(wytBaseDistrictName);
				getAddressInformationResultProtocol.setDistrict(dataInfo.getData());
				tempVersion += dataInfo.getVersion();
				dataInfo = DataInfoManager.getInstance().getDataInfo(wytBaseCityName);
				getAddressInformationResultProtocol.setCity(dataInfo.getData());
				tempVersion += dataInfo.getVersion();
				getAddressInformationResultProtocol.setVersion(tempVersion);
				sendProtocol = client.getSendProtocol(ConProtocol.conGetAddressInformationResult, getAddressInformationResultProtocol);
				version = tempVersion;
			}
			client.sendProtocol(sendProtocol);
		} finally{
			// Runs on every exit, including an exception, so the request object always returns to
			// the pool.
			readProtocolQueue.offer(protocol);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetAddressInformationList;
	}
	
	@Override
	public GetAddressInformationProtocol getProtocolObject() {
		// Reuses a pooled request object if one is queued and creates a new one only when the
		// queue is empty.
		GetAddressInformationProtocol getAddressInformationProtocol = readProtocolQueue
				.poll();
		if (getAddressInformationProtocol == null) {
			getAddressInformationProtocol = new GetAddressInformationProtocol();
		}
		return getAddressInformationProtocol;
	}

}
