/*
 * Manages advertisement configurations and their ads, and renders the displayed ads into static
 * HTML files through a FreeMarker template. Request handlers read the bound configUrl,
 * configClick, config and time fields plus a JSON string, call the configuration, ad, value and
 * role services, and reply with JSON. modifyAdvertising drives page generation: it collects the
 * displayed ads for config and writes one page for role 0 and level 0. It then writes one page per
 * role and level through doCreateRoleAdver, and each page is produced by staticHtml. Uploaded
 * images are copied to /res/adver/images under random names after their extension is checked.
 */
package cn.com.midelia.wyt.web.actions.base;

import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.adver.biz.IWytSysAdverRoleBiz;
import cn.com.midelia.wyt.model.adver.biz.IWytSysAdverValueBiz;
import cn.com.midelia.wyt.model.adver.biz.IWytSysAdvertisingClickBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.po.std.WytSysAdverRole;
import cn.com.midelia.wyt.model.po.std.WytSysAdverValue;
import cn.com.midelia.wyt.model.po.std.WytSysAdvertisingClick;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;
import cn.com.midelia.wyt.web.actions.fileoperator.FileUploadAction;
import cn.com.midelia.wyt.web.actions.jsonfactory.AdverJsonFactory;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;

import net.sf.json.JSONArray;

import org.apache.struts2.ServletActionContext;

public abstract class AbstractAdverMngAction extends FileUploadAction {
	
	private static final long serialVersionUID = -7276427114225852147L;
	
	@Resource
	private IConfigUrlBiz configUrlBiz;
	
	@Resource
	private IWytSysAdverValueBiz valueBiz;
	
	private WytSysConfigurationUrl configUrl;
	
	/**
	 * The ad bound from the request; its configuration, id and isDisplay flag select what the
	 * handlers act on.
	 */
	private WytSysAdvertisingClick configClick;
	
		@Resource
		private IWytSysAdvertisingClickBiz wytSysAdvertisingClickBiz;
	
	private int id;
	
	private String templatePath;
	
	private String savePath;
	
	/**
	 * The configuration key: it selects the displayed ads and forms the first part of every
	 * generated file name.
	 */
	private String config;
	
		@Resource
		private IWytSysAdverRoleBiz roleAdverBiz;
		
		/**
		 * The start and end times are handed to the service as raw strings; no parsing happens
		 * here.
		 */
		private String startTime;
		
		private String overTime;
		public WytSysAdvertisingClick getConfigClick() {
			return configClick;
		}

		public void setConfigClick(WytSysAdvertisingClick configClick) {
			this.configClick = configClick;
		}

		public IConfigUrlBiz getConfigUrlBiz() {
			return configUrlBiz;
		}
		
		public void setConfigUrlBiz(IConfigUrlBiz configUrlBiz) {
			this.configUrlBiz = configUrlBiz;
		}

		public WytSysConfigurationUrl getConfigUrl() {
			return configUrl;
		}

		public void setConfigUrl(WytSysConfigurationUrl configUrl) {
			this.configUrl = configUrl;
		}

		public int getId() {
			return id;
		}
		
		public void setId(int id) {
			this.id = id;
		}
		
		public String getTemplatePath() {
			return templatePath;
		}
		
		public void setTemplatePath(String templatePath) {
			this.templatePath = templatePath;
		}
		
		@Override
		public String getSavePath() {
			return savePath;
		}
		
		@Override
		public void setSavePath(String savePath) {
			this.savePath = savePath;
		}
		
		@Override
		public String getConfig() {
			return config;
		}
		
		@Override
		public void setConfig(String config) {
			this.config = config;
		}
	/**
	 * 修改所有的显示广告
	 * @return
	 * @throws Exception
	 */
	   public String modifyAdvertising() throws Exception{
			List<WytSysAdverValue> adverValues=new ArrayList<WytSysAdverValue>();
			// updateStatic is called on each displayed ad, which then contributes only its first
			// value; an ad with no values makes get(0) throw.
			List<WytSysAdvertisingClick> advers= wytSysAdvertisingClickBiz.getAdverByDisplay(config);
				for (int i = 0; i < advers.size(); i++) {
					wytSysAdvertisingClickBiz.updateStatic(advers.get(i).getId());
					adverValues.add(advers.get(i).getAdValues().get(0));
				}
			// Role 0 and level 0 produce the default page, for example home_0_0.html for config
			// "home"; the role-specific pages follow.
			staticHtml(adverValues, 0, 0);
			doCreateRoleAdver(config);
			return super.sendSuccess();
	   	}
	   
	   
	   
	   /**
	    * 生成html文件
	    * @param adverValues
	    * @param RoleId
	    * @param leavelId
	    * @throws UnsupportedEncodingException
	    * @throws FileNotFoundException
	    * @throws TemplateException
	    * @throws IOException
	    */
		private void staticHtml(List<WytSysAdverValue> adverValues,Integer RoleId,Integer leavelId) throws UnsupportedEncodingException, FileNotFoundException, TemplateException, IOException{
			// Templates are resolved against /WEB-INF/content/adver/template in the servlet
			// context and read as UTF-8.
			Configuration cfg = new Configuration();
			cfg.setServletContextForTemplateLoading(
					    ServletActionContext.getServletContext(), "/WEB-INF/content/adver/template");
			cfg.setDefaultEncoding("UTF-8");
			Template t = null;
			try {
				t = cfg.getTemplate("adver_scroll.ftl");
				t.setEncoding("UTF-8");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			// savePath is resolved to a real directory, which must lie inside the web app root
			// when that root is known; the directory is created if it is missing.
			String tempPath = ServletActionContext.getServletContext().getRealPath(this.getSavePath());
			File f = new File(tempPath);
			String rootPath = ServletActionContext.getServletContext().getRealPath("/");
			if (rootPath != null) {
				checkInside(new File(rootPath), f);
			}
			if (!f.exists()) {
				f.mkdirs();
			}
			// Hashtable rejects null values, so a null server URL would throw here.
			Map<String,Object> root= new Hashtable<String,Object>();
			root.put("valueSize",adverValues.size());
			root.put("values",adverValues);
			root.put("basePath", Server.getServerURL());
			// The output name is config_role_level.html, so config "home", role 3 and level 2 give
			// home_3_2.html; checkInside then rejects any name that resolves outside the save
			// directory.
			File file = new File(tempPath + File.separatorChar + config+"_"+RoleId+"_"+leavelId+".html");
			checkInside(f, file);
			File ff=new File(file.getParentFile().getAbsolutePath());
			if(!ff.exists())
			{
			ff.mkdirs(); 
			}
			// An existing page is deleted and rewritten, so regenerating the same role and level
			// replaces the earlier output.
			if (file.exists())file.delete();
			
			OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file),"UTF-8");
			t.process(root, writer);
			writer.flush();
			writer.close();
		}

		/**
		 * Compares canonical paths, so ".." segments and symbolic links are resolved first; the
		 * target passes if it equals the base or starts with the base plus a separator. With base
		 * /srv/a, the path /srv/a/x passes but /srv/ab fails, because the prefix checked is
		 * /srv/a/.
		 */
		private static void checkInside(File base, File target) throws IOException {
			String basePath = base.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
				throw new IOException("Path outside of base folder: " + target.getPath());
			}
		}

		/**
		 * Takes the text from the last dot and lowercases it with an English locale, so case
		 * mapping does not depend on the server locale. "Logo.PNG" gives ".png", while a name with
		 * no dot gives an empty extension and is rejected, as is any extension outside the listed
		 * image types and swf.
		 */
		private static String adverExtension(String name) throws IOException {
			String ext = name.substring(name.lastIndexOf(".") < 0 ? name.length() : name.lastIndexOf(".")).toLowerCase(Locale.ENGLISH);
			if (!(ext.equals(".jpg") || ext.equals(".jpeg") || ext.equals(".png")
					|| ext.equals(".gif") || ext.equals(".bmp") || ext.equals(".swf"))) {
				throw new IOException("Unsupported file type: " + ext);
			}
			return ext;
		}
		
		/**
		 * 生成角色和级别对应的广告
		 * @param conf
		 * @throws Exception
		 */
		private void doCreateRoleAdver(String conf) throws Exception{
			WytSysAdverValue textValue=null;
			// Each role row for the configuration yields one page; rows that share a role and
			// level rebuild the same file.
			List<WytSysAdverRole> roleList=roleAdverBiz.getByConfiguration(conf);
			for (WytSysAdverRole adverRole:roleList){
				// Collects the first value of every ad assigned to this role and level, then
				// appends the configuration's displayed ads, so role pages list role-specific ads
				// before the common ones.
				List<WytSysAdverRole> list=roleAdverBiz.getByRoleAndLeavel(adverRole.getWytSysAdvertisingClick().getWytSysConfigurationUrl().getConfiguration(), adverRole.getRole().getId(), adverRole.getRoleLeavel());
				List<WytSysAdverValue> values=new ArrayList<WytSysAdverValue>();
				for (WytSysAdverRole r:list){
					wytSysAdvertisingClickBiz.updateStatic(r.getWytSysAdvertisingClick().getId());
					values.add(r.getWytSysAdvertisingClick().getAdValues().get(0));
				}
					// The common ads are looked up by the config field, which modifyAdvertising
					// also passes in as conf.
					List<WytSysAdvertisingClick> advers= wytSysAdvertisingClickBiz.getAdverByDisplay(config);
					for (int i = 0; i < advers.size(); i++) {
						wytSysAdvertisingClickBiz.updateStatic(advers.get(i).getId());
						values.add(advers.get(i).getAdValues().get(0));
					}
				staticHtml(values, adverRole.getRole().getId(), adverRole.getRoleLeavel());
			}
		}
		
	/**
	 * 获取加载的配置url
	 * @return
	 * @throws Exception
	 */
	public String doGetConfiguration()throws Exception{
		return sendJson(AdverJsonFactory.getConfiguration(configUrlBiz.getConfiguration(configUrl)));
	}
	
	/**
	 * 获取全部配置url
	 * @return
	 * @throws Exception
	 */
	public String doGetAll()throws Exception{
		List<WytSysConfigurationUrl> advers=configUrlBiz.loadAdvers();
		return sendJson(AdverJsonFactory.GetAll(advers));
	}

	/**
	 * 根据配置获取广告
	 * @return
	 * @throws Exception
	 */
	public String doGetAdversByConfiguration() throws Exception{
		// The requested page is copied into the shared page result, which the service fills and
		// the JSON factory then reads.
		this.getPageResult().setCurrent(this.getStart());
		this.getPageResult().setPageSize(this.getLimit());
		this.wytSysAdvertisingClickBiz.getWytAdvers(this.configClick.getConfiguration(), this.getPageResult());
		return this.sendJson(AdverJsonFactory.doGetAdversByConfiguration(this.getPageResult()));
	}
	
	/**
	 * 修改广告是否启用状态
	 * @return
	 * @throws Exception
	 */
	public String doModifyIsEnable() throws Exception{
		configUrlBiz.doModifyIsEnable(configUrl.getConfiguration(), configUrl.getIsEnable());
		return sendSuccess();
	}

	/**
	 * 得到广告的开始时间
	 * @return
	 */
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * 得到广告的结束时间
	 * @return
	 */
	public String getOverTime() {
		return overTime;
	}

	public void setOverTime(String overTime) {
		this.overTime = overTime;
	}
	
	/**
	 * 修改广告
	 * @return
	 * @throws Exception
	 */
	public String doModify() throws Exception{
		File file = null;
		List<File> flist=getUpload();
		String jsonStr=getJson();
		// The JSON is an array of objects with url, id and an optional val, for example
		// [{"id":5,"url":"u","val":"a.png"}].
		JSONArray ja = JSONArray.fromObject(jsonStr);
		String[] adverUrls = new String[ja.size()];
		String[] vals = new String[ja.size()];
		Integer[] vids = new Integer[ja.size()];
		
		for (int i = 0; i < ja.size(); i++) {
			vals[i] = ja.getJSONObject(i).get("val")!=null?ja.getJSONObject(i).get("val").toString():null;
			adverUrls[i] = ja.getJSONObject(i).get("url").toString();
			vids[i] = ja.getJSONObject(i).getInt("id");
		}
		// When uploads exist, upload i replaces val i with a random UUID name plus its checked
		// extension, so the upload list needs at least as many entries as the JSON array.
		for (int i = 0; i < ja.size(); i++) {
			if (flist != null) {
					file = flist.get(i);
					String directory = ServletActionContext
							.getServletContext().getRealPath(
									"/res/adver/images");
					String extension = adverExtension(getUploadFileName().get(i));

					String fileName = UUID.randomUUID() + extension;
					vals[i] = fileName;

					File target = new File(directory, fileName);
					FileUploadAction.copy(file, target);
			}
		}
		wytSysAdvertisingClickBiz.changeAdver(configClick, startTime, overTime, vids, adverUrls, vals);
		return sendSuccess();
	}
	
	/**
	 * 新增广告
	 * @return
	 * @throws Exception
	 */
	public String addAdver() throws Exception{
		File file = null;
		List<File> flist=getUpload();
		String jsonStr=getJson();
		JSONArray ja = JSONArray.fromObject(jsonStr);
		String[] adverUrls = new String[ja.size()];
		String[] vals = new String[ja.size()];
		
		for (int i = 0; i < ja.size(); i++) {
			// Unlike doModify, val is read here without a null check, and no ids are read because
			// the ads are new.
			vals[i] = ja.getJSONObject(i).get("val").toString();
			adverUrls[i] = ja.getJSONObject(i).get("url").toString();
		}
		for (int i = 0; i < ja.size(); i++) {
			if (flist != null) {
				file = flist.get(i);
				String directory = ServletActionContext.getServletContext().getRealPath("/res/adver/images");
				String extension = adverExtension(getUploadFileName().get(i));
				String fileName = UUID.randomUUID() + extension;
				vals[i] = fileName;
				File target = new File(directory, fileName);
				FileUploadAction.copy(file, target);
			}
		}
		wytSysAdvertisingClickBiz.addAdver(configClick, startTime,overTime, adverUrls, vals);
		return sendSuccess();
	}
	
	/**
	 * 根据id获取广告描述
	 * @return
	 * @throws Exception
	 */
	public String getAdvertisingclickById() throws Exception{
		return sendJson(AdverJsonFactory.getAdversitingclickById(wytSysAdvertisingClickBiz.getAdvById(configClick.getId())));
	}
	
	/**
	 * 根据广告id获取广告更换内容
	 * @return
	 * @throws Exception
	 */
	public String getAdverValues() throws Exception{
		return sendJson(AdverJsonFactory.getValueByCID(valueBiz.getValueByCID(configClick.getId())));
	}
	
	/**
	 * 图片上传
	 * @return
	 * @throws Exception
	 */
	public String uploadFile() throws Exception {
		// Each upload is copied under a new UUID name; only the last file's name is returned, and
		// a request with no uploads returns an empty filePath.
		List<File> flist=getUpload();
		File file = null;
		String fileName="";
		for (int i = 0; i < flist.size(); i++) {
			
			file = flist.get(i);
			String directory = ServletActionContext.getServletContext()
					.getRealPath("/res/adver/images");
			String extension = adverExtension(getUploadFileName().get(i));
			fileName = UUID.randomUUID() + extension;

			File target = new File(directory, fileName);
			FileUploadAction.copy(file, target);
		}

		return sendJson("{\"success\":true,\"filePath\":\"" + fileName
				+ "\"}");
	}
	
	/**
	 * 删除广告
	 * @return
	 * @throws Exception
	 */
	public String delAdver() throws Exception {
        // Uses the same comma-separated id format as the announcement deletions; a non-numeric
        // piece throws before delAdver runs.
        String[] idsStr = this.getJson().split(",");
        Integer[] idsInt = new Integer[idsStr.length];
        for (int i = 0; i < idsStr.length; i++) {
            idsInt[i] = Integer.valueOf(idsStr[i]);
        }
        wytSysAdvertisingClickBiz.delAdver(idsInt);
        return sendSuccess();
    }
	
	/**
	 * 获取迷你版简介内容
	 * @return
	 * @throws Exception
	 */
	public String getMiniPage() throws Exception{
		return sendJson(AdverJsonFactory.getMiniPage(configUrlBiz.getMiniPage()));
	}
	
	/**
	 * 修改迷你版简介内容
	 * @return
	 * @throws Exception
	 */
	public String changeMiniPage() throws Exception{
		configUrlBiz.changeMiniPage(configUrl);
		return sendSuccess();
	}
	
	/**
	 * 修改广告为是否显示
	 * @return
	 * @throws Exception
	 */
	public String activation() throws Exception{
		wytSysAdvertisingClickBiz.changeActivation(configClick);
		return sendSuccess();
	}
	
	/**
	 * 批量修改广告为启用or禁用
	 * @return
	 * @throws Exception
	 */
	 public String doActivationAdvers() throws Exception {
	        String[] idsStr = this.getJson().split(",");
	        Integer[] idsInt = new Integer[idsStr.length];
	        for (int i = 0; i < idsStr.length; i++) {
	            idsInt[i] = Integer.valueOf(idsStr[i]);
	        }
	        // The isDisplay flag on the bound ad picks the bulk action: true enables the listed
	        // ads and false closes them.
	        if(configClick.getIsDisplay()){
	        	wytSysAdvertisingClickBiz.activationAdvers(idsInt);
	        }else{
	        	wytSysAdvertisingClickBiz.activationAdversClose(idsInt);
	        }
	        
	        return sendSuccess();
	    }

}
