/*
 * Eagerly built singleton that hands out the user, configuration, configuration-URL and group
 * manager singletons and turns three configuration entries into booleans. LoadDefaultBranch is
 * read once and kept in the instance, while the two group defaults are looked up on every call. A
 * missing entry counts as false. Any value other than the exact string "true" also counts as
 * false.
 */
package cn.com.midelia.im.cluster.cache;

import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.cluster.config.ConfigurationUrlManager;
import cn.com.midelia.im.cluster.dto.config.ConfigurationDto;

public class CacheManager {

    private UserInfoManager userInfoManager;

    private ConfigurationManager configurationManager;

    private ConfigurationUrlManager configurationUrlManager;

    private GroupManager groupManager;

    /**
     * Created during class initialisation, so the four managers are fetched once, when
     * CacheManager is first used, and getInstance never returns null.
     */
    private static CacheManager  cacheManager = new CacheManager();

    /**
     * Three states: null means not yet read. Once set, it is never refreshed, so a later change to
     * LoadDefaultBranch is not seen by this instance.
     */
    private Boolean loadDefaultBranch = null;
    
    private CacheManager() {
        userInfoManager = UserInfoManager.getInstance();
        configurationManager = ConfigurationManager.getInstance();
        configurationUrlManager = ConfigurationUrlManager.getInstance();
        groupManager = GroupManager.getInstance();
    }

    public static CacheManager getInstance() {
        return cacheManager;
    }

    public UserInfoManager getUserInfoManager() {
        return userInfoManager;
    }

    public ConfigurationManager getConfigurationManager() {
        return configurationManager;
    }
    
    public ConfigurationUrlManager getConfigurationUrlManager() {
        return configurationUrlManager;
    }

    public GroupManager getGroupManager() {
        return groupManager;
    }

    public boolean getLoadDefaultBranch() {
        if (loadDefaultBranch == null) {
            ConfigurationDto configurationDto = getInstance().getConfigurationManager().getConfig("LoadDefaultBranch");
            if (configurationDto == null)
                loadDefaultBranch = false;
            else
                loadDefaultBranch = configurationDto.getValue().equals("true");
        }
        return loadDefaultBranch;
    }
    
    public boolean getGroupChatLogsPublicDefault(){
        // Unlike getLoadDefaultBranch, nothing is cached, so a change to this entry takes effect
        // on the next call.
        ConfigurationDto configurationDto = getInstance().getConfigurationManager().getConfig("GroupChatLogsPublicDefault");
        if (configurationDto != null)
            return configurationDto.getValue().equals("true");
        return false;
    }
    
    public boolean getGroupAllowAnonymousAccessDefault(){
        ConfigurationDto configurationDto = getInstance().getConfigurationManager().getConfig("GroupAllowAnonymousAccessDefault");
        if (configurationDto != null)
            return configurationDto.getValue().equals("true");
        return false;
    }
}
