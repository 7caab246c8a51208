/*
 * Enum-like set of six client kinds, each wrapping an int code. The constructor is private, so the
 * only instances are the six built in the static block. Callers reach them through the getters or
 * parse, and intValue returns the code again.
 */
package cn.com.midelia.im.cluster.dto.soft;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ClientSoftMajorType implements Serializable
{

	private static final long serialVersionUID = 858940067641574327L;

	private static final int NONECLIENT = 0, DELPHICLIENT = 1, J2MECLIENT = 2, ANDROIDCLIENT = 3, WEBCLIENT = 4,
			IPHONEIENT = 5;

	private static ClientSoftMajorType noneClient, delphiClient, j2meClient, androidClient, webClient, iphoneClient;

	public static ClientSoftMajorType getNoneClient()
	{
		return noneClient;
	}

	public static ClientSoftMajorType getDelphiClient()
	{
		return delphiClient;
	}

	public static ClientSoftMajorType getJ2meClient()
	{
		return j2meClient;
	}

	public static ClientSoftMajorType getAndroidClient()
	{
		return androidClient;
	}

	public static ClientSoftMajorType getWebClient()
	{
		return webClient;
	}

	public static ClientSoftMajorType getIphoneClient()
	{
		return iphoneClient;
	}

	private ClientSoftMajorType(int majorType)
	{
		this.majorType = majorType;
	}

	private int majorType;

	/**
	 * This list is declared with its initializer above the static block, so it already exists when
	 * the block adds to it. If it were moved below the block, the adds would hit null.
	 */
	private static List<ClientSoftMajorType> majorTypes = new ArrayList<ClientSoftMajorType>();

	static
	{
		delphiClient = new ClientSoftMajorType(DELPHICLIENT);
		majorTypes.add(delphiClient);
		j2meClient = new ClientSoftMajorType(J2MECLIENT);
		majorTypes.add(j2meClient);
		androidClient = new ClientSoftMajorType(ANDROIDCLIENT);
		majorTypes.add(androidClient);
		webClient = new ClientSoftMajorType(WEBCLIENT);
		majorTypes.add(webClient);
		iphoneClient = new ClientSoftMajorType(IPHONEIENT);
		majorTypes.add(iphoneClient);
		noneClient = new ClientSoftMajorType(NONECLIENT);
		majorTypes.add(noneClient);
	}

	/**
	 * Maps an int code to its shared instance. Any code outside 0 to 5 falls back to delphiClient,
	 * so parse(9).intValue() returns 1, not 9.
	 */
	public static ClientSoftMajorType parse(int majorType)
	{
		switch (majorType)
		{
			case NONECLIENT:
				return noneClient;
			case IPHONEIENT:
				return iphoneClient;
			case WEBCLIENT:
				return webClient;
			case ANDROIDCLIENT:
				return androidClient;
			case J2MECLIENT:
				return j2meClient;
			case DELPHICLIENT:
				return delphiClient;
			default:
				return delphiClient;
		}
	}

	public int intValue()
	{
		return majorType;
	}

}
