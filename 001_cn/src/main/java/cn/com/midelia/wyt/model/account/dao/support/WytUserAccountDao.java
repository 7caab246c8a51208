/*
 * Builds HQL queries over non-deleted WytUser rows and hands each, with the PageResult, to the
 * common DAO's listPage. Values from callers are embedded directly in the query text after
 * escapeLiteral doubles their quotes.
 */
package cn.com.midelia.wyt.model.account.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.account.dao.IWytUserAccountDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytUser;

import org.springframework.stereotype.Repository;

@Repository
public class WytUserAccountDao extends BaseDao<WytUser,Integer> implements IWytUserAccountDao {

    @Override
    protected Class<WytUser> getEntityClass() {
        return WytUser.class;
    }

    // Doubles single quotes so the value stays inside an HQL string literal
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void getUserAccounts(String keyStr, PageResult pageResult) {
        StringBuilder sb = new StringBuilder();
        // Matches keyStr anywhere in loginName or displayName, newest registeredTime first; e.g.
        // keyStr ab'c yields like '%ab''c%'. A null keyStr is appended as the text null.
        sb.append("from WytUser user where 1=1 ")
          .append("and user.deleted=false ")
          .append(" and (")
          .append("user.loginName like '%")
          .append(escapeLiteral(keyStr))
          .append("%' or user.displayName like '%")
          .append(escapeLiteral(keyStr))
          .append("%') ")
          .append("order by registeredTime desc");
        String hql = sb.toString();
        this.getCommonDao().listPage(hql, pageResult);        
    }

    @Override
    public void listPage(WytUser t, PageResult pageResult) {
        String hql = "from WytUser where 1=1 and deleted=false ";
        
        // A null filter object or empty fields add no conditions, so all non-deleted users are
        // listed; each non-empty field adds an AND clause.
        if(t!=null){
            if(t.getLoginName()!=null && !t.getLoginName().equals("")){
                hql += " and loginName like '%" + escapeLiteral(t.getLoginName()) + "%' ";
            }
            
            if(t.getDisplayName()!=null && !t.getDisplayName().equals("")){
                hql += " and displayName like '%" + escapeLiteral(t.getDisplayName()) + "%'";
            }
            
            if(t.getMobile()!=null && !t.getMobile().equals("")){
                // Mobile is searched in WytUserCard rows with cardType 1, matching users by the
                // id.id of those cards.
                hql += " and id in (select id.id from WytUserCard wuc where wuc.id.cardType=1 and wuc.mobile like '%" + escapeLiteral(t.getMobile())  +"%')"; 
            }
        }
        this.getCommonDao().listPage(hql, pageResult);
    }
}
