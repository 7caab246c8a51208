/*
 * Answers a client's request for which IM server to connect to, and with what IP and port.
 * doCommand asks ServerManager for a server by the client's network type, reusing the last pick
 * per transport for up to CACHE_TIME. It then refreshes the inner/outer address table from
 * configuration and picks the reply address from that table and the address the client reports.
 * Request and result protocol objects are pooled in queues, taken at the start of a call and
 * offered back in a finally block. The cached servers, timestamps and address table are instance
 * fields shared by every call on this component.
 */
package cn.com.midelia.im.command.login;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.data.DataInfo;
import cn.com.midelia.im.cluster.dto.config.ConfigurationDto;
import cn.com.midelia.im.cluster.dto.server.ServerInfo;
import cn.com.midelia.im.cluster.server.ServerManager;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.login.DispatchIMServerInfoProtocol;
import cn.com.midelia.im.protocol.login.DispatchIMServerInfoResultProtocol;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.stereotype.Component;

@Component public class DispatchIMServerInfoCommand extends BaseCommand<AbstractClient, DispatchIMServerInfoProtocol> {

    {
        allAnonymity = true;
    }

    private ServerManager    serverManager = ServerManager.getInstance();

    /**
     * Last server chosen for each transport, reused while the matching lastTimer value is within
     * CACHE_TIME of now.
     */
    private ServerInfo       lastServerInfoTCP   = null;
    private ServerInfo       lastServerInfoHTTP  = null;
    private ServerInfo       lastServerInfoUDP   = null;

    private long             lastTimerTCP        = 0;
    private long             lastTimerHTTP       = 0;
    private long             lastTimerUDP        = 0;

    /**
     * Milliseconds a chosen server is reused: a pick made at 10000 still serves a request at
     * 12000, because the check is <=, but a request at 12001 asks ServerManager again.
     */
    private static final long CACHE_TIME = 2000;

    /**
     * Pool of result objects: poll returns null when the pool is empty, and doCommand then builds
     * a new one.
     */
    protected Queue<DispatchIMServerInfoResultProtocol> dispatchIMServerInfoResultProtocolQueue = new LinkedBlockingQueue<DispatchIMServerInfoResultProtocol>();

    /**
     * 分发可以链接的服务器IP
     */
    @Override public void doCommand(AbstractClient client, DispatchIMServerInfoProtocol protocol) {

        /** 对协议进行实例化 **/
        DispatchIMServerInfoResultProtocol dispatchIMServerInfoResultProtocol = dispatchIMServerInfoResultProtocolQueue.poll();
        if (dispatchIMServerInfoResultProtocol == null) {
            dispatchIMServerInfoResultProtocol = new DispatchIMServerInfoResultProtocol();
        }

        try {
            ServerInfo serverInfo = null;

            // Network types 0 and 1 share the TCP cache and always call choiceServer(1); types 2
            // and 3 pass their own value. Any other type leaves serverInfo null, so the reply is
            // only initialize()d.
            if (protocol.getClientSoftInfo().getClientSoftNetworkType() == 1 ||
                    protocol.getClientSoftInfo().getClientSoftNetworkType() == 0) {
                // A null result from choiceServer is stored but never reused, since the cache
                // check requires a non-null server, so the next request asks again.
                if (lastServerInfoTCP != null && (System.currentTimeMillis() - lastTimerTCP) <= CACHE_TIME) {
                    serverInfo = lastServerInfoTCP;
                } else {
                    // 通过选择算法选择TCP服务器
                    serverInfo = serverManager.choiceServer(1);
                    lastServerInfoTCP = serverInfo;
                    lastTimerTCP = System.currentTimeMillis();
                }
            }

            if (protocol.getClientSoftInfo().getClientSoftNetworkType() == 2) {
                if (lastServerInfoHTTP != null && (System.currentTimeMillis() - lastTimerHTTP) <= CACHE_TIME) {
                    serverInfo = lastServerInfoHTTP;
                } else {
                    // 通过选择算法选择HTTP服务器
                    serverInfo = serverManager.choiceServer(protocol.getClientSoftInfo().getClientSoftNetworkType());
                    lastServerInfoHTTP = serverInfo;
                    lastTimerHTTP = System.currentTimeMillis();
                }
            }

            if (protocol.getClientSoftInfo().getClientSoftNetworkType() == 3) {
                if (lastServerInfoUDP != null && (System.currentTimeMillis() - lastTimerUDP) <= CACHE_TIME) {
                    serverInfo = lastServerInfoUDP;
                } else {
                    // 通过选择算法选择UDP服务器
                    serverInfo = serverManager.choiceServer(protocol.getClientSoftInfo().getClientSoftNetworkType());
                    lastServerInfoUDP = serverInfo;
                    lastTimerUDP = System.currentTimeMillis();
                }
            }

            // Runs before the address lookups below so that they see the configured table as of at
            // most 5000 ms ago.
            initializeAddressList();

            //判断登录点是否具有内外IP
            if(serverInfo == null){
                dispatchIMServerInfoResultProtocol.initialize();
            }
            else if(protocol.getServerPort()!=0){
                //如果为回路就不用分离内外
                if(serverInfo.getIp().equals("127.0.0.1")){
                    // A nonzero port in the request means the client reported the address it
                    // reached us on; for a loopback server that reported address is echoed back.
                    dispatchIMServerInfoResultProtocol.setIp(protocol.getServerIp());
                    dispatchIMServerInfoResultProtocol.setPort(protocol.getServerPort());
                }
                else {
                    //判断是否有登录点的内外解析
                    AddressResolution addressResolution = getAddressResolution(serverInfo.getIp(),serverInfo.getPort());
                    // The chosen server has no entry in the address table, so the client gets back
                    // the address it reported.
                    if(addressResolution==null){
                        dispatchIMServerInfoResultProtocol.setIp(protocol.getServerIp());
                        dispatchIMServerInfoResultProtocol.setPort(protocol.getServerPort());
                    }
                    else {
                        // If the reported address matches some entry's outer pair, the client gets
                        // the chosen server's outer address. Otherwise, including when no entry
                        // matches, it gets the inner one.
                        if(isOuterNet(protocol.getServerIp(), protocol.getServerPort())){
                            dispatchIMServerInfoResultProtocol.setIp(addressResolution.getOuter());
                            dispatchIMServerInfoResultProtocol.setPort(addressResolution.getOuterPort());
                        }
                        else {
                            dispatchIMServerInfoResultProtocol.setIp(addressResolution.getInner());
                            dispatchIMServerInfoResultProtocol.setPort(addressResolution.getInnerPort());
                        }
                    }
                }
            }
            else {
                //本地化客户端 直接返回内部ip
                dispatchIMServerInfoResultProtocol.setIp(serverInfo.getIp());
                // A request port of 0 gets the chosen server's own IP and port with no
                // translation.
                dispatchIMServerInfoResultProtocol.setPort(serverInfo.getPort());
            }

            /** 把选择处理的结果给客户端 **/
            client.sendProtocol(ConProtocol.conDispatchIMServerInfoResult, dispatchIMServerInfoResultProtocol);
        }finally{
            // Runs even if a step above throws, so both pooled objects are always returned for
            // reuse; the request object goes back to the queue that getProtocolObject draws from.
            readProtocolQueue.offer(protocol);
            dispatchIMServerInfoResultProtocolQueue.offer(dispatchIMServerInfoResultProtocol);
        }
    }

    /**
     * Reuses a pooled request object when one is queued, otherwise allocates a new one.
     */
    @Override public DispatchIMServerInfoProtocol getProtocolObject() {
        DispatchIMServerInfoProtocol protocol = readProtocolQueue.poll();
        if (protocol == null) {
            protocol = new DispatchIMServerInfoProtocol();
        }
        return protocol;
    }

    @Override public int getProtocolID() {
        return ConProtocol.conDispatchIMServerInfo;
    }



    /**以下部分为服务器端分析登录点的内部以及外部IP**/

    protected int configurationManagerVersionDelphiClient = -1;
    /**
     * Time of the last configuration check. Together with the version field starting at -1, the
     * first call always reads the configuration.
     */
    protected long oldtimerDelphiClient = 0;

    /**
     * Inner/outer address pairs read from the "AddressResolution" configuration; null until a
     * servers array has been parsed.
     */
    private AddressResolution[] addressResolutionList;

    /**
     * Reads the configuration cache at most once every 5000 ms and rebuilds the table only when
     * the cache version differs from the one last seen. The value must be JSON shaped like
     * {"servers":[{"inner_ip","inner_port","outer_ip","outer_port"}]}; a missing key throws
     * JSONException, which is printed.
     */
    private void initializeAddressList() {

        if (System.currentTimeMillis() - oldtimerDelphiClient > 5000) {
            DataInfo configuration = cacheManager.getConfigurationManager().getCacheDataForPcServer();
            if (configurationManagerVersionDelphiClient != configuration.getVersion()) {
                ConfigurationDto configurationDto=cacheManager.getConfigurationManager().getConfig("AddressResolution");
                if(configurationDto!=null){
                    try {
                        if(StringUtils.isNotBlank(configurationDto.getValue())){
                            JSONObject json=new JSONObject(configurationDto.getValue());
                            JSONArray jsonArray=json.getJSONArray("servers");
                            if(jsonArray!=null){
                                // The table is replaced only when a servers array is present. A
                                // null configuration or blank value keeps the previous table.
                                addressResolutionList = new AddressResolution[jsonArray.length()];
                                for(int i=0;i<jsonArray.length();i++){
                                    json=jsonArray.getJSONObject(i);
                                    addressResolutionList[i] = new AddressResolution();
                                    addressResolutionList[i].setInner(json.getString("inner_ip"));
                                    addressResolutionList[i].setInnerPort(json.getInt("inner_port"));
                                    addressResolutionList[i].setOuter(json.getString("outer_ip"));
                                    addressResolutionList[i].setOuterPort(json.getInt("outer_port"));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The version is recorded even when the configuration is missing or fails to
                // parse, so it is not read again until the version changes.
                configurationManagerVersionDelphiClient = configuration.getVersion();
            }
            oldtimerDelphiClient = System.currentTimeMillis();
        }
    }


    /**
     * Scans entries in order and lets the first one matching by inner or outer pair decide,
     * checking the inner pair first within each entry. No table or no match yields false, which
     * doCommand treats as inner.
     */
    private boolean isOuterNet(String serverIp, int serverPort) {
        AddressResolution addressResolution;
        if (addressResolutionList != null) {
            for (int i = 0; i < addressResolutionList.length; i++) {
                addressResolution = addressResolutionList[i];
                if (addressResolution.getInner().equalsIgnoreCase(serverIp)
                        && addressResolution.getInnerPort() == serverPort) {
                    return false;
                } else if (addressResolution.getOuter().equalsIgnoreCase(
                        serverIp)
                        && addressResolution.getOuterPort() == serverPort) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same ordered scan as isOuterNet but returns the whole entry matched on either side, or null
     * when nothing matches or no table is loaded.
     */
    private AddressResolution getAddressResolution(String serverIp, int serverPort){

        AddressResolution addressResolution;
        if (addressResolutionList != null) {
            for (int i = 0; i < addressResolutionList.length; i++) {
                addressResolution = addressResolutionList[i];
                if (addressResolution.getInner().equalsIgnoreCase(serverIp)
                        && addressResolution.getInnerPort() == serverPort) {

                    return addressResolution;
                } else if (addressResolution.getOuter().equalsIgnoreCase(
                        serverIp)
                        && addressResolution.getOuterPort() == serverPort) {
                    return addressResolution;
                }
            }
        }
        return null;
    }

}
