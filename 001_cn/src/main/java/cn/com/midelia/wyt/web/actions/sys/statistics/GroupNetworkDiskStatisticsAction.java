/*
 * Reports network disk capacity for all groups by supplying the four hooks the inherited
 * statistics action reads: the group root directory from server config, a fixed tip label, used
 * space from the directory service, and total allowed space. The allowed total is computed here
 * from group levels instead of being fetched as one figure.
 */
package cn.com.midelia.wyt.web.actions.sys.statistics;

import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskDirectoryBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;
import cn.com.midelia.wyt.web.actions.statistics.AbstractNetworkDiskStatisticsAction;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope(value = "prototype")
@Controller
public class GroupNetworkDiskStatisticsAction extends AbstractNetworkDiskStatisticsAction {
   
    @Resource
    private IWytGroupsBiz wytGroupsBiz;
    @Resource
    private IWytNetworkDiskDirectoryBiz wytNetworkDiskDirectoryBiz;
    
    private static final long serialVersionUID = 9064493901101773394L;
    
    @Override
    protected String getLocalDiskPath() {
        return Server.getConfig("NetworkDiskGroupRootDirectory");
    }
    @Override
    protected long getCanUsable() {
        long total = 0;
        List<WytGroupsLevel> result = wytGroupsBiz.getAllGroupLeveList();
        for(WytGroupsLevel wytGroupsLevel : result){
            Integer groupID = wytGroupsLevel.getId();
            long size = wytGroupsLevel.getDiskSize();
            Long groupLevelCount = wytGroupsBiz.getGroupLeveList(groupID);
            long disksize = size*groupLevelCount;
            total += disksize;
        }
        return total;
    }
    @Override
    protected String getTips() {
        return "所有群";
    }
    @Override
    protected long getUsed() {
        return wytNetworkDiskDirectoryBiz.getGroupShareDiskUsedSize();
    }
    
}
