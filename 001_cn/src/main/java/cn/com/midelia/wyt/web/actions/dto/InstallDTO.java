/*
 * Carries the settings gathered for an installation: the P2P server login, the root URL and
 * company name, the administrator account and role names, the database connection and dialect,
 * service addresses, and flags for which optional parts to install. Most fields belong to the
 * instance and start as Java defaults, so strings are null, int fields are 0 and install flags are
 * false. The exceptions are beReg, which starts true, and corp, which starts as a new CorpInfoDTO.
 * title, version, inc, logUrl and registerCode are static, so setting one through any instance
 * changes what every instance returns. Every accessor is a plain read or write with no checks.
 */
package cn.com.midelia.wyt.web.actions.dto;

import java.util.Properties;

public class InstallDTO
{
    /**
     * Stored exactly as given; no trimming or validation happens here or in the setter.
     */
    private String p2pServer; // P2P地址
    /**
     * Primitive int, so an unset port reads back as 0 rather than null.
     */
    private int p2pPort; // P2P端口
    private String p2pLoginName; // 登陆名称
    private String p2pPassword; // 登陆密码
    private String url; // 根域名
    private String corpName; // 公司名称
    /**
     * 系统管理员名称
     */
    private String adminName;
    /**
     * 系统管理员密码
     */
    private String adminPWD;
    /**
     * 系统管理员角色名称
     */
    private String adminRoleName;
    /**
     * 普通用户角色名称
     */
    private String userRoleName;
    /**
     * 机构管理员角色名称
     */
    private String branchAdminRoleName;
    /**
     * 机构用户角色名称
     */
    private String branchUserRoleName;

    /**
     * 资源文件绝对路径
     */
    private String resAbsolutePath;

    /**
     * 数据库配置 数据库连接地址
     */
    private String connectionUrl;
    /**
     * 连接数据库用户名
     */
    private String connectionUser;
    /**
     * 数据库密码
     */
    private String connectionPwd;
    /**
     * 数据库驱动
     */
    private String driverClassName;
    /**
     * 数据库连接方言
     */
    private String dialect;

    /**
     * 邮件管理服务地址
     */
    private String mmngUrl;
    /***
     * 图片管理服务地址
     */
    private String pmngUrl;

    /**
     * 客服通管理地址
     */
    private String kftManageUrl;

    /**
     * 分布服务节点信息
     */
    private String sessionSharedPath;

    /**
     * 扩展hibernate属性
     */
    private Properties hibernateProp = null;

    /**
     * 安装客服通
     */
    private boolean installKFT;
    /**
     * 安装图片服务器
     */
    private boolean installPSM;
    /**
     * 安装邮件服务
     */
    private boolean installMSM;

    /**
     * 安装落地页
     */
    private boolean installLP;

    /**
     * 是否注册
     */
    private boolean beReg = true;

    /**
     * Starts false like the other install flags; only beReg starts true.
     */
    private boolean installWebChat;
    /****
     * 数据库类型
     */
    private int dbType;
    /**
     * Plain instance string with no default, so it stays null until its setter runs.
     */
    private String lpManageUrl;
    private String webChatUrl;

    /**
     * Static, unlike the fields above, so one value is shared by all InstallDTO objects for the
     * life of the loaded class.
     */
    private static String title;

    /**
     * Static and shared: setVersion on any instance replaces the value every instance returns.
     */
    private static String version;

    /**
     * Static and shared in the same way as title and version.
     */
    private static String inc;

    /**
     * Static, so getLogUrl returns the same value on every instance.
     */
    private static String logUrl; // 注册路径

    /**
     * Static; a value set through one instance is read back from all.
     */
    private static String registerCode;

    /**
     * Created eagerly, so getCorp returns a non-null object until setCorp replaces it.
     */
    private CorpInfoDTO corp = new CorpInfoDTO();

    public CorpInfoDTO getCorp()
    {
        return corp;
    }

    /**
     * Accepts null, after which getCorp returns null rather than a fresh object.
     */
    public void setCorp(CorpInfoDTO corp)
    {
        this.corp = corp;
    }

    /**
     * Instance method that writes the static field through the class name, so the last call from
     * any instance wins: if two instances set "A" and then "B", both read "B".
     */
    public void setRegisterCode(String registerCode)
    {
        InstallDTO.registerCode = registerCode;
    }

    /**
     * Returns the shared static value, which is null until some instance sets it.
     */
    public String getRegisterCode()
    {
        return registerCode;
    }

    /**
     * @return the title
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle(String title)
    {
        // Same class-wide write as setRegisterCode, so title is not kept per instance.
        InstallDTO.title = title;
    }

    /**
     * @return the version
     */
    public String getVersion()
    {
        return version;
    }

    /**
     * @param version
     *            the version to set
     */
    public void setVersion(String version)
    {
        // Overwrites the shared version for all instances.
        InstallDTO.version = version;
    }

    /**
     * @return the inc
     */
    public String getInc()
    {
        return inc;
    }

    /**
     * @param inc
     *            the inc to set
     */
    public void setInc(String inc)
    {
        // Overwrites the shared inc for all instances.
        InstallDTO.inc = inc;
    }

    /**
     * @return the logUrl
     */
    public String getLogUrl()
    {
        return logUrl;
    }

    /**
     * @param logUrl
     *            the logUrl to set
     */
    public void setLogUrl(String logUrl)
    {
        // Overwrites the shared logUrl for all instances.
        InstallDTO.logUrl = logUrl;
    }

    public String getP2pServer()
    {
        return p2pServer;
    }

    public void setP2pServer(String server)
    {
        p2pServer = server;
    }

    public int getP2pPort()
    {
        return p2pPort;
    }

    public void setP2pPort(int port)
    {
        p2pPort = port;
    }

    public String getP2pLoginName()
    {
        return p2pLoginName;
    }

    public void setP2pLoginName(String loginName)
    {
        p2pLoginName = loginName;
    }

    public String getP2pPassword()
    {
        return p2pPassword;
    }

    public void setP2pPassword(String password)
    {
        p2pPassword = password;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getCorpName()
    {
        return corpName;
    }

    public void setCorpName(String corpName)
    {
        this.corpName = corpName;
    }

    public String getAdminName()
    {
        return adminName;
    }

    public void setAdminName(String adminName)
    {
        this.adminName = adminName;
    }

    /**
     * Returns the password string exactly as it was set; nothing here masks or hashes it.
     */
    public String getAdminPWD()
    {
        return adminPWD;
    }

    public void setAdminPWD(String adminPWD)
    {
        this.adminPWD = adminPWD;
    }

    public String getAdminRoleName()
    {
        return adminRoleName;
    }

    public void setAdminRoleName(String adminRoleName)
    {
        this.adminRoleName = adminRoleName;
    }

    public String getUserRoleName()
    {
        return userRoleName;
    }

    public void setUserRoleName(String userRoleName)
    {
        this.userRoleName = userRoleName;
    }

    public String getBranchAdminRoleName()
    {
        return branchAdminRoleName;
    }

    public void setBranchAdminRoleName(String branchAdminRoleName)
    {
        this.branchAdminRoleName = branchAdminRoleName;
    }

    public String getBranchUserRoleName()
    {
        return branchUserRoleName;
    }

    public void setBranchUserRoleName(String branchUserRoleName)
    {
        this.branchUserRoleName = branchUserRoleName;
    }

    public String getResAbsolutePath()
    {
        return resAbsolutePath;
    }

    public void setResAbsolutePath(String resAbsolutePath)
    {
        this.resAbsolutePath = resAbsolutePath;
    }

    public String getConnectionUrl()
    {
        return connectionUrl;
    }

    public void setConnectionUrl(String connectionUrl)
    {
        this.connectionUrl = connectionUrl;
    }

    public String getConnectionUser()
    {
        return connectionUser;
    }

    public void setConnectionUser(String connectionUser)
    {
        this.connectionUser = connectionUser;
    }

    public String getConnectionPwd()
    {
        return connectionPwd;
    }

    public void setConnectionPwd(String connectionPwd)
    {
        this.connectionPwd = connectionPwd;
    }

    public String getDriverClassName()
    {
        return driverClassName;
    }

    public void setDriverClassName(String driverClassName)
    {
        this.driverClassName = driverClassName;
    }

    public String getDialect()
    {
        return dialect;
    }

    public void setDialect(String dialect)
    {
        this.dialect = dialect;
    }

    public String getMmngUrl()
    {
        return mmngUrl;
    }

    public void setMmngUrl(String mmngUrl)
    {
        this.mmngUrl = mmngUrl;
    }

    public String getPmngUrl()
    {
        return pmngUrl;
    }

    public void setPmngUrl(String pmngUrl)
    {
        this.pmngUrl = pmngUrl;
    }

    /**
     * Returns 0 when setDbType was never called.
     */
    public int getDbType()
    {
        return dbType;
    }

    public void setDbType(int dbType)
    {
        this.dbType = dbType;
    }

    public String getKftManageUrl()
    {
        return kftManageUrl;
    }

    public void setKftManageUrl(String kftManageUrl)
    {
        this.kftManageUrl = kftManageUrl;
    }

    public String getSessionSharedPath()
    {
        return sessionSharedPath;
    }

    public void setSessionSharedPath(String sessionSharedPath)
    {
        this.sessionSharedPath = sessionSharedPath;
    }

    /**
     * Returns null unless setHibernateProp was called, since the field starts as null.
     */
    public Properties getHibernateProp()
    {
        return hibernateProp;
    }

    public void setHibernateProp(Properties hibernateProp)
    {
        this.hibernateProp = hibernateProp;
    }

    public boolean isInstallKFT()
    {
        return installKFT;
    }

    public void setInstallKFT(boolean installKFT)
    {
        this.installKFT = installKFT;
    }

    public boolean isInstallLP()
    {
        return installLP;
    }

    public void setInstallLP(boolean installLP)
    {
        this.installLP = installLP;
    }

    public boolean isInstallWebChat()
    {
        return installWebChat;
    }

    public void setInstallWebChat(boolean installWebChat)
    {
        this.installWebChat = installWebChat;
    }

    public String getLpManageUrl()
    {
        return lpManageUrl;
    }

    public void setLpManageUrl(String lpManageUrl)
    {
        this.lpManageUrl = lpManageUrl;
    }

    public String getWebChatUrl()
    {
        return webChatUrl;
    }

    public void setWebChatUrl(String webChatUrl)
    {
        this.webChatUrl = webChatUrl;
    }

    public boolean isInstallPSM()
    {
        return installPSM;
    }

    public void setInstallPSM(boolean installPSM)
    {
        this.installPSM = installPSM;
    }

    public boolean isInstallMSM()
    {
        return installMSM;
    }

    public void setInstallMSM(boolean installMSM)
    {
        this.installMSM = installMSM;
    }

    /**
     * Returns true unless setBeReg(false) was called, because beReg starts true.
     */
    public boolean isBeReg()
    {
        return beReg;
    }

    public void setBeReg(boolean beReg)
    {
        this.beReg = beReg;
    }

}
