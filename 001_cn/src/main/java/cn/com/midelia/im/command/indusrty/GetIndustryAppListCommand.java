/*
 * Answers a client's request for its industry applications. doCommand maps the client's soft major
 * type to a numeric type (2 for Android, 1 for J2ME). Industry then gathers the user's corporate
 * applications, for corp users only, followed by the standard ones, and turns each into an
 * IndustryApplicationsProtocol with domain-prefixed image paths. The resulting array is stored in
 * a result object held in an instance field, which doCommand sends. Request and result objects are
 * pooled in queues and handed back in a finally block. doCommand is synchronized because Industry
 * writes to that shared field instead of receiving it as a parameter.
 */
package cn.com.midelia.im.command.indusrty;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.dto.soft.ClientSoftMajorType;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.configuration.IndustryApplicationsProtocol;
import cn.com.midelia.im.protocol.industry.GetIndustryAppListProtocol;
import cn.com.midelia.im.protocol.industry.GetIndustryAppListProtocolResult;
import cn.com.midelia.wyt.model.industryapps.biz.IWytCorpIndustryApplicationsBiz;
import cn.com.midelia.wyt.model.industryapps.biz.IWytIndustryApplicationsBiz;
import cn.com.midelia.wyt.model.po.base.AbstractIndustryApplication;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplications;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplications;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component public class GetIndustryAppListCommand extends BaseCommand<AbstractClient, GetIndustryAppListProtocol> {


    @Autowired
    private IWytIndustryApplicationsBiz wytIndustryApplicationsBiz;
    
    @Autowired
    private IWytUserBiz wytUserBiz;
    
    @Autowired
    private IWytCorpIndustryApplicationsBiz wytCorpIndustryApplicationsBiz;
    
    /**
     * Pool of result objects: filled by doCommand after each reply, drained by
     * getIndustryAppListProtocolResult.
     */
    protected Queue<GetIndustryAppListProtocolResult> getIndustryAppListProtocolResultQueue = new LinkedBlockingQueue<GetIndustryAppListProtocolResult>();


    /**
     * 获取行业应用协议的结果类
     */

    public GetIndustryAppListProtocolResult getIndustryAppListProtocolResult() {
        // Takes a queued instance if there is one, otherwise creates one, so the pool needs no
        // preloading.
        GetIndustryAppListProtocolResult getIndustryAppListProtocolResult = getIndustryAppListProtocolResultQueue.poll();
        if (getIndustryAppListProtocolResult == null) {
            getIndustryAppListProtocolResult = new GetIndustryAppListProtocolResult();
        }
        return getIndustryAppListProtocolResult;
    }

    /**
     * Filled once at construction and replaced at the start of every doCommand; Industry writes
     * the command ID and application array into whatever object this holds.
     */
    GetIndustryAppListProtocolResult getIndustryAppListProtocolResult = getIndustryAppListProtocolResult();

    /**
     * Synchronized so two requests on this shared component cannot overwrite each other's result
     * in the field.
     */
    @Override public synchronized void doCommand(AbstractClient client, GetIndustryAppListProtocol protocol) {
    	
    	// Take a result object before Industry writes to it.
    	getIndustryAppListProtocolResult = getIndustryAppListProtocolResult();
    	WytUser user = wytUserBiz.getById(client.getUserID());
        try{
        	
        	// Compares int values rather than Integer references; the chosen number (2 or 1) is
        	// what the biz queries receive as the client type.
        	if (client.getClientSoftMajorType().intValue() == ClientSoftMajorType.getAndroidClient().intValue()){
        		Industry(client, user, 2, protocol);//通过IClient类的客户端类型为2
        	}
        	else if (client.getClientSoftMajorType().intValue() == ClientSoftMajorType.getJ2meClient().intValue()){
        		Industry(client, user, 1, protocol);//通过IClient类的客户端类型为1
        	}
        	else {
        		// Any other client type gets a fresh, empty result with no command ID or
        		// applications instead of a pooled one.
        		getIndustryAppListProtocolResult = new GetIndustryAppListProtocolResult();
        	}
        	
            client.sendProtocol(ConProtocol.conGetIndustryAppListResult, getIndustryAppListProtocolResult);
        }finally{
            // Runs even if a lookup or the send throws, so both objects always go back to their
            // pools.
            readProtocolQueue.offer(protocol);
            getIndustryAppListProtocolResultQueue.offer(getIndustryAppListProtocolResult);
        }
    }
    /**
     * 根据不同级别用户和不同客户端类型的获取行业应用
     * @param client
     * @param user
     * @param ClientSoftMajorType
     * @param protocol
     */
    private void Industry(AbstractClient client, WytUser user,int ClientSoftMajorType,GetIndustryAppListProtocol protocol){

    	// Configured prefix that is concatenated directly, with no separator added, in front of
    	// each image path.
    	String domain = cacheManager.getConfigurationManager().getString("Domain");

    	// Echoes the request's command ID so the client can match the reply to its request.
    	getIndustryAppListProtocolResult.setCommandID(protocol.getCommandID());
    	List<AbstractIndustryApplication> industryList = new ArrayList<AbstractIndustryApplication>();
    	//当用户是企业用户时
    	if(user.isCorpUser()){
    		List<WytCorpIndustryApplications> corpIndustryList = wytCorpIndustryApplicationsBiz.getByUserId(client.getUserID(), ClientSoftMajorType);
    		for(WytCorpIndustryApplications corpindustry:corpIndustryList){
    			industryList.add(corpindustry);
    		}
    	}
    	//获取普通行业
    	List<WytIndustryApplications> wytIndustryApplicationsList = wytIndustryApplicationsBiz.getByUserIdByRoleAndCorplevel(client.getUserID(), ClientSoftMajorType);
    	for(WytIndustryApplications industry:wytIndustryApplicationsList){
    		industryList.add(industry);
    	}
    	//将获取的行业应用返回到协议中
    	IndustryApplicationsProtocol[] industryApplicationsProtocols = new IndustryApplicationsProtocol[industryList.size()];
    	for(int i = 0;i<industryList.size();i++){
    		IndustryApplicationsProtocol industryProtocol =  new IndustryApplicationsProtocol();
    		industryProtocol.setId(industryList.get(i).getId());
    	    
    		// Source type follows the runtime class: 1 for a corporate-defined application, 0 for
    		// a standard one.
    		if(industryList.get(i) instanceof WytCorpIndustryApplications)
			{
    			industryProtocol.setSourceType(1);//设置为自定义行业
			}
			else if(industryList.get(i) instanceof WytIndustryApplications)
			{
				industryProtocol.setSourceType(0);//为标准行业类型
			}
    		industryProtocol.setAdditional(industryList.get(i).getAdditional());
    		// True only when the stored value is exactly 1; for example, 0 or 2 both give false.
    		industryProtocol.setDoEvents(industryList.get(i).getDoEvents().intValue()==1? true : false);
    		industryProtocol.setBrowserIndependent(industryList.get(i).isBrowserIndependent());
    		industryProtocol.setImage(domain+industryList.get(i).getImage());
    		// The large image uses the same path as the normal image.
    		industryProtocol.setLargerImage(domain+industryList.get(i).getImage());
    		industryProtocol.setIndustryName(industryList.get(i).getIndustryName());
    		industryProtocol.setIndustryType(industryList.get(i).getIndustryType());
    		industryProtocol.setMenuName(industryList.get(i).getMenuName());
    		industryProtocol.setSignmethod(industryList.get(i).getSignmethod());
    		industryProtocol.setUrl(industryList.get(i).getUrl());
    		industryProtocol.setSoftVersion(industryList.get(i).getVersion());
    		// The nested events protocol carries the same ID as the application.
    		industryProtocol.getIndustryApplicationsEventsProtocol().setId(industryList.get(i).getId());
    		industryProtocol.setMinWidth(industryList.get(i).getWidth());
        	industryProtocol.setMinHeight(industryList.get(i).getHeight());
        	// A null search tip or search URL is sent as an empty string, so neither field goes
        	// out as null.
        	if(industryList.get(i).getSearchTips() == null){
        		industryProtocol.setSearchTips("");
        	}else{
        		industryProtocol.setSearchTips(industryList.get(i).getSearchTips());
        	}
        	if(industryList.get(i).getSearchUrl() == null){
        		industryProtocol.setSearchUrl("");
        	}else{
        		industryProtocol.setSearchUrl(industryList.get(i).getSearchUrl());
        	}
    		
    		industryApplicationsProtocols[i] = industryProtocol;
    	}
    	
    	// Stored on the shared result; doCommand sends it once Industry returns.
    	getIndustryAppListProtocolResult.setIndustryApplicationsProtocols(industryApplicationsProtocols);

    }

    @Override public int getProtocolID() {
        return ConProtocol.conGetIndustryAppList;
    }

    /**
     * Reuses a pooled request object, or allocates one when the pool is empty.
     */
    @Override public GetIndustryAppListProtocol getProtocolObject() {
        GetIndustryAppListProtocol getIndustryAppListProtocol = readProtocolQueue.poll();
        if (getIndustryAppListProtocol == null) {
            getIndustryAppListProtocol = new GetIndustryAppListProtocol();
        }
        return getIndustryAppListProtocol;
    }
}
