/*
 * Seeds a new database with the application's starting data through one Hibernate session: system
 * settings, admin menus and rights, an administrator account, region and industry dictionaries,
 * apps, faces, advertising data, alarm types, member roles with levels, and group categories.
 * process runs a fixed sequence of steps. Each step reads seed lists from the injected
 * SystemInitialize bean and saves entities, and one Config supplies the domain, server and install
 * flags used to fill placeholders. Subclasses supply the edition JSON and can override hooks for
 * excluded configuration URLs, password hashing and extra value substitution. Order matters:
 * parents are saved before children so their generated ids can be copied, and createOther looks up
 * rows by fixed ids created earlier in the same run.
 */
package cn.com.midelia.wyt.version;

import cn.com.midelia.commons.ssh.hibernate.InitDataCallback;
import cn.com.midelia.util.MD5Encrypt;
import cn.com.midelia.util.Server;
import cn.com.midelia.util.Version;
import cn.com.midelia.util.install.Config;
import cn.com.midelia.util.install.InitializeData;
import cn.com.midelia.wyt.model.po.std.WytBaseCity;
import cn.com.midelia.wyt.model.po.std.WytBaseCountry;
import cn.com.midelia.wyt.model.po.std.WytBaseDistrict;
import cn.com.midelia.wyt.model.po.std.WytBaseIndustry;
import cn.com.midelia.wyt.model.po.std.WytBaseProvince;
import cn.com.midelia.wyt.model.po.std.WytCorpRight;
import cn.com.midelia.wyt.model.po.std.WytDataVersion;
import cn.com.midelia.wyt.model.po.std.WytGroupRoleLevelRelation;
import cn.com.midelia.wyt.model.po.std.WytGroupRoleLevelRelationId;
import cn.com.midelia.wyt.model.po.std.WytGroupsCategory;
import cn.com.midelia.wyt.model.po.std.WytGroupsLevel;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;
import cn.com.midelia.wyt.model.po.std.WytIndustryApplications;
import cn.com.midelia.wyt.model.po.std.WytLevelRight;
import cn.com.midelia.wyt.model.po.std.WytRole;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;
import cn.com.midelia.wyt.model.po.std.WytRoleLevelRight;
import cn.com.midelia.wyt.model.po.std.WytRoleLevelRightId;
import cn.com.midelia.wyt.model.po.std.WytSysAdverTemplate;
import cn.com.midelia.wyt.model.po.std.WytSysAdverValue;
import cn.com.midelia.wyt.model.po.std.WytSysAdvertisingClick;
import cn.com.midelia.wyt.model.po.std.WytSysAlarmType;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;
import cn.com.midelia.wyt.model.po.std.WytSysFace;
import cn.com.midelia.wyt.model.po.std.WytSysFaceGroup;
import cn.com.midelia.wyt.model.po.sys.SysRight;
import cn.com.midelia.wyt.model.po.sys.SysUser;
import cn.com.midelia.wyt.version.init.DictionaryInit;
import cn.com.midelia.wyt.version.init.SysAdverInit;
import cn.com.midelia.wyt.version.init.SysFaceGroupInit;
import cn.com.midelia.wyt.version.init.SystemInitialize;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.apache.commons.lang.ArrayUtils;
import org.apache.struts2.ServletActionContext;
import org.hibernate.Session;
import org.json.JSONArray;

/**
 * Base for edition-specific initial-data callbacks; a concrete subclass must at least implement
 * getEdition, and may override the protected hooks to change which records are written or how
 * values are transformed.
 */
public abstract class AbstractInitDataCallbak implements InitDataCallback {

    /**
     * Injected bean that holds every seed list the init methods read; each step dereferences it
     * without a null check, so injection must have happened before process is called.
     */
    @Resource
    SystemInitialize systemInitialize = null;

    /**
     * Runs every seeding step in a fixed order against the caller's session. Later steps rely on
     * earlier ones: menus and rights exist before the admin user, templates and clicks get ids
     * before advert values are saved, and createOther expects its role levels and group levels to
     * take the first ids.
     */
    public void process(Session session) {
        // A single Config instance is shared by all steps so every placeholder substitution sees
        // the same domain, server and install settings.
        Config config = new Config();
        initSysConfig(session, config);

        initSysConfigURL(session, config);

        createSysMenus(session, config);
        
        createCorpMenus(session, config);

        initGroupTypes(session, config);

        initIndustries(session, config);

        initSysFaces(session, config);

        initSysApps(session, config);

        initCorpApps(session, config);

        initDic(session, config);
        
        initTemplate(session, config);
        
        initAdverDetail(session, config);
        
        initAdversValue(session, config);
        
        initDataVersion(session, config);
        
        initAlarmType(session, config);
        
        createOther(session, config);
        
        initTestUser(session, config);
        
        InitializeData.initialize(session);
    }

    /**
     * Helper for subclasses that creates one static advert: it saves a click record bound to the
     * given configuration key and template id, saves one value for it, and then renders the advert
     * to a static HTML file. Parse and rendering errors are only printed, so the database rows
     * stay saved even if the file is not written.
     */
    protected void initAdvers(Session session,String configuration,String title,Integer tempId,String value){
    	// The configuration key is used three times: as the click's configuration, as the key of
    	// its configuration URL, and as the prefix of the generated HTML file name.
    	String adver = configuration;
    	String url="http://";
    	WytSysAdvertisingClick wytSysAdvertisingClick = new WytSysAdvertisingClick();
    	wytSysAdvertisingClick.setConfiguration(adver);
        wytSysAdvertisingClick.setHasRole(false);
        wytSysAdvertisingClick.setIsDisplay(true);
        wytSysAdvertisingClick.setIsStatic(true);
        wytSysAdvertisingClick.setTpl(new WytSysAdverTemplate(tempId));
        wytSysAdvertisingClick.setRemark(title);
	 	try {
			// Formatting today as yyyy-MM-dd and parsing it back drops the time of day, so the
			// start time is today at midnight in the JVM's default time zone.
			wytSysAdvertisingClick.setStartTime(new Timestamp(new SimpleDateFormat("yyyy-MM-dd").parse(new SimpleDateFormat("yyyy-MM-dd").format(new Date())).getTime()));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
	 	try {
			// The end time is a fixed far-off date, so the advert stays active with no expiry to
			// maintain.
			wytSysAdvertisingClick.setOverTime(new Timestamp(new SimpleDateFormat("yyyy-MM-dd").parse("2059-01-01").getTime()));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
	 	// Links the click to a configuration URL entity built only from the key; this row is not
	 	// saved here, so it must already exist by this key, for example from initSysConfigURL.
	 	wytSysAdvertisingClick.setWytSysConfigurationUrl(new WytSysConfigurationUrl(adver));
    	session.save(wytSysAdvertisingClick);
    	
    	WytSysAdverValue wytSysAdverValue  = new WytSysAdverValue();
    	wytSysAdverValue.setClickCount(0);
    	wytSysAdverValue.setUrl(url);
    	wytSysAdverValue.setVal(value);
    	// The value row points to the click that was just saved, so the click has to be saved
    	// first to have an identifier.
    	wytSysAdverValue.setWytSysAdvertisingClick(wytSysAdvertisingClick);
    	session.save(wytSysAdverValue);
    	
    	List<WytSysAdverValue> adverValues = new ArrayList<WytSysAdverValue>();
    	adverValues.add(wytSysAdverValue);
    	
    	try {
			// Role id 0 and level id 0 make the file name end in _0_0.html.
			this.staticHtml(adver, adverValues, 0, 0);
		} catch (TemplateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    	
    }
    
    /**
     * Renders the adver_scroll.ftl FreeMarker template with the given values and writes the result
     * to res/adver/<configuration>_<RoleId>_<leavelId>.html under the web application's real path.
     * For example, key "top" with ids 0 and 0 gives top_0_0.html. It needs a live Struts
     * ServletActionContext, because both template loading and the output path come from the
     * servlet context.
     */
    private void staticHtml(String configuration,List<WytSysAdverValue> adverValues,Integer RoleId,Integer leavelId) throws TemplateException, IOException{
        Configuration cfg = new Configuration();
        cfg.setServletContextForTemplateLoading(ServletActionContext.getServletContext(),"/WEB-INF/content/adver/template");
        cfg.setDefaultEncoding("UTF-8");
        Template t = null;
        try {
            t = cfg.getTemplate("adver_scroll.ftl");
            t.setEncoding("UTF-8");
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // getRealPath maps the web path to a directory on disk; the directory is created if
        // missing so the file can be written.
        String tempPath = ServletActionContext.getServletContext()
                .getRealPath("/res/adver");
        File f = new File(tempPath);
        if (!f.exists()) {
            f.mkdirs();
        }
        // Template model: valueSize is the number of values, values is the list itself, and
        // basePath is the server URL used to build absolute links in the page.
        Map<String, Object> map = new Hashtable<String, Object>();
        map.put("valueSize", adverValues.size());
        map.put("values", adverValues);
        map.put("basePath", Server.getServerURL());
        File file = new File(tempPath + File.separatorChar + configuration + "_"+RoleId + "_"+leavelId+".html");
        File ff = new File(file.getParentFile().getAbsolutePath());
        if (!ff.exists()) {
            ff.mkdirs();
        }
        // An existing file with the same name is deleted first, so each run replaces the previous
        // rendering.
        if (file.exists()) {
            file.delete();
        }
        // Output is written explicitly as UTF-8, which matches the template and default encoding
        // set above.
        OutputStreamWriter writer = new OutputStreamWriter(
                new FileOutputStream(file), "UTF-8");
        t.process(map, writer);
        writer.flush();
        writer.close();
    }
    
    /**
     * Inserts alarm types from the seed list, but only those whose id has no row yet. Running it
     * again therefore does not add duplicates for ids that are already present.
     */
    private void initAlarmType(Session session, Config config) {
        List<WytSysAlarmType> types = systemInitialize.getAlarmTypes();
        for (WytSysAlarmType type : types) {
            // count(*) is returned as a Long; a result of zero means no alarm type with this id
            // exists.
            Long c = (Long) session.createQuery("select count(*) from WytSysAlarmType where id=?").setParameter(0, type.getId()).uniqueResult();
            if (c == 0) {
                session.save(type);
            }
        }
    }

    private void initTestUser(Session session, Config config) {
        if(systemInitialize.getTestAccountInit().isGenerate()){
            for(int i=1;i<=systemInitialize.getTestAccountInit().getCount();i++){
               
            }
        }
    }

    /**
     * Saves every configured data version as given; a null list is skipped.
     */
    private void initDataVersion(Session session, Config config) {
        if(systemInitialize.getDataVersions()!=null){
           for(WytDataVersion dataVersion:systemInitialize.getDataVersions()){
               session.save(dataVersion);
           }
        }
    }

    /**
     * Saves the country, province, district and city hierarchy of each dictionary from the top
     * down. Each parent is saved before its children so they can refer to its generated id. Every
     * country, province and district must carry a non-null child list, because size() is called on
     * it.
     */
    protected void initDic(Session session, Config config) {
        if (systemInitialize.getDictionariesInit() != null) {
            for (DictionaryInit init : systemInitialize.getDictionariesInit()) {
                for (int i = 0; i < init.getCountries().size(); i++) {
                    WytBaseCountry country = init.getCountries().get(i);
                    List<WytBaseProvince> provinces = country.getWytBaseProvinces();
                    // The province list is taken out and cleared before the country is saved, so
                    // the country is written on its own and the provinces are then saved one by
                    // one below.
                    country.setWytBaseProvinces(null);
                    session.save(country);
                    for (int j = 0; j < provinces.size(); j++) {
                        WytBaseProvince province = provinces.get(j);
                        // Copies the country's new id into the province's existing country
                        // reference rather than replacing that object, so each province must
                        // already hold a non-null country.
                        province.getWytBaseCountry().setId(country.getId());
                        List<WytBaseDistrict> districts = province.getWytBaseDistricts();
                        // Clears the district list before saving the province, for the same reason
                        // the country's provinces were cleared.
                        province.setWytBaseDistricts(null);
                        session.save(province);
                        for (int k = 0; k < districts.size(); k++) {
                            WytBaseDistrict district = districts.get(k);
                            // Unlike the levels above, each district's cities are not cleared
                            // before it is saved; each city is then explicitly pointed at its
                            // saved district.
                            district.setWytBaseProvince(province);
                            List<WytBaseCity> cities = district.getWytBaseCities();
                            session.save(district);
                            for (int l = 0; l < cities.size(); l++) {
                                WytBaseCity city = cities.get(l);
                                city.setDistrict(district);
                                session.save(city);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves the base industries of each dictionary. The return exits the whole method, so once one
     * dictionary has no industry list, any dictionaries after it are not processed.
     */
    private void initIndustries(Session session, Config config) {
        if (systemInitialize.getDictionariesInit() != null) {
            for (DictionaryInit init : systemInitialize.getDictionariesInit()) {
                if (init.getBaseIndustries() == null)
                    return;
                for (WytBaseIndustry baseIndustry : init.getBaseIndustries()) {
                    session.save(baseIndustry);
                }
            }
        }

    }

    private void initCorpApps(Session session, Config config) {

    }

    /**
     * Saves system apps after filling placeholders: {icon_path} in the image and small image
     * becomes res/apps/icons/sys/, and {url} in the URL becomes the configured domain. Image, URL
     * and the additional field must be non-null; only the small image may be null.
     */
    private void initSysApps(Session session, Config config) {
        if (systemInitialize.getApplicationInit() != null) {
            if (systemInitialize.getApplicationInit().getSysApps() != null&&systemInitialize.getApplicationInit().getSysApps().size()>0) {
                String icon_path = "res/apps/icons/sys/";
                List<WytIndustryApplications> apps = systemInitialize.getApplicationInit().getSysApps();
                for (int i = 0; i < apps.size(); i++) {
                    WytIndustryApplications app = apps.get(i);
                    if (app.getImage().indexOf("{icon_path}") != -1) {
                        app.setImage(app.getImage().replace("{icon_path}", icon_path));
                    }
                    if (app.getSmallImage() != null && app.getSmallImage().indexOf("{icon_path}") != -1) {
                        app.setSmallImage(app.getSmallImage().replace("{icon_path}", icon_path));
                    }
                    if (app.getUrl().indexOf("{url}") != -1) {
                        app.setUrl(app.getUrl().replace("{url}", config.getDomain()));
                    }
                    // Surrounding whitespace is trimmed from the additional field before saving.
                    app.setAdditional(app.getAdditional().trim());
                    session.save(app);
                }
            }
        }
    }

    /**
     * Saves each face group first and then its faces, pointing every face at its saved group; null
     * lists at either level are skipped.
     */
    private void initSysFaces(Session session, Config config) {
        if (systemInitialize.getSysFaceGroupInits() != null) {
            for (SysFaceGroupInit groupInit : systemInitialize.getSysFaceGroupInits()) {
                if (groupInit.getFaceGroups() != null) {
                    for (WytSysFaceGroup group : groupInit.getFaceGroups()) {
                        session.save(group);
                        if (group.getFaces() != null) {
                            for (WytSysFace face : group.getFaces()) {
                                face.setFaceGroup(group);
                                session.save(face);
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Saves the advert values taken straight from the seed lists. In process this runs after
     * templates and clicks have been saved and given ids.
     */
    private void initAdversValue(Session session, Config config) {
    	if (systemInitialize.getSysAdvers() != null) {
    		for (SysAdverInit adverInit : systemInitialize.getSysAdvers()) {
    			if (adverInit.getValues() != null) {
    				for (WytSysAdverValue val : adverInit.getValues()) {
    					session.save(val);
    				}
    			}
    		}
    	}
	}
    
    /**
     * Saves each advert template and writes the identifier returned by save back into the entity,
     * so later code that holds the same object sees the database id. The cast requires an Integer
     * identifier.
     */
    private void initTemplate(Session session, Config config) {
    	if (systemInitialize.getSysAdvers() != null) {
    		for (SysAdverInit adverInit : systemInitialize.getSysAdvers()) {
    			if (adverInit.getTemplates() != null){
    				for (WytSysAdverTemplate template : adverInit.getTemplates()) {
    					Integer tid = (Integer) session.save(template);
    					template.setId(tid);
    				}
    			}
    		}
    	}
	}

    /**
     * Saves the seeded advert click records and stores each returned Integer id back on the
     * object, just as initTemplate does for templates.
     */
    private void initAdverDetail(Session session, Config config) {
    	if (systemInitialize.getSysAdvers() != null) {
    		for (SysAdverInit adverInit : systemInitialize.getSysAdvers()) {
    			if (adverInit.getClicks() != null) {
    				for (WytSysAdvertisingClick click : adverInit.getClicks()) {
    					Integer id = (Integer) session.save(click);
    					click.setId(id);
    				}
    			}
    		}
    	}
	}

	/**
	 * Saves group types from each dictionary's ordered list. A type whose parentId is 0 is top
	 * level; it is saved and its id becomes the current parent. A type with a null parentId is
	 * attached to the most recent top-level type and saved. A type with any other parentId is not
	 * saved. For example, [A(0), B(null), C(null), D(0), E(null)] makes B and C children of A and
	 * E a child of D; a null-parent type before any top-level one keeps a null parent.
	 */
	private void initGroupTypes(Session session, Config config) {
        if (systemInitialize.getDictionariesInit() != null) {
            for (DictionaryInit init : systemInitialize.getDictionariesInit()) {
                Integer lastId = null;
                for (WytGroupsType groupType : init.getGroupTypes()) {
                    if (groupType.getParentId() == null) {
                        groupType.setParentId(lastId);
                        session.save(groupType);
                    } else if (groupType.getParentId().equals(0)) {
                        session.save(groupType);
                        lastId = groupType.getId();
                    }
                }
            }
        }

    }
    
    @SuppressWarnings("unchecked")
    protected void createOther(Session session, Config config)  {
        //添加联系人权限限制设置列表数据
        WytLevelRight addFriendLimit = new WytLevelRight();
        addFriendLimit.setCommandKey("ADD_FRIENDS_LIMIT");
        addFriendLimit.setRname("添加联系人上限");
        addFriendLimit.setValueType("Integer");
        // Right values are stored as strings; valueType tells the reader how to interpret them,
        // such as Integer or Boolean.
        addFriendLimit.setRightValue("200");
        session.save(addFriendLimit);
        
        //添加联系人分组限制设置列表数据
        WytLevelRight addSelfGroupsLimit = new WytLevelRight();
        addSelfGroupsLimit.setCommandKey("ADD_SELF_GROUPS_LIMIT");
        addSelfGroupsLimit.setRname("添加联系人分组上限");
        addSelfGroupsLimit.setValueType("Integer");
        addSelfGroupsLimit.setRightValue("10");
        session.save(addSelfGroupsLimit);  
        //视频权限设置列表数据
        WytLevelRight isCanVideo = new WytLevelRight();
        isCanVideo.setCommandKey("IS_CAN_VIDEO");
        isCanVideo.setRname("视频功能");
        isCanVideo.setValueType("Boolean");
        isCanVideo.setRightValue("true");
        session.save(isCanVideo);  
        //语音权限设置列表数据
        WytLevelRight isCanAudio = new WytLevelRight();
        isCanAudio.setCommandKey("IS_CAN_AUDIO");
        isCanAudio.setRname("语音功能");
        isCanAudio.setValueType("Boolean");
        isCanAudio.setRightValue("true");
        session.save(isCanAudio);
        //传文件权限设置列表数据
        WytLevelRight isCanTransFile = new WytLevelRight();
        isCanTransFile.setCommandKey("IS_CAN_TRANS_FILE");
        isCanTransFile.setRname("传文件功能");
        isCanTransFile.setValueType("Boolean");
        isCanTransFile.setRightValue("true");
        session.save(isCanTransFile);
        //网络硬盘大小设置列表数据
        WytLevelRight networkDiskSize = new WytLevelRight();
        networkDiskSize.setCommandKey("NETWORK_DISK_SIZE");
        networkDiskSize.setRname("网络硬盘大小");
        networkDiskSize.setValueType("Integer");
        // 104857600 bytes is 100 × 1024 × 1024, i.e. 100 MiB.
        networkDiskSize.setRightValue("104857600");
        session.save(networkDiskSize);
        //会员身份提示语
        WytLevelRight memberIdentityTips = new WytLevelRight();
        memberIdentityTips.setCommandKey("MEMBER_IDENTITY_TIPS");
        memberIdentityTips.setRname("会员身份提示语");
        memberIdentityTips.setValueType("String");
        // MEMBER_IDENTITY_TIPS is saved as a right but is not among the six rights linked to each
        // level in the loop below.
        memberIdentityTips.setRightValue(" ");
        session.save(memberIdentityTips);
        
        //普通会员
        WytRole normalMember = new WytRole();
        WytRoleLevel roleLv;
        WytRoleLevelRight wytRoleLevelRight;
        normalMember.setName("普通会员");
        session.save(normalMember);
        
        //普通会员等级,一共是51级
        for (int i = 0; i < 51;i++){
            roleLv = new WytRoleLevel();
            roleLv.setName("Lv" + i);
            roleLv.setLevelValue(i);
            roleLv.setRole(normalMember);
            roleLv.setRoleLevelIcon("res/role/roleLevelIcon/" + i + ".gif");
            
            // The level is saved before its rights because each right uses the level in its
            // composite id.
            session.save(roleLv);
            
            //为每个普通会员等级设置权限
            wytRoleLevelRight = new WytRoleLevelRight();
            wytRoleLevelRight.setId(new WytRoleLevelRightId(roleLv, addFriendLimit));
            // Every level gets the same default value as the right itself; only per-level rows let
            // values differ later.
            wytRoleLevelRight.setVal(addFriendLimit.getRightValue());
            session.save(wytRoleLevelRight);
            
            wytRoleLevelRight = new WytRoleLevelRight();
            wytRoleLevelRight.setId(new WytRoleLevelRightId(roleLv, addSelfGroupsLimit));
            wytRoleLevelRight.setVal(addSelfGroupsLimit.getRightValue());
            session.save(wytRoleLevelRight);
            
            wytRoleLevelRight = new WytRoleLevelRight();
            wytRoleLevelRight.setId(new WytRoleLevelRightId(roleLv, isCanVideo));
            wytRoleLevelRight.setVal(isCanVideo.getRightValue());
            session.save(wytRoleLevelRight);
            
            wytRoleLevelRight = new WytRoleLevelRight();
            wytRoleLevelRight.setId(new WytRoleLevelRightId(roleLv, isCanAudio));
            wytRoleLevelRight.setVal(isCanAudio.getRightValue());
            session.save(wytRoleLevelRight);
            
            
            wytRoleLevelRight = new WytRoleLevelRight();
            wytRoleLevelRight.setId(new WytRoleLevelRightId(roleLv, isCanTransFile));
            wytRoleLevelRight.setVal(isCanTransFile.getRightValue());
            session.save(wytRoleLevelRight);
            
            wytRoleLevelRight = new WytRoleLevelRight();
            wytRoleLevelRight.setId(new WytRoleLevelRightId(roleLv, networkDiskSize));
            wytRoleLevelRight.setVal(networkDiskSize.getRightValue());
            session.save(wytRoleLevelRight);
        }
        
        //普通群
        WytGroupsCategory wytGroupsCategory = new WytGroupsCategory();
        WytGroupsLevel wytGroupsLevel;
        wytGroupsCategory.setCateName("普通群");
        session.save(wytGroupsCategory);
        
        wytGroupsLevel = new WytGroupsLevel();
        wytGroupsLevel.setCapacity(100);
        wytGroupsLevel.setLvName("普通群Lv1");
        wytGroupsLevel.setWytGroupsCategory(wytGroupsCategory);
        wytGroupsLevel.setDiskSize(104857600L);
        // Disk sizes of the three ordinary levels are 100 MiB, 500 MiB (524288000) and 2 GiB
        // (2147483648); the last exceeds the int range, so it is written as a long literal.
        session.save(wytGroupsLevel);
        
        wytGroupsLevel = new WytGroupsLevel();
        wytGroupsLevel.setCapacity(200);
        wytGroupsLevel.setLvName("普通群Lv2");
        wytGroupsLevel.setWytGroupsCategory(wytGroupsCategory);
        wytGroupsLevel.setDiskSize(524288000L);
        session.save(wytGroupsLevel);
        
        wytGroupsLevel = new WytGroupsLevel();
        wytGroupsLevel.setCapacity(500);
        wytGroupsLevel.setLvName("普通群Lv3");
        wytGroupsLevel.setWytGroupsCategory(wytGroupsCategory);
        wytGroupsLevel.setDiskSize(2147483648L);
        session.save(wytGroupsLevel);
        
        //系统默认群
        JSONArray createDefaultGroupArray = new JSONArray();
        JSONObject createDefaultGroup1 = new JSONObject();
        
        //创建讨论组
        wytGroupsCategory = new WytGroupsCategory();
        wytGroupsCategory.setCateName("讨论组");
        wytGroupsCategory.setVisible(false);
        session.save(wytGroupsCategory);
        
        wytGroupsLevel = new WytGroupsLevel(); 
        wytGroupsLevel.setCapacity(20);
        wytGroupsLevel.setLvName("讨论组");
        wytGroupsLevel.setWytGroupsCategory(wytGroupsCategory);
        wytGroupsLevel.setDiskSize(0L);
        session.save(wytGroupsLevel);
        
        // The category and level ids are only present because both were saved just above.
        createDefaultGroup1.put("groupType", wytGroupsCategory.getId());
        createDefaultGroup1.put("groupLevel", wytGroupsLevel.getId());
        createDefaultGroupArray.put(createDefaultGroup1);
        
        //创建系统群
        wytGroupsCategory = new WytGroupsCategory();
        wytGroupsCategory.setCateName("系统群");
        wytGroupsCategory.setVisible(false);
        session.save(wytGroupsCategory);
        
        wytGroupsLevel = new WytGroupsLevel(); 
        wytGroupsLevel.setCapacity(-1);
        wytGroupsLevel.setLvName("系统群");
        wytGroupsLevel.setWytGroupsCategory(wytGroupsCategory);
        session.save(wytGroupsLevel);
        
        createDefaultGroup1.put("groupType", wytGroupsCategory.getId());
        createDefaultGroup1.put("groupLevel", wytGroupsLevel.getId());
        createDefaultGroupArray.put(createDefaultGroup1);
        
        
        // Stores the JSON array of category and level ids as the CreateDefaultGroup configuration,
        // with the mobile, pc and web flags all false.
        WytSysConfiguration wytSysConfiguration = new WytSysConfiguration("CreateDefaultGroup", createDefaultGroupArray.toString(), "JSON", "系统群分类和群级别");
        wytSysConfiguration.setMobile(false);
        wytSysConfiguration.setPc(false);
        wytSysConfiguration.setWeb(false);
        session.save(wytSysConfiguration);
        
        //为每个普通会员等级关联群等级(id为1)
        wytGroupsLevel = (WytGroupsLevel)session.get(WytGroupsLevel.class, 1);
        for(int i =0; i < 51;i++){
            roleLv = (WytRoleLevel)session.get(WytRoleLevel.class, i + 1);
            WytGroupRoleLevelRelation wytGroupRoleLevelRelation = new WytGroupRoleLevelRelation();
            WytGroupRoleLevelRelationId wytGroupRoleLevelRelationId = new WytGroupRoleLevelRelationId();
            wytGroupRoleLevelRelation.setId(wytGroupRoleLevelRelationId);
            wytGroupRoleLevelRelation.getId().setWytGroupsLevel(wytGroupsLevel);
            wytGroupRoleLevelRelation.getId().setWytRoleLevel(roleLv);
            // Integer division gives 2 for levels 0 to 9, 3 for 10 to 19, and so on up to 7 for
            // level 50; every level gets 100 for jcount.
            wytGroupRoleLevelRelation.setCcount(i/10 + 2);
            wytGroupRoleLevelRelation.setJcount(100);
            session.save(wytGroupRoleLevelRelation);
        }
        
    }

    /**
     * Saves each seeded configuration URL unless its configuration key is listed in
     * getExcludeConfigUrl.
     */
    private void initSysConfigURL(Session session, Config config) {
        String[] excludes = getExcludeConfigUrl();
        for (WytSysConfigurationUrl configUrl : systemInitialize.getSysConfigInit().getConfigUrls()) {
            if (excludes != null && excludes.length > 0) {
                if (ArrayUtils.indexOf(excludes, configUrl.getConfiguration()) != -1)
                    continue;
            }
            session.save(configUrl);
        }

    }

    /**
     * Hook for subclasses; the default empty array excludes nothing.
     */
    protected String[] getExcludeConfigUrl() {
        return new String[0];
    }

    /**
     * Fills placeholders in each seeded configuration value and saves it: {path} becomes the
     * resource path, each pair of backslashes becomes the platform separator, {url} becomes the
     * domain and {server} becomes the server. Values that contain {chatUrl} or {psmUrl} are saved
     * only when the web chat or PSM component is installed; otherwise they are skipped. A Version
     * entry built from getEdition is added at the end.
     */
    private void initSysConfig(Session session, Config config) {
        for (WytSysConfiguration cfg : systemInitialize.getSysConfigInit().getConfigs()) {

            // Each value must be non-null, since indexOf is called on it before any replacement.
            if (cfg.getValue().indexOf("{path}") != -1) {
                String resAbsPath = config.getResAbsolutePath();
                cfg.setValue(cfg.getValue().replace("{path}", resAbsPath));
            }
            // Runs after the {path} replacement, so double backslashes in the substituted path are
            // normalised too; on Unix "a\\\\b" becomes "a/b".
            if (cfg.getValue().indexOf("\\\\") != -1) {
                cfg.setValue(cfg.getValue().replace("\\\\", File.separatorChar + ""));
            }
            if (cfg.getValue().indexOf("{url}") != -1) {
                cfg.setValue(cfg.getValue().replace("{url}", config.getDomain()));
            }
            if (cfg.getValue().indexOf("{server}") != -1) {
                cfg.setValue(cfg.getValue().replace("{server}", config.getServer()));
            }
            if (cfg.getValue().indexOf("{chatUrl}") != -1) {
                // continue skips both replaceOther and save, so the entry is not written at all.
                if (!config.isInstallWeb()) {
                    continue;
                }
                cfg.setValue(cfg.getValue().replace("{chatUrl}", config.getWebChatURL()));
            }
            if (cfg.getValue().indexOf("{psmUrl}") != -1) {
                if (!config.isInstallPSM()) {
                    continue;
                }
                cfg.setValue(cfg.getValue().replace("{psmUrl}", config.getPcServiceManageURL()));
            }

            // Subclass hook for extra substitutions; it runs after the built-in replacements and
            // only for entries that are about to be saved.
            replaceOther(cfg);

            session.save(cfg);
        }
        
     // 版本号
        WytSysConfiguration wytSysConfiguration = new WytSysConfiguration("Version", getEdition().toString(), "JSON", "系统版本");
        wytSysConfiguration.setPc(false);
        wytSysConfiguration.setMobile(false);
        wytSysConfiguration.setWeb(false);
        session.save(wytSysConfiguration);
    }

    /**
     * Edition description as JSON; it is stored as the Version setting and parsed to decide
     * whether the admin account gets generated credentials.
     */
    public abstract JSONObject getEdition();

    /**
     * Saves the default role's rights using the same parent rule as initGroupTypes (parentId 0 is
     * top level, null attaches to the latest top-level right, others are not saved), then saves
     * the role itself and creates the administrator user for it.
     */
    private void createSysMenus(Session session, Config config) {
        Integer lastId = null;
        for (SysRight right : systemInitialize.getRightsInit().getDefaultRole().getRights()) {
            if (right.getParentId() == null) {
                right.setParentId(lastId);
                session.save(right);
            } else if (right.getParentId().equals(0)) {
                session.save(right);
                lastId = right.getId();
            }
        }
        session.save(systemInitialize.getRightsInit().getDefaultRole());
        Version v = Version.parse(getEdition());
        String sysAdmin = config.getDefaultAdminName();
        String sysPass = config.getDefaultAdminPWD();
        if (v.isEnterprise()) {
            // In the enterprise edition the configured admin name and password are replaced by the
            // first 30 characters of two random UUID strings.
            sysAdmin = UUID.randomUUID().toString().substring(0, 30);
            sysPass = UUID.randomUUID().toString().substring(0, 30);
        }
        // The password is MD5-encoded only when a subclass turns passEncrypted on; by default it
        // is stored as given.
        if (passEncrypted()) {
            sysPass = MD5Encrypt.encode(sysPass);
        }
        SysUser sysUser = new SysUser(systemInitialize.getRightsInit().getDefaultRole(), sysAdmin, sysPass);
        session.save(sysUser);
    }
    
    /**
     * Saves corporate rights with the same parent rule used for system menus; a null list means
     * nothing is saved.
     */
    public void createCorpMenus(Session session, Config config){
        Integer lastId = null;
        if(systemInitialize.getRightsInit().getCorpRights() != null){
            for(WytCorpRight right : systemInitialize.getRightsInit().getCorpRights()){
                if (right.getParentId() == null) {
                    right.setParentId(lastId);
                    session.save(right);
                } else if (right.getParentId().equals(0)) {
                    session.save(right);
                    lastId = right.getId();
                }
            }
        }
    }

    /**
     * Hook: return true in a subclass to MD5-encode the admin password before saving.
     */
    protected boolean passEncrypted() {
        return false;
    }

    /**
     * Hook for extra value substitution in system configurations; the default leaves the value
     * unchanged.
     */
    protected void replaceOther(WytSysConfiguration cfg) {

    }
}
