/*
 * Reads and changes corporation rows with HQL through the inherited getCommonDao(). It covers
 * lookups by id, branch, creating user and name, a paged keyword search, level-based limits and an
 * apps version counter. getLRValue, updateRMinus and updateRPlus read and shift the lft and rgt
 * numbers stored on each corporation. deleteAllCorpInfo removes a corporation and every row tied
 * to it in a fixed order, and also drops its users and branches from the CorpUserInfoManager and
 * BranchsInfoManager singletons. No method keeps state between calls; each works directly on the
 * database.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.im.cluster.cache.corp.BranchsInfoManager;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.util.LRValue;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpInfoDao;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpUserDao;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplications;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class WytCorpInfoDao extends WytCorpInfoBaseDao<WytCorpInfo, Integer> implements IWytCorpInfoDao {
  
  @Resource
  IWytCorpBranchsDao wytCorpBranchsDao;
  
  @Resource
  IWytCorpUserDao wytCorpUserDao;

  @Override
  public List<WytCorpInfo> get(WytUser currentUser) {
    return getCommonDao().find("from WytCorpInfo");
  }

  @Override
  public List<WytCorpInfo> getAllCorp() {
    return getCommonDao().find("from WytCorpInfo");
  }

  @Override
  public Integer getCorpIdByBranchId(Integer branchId) {
    
     // Reads the corp id straight from the branch row; the cast passes a null result through to
     // the caller unchanged.
     return (Integer)getCommonDao(). uniqueResult("select wcb.corpId from WytCorpBranchs wcb where wcb.id=?", new Object[] {
          branchId});
  }

  @Override
  public void getCorpList(int id) {
      String hql = "from WytCorpInfo wci where wci.id=" + id;
      getCommonDao().find(hql);
  }

  @Override
  public WytCorpInfo getCorpInfoById(int id) {

    String hql = "from WytCorpInfo wci where wci.id=?";
    return (WytCorpInfo) getCommonDao().uniqueResult(hql, new Object[] {
      id});
  }

  @Override
  public void updateAppsVersion(Integer corpId) {
    
    // Returns without updating when no corporation has this id, at the cost of one extra count
    // query.
    if(!isCorpExists(corpId))return;
    // The increment runs inside the database in one statement, so no value is read into Java
    // first; a stored version of 4 becomes 5.
    getCommonDao().executeUpdate("update WytCorpInfo set appsVersion= appsVersion+1 where id=?",
        corpId);
  }
  private Boolean isCorpExists(Integer corpId)
  {
    Long count = (Long) getCommonDao().uniqueResult(
        "select count(*) from WytCorpInfo where id=?", new Object[] {
        corpId});
    // count(*) is cast to Long, and any positive count means the row exists.
    return count > 0;
  }

  @Override
  public LRValue getLRValue(Integer corpId) {

    // lft and rgt are fetched by two separate queries and then paired in an LRValue.
    Long lft = (Long) getCommonDao().uniqueResult("select lft from WytCorpInfo where id=?",
        new Object[] {
          corpId});
    Long rgt = (Long) getCommonDao().uniqueResult("select rgt from WytCorpInfo where id=?",
        new Object[] {
          corpId});
    return new LRValue(lft, rgt);
  }

  @Override
  public void updateRMinus(Integer corpId, Long n) {
    // Shrinks rgt by n in place; with rgt 20 and n 6 the stored value becomes 14.
    getCommonDao().executeUpdate(
        "update WytCorpInfo set rgt=rgt-? where id=?", n,corpId);    
  }

  @Override
  public void updateRPlus(Integer corpId) {
    // Grows rgt by a fixed 2, so a stored 14 becomes 16.
    getCommonDao().executeUpdate(
        "update WytCorpInfo set rgt=rgt+2 where id=?", corpId);    
  }

  @Override
  public void deleteAllCorpInfo(Integer corpInfoId) {
    // Deletion order is: branch and user authority rows, then for each branch its business, info,
    // industry-app links and users, then the branches, roles and industry applications, and last
    // the corporation itself.
    getCommonDao().executeUpdate("delete WytCorpBranchAuthorityByRole where id.corpId=?",corpInfoId);
    getCommonDao().executeUpdate("delete WytCorpBranchAuthorityByUser where id.corpId=?",corpInfoId);
    List<WytCorpBranchs>branchList=getCommonDao().find("from WytCorpBranchs where corpId=?",new Object[]{corpInfoId});
    for (WytCorpBranchs branch : branchList) {
        getCommonDao().executeUpdate("delete WytCorpBranchsBusiness where id=?",branch.getId());
        getCommonDao().executeUpdate("delete WytCorpBranchsInfo where id=?",branch.getId());
        getCommonDao().executeUpdate("delete WytCorpIndustryAppBranchs where id.branchsId=?",branch.getId());
     // The users are read before their rows are deleted below, so their ids can still be used to
     // evict them from CorpUserInfoManager.
     List<WytCorpUser>corpUsers=getCommonDao().find("from WytCorpUser where id.branchId=?",new Object[]{branch.getId()});
     for(WytCorpUser wytCorpUser :corpUsers)
     {
       CorpUserInfoManager.getInstance().deleteCorpUser(wytCorpUser.getId().getUserId());
     }
        getCommonDao().executeUpdate("delete WytCorpUser where id.branchId=?",branch.getId());
    }
    
    // Branches are read again, before the bulk delete below, only to evict each one from
    // BranchsInfoManager.
    List<WytCorpBranchs> corpBranchses=getCommonDao().find("from WytCorpBranchs where corpId=?",new Object[]{corpInfoId});
    for(WytCorpBranchs corpBranchs:corpBranchses)
    {
      BranchsInfoManager.getInstance().deleteBranchsInfo(corpBranchs.getId());
    }
    getCommonDao().executeUpdate("delete WytCorpBranchs where corpId=?",corpInfoId);
    // User-role links are found through a subselect on the corporation's roles, so this delete has
    // to run before the roles are removed or it would match nothing.
    getCommonDao().executeUpdate("delete WytCorpUserRole where wytCorpRole.id in(select role.id from WytCorpRole role where role.wytCorpInfo.id=?)",corpInfoId);
    getCommonDao().executeUpdate("delete WytCorpRole where wytCorpInfo.id=?",corpInfoId);
    List<WytCorpIndustryApplications> induAppList=getCommonDao().find("from WytCorpIndustryApplications where corpId=?",new Object[]{corpInfoId});
    for (WytCorpIndustryApplications app : induAppList) {
        // Each application's role, event and user rows go first, ahead of the authority and
        // application rows deleted after the loop.
        getCommonDao().executeUpdate("delete WytCorpIndustryAppRole where id.appId=?",app.getId());
        getCommonDao().executeUpdate("delete WytCorpIndustryApplicationsEvents where id.industryId=?",app.getId());
        getCommonDao().executeUpdate("delete WytCorpIndustryAppUser where id.appId=?",app.getId());
    }
    getCommonDao().executeUpdate("delete WytCorpIndustryApplicationsAuthority where corpId=?",corpInfoId);
    getCommonDao().executeUpdate("delete WytCorpIndustryApplications where corpId=?",corpInfoId);
    getCommonDao().delete(WytCorpInfo.class,corpInfoId);
  }

  @Override
  public List<WytCorpInfo> getUserCreated(Integer uid) {
    // Returns every corporation whose creating user has this id; getByUser runs the same filter
    // but asks for a single result.
    return getCommonDao().find("from WytCorpInfo where wytUser.id=?",new Object[]{uid});
  }

  @Override
  public WytCorpInfo getByUser(Integer uid) {
    return (WytCorpInfo)getCommonDao().uniqueResult("from WytCorpInfo where wytUser.id=?",new Object[]{uid});
  }

  @Override
  protected Class<WytCorpInfo> getEntityClass() {
    return WytCorpInfo.class;
  }
  @Override
  public Integer getCorpIdBycoryName(String corpName) {
      Integer foundId = null;
      foundId = (Integer) getCommonDao().uniqueResult("select wci.id from WytCorpInfo wci where wci.corpName=?", new Object[] {
          corpName
      });
      // An unknown name yields 0 rather than null.
      if(foundId==null){
          return 0;
      }
      Integer corpid = (int)foundId;
      return corpid;
  }

  @Override
  public long CountCorpnumber() {
      String hql="SELECT COUNT(*) FROM WytCorpInfo";
      return (Long)getCommonDao().uniqueResult(hql);
}

  @Override
  public long getCorpPerson(int corpid) {
      // The subselect matches only the given id, so this counts the users of that one corporation.
      String hql="SELECT count(*) FROM WytCorpUser WHERE wytCorpInfo.id IN (SELECT id FROM WytCorpInfo WHERE id=?)";
      long result= (Long)getCommonDao().uniqueResult(hql, new Object[]{corpid});
    
    return result;
}

  @Override
  public WytLevelAuthority CorpNetWorkDiskPerson(int LevelID) {
     String hql="FROM WytLevelAuthority WHERE levelId IN (SELECT id FROM WytCorpLevel WHERE id=?)";
     return (WytLevelAuthority)getCommonDao().uniqueResult(hql, new Object[]{LevelID});
}

  @Override
  public long CorpNetworkDiskSize(int id) {
    // Follows the corporation to its level and returns that level's maxDiskSize; CorpHeadcount
    // does the same for maxcorpHead.
    String hql="SELECT maxDiskSize FROM WytLevelAuthority WHERE levelId IN (SELECT level.id FROM WytCorpInfo WHERE id=?)";
    return (Long)getCommonDao().uniqueResult(hql, new Object[]{id});
}

  @Override
  public Integer CorpHeadcount(int id) {
      String hql="SELECT maxcorpHead FROM WytLevelAuthority WHERE levelId IN (SELECT level.id FROM WytCorpInfo WHERE id=?)";
      return (Integer)getCommonDao().uniqueResult(hql, new Object[]{id});
}

  @Override
  public void getCorpInfo(String keyWords, int flag,PageResult pageResult) {
    // The 1=1 lets each optional filter start with and. flag picks one field: 1 corpName, 2
    // shortName, 3 industry name, 4 creator loginName; any other flag lists all corporations.
    // keyWords becomes a contains pattern, so abc is bound as %abc%. Rows come newest id first,
    // and the page is written into pageResult.
    String hql="from WytCorpInfo wc where 1=1";
    List<Object>params=new ArrayList<Object>();
    if(flag==1){
        hql+=" and wc.corpName like ?";
        params.add("%"+keyWords+"%");
    }
    if(flag==2){
        hql+=" and wc.shortName like ?";
        params.add("%"+keyWords+"%");
    }
    if (flag==3) {
    	hql+=" and wc.industry.industryName like ?";
    	params.add("%"+keyWords+"%");
    }
    if (flag==4) {
    	hql+=" and wc.wytUser.loginName like ?";
    	params.add("%"+keyWords+"%");
    }
    hql+=" order by wc.id desc";
    getCommonDao().listPage(hql, pageResult,params);
  }

  @Override
  public WytCorpInfo getCorpByUserId(int id) {
    // Finds the user's corporation through their WytCorpUser row, with the user id placed directly
    // into the HQL.
    return (WytCorpInfo) getCommonDao().uniqueResult("from WytCorpInfo where id = (select wytCorpInfo.id from WytCorpUser where wytUser.id="+id+")")  ;
  }
}
