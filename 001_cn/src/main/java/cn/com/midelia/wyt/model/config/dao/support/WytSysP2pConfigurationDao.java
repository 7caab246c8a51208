/*
 * Picks the P2P server configuration for a pair of IP addresses with two queries. Each address is
 * set as both the begin and end section of a throwaway route object. Its getL_ and getI_ accessors
 * then supply the values compared in HQL. The first query keeps the highest-priority route whose
 * ranges cover both addresses. The second loads the configuration whose id equals that route's id.
 */
package cn.com.midelia.wyt.model.config.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.config.dao.IWytSysP2pConfigurationDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysP2PConfiguration;
import cn.com.midelia.wyt.model.po.std.WytSysP2PConfigurationRoute;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytSysP2pConfigurationDao extends BaseDao<WytSysP2PConfiguration, Integer> implements IWytSysP2pConfigurationDao {

	@Override
	public WytSysP2PConfiguration findP2PServerInfo(String ip1, String ip2) {
		WytSysP2PConfigurationRoute route1 = new WytSysP2PConfigurationRoute();
		WytSysP2PConfigurationRoute route2 = new WytSysP2PConfigurationRoute();
		
		route1.setBeginSection(ip1);
		route1.setEndSection(ip1);
		route2.setBeginSection(ip2);
		route2.setEndSection(ip2);
		
		String hql = "";
		// For both addresses, a row must have begin <= address <= end on its l_ and on its i_
		// fields. A route covering only one of the two addresses is therefore not matched.
		hql = "from WytSysP2PConfigurationRoute where "
		+ "l_BeginSection<=" + route1.getL_BeginSection() + " AND "
		+ "i_BeginSection<=" + route1.getI_BeginSection() + " AND "
		+ "l_EndSection>=" + route1.getL_EndSection() + " and "
		+ "i_EndSection>=" + route1.getI_EndSection() + " AND "
		+ "l_BeginSection<=" + route2.getL_BeginSection() + " AND "
		+ "i_BeginSection<=" + route2.getI_BeginSection() + " AND "
		+ "l_EndSection>=" + route2.getL_EndSection() + " and "
		+ "i_EndSection>=" + route2.getI_EndSection()
		+ " order by priority desc";
		PageResult pageResult = new PageResult();
		// A page of size 1 from offset 0 keeps only the first row, which is the highest priority
		// under the descending order.
		pageResult.setPageSize(1);
		pageResult.setStart(0);
		

		  getCommonDao().listPage(hql, pageResult);
		Integer id = null;
		@SuppressWarnings("unchecked")
		List<WytSysP2PConfigurationRoute> listWytSysP2PConfigurationRoute = (List<WytSysP2PConfigurationRoute>)pageResult.getList();

		// When no route covers both addresses, id stays null and the method returns null.
		if(listWytSysP2PConfigurationRoute!=null&&listWytSysP2PConfigurationRoute.size()>0){
			id = listWytSysP2PConfigurationRoute.get(0).getId();
		}
		
		if(id!=null){
			// The route's own id is used as the configuration id, so a route and its configuration
			// are paired by equal id values.
			hql = "from WytSysP2PConfiguration where id =" + id;
			return (WytSysP2PConfiguration)getCommonDao().uniqueResult(hql);
		}
		
		return null;
	}

	@Override
	protected Class<WytSysP2PConfiguration> getEntityClass() {
		return  WytSysP2PConfiguration.class;
	}

}
