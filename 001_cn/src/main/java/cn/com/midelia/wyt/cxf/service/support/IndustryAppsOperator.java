/*
 * Publishes, edits, deletes and pages through corporate industry-application records, exposed as a
 * web service. Each operation takes one JSON string, passes it through the inherited decoderParam,
 * parses it with json-lib and reads the required keys one by one. As soon as any step fails it
 * returns an integer status code. Records are read and written through the injected applications
 * DAO, which is the only state shared between calls. The listing method returns JSON text instead
 * of a code, or a bare message when its input cannot be read.
 */
package cn.com.midelia.wyt.cxf.service.support;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.cxf.service.IIndustryAppsOperator;
import cn.com.midelia.wyt.model.industryapps.dao.IWytCorpIndustryApplicationsDao;
import cn.com.midelia.wyt.model.po.enumtype.AppsPosition;
import cn.com.midelia.wyt.model.po.std.WytCorpIndustryApplications;

import javax.annotation.Resource;
import javax.jws.WebService;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.transaction.annotation.Transactional;

@WebService(endpointInterface = "cn.com.midelia.wyt.cxf.service.IIndustryAppsOperator")
@Transactional
public class IndustryAppsOperator extends BaseOperator implements IIndustryAppsOperator{
	/**
	 * Injected by the container; every method except changeAppEvents uses this DAO, so it must be
	 * wired before any call.
	 */
	@Resource
	IWytCorpIndustryApplicationsDao wytCorpIndustryApplicationsDao;
	/**
	 *修改应用程序事件列表
	 *@param identityID 需要修改的事件健值
	 *@param appId 应用程序发布ID
	 *@param userId 用户ID
	 *@param events 应用的事件列表
	 *@return
	 * =-1;未实现
	 */
	@Override
	public int changeAppEvents(String identityID, int appId, int userId, int events){
		return -1;
	}
	/**
	 * 添加：企业管理员将设计好的软件程序发布到工业应用
	 * @param jsonString ={"industryName":"","menuName":"","image":"","width":0,"height":0,"url":"","additional":""}
	 * @return
	 *	=0;数据提交出现异常		
	 *	=1;数据执行成功
	 */
	@Override
	public int addIndustryApps(String jsonString){
		// Decoding happens before parsing, so the raw request text is never parsed directly.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		// Unparsable input returns 0 before any key is read.
		try{json = JSONObject.fromObject(jsonString);}catch(Exception e){return 0;}
		
		// The request does not carry these fields, so each new record gets these fixed values;
		// browserIndependent is true and the version, position and corporation id are set below.
		int softwareType = 0,doEvents = 0,industryType = 0,signmethod = 0,defaultAuthority = 0;
		boolean disk = false,browserIndependent = true;
		
		String industryName = "";
		// Every key is required, because json-lib throws when a key is missing or cannot be
		// converted and each catch returns 0. For example, "width":"abc" stops at width without
		// touching the database.
		try{industryName = json.getString("industryName");}catch(Exception e){return 0;}
		
		String menuName = "";
		try{menuName = json.getString("menuName");}catch(Exception e){return 0;}
		
		String image = "";
		try{image = json.getString("image");}catch(Exception e){return 0;}
		
		int width = 0;
		try{width = json.getInt("width");}catch(Exception e){return 0;}
		
		int height = 0;
		try{height = json.getInt("height");}catch(Exception e){return 0;}
		
		String url = "";
		try{url = json.getString("url");}catch(Exception e){return 0;}
		
		String additional = "";
		try{additional = json.getString("additional");}catch(Exception e){return 0;}
		
		WytCorpIndustryApplications corpIndustryApplications = new WytCorpIndustryApplications();
		corpIndustryApplications.setIndustryName(industryName);
		corpIndustryApplications.setMenuName(menuName);
		corpIndustryApplications.setImage(image);
		// 小图标与图标相同
		corpIndustryApplications.setSmallImage(image);
		corpIndustryApplications.setWidth(width);
		corpIndustryApplications.setHeight(height);
		corpIndustryApplications.setUrl(url);
		corpIndustryApplications.setAdditional(additional);
		corpIndustryApplications.setSignmethod(signmethod);
		corpIndustryApplications.setDefaultAuthority(defaultAuthority);
		corpIndustryApplications.setDisk(disk);
		corpIndustryApplications.setBrowserIndependent(browserIndependent);
		corpIndustryApplications.setIndustryType(industryType);
		corpIndustryApplications.setVersion("1.0");
		corpIndustryApplications.setSoftwareType(softwareType);
		corpIndustryApplications.setDoEvents(doEvents);
		corpIndustryApplications.setPosition(AppsPosition.getBottom());
		// The corporation id is fixed at 1, not taken from the request.
		corpIndustryApplications.setCorpId(1);
		// Insert is the last step, so a 0 return means nothing was passed to the DAO; an exception
		// thrown by insert propagates instead of becoming a status code.
		wytCorpIndustryApplicationsDao.insert(corpIndustryApplications);
		return 1;
	}
	/**
	 * 修改：企业管理员将设计好的软件程序发布到工业应用
	 * @param jsonString ={"id":0,"industryName":"","menuName":"","image":"","width":0,"height":0,"url":"","additional":""}
	 * @return
	 * =-1;数据不存在
	 *	=0;数据提交出现异常		
	 *	=1;数据执行成功
	 */
	@Override
	public int updateIndustryApps(String jsonString){
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try{json = JSONObject.fromObject(jsonString);}catch(Exception e){return 0;}
		int id = 0;
		// The id is read first but looked up only after all other keys parse, so a bad field
		// returns 0 even when the id has no record.
		try{id = json.getInt("id");}catch(Exception e){return 0;}
		String industryName = "";
		try{industryName = json.getString("industryName");}catch(Exception e){return 0;}
		
		String menuName = "";
		try{menuName = json.getString("menuName");}catch(Exception e){return 0;}
		
		String image = "";
		try{image = json.getString("image");}catch(Exception e){return 0;}
		
		int width = 0;
		try{width = json.getInt("width");}catch(Exception e){return 0;}
		
		int height = 0;
		try{height = json.getInt("height");}catch(Exception e){return 0;}
		
		String url = "";
		try{url = json.getString("url");}catch(Exception e){return 0;}
		
		String additional = "";
		try{additional = json.getString("additional");}catch(Exception e){return 0;}
		
		WytCorpIndustryApplications corpIndustryApplications = wytCorpIndustryApplicationsDao.selectPk(id);
		// -1 is reserved for a readable request whose id has no record.
		if(corpIndustryApplications == null) return -1;
		
		// Only the request-supplied fields change; signmethod, version, position, corpId and the
		// other insert-time values keep what selectPk returned. No further DAO call follows, so
		// the setters act on the object returned by selectPk.
		corpIndustryApplications.setIndustryName(industryName);
		corpIndustryApplications.setMenuName(menuName);
		corpIndustryApplications.setImage(image);
		corpIndustryApplications.setSmallImage(image);
		corpIndustryApplications.setWidth(width);
		corpIndustryApplications.setHeight(height);
		corpIndustryApplications.setUrl(url);
		corpIndustryApplications.setAdditional(additional);
		return 1;
	}
	/**
	 * 删除：企业管理员将设计好的软件程序发布到工业应用
	 * @param jsonString ={"appIds":ids}
	 * @return
	 * =-1;数据删除异常
	 *	=0;数据提交出现异常		
	 *	=1;数据执行成功
	 */
	@Override
	public int delIndustryApps(String jsonString){
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try{json = JSONObject.fromObject(jsonString);}catch(Exception e){return 0;}
		JSONArray appIds = null;
		// A missing or non-array appIds returns 0; an empty array deletes nothing and still
		// returns 1.
		try{appIds = json.getJSONArray("appIds");}catch(Exception e){return 0;}
		for(int i = 0; i < appIds.size(); i++){
			// An element that is not a number throws here, outside the try below, so it is not
			// turned into a status code.
			Integer appid = appIds.getInt(i);
			try {
				// Deletes run one at a time in array order. If the third of five ids fails, the
				// first two have already been passed to delete before -1 is returned.
				wytCorpIndustryApplicationsDao.delete(appid);
			} catch (Exception e) {
				return -1;
			}
		}
		return 1;
	}	
	/**
	 * 获取：查看公司内部对于的工业应用数据
	 * @param jsonString ={"pageNo":1,"pageSize":15}
	 * @return
			 返回json格式数据结构，
			 	json = {"totalPage":2,
							"pageNo":1,
							"pageSize":15,
							"totalCount":1,
							"list":
									[{"id":"","industryName":""}]}
	 */
	@Override
	public String getIndustryApps(String jsonString){
		jsonString = decoderParam(jsonString);
		int pageNo = 0,pageSize = 0;
		JSONObject jsonobj = null;
		// These errors come back as a bare message string, not JSON, so a caller must check that
		// the reply parses before reading pageNo or list.
		try{jsonobj = JSONObject.fromObject(jsonString);}catch(Exception e){return "数据提交出现异常";}
		
		try{pageNo = jsonobj.getInt("pageNo");}catch(Exception e){return "数据提交出现异常";}
		try{pageSize = jsonobj.getInt("pageSize");}catch(Exception e){return "数据提交出现异常";}
		
		// The paging values go to the DAO as given; the metadata copied below comes from the
		// returned Pagination, not from the request.
		Pagination page = wytCorpIndustryApplicationsDao.getAppsReturnPage(pageNo, pageSize);
		JSONArray list = new JSONArray();
		JSONObject obj = new JSONObject();
		obj.put("pageNo", page.getPageNo());
		obj.put("pageSize", page.getPageSize());
		obj.put("totalCount", page.getTotalCount());
		obj.put("totalPage", page.getTotalPage());
		for(Object object:page.getList()){
			// The page list is untyped, so each element is cast; any other element type throws
			// ClassCastException.
			WytCorpIndustryApplications corpIndustryApplications = (WytCorpIndustryApplications)object;
			JSONObject json = new JSONObject();
			// Each record exposes only id and industryName.
			json.put("id", corpIndustryApplications.getId());
			json.put("industryName", corpIndustryApplications.getIndustryName());
			list.add(json);
		}
		obj.put("list", list);
		return obj.toString();
	}
}
