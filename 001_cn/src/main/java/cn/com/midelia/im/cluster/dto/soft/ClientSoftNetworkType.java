/*
 * Enum-like set of three transports, TCP, HTTP and UDP, with codes 1 to 3. The instances are built
 * once in the static block and fetched through a getter or parse.
 */
package cn.com.midelia.im.cluster.dto.soft;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClientSoftNetworkType implements Serializable
{

	private static final long serialVersionUID = -3042076057775271553L;

	private static final int TCP = 1, HTTP = 2, UDP = 3;

	private static ClientSoftNetworkType tcp, http, udp;

	public static ClientSoftNetworkType getTcp()
	{
		return tcp;
	}

	public static ClientSoftNetworkType getHttp()
	{
		return http;
	}

	public static ClientSoftNetworkType getUdp()
	{
		return udp;
	}

	private ClientSoftNetworkType(int NetworkType)
	{
		networkType = NetworkType;
	}

	private int networkType;

	/**
	 * Initialized above the static block, so the list is non-null when the block adds the three
	 * instances.
	 */
	private static List<ClientSoftNetworkType> networkTypes = new ArrayList<ClientSoftNetworkType>();

	static
	{
		tcp = new ClientSoftNetworkType(TCP);
		networkTypes.add(tcp);
		http = new ClientSoftNetworkType(HTTP);
		networkTypes.add(http);
		udp = new ClientSoftNetworkType(UDP);
		networkTypes.add(udp);
	}

	/**
	 * Unknown codes fall back to tcp, so parse(0).intValue() returns 1.
	 */
	public static ClientSoftNetworkType parse(int networkType)
	{
		switch (networkType)
		{
			case TCP:
				return tcp;
			case HTTP:
				return http;
			case UDP:
				return udp;
			default:
				return tcp;
		}
	}

	public int intValue()
	{
		return networkType;
	}
}
