/*
 * Copies corporations, branches and corporate users from the database services into their
 * in-memory cache managers, in that order. Each list is built in full and then handed to its
 * manager in a single call. Branches coded "DEFAULT" are left out unless CacheManager asks for
 * them. Users are read with a configured id bound and joined with their UserInfo and with a card
 * map keyed by user id.
 */
package cn.com.midelia.im.store.loader;

import cn.com.midelia.im.cluster.cache.CacheManager;
import cn.com.midelia.im.cluster.cache.corp.BranchsInfo;
import cn.com.midelia.im.cluster.cache.corp.BranchsInfoManager;
import cn.com.midelia.im.cluster.cache.corp.CorpInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpInfoManager;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.protocol.ProtocolConvert;
import cn.com.midelia.im.store.BaseLoader;
import cn.com.midelia.util.ConfigProperties;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpInfoBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.user.biz.IWytUserCardBiz;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StructureLoader extends BaseLoader {

    /**
     * Every service is looked up from the Spring context when the loader is constructed, so that
     * context must be ready before instantiation.
     */
    private IWytCorpInfoBiz wytCorpInfoBiz = SpringContext.getInstance().getBean(IWytCorpInfoBiz.class);

    private IWytCorpBranchsBiz wytCorpBranchsBiz = SpringContext.getInstance().getBean(IWytCorpBranchsBiz.class);

    private IWytCorpUserBiz wytCorpUserBiz = SpringContext.getInstance().getBean(IWytCorpUserBiz.class);

    private IWytUserCardBiz wytUserCardBiz = SpringContext.getInstance().getBean(IWytUserCardBiz.class);

    @Override
    public void load() throws Exception {

        List<WytCorpInfo> wytCorpInfoList = wytCorpInfoBiz.getAllCorp();
        List<CorpInfo> corpInfoList = new ArrayList<CorpInfo>();
        for (WytCorpInfo wytCorpInfo : wytCorpInfoList) {
            // Each corporation must have an owning user, because getWytUser().getId() is called
            // with no null check.
            CorpInfo corpInfo = new CorpInfo(wytCorpInfo.getId(), wytCorpInfo.getWytUser().getId(), wytCorpInfo.getStructureVersion(), wytCorpInfo.getCorpCode(),
                    wytCorpInfo.getCorpName(), wytCorpInfo.getShortName(), wytCorpInfo.getLogo(), wytCorpInfo.getAccount(), wytCorpInfo.getMaterialPerfectDegree
                    ());
            corpInfoList.add(corpInfo);
        }
        CorpInfoManager.getInstance().addCorpInfo(corpInfoList);

        List<WytCorpBranchs> wytCorpBranchseList = wytCorpBranchsBiz.getAll();

        List<BranchsInfo> branchsInfoList = new ArrayList<BranchsInfo>();
        for (WytCorpBranchs wytCorpBranchs : wytCorpBranchseList) {
        	// The flag is read for every branch. When it is true, all branches are cached;
        	// otherwise only branches whose code is not "DEFAULT" are cached.
        	if(CacheManager.getInstance().getLoadDefaultBranch()){
	            BranchsInfo branchsInfo = new BranchsInfo();
	            branchsInfo.setId(wytCorpBranchs.getId());
	            branchsInfo.setCorpId(wytCorpBranchs.getCorpId());
	            branchsInfo.setParentId(wytCorpBranchs.getParentId());
	            branchsInfo.setBranchsName(wytCorpBranchs.getBranchName());
	            branchsInfo.setPos(wytCorpBranchs.getPosition());
	            branchsInfoList.add(branchsInfo);
        	}else{
        		// getBranchCode is dereferenced directly, so on this path every branch needs a
        		// non-null code.
        		if(!wytCorpBranchs.getBranchCode().equals("DEFAULT")){
					BranchsInfo branchsInfo = new BranchsInfo();
		            branchsInfo.setId(wytCorpBranchs.getId());
		            branchsInfo.setCorpId(wytCorpBranchs.getCorpId());
		            branchsInfo.setParentId(wytCorpBranchs.getParentId());
		            branchsInfo.setBranchsName(wytCorpBranchs.getBranchName());
		            branchsInfo.setPos(wytCorpBranchs.getPosition());
		            branchsInfoList.add(branchsInfo);
        		}
        	}
        }

        BranchsInfoManager.getInstance().addBranchsInfo(branchsInfoList);

        // load_max_user_id defaults to 0, and the same value is passed to both the user query and
        // the card query.
        Integer maxUserId = ConfigProperties.number("load_max_user_id", 0);
        List<WytCorpUser> wytCorpUserList = wytCorpUserBiz.getAll(maxUserId);

        Map<Integer, WytUserCard> wytUserCardMap = wytUserCardBiz.getAllCardsReturnMap(2, maxUserId);

        List<CorpUserInfo> corpUserInfoList = new ArrayList<CorpUserInfo>();
        UserInfoManager userInfoManager = UserInfoManager.getInstance();
        for (WytCorpUser corpUser : wytCorpUserList) {
            // The returned UserInfo is used without a null check, so every corporate user must
            // resolve to one.
            UserInfo userInfo = userInfoManager.getUserInfoAndDB(corpUser.getId().getUserId());
            CorpUserInfo corpUserInfo = new CorpUserInfo();
            corpUserInfo.setId(corpUser.getId().getUserId());
            corpUserInfo.setCorpId(corpUser.getWytCorpInfo().getId());
            corpUserInfo.setBranchsId(corpUser.getId().getBranchId());
            corpUserInfo.setLoginName(userInfo.getLoginName());
            corpUserInfo.setLoginNumber(userInfo.getLoginNumber());
            corpUserInfo.setAllowNameLogin(userInfo.isAllowNameLogin());

            // The card map is keyed by user id; a user without a card gets an empty head file
            // name, an empty true name and sex 0.
            WytUserCard wytUserCard = wytUserCardMap.get(corpUserInfo.getId());
            if (wytUserCard != null) {
                corpUserInfo.setHeadFileName(ProtocolConvert.resovleHeadUrl(wytUserCard.getPhoto()));
                corpUserInfo.setTrueName(wytUserCard.getTrueName());
                corpUserInfo.setSex(wytUserCard.getSex());
            } else {
                corpUserInfo.setHeadFileName("");
                corpUserInfo.setTrueName("");
                corpUserInfo.setSex(0);
            }
            corpUserInfo.setWatchword(userInfo.getWatchword());
            corpUserInfo.setDeleted(userInfo.isDeleted());
            corpUserInfo.setLoginName(userInfo.getLoginName());
            // The position comes from the corporate-user row, not from the user or the card.
            corpUserInfo.setPos(corpUser.getPosition());
            corpUserInfoList.add(corpUserInfo);

        }
        CorpUserInfoManager.getInstance().addCorpUserInfo(corpUserInfoList);
    }

    @Override
    public Class[] dependents() {
        // Declares no dependent loaders.
        return new Class[]{};
    }
}
