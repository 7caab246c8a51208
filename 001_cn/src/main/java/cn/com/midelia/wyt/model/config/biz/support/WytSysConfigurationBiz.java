package cn.com.midelia.wyt.model.config.biz.support;

import cn.com.midelia.util.Version;
import cn.com.midelia.wyt.model.biz.BaseBiz;
import cn.com.midelia.wyt.model.config.biz.IWytSysConfigurationBiz;
import cn.com.midelia.wyt.model.config.dao.IWytSysConfigurationDao;
import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统配置的服务层实现
 */
@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
@Service
public class WytSysConfigurationBiz extends BaseBiz<WytSysConfiguration, String> implements IWytSysConfigurationBiz {
    /**
     * Read-only service with transactions not supported: getters run outside any transaction
     * unless a method overrides this, as getAnonymousUserID does.
     */
    @Resource
    private IWytSysConfigurationDao wytSysConfigurationDao;
    
    /**
     * 根据配置项的键获取配置项目的值，如果配置指不存在，则返回默认值
     * 
     * @param key           the configuration key
     * @param defaultValue  default value 
     * @return              the configuration value in string format
     */
    private String getString(String key, String defaultValue) {
        // The fallback handling belongs to the DAO; this class only names the key and the default.
        return wytSysConfigurationDao.getString(key, defaultValue);
    }
    /**
     * 获取默认的企业管理员的角色名
     * 
     * @return          default corp admin role name
     */
    @Override
    public String getDefaultCorpAdminRoleName() {
        return getString("DefaultCorpAdminRoleName", "企业管理员");
    }

    /**
     * 根据配置项的键获取配置项目的值，如果配置指不存在，则返回默认值
     * 
     * @param key           the configuration key
     * @param defaultValue  default value 
     * @return              the configuration value in Boolean format
     */
    private Boolean getBoolean(String key, Boolean defaultValue) {
        return wytSysConfigurationDao.getBoolean(key, defaultValue);
    }
    
    /**
     * 根据配置项的键获取配置项目的值，如果配置指不存在，则返回默认值
     * 
     * @param key           the configuration key
     * @param defaultValue  default value 
     * @return              the configuration value in Long format
     */
    private Long getLong(String key, long defaultValue) {
        return wytSysConfigurationDao.getLong(key, defaultValue);
    }
    
    /**
     * 获取导入的分支机构是否对业务员的名称进行覆盖
     * 
     * @return          if override the biz user name imported  
     */
    @Override
    public boolean getDefaultBranchBizInfo() {
        return getBoolean("DefaultBranchBizInfo", true);
    }
    
    /**
     * 获取导入的分支机构是否对详细资料进行覆盖
     * 
     * @return          if override the details 
     */
    @Override
    public boolean getDefaultBranchDetailsInfo() {
        return getBoolean("DefaultBranchDetailsInfo", true);
    }
    
    /**
     * 获取导入的信息是否对名片信息进行覆盖
     * 
     * @return          if override the user card info with the value imported
     */
    @Override
    public boolean getDefaultUserCardInfo() {
        return getBoolean("DefaultUserCardInfo", true);
    }
    
    /**
     * 获取是否对用户头像按配置参数进行缩放
     * 
     * @return          if scale the user head image
     */
    @Override
    public boolean getScaleHeadImage() {
        return getBoolean("ScaleHeadImage", false);
    }
    
    /**
     * 获取是否对用户照片进行缩放
     * 
     * @return          if scale the user photo image
     */
    @Override
    public boolean getScalePhotoImage() {
        return getBoolean("ScalePhotoImage", true);
    }
    
    /**
     * 获取系统Excel导入的模板文件
     * 
     * @return          the relative path
     */
    @Override
    public String getSysExcelTemplatePath() {
        return getString("SysExcelTemplatePath", "/Resource/excel/template/DataTemplate.xls");
    }
    
    /**
     * 获取导入的分支机构中的业务员的信息是覆盖用户的信息
     * 
     * @return          if override the biz user information with the value imported
     */
    @Override
    public boolean getImportDateOverrideBizUserInfo() {
        return getBoolean("ImportDateOverrideBizUserInfo", true);
    }
    
    /**
     * 获取默认的企业人员的角色名
     * 
     * @return          default corp user role name
     */
    @Override
    public String getDefaultCorpUserRoleName() {
        return getString("DefaultCorpUserRoleName", "企业人员");
    }
    
    /**
     * 获取外部导入数据时的心跳包的时间间隔，单位为毫秒
     * 
     * @return      the time interval
     */
    @Override
    public long getImportDataRequestStatusTimespan() {
        return getLong("ImportDataRequestStatusTimespan", 1000);
    }
    
    /**
     * 获取默认的表情图片
     * 
     * @return          the path
     */
    @Override
    public String getDefaultFaceImagePath() {
        return getString("DefaultFaceImagePath", "/Resource/faces/Waiting.gif");
    }
    
    /**
     * 获取默认的头像
     * 
     * @return          the path
     */
    @Override
    public String getDefaultHeadImagePath() {
        return getString("DefaultHeadImagePath", "/Resource/heads/1.jpg");
    }
    
    /**
     * 获取机构管理员的角色名称
     * 
     * @return          default branch admin role name 
     */
    @Override
    public String getDefaultBranchAdminRoleName() {
        return getString("DefaultBranchAdminRoleName", "机构管理员");
    }
    
    /**
     * 获取默认的机构人员的角色名
     * 
     * @return          default branch user role name
     */
    @Override
    public String getDefaultBranchUserRoleName() {
        return getString("DefaultBranchUserRoleName", "机构人员");
    }
    
    /**
     * 获取默认菜单结构的根菜单名称
     * 
     * @return          default corp root menu name
     */
    @Override
    public String getDefaultCorpMenuName() {
        return getString("DefaultCorpMenuName", "菜单设置");
    }
    
    /**
     * 获取系统表情文件的绝对路径
     * 
     * @return          the absolute path
     */
    @Override
    public String getSysAbsFacesPath() {
        return getString("SysAbsFacesPath", "/Resource/faces/sys");
    }
    
    /**
     * 获取系统表情文件的相对路径
     * 
     * @return          the relative path
     */
    @Override
    public String getSysRelativeFacesPath() {
        return getString("SysRelativeFacesPath", "/Resource/faces/sys");
    }
    
    /**
     * 获取默认的群组网盘的目录结构
     * 
     * @return          the Json string of the directories
     */
    @Override
    public String getSysDefaultGroupDiskDirectories() {
        return getString("SysDefaultGroupDiskDirectories", "[]");
    }
    
    /**
     * 获取默认的个人网盘的目录结构
     * 
     * @return          the Json string of the directories
     */
    @Override
    public String getSysDefaultPersonalDiskDirectories() {
        return getString("SysDefaultPersonalDiskDirectories", "[]");
    }
    
    /**
     * 获取群组网盘文件的根目录的绝对路径
     * 
     * @return          the absolute path 
     */
    @Override
    public String getNetworkDiskGroupRootDirectory() {
        return getString("NetworkDiskGroupRootDirectory", "/Resource/networkdisk/group");
    }
    
    /**
     * 获取人员网盘文件的根目录的绝对路径
     * 
     * @return          the absolute path 
     */
    @Override
    public String getNetworkDiskPersonalRootDirectory() {
        return getString("NetworkDiskPersonalRootDirectory", "/Resource/networkdisk/personal");
    }
    
    /**
     * 获取共享网盘文件的根目录的绝对路径
     * 
     * @return          the absolute path 
     */
    @Override
    public String getSharingDiskRootDirectory() {
        return getString("SharingDiskRootDirectory", "/Resource/sharingdisk");
    }
    
    /**
     * 获取应用程序文件上传的根目录的绝对路径
     * 
     * @return          the absolute path 
     */
    @Override
    public String getAppsFileRootDirectory() {
        return getString("AppsFileRootDirectory", "/Resource/apps/files");
    }
    
    /**
     * 获取应用程序图标上传的根目录的绝对路径
     * 
     * @return          the absolute path 
     */
    @Override
    public String getAppsIconRootDirectory() {
        return getString("AppsIconRootDirectory", "/Resource/apps/icons");
    }
    
    /**
     * 获取Excel文件上传的根目录的绝对路径
     * 
     * @return          the absolute path 
     */
    @Override
    public String getExcelFileRootDirectory() {
        return getString("ExcelFileRootDirectory", "/Resource/excel/files");
    }
    
    /**
     * 获取离线文件上传的根目录的绝对路径
     * 
     * @return          the absolute path 
     */
    @Override
    public String getOfflineFileRootDirectory() {
        return getString("OfflineFileRootDirectory", "/Resource/files");
    }
    
    /**
     * 获取用户头像文件上传的根目录的绝对路径
     * 
     * @return          the absolute path 
     */
    @Override
    public String getUserHeadFileRootDirectory() {
        return getString("UserHeadFileRootDirectory", "/Resource/users/heads");
    }

    /**
     * 获取用户照片文件上传的根目录的绝对路径
     * 
     * @return          the absolute path 
     */
    @Override
    public String getUserPhotoFileRootDirectory() {
        return getString("UserPhotoFileRootDirectory", "/Resource/users/photos");
    }
    
    /**
     * 获取资源文件的根目录是否是绝对路径
     * 
     * @return          if the root path is absolute 
     */
    @Override
    public Boolean isResourceUseAbsolutePath() {
        return getBoolean("ResUseAbsolutePath", true);
    }
    
    /**
     * 获取用户表情文件上传的根目录的绝对路径
     * 
     * @return          the absolute path 
     */
    @Override
    public String getUserFaceFileRootDirectory() {
        return getString("UserFaceFileRootDirectory", "/Resource/users/faces");
    }
    
    /**
     * 获取系统表情的存储路径，始终返回null
     * 
     * @return          null
     */
    public String getSysFacesPath() {
        return null;
    }
    
    /**
     * 获取售后系统接入可行性工具的url地址
     * 
     * @return          售后系统接入可行性工具的url地址
     */
    @Override
    public String getKFTManageURL() {
        // An empty string means no address is configured; callers test for empty, not null.
        return getString("KFTManageURL", "");
    }
    
    /**
     * 获取共享会话文件存放的绝对路径
     * 
     * @return         共享会话文件存放的绝对路径
     */
    @Override
    public String getSessionSharedPath() {
    	// Returns null when the key is absent, since the default is null.
    	return getString("SessionSharedPath", null);
    }
    
    /**
     * 获取服务管理系统的url地址(SMS:Service Manage System)
     * 
     * @return          服务管理系统的url地址
     */
    @Override
    public String getServiceManageURL() {
        return getString("ServiceManageURL", "");
    }
    
    /**
     * 获取LP管理系统的url地址
     * 
     * @return          LP管理系统的url地址
     */
    @Override
    public String getLPManageURL() {
        return getString("LPManageURL", "");
    }
    
    /**
     * 获取网页聊天系统的url地址(Web Chat System)
     * 
     * @return          网页聊天系统的url地址
     */
    @Override
    public String getWebChatURL() {
        return getString("WebChatURL", "");
    }
    
    /**
     * 发送邮件服务器地址
     *
     * @return String
     */
    @Override
    public String getMailHost() {
        return getString("MailHost","mail.example");
    }

    /**
     * 发送邮件服务器端口
     *
     * @return Integer
     */
    @Override
    public Integer getMailPort() {
        // Integer.parseInt throws NumberFormatException if the stored value is not a plain
        // integer; there is no fallback to 25 in that case.
        return Integer.parseInt(getString("MailPort","25"));
    }

    /**
     * 发送邮件验证用户名
     *
     * @return String
     */
    @Override
    public String getMailTestUName() {
        return getString("MailTestUName","test1@mail.example");
    }
    /**
     * 发送邮件验证用户密码
     *
     * @return String
     */
    @Override
    public String getMailTestPwd() {
        return getString("MailTestPwd","PLACEHOLDER_PASSWORD");
    }

    /**
     * 是否需要对邮件服务器的用户进行认证
     *
     * @return String
     */
    @Override
    public String getMailAuth() {
        // Returned as the raw string, not a Boolean, so callers compare it as text.
        return getString("MailAuth","true");
    }

    /**
     * 以毫秒为单位设置Socket读取等待的超时值
     *
     * @return Integer
     */
    @Override
    public Integer getMailTimeout() {
        // Same parsing rule as the port: a non-numeric stored value throws rather than falling
        // back to the default of 25000 milliseconds.
        return Integer.parseInt(getString("MailTimeout","25000"));
    }

    /**
     * 邮件数据的编码方式
     *
     * @return String
     */
    @Override
    public String getMailEncode() {
        return getString("MailEncode","UTF-8");
    }
    /**
     * 是否处于邮件测试状态
     *
     * @return Boolean
     */
    @Override
    public Boolean getMailTest() {
        return getBoolean("MailTest",true);
    }
    
    /**
     * 获取产品帮助文档的url
     * 
     * @return       产品帮助文档的url
     */
    @Override
    public String getHelpUrl() {
    	return getString("HelpDocURL", "http://www.product.example");
    }
    
    /**
     * 获得手机客户端手动更新地址
     * 
     * @return       手机客户端更新url地址
     */
    @Override
    public String getJ2MEUpdateURL() {
        // Null when the key is absent, so callers must check before use.
        return getString("J2MEUpdateURL", null);
    }
    
    @Override
    public boolean useCorpMail() {
        return getBoolean("useCorpMail", true);
    }
    
    @Override
    public Version getVersion() {
        // The stored value is expected to be a JSON object with edition, mnum, cnum and rnum; a
        // missing or non-integer field makes the json-lib getters throw.
        String version = getString("Version", null);
        if (StringUtils.isNotBlank(version)) {
            JSONObject o = JSONObject.fromObject(version);
            Version ov = new Version();
            ov.setEdition(o.getString("edition"));
            ov.setMnum(o.getInt("mnum"));
            ov.setCnum(o.getInt("cnum"));
            ov.setRnum(o.getInt("rnum"));
            return ov;
        }
        // Null when the key is absent or blank.
        return null;
    }
    
    @Override
    public String getAuthCenterURL() {
        return getString("AuthCenterURL", "/");
    }

    /**
     * 获取子类的DAO层
     * 
     * @return          the dao
     */
    @Override
    public IBaseDao<WytSysConfiguration, String> getBaseDao() {
        return wytSysConfigurationDao;
    }

    /**
     * Overrides the class's no-transaction setting so the read and the write-back of the counter
     * happen in one transaction.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public long getAnonymousUserID() {
        // Hands out a counter: an existing value N is returned and N+1 stored; for example a
        // stored "7" returns 7 and leaves "8".
        int userID = 0;
        WytSysConfiguration wytSysConfiguration = get("AnonymousUserID");
        if (wytSysConfiguration != null) {
            try {
                userID = Integer.valueOf(wytSysConfiguration.getValue());
            } catch (Exception e) {
                // An unparsable stored value restarts the counter at 1 and stores 2.
                userID = 1;
                e.printStackTrace();
            }
            wytSysConfiguration.setValue(String.valueOf(userID+1));
        } else {
            // First call creates the row with "1" and returns 0, so the next call returns 1.
            wytSysConfiguration = new WytSysConfiguration("AnonymousUserID", String.valueOf(userID+1));
        }
        merge(wytSysConfiguration);
        return userID;
    }

	@Override
	public boolean getCSCorpUser() {
		// Only the text "true" in any letter case counts; a missing row, null value or any other
		// text gives false.
		WytSysConfiguration wytSysConfiguration = get("CSCorpUser");
		if (wytSysConfiguration != null && wytSysConfiguration.getValue() != null 
				&& wytSysConfiguration.getValue().toLowerCase().equals("true")) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isHaveCustomerGroup() {
		// The key name differs from the method name; keep it as stored.
		return getBoolean("haveCustomerService", false);
	}

	@Override
	public String getCustomerGroupName() {
		return getString("CustomerGroupName", "客服组");
	}
}
