package cn.com.midelia.wyt.model.config.biz;

import cn.com.midelia.util.Version;
import cn.com.midelia.wyt.model.biz.IBaseBiz;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;

/**
 * Typed accessors for individual system configuration entries, keyed by String name.
 */
public interface IWytSysConfigurationBiz extends IBaseBiz<WytSysConfiguration, String> {

    /**
     * 默认的企业管理员角色名称前段
     * 
     * @return
     */
    public String getDefaultCorpAdminRoleName();

    /**
     * 默认的分支角色前段
     * 
     * @return
     */
    public String getDefaultBranchAdminRoleName();

    /**
     * 默认分支业务信息 查看是否
     * 
     * @return
     */
    public boolean getDefaultBranchBizInfo();

    /**
     * 默认的分支
     * 
     * @return
     */
    public boolean getDefaultBranchDetailsInfo();

    /**
     * 默认的用户名片
     * 
     * @return
     */
    public boolean getDefaultUserCardInfo();

    /**
     * jquery.Jcrop.min.css 头像图片保留的比例
     * 
     * @return
     */
    public boolean getScaleHeadImage();

    /**
     * jquery.Jcrop.min.css 相册图片保留的比例
     * 
     * @return
     */
    public boolean getScalePhotoImage();

    /**
     * 取得系统外部导入 Excel文件模板路径
     * 
     * @return
     */
    public String getSysExcelTemplatePath();

    /**
     * 导入数据 是否覆盖业务库中对应的内容
     * 
     * @return
     */
    public boolean getImportDateOverrideBizUserInfo();

    /**
     * 默认的企业用户管理员角色名称
     * 
     * @return
     */
    public String getDefaultCorpUserRoleName();

    /**
     * 默认的企业下拉菜单名称
     * 
     * @return
     */
    public String getDefaultCorpMenuName();

    /**
     * 强制导入失败 用户信息 取消锁定 日志文件 时间计算方法 多久后来计算
     * 
     * @return
     */
    public long getImportDataRequestStatusTimespan();

    /**
     * 取得默认的对外提供个人 图像 保存的路径
     * 
     * @return
     */
    public String getDefaultFaceImagePath();

    /**
     * Default head image path; the face image path above is a separate entry.
     */
    public String getDefaultHeadImagePath();

    /**
     * 取得默认的分支用户管理员角色名
     * 
     * @return
     */
    public String getDefaultBranchUserRoleName();

    /**
     * 取得默认的自助通讯系统组织图像中的头像保留文件夹路径全路径
     * 
     * @return
     */
    public String getSysAbsFacesPath();

    /**
     * 取得默认的自助通讯系统组织图像中的头像相对路径
     * 
     * @return
     */
    public String getSysRelativeFacesPath();

    /**
     * 取得系统默认的网络硬盘群组文件夹目录地址
     * 
     * @return
     */
    public String getSysDefaultGroupDiskDirectories();

    /**
     * 取得系统默认的网络硬盘个人文件夹目录地址
     * 
     * @return
     */
    public String getSysDefaultPersonalDiskDirectories();

    /**
     * 取得个人网络硬盘的保存的根目录 最后面不要加 /符合
     * 
     * @描述:getNetworkDiskPersonalRootDirectory
     * @return
     */
    public String getNetworkDiskPersonalRootDirectory();

    /**
     * 取得群组网络硬盘的保存的根目录 最后面不要加 /符合
     * 
     * @描述:getNetworkDiskGroupRootDirectory
     * @return
     */
    public String getNetworkDiskGroupRootDirectory();

    /**
     * 取得共享网络硬盘的保存的根目录 最后面不要加 /符合
     * 
     * @描述:getSharingDiskRootDirectory
     * @return
     */
    public String getSharingDiskRootDirectory();

    /**
     * 从数据库表WytSysConfiguration中取得 认证 地址
     * 
     * @描述:getAuthCenterURL
     */
    public String getAuthCenterURL();

    /**
     * 离线文件根目录
     * 
     * @描述:getOfflineFileRootDirectory
     */
    public String getOfflineFileRootDirectory();

    /**
     * 取得apps图像根目录
     * 
     * @描述:getAppsFileRootDirectory
     */
    public String getAppsFileRootDirectory();

    /**
     * 取得apps图像图标目录
     * 
     * @描述:getAppsIconRootDirectory
     */
    public String getAppsIconRootDirectory();

    /**
     * 取得Excel根目录
     * 
     * @return
     */
    public String getExcelFileRootDirectory();

    /**
     * 取得用户头像根目录
     * 
     * @return
     */
    public String getUserHeadFileRootDirectory();

    /**
     * 取得用户相册根目录
     * 
     * @return
     */
    public String getUserPhotoFileRootDirectory();

    /**
     * 资源文件存放地址是否绝对路径
     * 
     * @描述:isResourceUseAbsolutePath
     */
    public Boolean isResourceUseAbsolutePath();

    /**
     * 取得用户人脸照片根目录
     * 
     * @return
     */
    public String getUserFaceFileRootDirectory();

    /**
     * 客服系统管理地址
     * 
     * @return
     */
    public String getKFTManageURL();

    /**
     * 消息内容临时存放路径
     * 
     * @描述:getSessionSharedPath
     */
    public String getSessionSharedPath();

    /**
     * 客服系统管理接口
     * 
     * @描述:getServiceManageURL
     */
    public String getServiceManageURL();

    /**
     * 客服系统 web 聊天地址
     * 
     * @描述:getWebChatURL
     */
    public String getWebChatURL();

    /**
     * 访客系统管理
     * 
     * @描述:getLPManageURL
     */
    public String getLPManageURL();

    /**
     * 邮件主机
     * 
     * @描述:getMailHost
     */
    public String getMailHost();

    /**
     * 邮件端口
     * 
     * @描述:getMailPort
     */
    public Integer getMailPort();

    /**
     * 测试邮件用户名
     * 
     * @描述:getMailTestUName
     */
    public String getMailTestUName();

    /**
     * 测试邮件 密码
     * 
     * @描述:getMailTestPwd
     */
    public String getMailTestPwd();

    /**
     * 邮件验证
     * 
     * @描述:getMailAuth
     */
    public String getMailAuth();

    /**
     * 邮件超时
     * 
     * @描述:getMailTimeout
     */
    public Integer getMailTimeout();

    /**
     * 邮件编码
     * 
     * @描述:getMailEncode
     */
    public String getMailEncode();

    /**
     * 邮件测试
     * 
     * @描述:getMailTest
     */
    public Boolean getMailTest();

    /**
     * 帮助文档地址
     */
    public String getHelpUrl();

    /**
     * 时间 这边的返回值正好是 新版本
     * 
     * @return
     */
    public Version getVersion();

    /**
     * 手机更新
     */
    public String getJ2MEUpdateURL();

    /**
     * 判断是否使用了邮件自建系统
     * 
     * @return
     */
    public boolean useCorpMail();

    /**
     * 取得默认 匿名用户编号
     * 
     * @return
     */
    public long getAnonymousUserID();

    /**
     * 取得是否开启 自定义群组
     * 
     * @描述:getCSCorpUser
     */
    public boolean getCSCorpUser();

    /**
     * 是否有客户组
     * 
     * @return
     */
    public boolean isHaveCustomerGroup();

    /**
     * 返回客服组名称
     * 
     * @return
     */
    public String getCustomerGroupName();
}
