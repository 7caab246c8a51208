/*
 * Serves a web-service back end for ordering group navigation columns, the recommended groups
 * under each column, a list of hot group owners, and the groups users collect. Most methods take
 * one JSON string, pass it through decoderParam and read named fields. They answer with an int
 * status or a JSON text, and return early with 0, -1 or a message text when a field is absent or
 * not a number. Ordering rests on integer sort fields: new rows take the current maximum plus one,
 * moves to an end take the minimum minus one or the maximum plus one, and one-step moves swap sort
 * values with a neighbour the DAO finds. Live online and member counts come from the GroupManager
 * singleton, and paged listings come from the DAOs as Pagination objects that are copied into
 * JSON. The auto methods delete existing rows and rebuild them from the DAO's hot-group or
 * recent-group lists, while their get-prefixed counterparts compute the same lists without
 * writing.
 */
package cn.com.midelia.wyt.cxf.service.support;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.im.cluster.cache.group.GroupManager;
import cn.com.midelia.wyt.cxf.service.IGroupNavbarOperator;
import cn.com.midelia.wyt.model.chat.dao.IWytGroupMessagesDao;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpInfoDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupCollectDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupHotCreatorDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupNavbarDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupNavbarRelationsDao;
import cn.com.midelia.wyt.model.group.dao.IWytGroupsDao;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytGroupCollect;
import cn.com.midelia.wyt.model.po.std.WytGroupCollectId;
import cn.com.midelia.wyt.model.po.std.WytGroupHotCreator;
import cn.com.midelia.wyt.model.po.std.WytGroupNavbar;
import cn.com.midelia.wyt.model.po.std.WytGroupNavbarRelations;
import cn.com.midelia.wyt.model.po.std.WytGroupNavbarRelationsId;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.dao.IWytUserDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;
import javax.jws.WebService;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts2.ServletActionContext;
import org.springframework.transaction.annotation.Transactional;

@WebService(endpointInterface="cn.com.midelia.wyt.cxf.service.IGroupNavbarOperator")
@Transactional
public class GroupNavbarOperator extends BaseOperator implements IGroupNavbarOperator{
	@Resource
	IWytGroupNavbarDao wytGroupNavbarDao;
	@Resource
	IWytGroupNavbarRelationsDao wytGroupNavbarRelationsDao;
	@Resource
	IWytGroupsDao wytGroupsDao;
	@Resource
	IWytGroupMessagesDao wytGroupMessagesDao;
	@Resource
	IWytGroupHotCreatorDao wytGroupHotCreatorDao;
	@Resource
	IWytUserDao wytUserDao;
	@Resource
	IConfigUrlBiz configUrlBiz;
	@Resource
	IWytCorpInfoDao wytCorpInfoDao;
	
	@Resource
	IWytGroupCollectDao wytGroupCollectDao;
	
	//添加栏目
	@Override
	public int addGroupNavbar(String jsonString) {
		// Returns -1 when the text is not a JSON object or flg is missing or not an integer, 0
		// when groupNavbarName is missing or empty, and 1 after the insert.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try{
			json = JSONObject.fromObject(jsonString);
		}catch(Exception e){
			return -1;
		}
		String groupNavbarName = "";
		try{
			groupNavbarName = json.getString("groupNavbarName");
		}catch(Exception e){
			return 0;
		}
		if("".equals(groupNavbarName)) return 0;

		int flg = 0;
		try{
			flg = json.getInt("flg");
		}catch(Exception e){
			return -1;
		}
		int sort = 0;
		// A new column gets one more than the largest sort among columns with the same flg; for
		// example, existing sorts 6, 7 and 9 give 10. When no column has that flg, the first one
		// starts at 6.
		List<WytGroupNavbar> groupNavbarList = wytGroupNavbarDao.getAllGrouopNavbar(flg);
		if(groupNavbarList.size()!=0){
			List<Integer> list = new ArrayList<Integer>();
			for (WytGroupNavbar wytGroupNavbar : groupNavbarList) {
				int sorts = wytGroupNavbar.getSort();
				list.add(sorts);
			}
			int max = Collections.max(list);
			sort = max+1;
		}else{
			sort = 6;
		}
		WytGroupNavbar grouopNavbar = new WytGroupNavbar();
		grouopNavbar.setNavbarName(groupNavbarName);
		grouopNavbar.setSort(sort);
		grouopNavbar.setFlg(flg);
		wytGroupNavbarDao.insert(grouopNavbar);
		return 1;
	}
	//删除栏目
	@Override
	public int delGroupNavbar(String jsonString) {
		// Returns -1 for unparsable JSON and 0 when id is missing, non-numeric or 0; otherwise it
		// returns 1 once the deletions have been issued.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try{
			json = JSONObject.fromObject(jsonString);
		}catch(Exception e){
			return -1;
		}
		int id = 0;
		try{
			id = json.getInt("id");
		}catch(Exception e){
			return 0;
		}
		if(id == 0) return 0;
		// Each relation row that places a group under this column is deleted by its composite
		// (column id, group id) key before the column itself, so no relation is left naming a
		// removed column.
		List<WytGroupNavbarRelations> list = wytGroupNavbarRelationsDao.findByProperty("wytGroupNavbar.id", id);
		// With no relations the method goes straight to deleting the column; the other branch does
		// the same after its loop.
		if(list.size()==0){
			wytGroupNavbarDao.delete(id);
			return 1;
		}else{
			for (WytGroupNavbarRelations wytGroupNavbarRelations : list) {
				int groupId = wytGroupNavbarRelations.getWytGroups().getId();
				WytGroupNavbarRelationsId groupNavbarRelationsId = new WytGroupNavbarRelationsId(id,groupId);
				wytGroupNavbarRelationsDao.delete(groupNavbarRelationsId);
			}
			wytGroupNavbarDao.delete(id);
			return 1;
		}
	}
	//群栏目移动
	@Override
	public int groupNavbarSort(String jsonString) {
		// Every parse failure returns 0. It returns -1 when the column to move (mNavbarId) or its
		// neighbour is not found. Orientation 0 moves to the top, 1 up one place, 2 down one
		// place, and any other value moves to the end.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try{
			json = JSONObject.fromObject(jsonString);
		}catch(Exception e){
			return 0;
		}
		int mid = 0;
		try{
			mid = json.getInt("mNavbarId");
		}catch(Exception e){
			return 0;
		}
		int orientation = 0;
		try{
			orientation = json.getInt("orientation");
		}catch(Exception e){
			return 0;
		}
		int flg = 0;
		try{
			flg = json.getInt("flg");
		}catch(Exception e){
			return 0;
		}
		WytGroupNavbar mGrouopNavbar = wytGroupNavbarDao.findUniqueByProperty("id", mid);
		if(mGrouopNavbar == null){
			return -1;
		}
		if(orientation == 0){
			// A flg of -1 selects the DAO methods that take only the sort value; any other flg is
			// passed along with it.
			if(flg!=-1){
				// The DAO returns a sort value and the column takes one less than it, so a
				// returned 4 gives 3.
				int sort = wytGroupNavbarDao.groupNavbarToTopOne(mGrouopNavbar.getSort(),flg);
				mGrouopNavbar.setSort(sort-1);
			}else{
				int sort = wytGroupNavbarDao.groupNavbarToTopTwo(mGrouopNavbar.getSort());
				mGrouopNavbar.setSort(sort-1);
			}
			
		}else if(orientation == 1){
			if(flg!=-1){
				// The DAO returns the id of the neighbouring column and the two sorts are swapped.
				// With this column at 8 and the neighbour at 7, this column becomes 7 and the
				// neighbour becomes 8.
				int groupNavbarId = wytGroupNavbarDao.groupNavbarToUpOne(mGrouopNavbar.getSort(),flg);
				WytGroupNavbar groupNavbar = wytGroupNavbarDao.findUniqueByProperty("id", groupNavbarId);
				if(groupNavbar == null){
					return -1;
				}
				int msort = groupNavbar.getSort();
				int ysort = mGrouopNavbar.getSort();
				
				mGrouopNavbar.setSort(msort);
				groupNavbar.setSort(ysort);
			}else{
				int groupNavbarId = wytGroupNavbarDao.groupNavbarToUpTwo(mGrouopNavbar.getSort());
				WytGroupNavbar groupNavbar = wytGroupNavbarDao.findUniqueByProperty("id", groupNavbarId);
				if(groupNavbar == null){
					return -1;
				}
				int msort = groupNavbar.getSort();
				int ysort = mGrouopNavbar.getSort();
				
				mGrouopNavbar.setSort(msort);
				groupNavbar.setSort(ysort);
			}
		}else if (orientation == 2){
			if(flg!=-1){
				// This is the same swap as the upward move, with the neighbour found by
				// groupNavbarToDownOne or groupNavbarToDownTwo.
				int groupNavbarId = wytGroupNavbarDao.groupNavbarToDownOne(mGrouopNavbar.getSort(),flg);
				WytGroupNavbar groupNavbar = wytGroupNavbarDao.findUniqueByProperty("id", groupNavbarId);
				if(groupNavbar == null){
					return -1;
				}
				int msort = groupNavbar.getSort();
				int ysort = mGrouopNavbar.getSort();
				
				mGrouopNavbar.setSort(msort);
				groupNavbar.setSort(ysort);
			}else{
				int groupNavbarId = wytGroupNavbarDao.groupNavbarToDownTwo(mGrouopNavbar.getSort());
				WytGroupNavbar groupNavbar = wytGroupNavbarDao.findUniqueByProperty("id", groupNavbarId);
				if(groupNavbar == null){
					return -1;
				}
				int msort = groupNavbar.getSort();
				int ysort = mGrouopNavbar.getSort();
				
				mGrouopNavbar.setSort(msort);
				groupNavbar.setSort(ysort);
			}
		}else{
			if(flg!=-1){
				// Mirrors the top case by taking the returned sort plus one, so 12 gives 13.
				int sort = wytGroupNavbarDao.groupNavbarToEndOne(mGrouopNavbar.getSort(),flg);
				mGrouopNavbar.setSort(sort + 1);
			}else{
				int sort = wytGroupNavbarDao.groupNavbarToEndTwo(mGrouopNavbar.getSort());
				mGrouopNavbar.setSort(sort + 1);
			}
		}
		// No save call follows; the new sort values are only set on the loaded objects.
		return 1;
	}
	
	//返回栏目列表
	@Override
	public String getGroupNavbarReturnPage(String jsonString) {
		// Errors come back as a plain Chinese message rather than JSON, so callers must tell a
		// message apart from a page object.
		jsonString = decoderParam(jsonString);
		JSONObject jsonobj=null;
		try{
			jsonobj=JSONObject.fromObject(jsonString);
		}catch (Exception e){
			return "数据提交出现异常";
		}
		int pageNo = 0;
		try {
			pageNo = jsonobj.getInt("pageNo");
		} catch (Exception e) {
			return "数据提交出现异常";
		}
		int pageSize = 0;
		try {
			pageSize = jsonobj.getInt("pageSize");
		} catch (Exception e) {
			return "数据提交出现异常";
		}
		
		
		Pagination page = wytGroupNavbarDao.getGroupNavbarReturnPage(pageNo,pageSize);
		JSONArray list = new JSONArray();
		JSONObject obj = new JSONObject();
		obj.put("pageNo", page.getPageNo());
		obj.put("pageSize",page.getPageSize());
		obj.put("totalCount", page.getTotalCount());
		obj.put("totalPage", page.getTotalPage());
		// currentSize and online are declared outside the loop but reassigned on every pass, with
		// a null sum becoming 0, so no count carries over from one column to the next.
		int currentSize = 0;
		int online = 0;
		for (Object object : page.getList()) {
			WytGroupNavbar groupNavbar = (WytGroupNavbar)object;
			JSONObject json = new JSONObject();
			
			// The per-column sums come from the relation DAO. They are set on the column object
			// and then read back into the JSON, next to the inputOnline and inputCurrentSize
			// values that updateNavbarCurrentSize stores.
			Long currentSizeNum = wytGroupNavbarRelationsDao.getGroupCurrentSizeSum(groupNavbar.getId());
			if(currentSizeNum!=null){
				currentSize = currentSizeNum.intValue();
			}else{
				currentSize = 0;
			}
			Long onlineNum = wytGroupNavbarRelationsDao.getGroupOnlineSum(groupNavbar.getId());
			if(onlineNum!=null){
				online = onlineNum.intValue();
			}else{
				online = 0;
			}
			groupNavbar.setCurrentSize(currentSize);
			groupNavbar.setOnline(online);
			json.put("id", groupNavbar.getId());
			json.put("flg", groupNavbar.getFlg());
			json.put("navbarName", groupNavbar.getNavbarName());
			json.put("online", groupNavbar.getOnline());
			json.put("currentSize", groupNavbar.getCurrentSize());
			json.put("inputOnline", groupNavbar.getInputOnline());
			json.put("inputCurrentSize", groupNavbar.getInputCurrentSize());
			list.add(json);
		}
		obj.put("list", list);
		return obj.toString();
	}
	
	//添加群
	@Override
	public int addGroupToNavbar(String jsonString) {
		// Returns 0 when the JSON, navbarId or the groupId array is missing, -1 when a listed
		// group is not found, and 1 otherwise.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try{
			json = JSONObject.fromObject(jsonString);
		}catch(Exception e){
			return 0;
		}
		int navbarId = 0;
		try{
			navbarId = json.getInt("navbarId");
		}catch(Exception e){
			return 0;
		}
		// online and currentSize from the request are optional. The loop below overwrites them for
		// each group with the live counts, so the values sent do not reach the stored rows.
		int online = 0;
		try{
			online = json.getInt("online");
		}catch(Exception e){}
		
		int currentSize = 0;
		try{
			currentSize = json.getInt("currentSize");
		}catch(Exception e){
		}
		JSONArray groupIds = null;
		try{
			groupIds = json.getJSONArray("groupId");
		}catch(Exception e){
			return 0;
		}
		if(groupIds==null)return 0;
		List list = new ArrayList();
		// The first pass drops groups already under this column. Because isExist is queried for
		// the whole array before any insert, an id repeated within the same array reaches the
		// insert loop twice and saveOrUpdate is called for each copy.
		for(int i=0;i<groupIds.size();i++){
			Integer groupId = groupIds.getInt(i);
			boolean isExists = wytGroupNavbarRelationsDao.isExist(navbarId, groupId);
			if(!isExists){
				list.add(groupId);
			}
		}
		for(int i=0;i<list.size();i++){
			Integer id = (Integer)list.get(i);
			WytGroups groups = wytGroupsDao.findUniqueByProperty("id", id);
			// A missing group stops the loop with -1 after rows for earlier ids in the list have
			// already been passed to saveOrUpdate.
			if(groups == null) return -1;
			online = GroupManager.getInstance().getGroup(groups.getId()).online();
			currentSize = GroupManager.getInstance().getGroup(groups.getId()).getGroupUserList().size();
			
			// The sort is recomputed from getAllGroupNavbarRelations for each group. An empty list
			// gives 1; otherwise the result is the maximum plus one, so 12 gives 13.
			List sortList = wytGroupNavbarRelationsDao.getAllGroupNavbarRelations();
			int sort = 0;
			if(sortList.size()==0){
				sort=1;
			}else{
				int max = (Integer)Collections.max(sortList);
				sort = max+1;
			}
			WytGroupNavbarRelations groupNavbarRelations = new WytGroupNavbarRelations(navbarId,id,online,currentSize,sort,0);
			wytGroupNavbarRelationsDao.saveOrUpdate(groupNavbarRelations);
		}
		return 1;
	}
	
	//移除群
	@Override
	public int delGroupNavbarRelations(String jsonString) {
		// Deletes the (navbarId, groupId) relation for each id in the groupId array. An empty
		// array deletes nothing and still returns 1, and parse failures return 0.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try{
			json = JSONObject.fromObject(jsonString);
		}catch(Exception e){
			return 0;
		}
		int navbarId = 0;
		try{
			navbarId = json.getInt("navbarId");
		}catch(Exception e){
			return 0;
		}
		JSONArray groupIds = null;
		try{
			groupIds = json.getJSONArray("groupId");
		}catch(Exception e){
			return 0;
		}
		if(groupIds==null)return 0;
		for(int i=0;i<groupIds.size();i++){
			Integer groupId = groupIds.getInt(i);
			WytGroupNavbarRelationsId groupNavbarRelationsId = new WytGroupNavbarRelationsId(navbarId,groupId);
			wytGroupNavbarRelationsDao.delete(groupNavbarRelationsId);
		}
		return 1;
	}
	
	//栏目推荐群的移动
	@Override
	public int GroupNavbarRelationsSort(String jsonString) {
		// All four fields are required, including yGroupId, which may be sent as 0 to let the DAO
		// find the neighbour. Parse failures return 0 and a missing row returns -1.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try{
			json = JSONObject.fromObject(jsonString);
		}catch(Exception e){
			return 0;
		}
		int mGroupId = 0;
		try{
			mGroupId = json.getInt("mGroupId");
		}catch(Exception e){
			return 0;
		}
		int yGroupId = 0;
		try{
			yGroupId = json.getInt("yGroupId");
		}catch(Exception e){
			return 0;
		}
		int navbarId = 0;
		try{
			navbarId = json.getInt("navbarId");
		}catch(Exception e){
			return 0;
		}
		int orientation = 0;
		try{
			orientation = json.getInt("orientation");
		}catch(Exception e){
			return 0;
		}
		
		WytGroupNavbarRelations mgroup = wytGroupNavbarRelationsDao.getById(navbarId,mGroupId);
		if(mgroup == null){
			return -1;
		}
		
		// This list supplies the smallest and largest sort for the moves to either end.
		// Collections.min and max throw on an empty list, and that exception is caught and turned
		// into -1.
		List sortList = wytGroupNavbarRelationsDao.getAllGroupNavbarRelations();
		
		if(orientation == 0){
			int min = 0;
			try{
				min = (Integer)Collections.min(sortList);
			}catch(Exception e){
				return -1;
			}
			// Moving to the top takes one below the smallest sort, so a minimum of 3 gives 2.
			int msort = min-1;
			mgroup.setSort(msort);
		}else if(orientation == 1){
			// When yGroupId is 0, getBeforeGroupId supplies the neighbour before this row's sort
			// within the same column; a non-zero id is used as given. The two rows then swap
			// sorts.
			if(yGroupId == 0){
				yGroupId = wytGroupNavbarRelationsDao.getBeforeGroupId(navbarId,mgroup.getSort());
			}
			WytGroupNavbarRelations ygroup = wytGroupNavbarRelationsDao.getById(navbarId,yGroupId);
			if(ygroup == null){
				return -1;
			}
			int msort = mgroup.getSort();
			int ysort = ygroup.getSort();
			mgroup.setSort(ysort);
			ygroup.setSort(msort);
			
		}else if(orientation == 2){
			if(yGroupId == 0){
				// Moving down performs the same swap, with getNextGroupId supplying the neighbour
				// when yGroupId is 0.
				yGroupId = wytGroupNavbarRelationsDao.getNextGroupId(navbarId,mgroup.getSort());
			}
			WytGroupNavbarRelations ygroup = wytGroupNavbarRelationsDao.getById(navbarId,yGroupId);
			if(ygroup == null){
				return -1;
			}
			int msort = mgroup.getSort();
			int ysort = ygroup.getSort();
			mgroup.setSort(ysort);
			ygroup.setSort(msort);
		}else if(orientation == 3){
			int max = 0;
			try{
				max = (Integer)Collections.max(sortList);
			}catch(Exception e){
				return -1;
			}
			// Moving to the bottom takes one above the largest sort, so a maximum of 15 gives 16.
			int msort = max+1;
			mgroup.setSort(msort);
		}
		// An orientation outside 0 to 3 changes nothing, yet the method still returns 1.
		return 1;
	}
	
	//栏目推荐群的返回列表
	@Override
	public String getGroupNavbarRelationsReturnPage(String jsonString) {
		// navbarId is required along with the paging fields, and any failure returns the message
		// text instead of JSON.
		jsonString = decoderParam(jsonString);
		JSONObject jsonobj=null;
		try{
			jsonobj=JSONObject.fromObject(jsonString);
		}catch (Exception e){
			return "数据提交出现异常";
		}
		int pageNo = 0;
		try {
			pageNo = jsonobj.getInt("pageNo");
		} catch (Exception e) {
			return "数据提交出现异常";
		}
		int pageSize = 0;
		try {
			pageSize = jsonobj.getInt("pageSize");
		} catch (Exception e) {
			return "数据提交出现异常";
		}
		int navbarId = 0;
		try {
			navbarId = jsonobj.getInt("navbarId");
		} catch (Exception e) {
			return "数据提交出现异常";
		}
		Pagination page = wytGroupNavbarRelationsDao.getGroupNavbarRelationsReturnPage(pageNo,pageSize,navbarId);
		JSONArray list = new JSONArray();
		JSONObject obj = new JSONObject();
		obj.put("pageNo", page.getPageNo());
		obj.put("pageSize",page.getPageSize());
		obj.put("totalCount", page.getTotalCount());
		obj.put("totalPage", page.getTotalPage());
		int currentSize = 0;
		int online = 0;
		for (Object object : page.getList()) {
			WytGroupNavbarRelations groupNavbarRelations = (WytGroupNavbarRelations)object;
			// Rows with isAuto 0 take live online and member counts from GroupManager each time
			// they are listed. Other rows keep the counts that updateGroupCurrentSize stored.
			if(groupNavbarRelations.getIsAuto()==0){
				online = GroupManager.getInstance().getGroup(groupNavbarRelations.getId().getGroupId()).online();
				currentSize = GroupManager.getInstance().getGroup(groupNavbarRelations.getId().getGroupId()).getGroupUserList().size();
				groupNavbarRelations.setCurrentSize(currentSize);
				groupNavbarRelations.setOnline(online);
			}
			
			JSONObject json = new JSONObject();
			// The id sent back is the group id from the composite key, which is the value the move
			// and removal calls expect as mGroupId or groupId.
			json.put("id", groupNavbarRelations.getId().getGroupId());
			json.put("groupNumber", groupNavbarRelations.getWytGroups().getGroupNumber());
			json.put("groupName", groupNavbarRelations.getWytGroups().getTeamCaption());
			json.put("online", groupNavbarRelations.getOnline());
			json.put("currentSize", groupNavbarRelations.getCurrentSize());
			json.put("isAuto", groupNavbarRelations.getIsAuto());
			// A null or empty head url falls back to the default group image under the application
			// root that webRoot builds.
			String str=groupNavbarRelations.getWytGroups().getGroupHeadUrl();
			String path=webRoot();
			path=path+"res/group/def.jpg";
			if(str!=null&&!"".equals(str))
			{
			json.put("logo",str);
			}
			else{
			json.put("logo",path);
			}
			list.add(json);
		}
		obj.put("list", list);
		return obj.toString();
	}
	
	//头像地址前缀
		public static String webRoot() {
			int port = ServletActionContext.getRequest().getServerPort();
			String path = ServletActionContext.getRequest().getContextPath();
			return ServletActionContext.getRequest().getScheme()
					+ "://"
					+ ServletActionContext.getRequest().getServerName()
					+ (port == 80 ? "" : (":" + port)) + path + "/";
		}
	
	//更新栏目推荐群的当前人数和在线人数
	@Override
	public int updateGroupCurrentSize(String jsonString) {
		// All four fields are required and any parse failure returns 0; -1 means the relation row
		// for this column and group does not exist.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try{
			json = JSONObject.fromObject(jsonString);
		}catch(Exception e){
			return 0;
		}
		int groupId = 0;
		try{
			groupId = json.getInt("groupId");
		}catch(Exception e){
			return 0;
		}
		int navbarId = 0;
		try{
			navbarId = json.getInt("navbarId");
		}catch(Exception e){
			return 0;
		}
		int online = 0;
		try{
			online = json.getInt("online");
		}catch(Exception e){
			return 0;
		}
		int currentSize = 0;
		try{
			currentSize = json.getInt("currentSize");
		}catch(Exception e){
			return 0;
		}
		WytGroupNavbarRelations wgnr = wytGroupNavbarRelationsDao.getById(navbarId, groupId);
		if(wgnr==null) return -1;
		//currentSize为0时按群实际人数计算(isAuto=0)，否则使用传入的人数(isAuto=1)
		if(currentSize == 0){
			// In the automatic case the online value that was sent is discarded as well, and both
			// counts come from GroupManager.
			online = GroupManager.getInstance().getGroup(groupId).online();
			currentSize = GroupManager.getInstance().getGroup(groupId).getGroupUserList().size();
			wgnr.setCurrentSize(currentSize);
			wgnr.setOnline(online);
			wgnr.setIsAuto(0);
		}else{
			wgnr.setCurrentSize(currentSize);
			wgnr.setOnline(online);
			wgnr.setIsAuto(1);
		}
		
		return 1;
	}
	
	//自动增加热议群
	@Override
	public int addHotGroupToNavbar(Integer navbarId) {
		// Every existing relation of the column is deleted before the hot groups are added, so the
		// column ends up holding only the current hot list. A missing group returns -1 after the
		// column has already been emptied and partly refilled.
		wytGroupNavbarRelationsDao.delAllNavbarRelationsByNavbarId(navbarId);
		
		List list = wytGroupNavbarRelationsDao.getHotGroupByLogNum();
		int online = 0;
		int currentSize = 0;
		for(int i=0;i<list.size();i++){
			Integer groupId = (Integer)list.get(i);
			WytGroups groups = wytGroupsDao.findUniqueByProperty("id", groupId);
			if(groups == null) return -1;
			// Groups whose level has id 5 are left out, and the hot-owner methods below apply the
			// same test.
			if(groups.getWytGroupsLevel().getId() != 5){
				online = GroupManager.getInstance().getGroup(groups.getId()).online();
				currentSize = GroupManager.getInstance().getGroup(groups.getId()).getGroupUserList().size();
				
				// The sort rule matches addGroupToNavbar: 1 for an empty list, otherwise the
				// maximum plus one, recomputed for each group.
				List sortList = wytGroupNavbarRelationsDao.getAllGroupNavbarRelations();
				int sort = 0;
				if(sortList.size()==0){
					sort=1;
				}else{
					int max = (Integer)Collections.max(sortList);
					sort = max+1;
				}
				WytGroupNavbarRelations groupNavbarRelations = new WytGroupNavbarRelations(navbarId,groupId,online,currentSize,sort,0);
				wytGroupNavbarRelationsDao.saveOrUpdate(groupNavbarRelations);
			}
		}
		return 1;
	}
	
	//按关键字分页返回群主列表
	@Override
	public String getGroupCreator(String jsonString) {
		// Pages users matching keyWord, which must be present even when empty. The rows go under
		// "data", not under "list" as in the other page methods.
		jsonString = decoderParam(jsonString);
		JSONObject jsonobj=null;
		try{
			jsonobj=JSONObject.fromObject(jsonString);
		}catch (Exception e){
			return "数据提交出现异常";
		}
		int pageNo = 0;
		try {
			pageNo = jsonobj.getInt("pageNo");
		} catch (Exception e) {
			return "数据提交出现异常";
		}
		int pageSize = 0;
		try {
			pageSize = jsonobj.getInt("pageSize");
		} catch (Exception e) {
			return "数据提交出现异常";
		}
		
		String keyWord = "";
		try {
			keyWord = jsonobj.getString("keyWord");
		} catch (Exception e) {
			return "数据提交出现异常";
		}
		Pagination page = wytGroupNavbarRelationsDao.getGroupCreatorReturnPage(keyWord,pageNo,pageSize);
		JSONArray list = new JSONArray();
		JSONObject obj = new JSONObject();
		obj.put("pageNo", page.getPageNo());
		obj.put("pageSize",page.getPageSize());
		obj.put("totalCount", page.getTotalCount());
		obj.put("totalPage", page.getTotalPage());
		for (Object object : page.getList()) {
			JSONObject json = new JSONObject();
			// Each row is cast to WytUser, so the page this DAO returns must hold user objects.
			WytUser user = (WytUser)object;
			json.put("id", user.getId());
			json.put("createUser", user.getLoginName());
			json.put("loginNumber", user.getLoginNumber());
			json.put("displayName", user.getDisplayName());
			json.put("sex", user.getSex());
			json.put("age", user.getAge());
			list.add(json);
		}
		obj.put("data", list);
		
		return obj.toString();
	}
	
	
	//热议群的群主列表
	@Override
	public String getHotGroupCreator(String jsonString) {
		jsonString = decoderParam(jsonString);
		JSONObject jsonobj=null;
		try{
			jsonobj=JSONObject.fromObject(jsonString);
		}catch (Exception e){
			return "数据提交出现异常";
		}
		int pageNo = 0;
		try {
			pageNo = jsonobj.getInt("pageNo");
		} catch (Exception e) {
			return "数据提交出现异常";
		}
		int pageSize = 0;
		try {
			pageSize = jsonobj.getInt("pageSize");
		} catch (Exception e) {
			return "数据提交出现异常";
		}
		Pagination page = wytGroupHotCreatorDao.getGroupHotCreator(pageNo,pageSize);
		JSONArray arr = new JSONArray();
		JSONObject obj = new JSONObject();
		obj.put("pageNo", page.getPageNo());
		obj.put("pageSize",page.getPageSize());
		obj.put("totalCount", page.getTotalCount());
		obj.put("totalPage", page.getTotalPage());
		for (Object object : page.getList()) {
			WytGroupHotCreator wytGroupHotCreator = (WytGroupHotCreator)object;
			JSONObject json = new JSONObject();
			
			// Province and city come from the user's company record when one exists and are empty
			// strings otherwise, so both keys are always present.
			WytCorpInfo corpInfo = wytCorpInfoDao.getCorpByUserId(wytGroupHotCreator.getWytUser().getId());
			if(corpInfo!=null){
				json.put("province", corpInfo.getProvince());
				json.put("city", corpInfo.getCity());
			}else{
				json.put("province", "");
				json.put("city", "");
			}
			// "id" is the hot-owner row id, the value groupHotCreatorSort looks up as mUserId,
			// while "userId" is the user behind that row.
			json.put("id", wytGroupHotCreator.getId());
			json.put("userId", wytGroupHotCreator.getWytUser().getId());
			json.put("loginNumber", wytGroupHotCreator.getWytUser().getLoginNumber());
			json.put("loginName", wytGroupHotCreator.getWytUser().getLoginName());
			json.put("displayName", wytGroupHotCreator.getWytUser().getDisplayName());
			// An empty or null head file name falls back to the default head image under the
			// application root.
			String logo = wytGroupHotCreator.getWytUser().getHeadFileName();
			String path = webRoot();
			path = path+"res/heads/def.jpg";
			if(logo!=null&&!"".equals(logo)){
				json.put("logo", logo);
			}else{
				json.put("logo", path);
			}
			arr.add(json);
		}
		obj.put("list", arr);
		return obj.toString();
	}
	//添加热议群主
	@Override
	public int addGroupHotCreator(String jsonString) {
		// Returns 0 on bad JSON or a missing userId array, -1 when an id has no user, and 1
		// otherwise.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try{
			json = JSONObject.fromObject(jsonString);
		}catch(Exception e){
			return 0;
		}
		JSONArray userIds = null;
		try{
			userIds = json.getJSONArray("userId");
		}catch(Exception e){
			return 0;
		}
		if(userIds==null)return 0;
		int sort = 0;
		List list = new ArrayList();
		for(int i=0;i<userIds.size();i++){
			Integer userid = userIds.getInt(i);
			// Users already in the hot-owner list are skipped, checked by the wytUser.id property
			// before any insert.
			boolean isExists = wytGroupHotCreatorDao.isPropertyExists("wytUser.id", userid);
			if(!isExists){
				list.add(userid);
			}
		}
		for(int i=0;i<list.size();i++){
			Integer id = (Integer)list.get(i);
			WytUser wytUser = wytUserDao.selectPk(id);
			if(wytUser == null) return -1;
			
			// The sort is recomputed for each user: 1 for an empty list, otherwise the largest
			// existing sort plus one, so 7 gives 8.
			List sortList = wytGroupHotCreatorDao.getAllGroupHotCreatorSort();
			if(sortList.size()==0){
				sort=1;
			}else{
				int max = (Integer)Collections.max(sortList);
				sort = max+1;
			}
			WytGroupHotCreator wghc = new WytGroupHotCreator(wytUser,sort);
			wytGroupHotCreatorDao.insert(wghc);
		}
		return 1;
	}
	
	//删除热议群主
	@Override
	public int delGroupHotCreator(String jsonString) {
		// Each entry of ids is passed to the hot-owner DAO's delete; bad JSON or a missing ids key
		// returns 0.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try{
			json = JSONObject.fromObject(jsonString);
		}catch(Exception e){
			return 0;
		}
		JSONArray ids = null;
		try{
			ids = json.getJSONArray("ids");
		}catch(Exception e){
			return 0;
		}
		for(int i=0;i<ids.size();i++){
			Integer id = ids.getInt(i);
			wytGroupHotCreatorDao.delete(id);
		}
		return 1;
	}
	
	
	//热议群主移动
	@Override
	public int groupHotCreatorSort(String jsonString) {
		// Only the JSON parse is guarded. mUserId, yUserId and orientation are read with getInt
		// outside any try, so a missing or non-numeric field raises the JSON library's exception
		// out of the method instead of returning 0.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try{
			json = JSONObject.fromObject(jsonString);
		}catch(Exception e){
			return 0;
		}
		int mUserId = 0;
		mUserId = json.getInt("mUserId");
		int yUserId = 0;
		yUserId = json.getInt("yUserId");
		int orientation = 0;
		orientation = json.getInt("orientation");
		
		// mUserId is matched against the hot-owner row's id property, not against a user id.
		WytGroupHotCreator mUser = wytGroupHotCreatorDao.findUniqueByProperty("id", mUserId);
		if(mUser == null){
			return -1;
		}
		List sortList = wytGroupHotCreatorDao.getAllGroupHotCreatorSort();
		if(orientation == 0){
			// Orientation 0 moves the row to one below the smallest sort. Collections.min throws
			// NoSuchElementException if the list is empty.
			int min = (Integer)Collections.min(sortList);
			int msort = min-1;
			mUser.setSort(msort);
		}else if(orientation == 1){
			WytGroupHotCreator yUser = null;
			// yUserId selects the partner: 0 takes the row hotCreatorToUp returns for this sort,
			// -1 the row from hotCreatorToDown, and any other value the row with that id. The two
			// rows then swap sorts.
			if(yUserId==0){
				yUser = wytGroupHotCreatorDao.hotCreatorToUp(mUser.getSort());
			}else if(yUserId==-1){
				yUser = wytGroupHotCreatorDao.hotCreatorToDown(mUser.getSort());
			}else{
				yUser = wytGroupHotCreatorDao.findUniqueByProperty("id", yUserId);
			}
			if(yUser == null){
				return -1;
			}
			int msort = mUser.getSort();
			int ysort = yUser.getSort();
			mUser.setSort(ysort);
			yUser.setSort(msort);
		}else{
			// Any orientation other than 0 or 1 moves the row to one above the largest sort.
			int max = (Integer)Collections.max(sortList);
			int msort = max+1;
			mUser.setSort(msort);
		}
		return 1;
	}
	
	
	@Override
	public int modifNavbarName(String jsonString) {
		// Only the JSON parse is guarded; id and groupNavbarName are read directly, and the new
		// name is set on the loaded column with no explicit save.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try{
			json = JSONObject.fromObject(jsonString);
		}catch(Exception e){
			return 0;
		}
		int id = 0;
		id = json.getInt("id");
		
		String groupNavbarName = "";
		groupNavbarName = json.getString("groupNavbarName");
		WytGroupNavbar navbar = wytGroupNavbarDao.findUniqueByProperty("id", id);
		navbar.setNavbarName(groupNavbarName);
		return 1;
	}
	@Override
	public int autoAddHotGroupCreator() {
		// Clears the whole hot-owner list, then collects the owners of the hot groups, skipping
		// level id 5, and inserts each owner once.
		wytGroupHotCreatorDao.delAllHotCreator();
		
		List list = wytGroupNavbarRelationsDao.getHotGroupByLogNum();
		List userList  = new ArrayList();
		for(int i=0;i<list.size();i++){
			Integer groupId = (Integer)list.get(i);
			WytGroups groups = wytGroupsDao.findUniqueByProperty("id", groupId);
			if(groups == null) return -1;
			if(groups.getWytGroupsLevel().getId() != 5){
				int id = groups.getWytUser().getId();
				userList.add(id);
			}
		}
		// Passing the owner ids through a HashSet removes duplicates, so the owner of three hot
		// groups gets one row. The insert order then follows the set's iteration order rather than
		// the hot-group ranking.
		HashSet hset  =   new  HashSet(userList);
		List lists = new ArrayList();
		lists.addAll(hset);
		for(int j=0;j<lists.size();j++){
			Integer userId = (Integer)lists.get(j);
			WytUser wytUser = wytUserDao.selectPk(userId);
			if(wytUser == null) return -1;
			int sort = 0;
			// Each owner's sort is the current largest plus one, or 1 when the list is still
			// empty.
			List sortList = wytGroupHotCreatorDao.getAllGroupHotCreatorSort();
			if(sortList.size()==0){
				sort=1;
			}else{
				int max = (Integer)Collections.max(sortList);
				sort = max+1;
			}
			WytGroupHotCreator wghc = new WytGroupHotCreator(wytUser,sort);
			wytGroupHotCreatorDao.insert(wghc);
		}
		return 1;
	}
	@Override
	public int autoAddHotTalkGroup(Integer navbarId) {
		// Rebuilds one column from getGroupsIdByTime, deleting the column's existing relations
		// first.
		wytGroupNavbarRelationsDao.delAllNavbarRelationsByNavbarId(navbarId);
		
		List list = wytGroupsDao.getGroupsIdByTime();
		HashSet<Integer> hashSet = new HashSet<Integer>();
		List<Integer> newList = new ArrayList<Integer>();
		// Duplicates are removed while the first occurrence keeps its place in the DAO's order.
		// The result then replaces the contents of the list the DAO returned, so that list must
		// allow clear and addAll.
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Integer element = (Integer) iterator.next();
			if (hashSet.add(element)) {
				newList.add(element);
			}
		}
		list.clear();
		list.addAll(newList);
		
		
		int online = 0;
		int currentSize = 0;
		for(int i=0;i<list.size();i++){
			Integer id = (Integer)list.get(i);
			// No level filter applies here, so every listed group is added with its live online
			// and member counts.
			WytGroups groups = wytGroupsDao.findUniqueByProperty("id", id);
			if(groups == null) return -1;
			online = GroupManager.getInstance().getGroup(groups.getId()).online();
			currentSize = GroupManager.getInstance().getGroup(groups.getId()).getGroupUserList().size();
			
			List sortList = wytGroupNavbarRelationsDao.getAllGroupNavbarRelations();
			int sort = 0;
			if(sortList.size()==0){
				sort=1;
			}else{
				int max = (Integer)Collections.max(sortList);
				sort = max+1;
			}
			WytGroupNavbarRelations groupNavbarRelations = new WytGroupNavbarRelations(navbarId,id,online,currentSize,sort,0);
			wytGroupNavbarRelationsDao.saveOrUpdate(groupNavbarRelations);
		}
		return 1;
	}
	//根据群栏目的ID获取群栏目名称
	@Override
	public String getGroupNavbarById(String jsonString) {
		// Returns a plain message on bad input, and otherwise a JSON object holding only
		// navbarName.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try{
			json = JSONObject.fromObject(jsonString);
		}catch(Exception e){
			return "参数格式错误";
		}
		int navbarId = 0;
		try{
			navbarId = json.getInt("id");
		}catch(Exception e){
			return "参数格式错误";
		}
		
		WytGroupNavbar groupNavbar = wytGroupNavbarDao.findUniqueByProperty("id", navbarId);
		String str = groupNavbar.getNavbarName();
		JSONObject obj = new JSONObject();
		obj.put("navbarName", str);
		return obj.toString();
	}
	
	//添加栏目的在线和当前人数
	@Override
	public int updateNavbarCurrentSize(String jsonString) {
		// Stores the sent counts in the column's inputOnline and inputCurrentSize, which
		// getGroupNavbarReturnPage reports next to the sums it computes. All three fields are
		// required.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try{
			json = JSONObject.fromObject(jsonString);
		}catch(Exception e){
			return 0;
		}
		int navbarId = 0;
		try{
			navbarId = json.getInt("navbarId");
		}catch(Exception e){
			return 0;
		}
		int online = 0;
		try{
			online = json.getInt("online");
		}catch(Exception e){
			return 0;
		}
		int currentSize = 0;
		try{
			currentSize = json.getInt("currentSize");
		}catch(Exception e){
			return 0;
		}
		WytGroupNavbar wgn = wytGroupNavbarDao.findUniqueByProperty("id", navbarId);
		if(wgn == null) return -1;
		wgn.setInputOnline(online);
		wgn.setInputCurrentSize(currentSize);
		
		return 1;
	}
	//获取推荐群的当前人数和在线人数
	@Override
	public int getGroupCurrentSizeSum(String jsonString) {
		// The int result is only a status. The work is to put the relation DAO's summed member and
		// online counts onto the column's currentSize and online.
		jsonString = decoderParam(jsonString);
		JSONObject json = null;
		try{
			json = JSONObject.fromObject(jsonString);
		}catch(Exception e){
			return 0;
		}
		int navbarId = 0;
		try{
			navbarId = json.getInt("navbarId");
		}catch(Exception e){
			return 0;
		}
		
		Long currentSizeNum = wytGroupNavbarRelationsDao.getGroupCurrentSizeSum(navbarId);
		// A null sum counts as 0 for both totals.
		int currentSize = currentSizeNum!=null ? currentSizeNum.intValue() : 0;
		
		Long onlineNum = wytGroupNavbarRelationsDao.getGroupOnlineSum(navbarId);
		int online = onlineNum!=null ? onlineNum.intValue() : 0;
		WytGroupNavbar wgn = wytGroupNavbarDao.findUniqueByProperty("id", navbarId);
		wgn.setOnline(online);
		wgn.setCurrentSize(currentSize);
		
		return 1;
	}
	
	//获取自动增加热议群计算
	@Override
	public String getAutoGroup(String jsonString) {
		// Previews the hot groups with live counts; the argument is ignored and nothing is
		// written. Unlike addHotGroupToNavbar, it applies no level filter.
		List list = wytGroupNavbarRelationsDao.getHotGroupByLogNum();
		JSONArray arr = new JSONArray();
		JSONObject obj = new JSONObject();
		for(int i=0;i<list.size();i++){
			Integer groupId = (Integer)list.get(i);
			WytGroups groups = wytGroupsDao.findUniqueByProperty("id", groupId);
			int online = GroupManager.getInstance().getGroup(groups.getId()).online();
			int currentSize = GroupManager.getInstance().getGroup(groups.getId()).getGroupUserList().size();
			JSONObject json = new JSONObject();
			json.put("groupName", groups.getTeamCaption());
			json.put("groupNumber", groups.getGroupNumber());
			json.put("online", online);
			json.put("currentSize", currentSize);
			arr.add(json);
		}
		obj.put("list", arr);
		return obj.toString();
	}
	//热议群自动获取群主
	@Override
	public String getAutoHotGroupCreator() {
		// Preview counterpart of autoAddHotGroupCreator, with the same level filter and HashSet
		// de-duplication, but the owners are returned as JSON and nothing is written. A missing
		// group or user returns a message text instead of JSON.
		List list = wytGroupNavbarRelationsDao.getHotGroupByLogNum();
		JSONArray arr = new JSONArray();
		JSONObject obj = new JSONObject();
		List userList  = new ArrayList();
		for(int i=0;i<list.size();i++){
			Integer groupId = (Integer)list.get(i);
			WytGroups groups = wytGroupsDao.findUniqueByProperty("id", groupId);
			if(groups == null) return "找不到对应的群组";
			if(groups.getWytGroupsLevel().getId() != 5){
				int id = groups.getWytUser().getId();
				userList.add(id);
			}
		}
		HashSet hset  =   new  HashSet(userList);
		List lists = new ArrayList();
		lists.addAll(hset);
		for(int j=0;j<lists.size();j++){
			Integer userId = (Integer)lists.get(j);
			WytUser wytUser = wytUserDao.selectPk(userId);
			if(wytUser == null) return "找不到对应的用户";
			JSONObject json = new JSONObject();
			json.put("id", wytUser.getId());
			json.put("loginName", wytUser.getLoginName());
			json.put("displayName", wytUser.getDisplayName());
			json.put("loginNumber", wytUser.getLoginNumber());
			arr.add(json);
		}
		obj.put("list", arr);
		return obj.toString();
	}
	//热议群自动获取计算
	@Override
	public String getAutoHotTalkGroup(String jsonString) {
		// Preview counterpart of autoAddHotTalkGroup, with the same order-keeping de-duplication
		// and live counts. The result is returned as JSON without touching any column, and the
		// argument is ignored.
		List list = wytGroupsDao.getGroupsIdByTime();
		HashSet<Integer> hashSet = new HashSet<Integer>();
		List<Integer> newList = new ArrayList<Integer>();
		JSONArray arr = new JSONArray();
		JSONObject obj = new JSONObject();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Integer element = (Integer) iterator.next();
			if (hashSet.add(element)) {
				newList.add(element);
			}
		}
		list.clear();
		list.addAll(newList);
		
		
		int online = 0;
		int currentSize = 0;
		for(int i=0;i<list.size();i++){
			JSONObject json = new JSONObject();
			Integer id = (Integer)list.get(i);
			WytGroups groups = wytGroupsDao.findUniqueByProperty("id", id);
			if(groups == null) return "找不到对应的群组";
			online = GroupManager.getInstance().getGroup(groups.getId()).online();
			currentSize = GroupManager.getInstance().getGroup(groups.getId()).getGroupUserList().size();
			json.put("groupName", groups.getTeamCaption());
			json.put("groupNumber", groups.getGroupNumber());
			json.put("online", online);
			json.put("currentSize", currentSize);
			arr.add(json);
		}
		obj.put("list", arr);
		return obj.toString();
	}
	//查询用户的群集合列表
	@Override
	public String groupCollectList(String jsonString) {
		// userId and loginName must both be present. loginName is used only when userId is 0, to
		// find the user, and an unknown name returns a message.
		jsonString = decoderParam(jsonString);
		JSONObject jsonobj=null;
		try{
			jsonobj=JSONObject.fromObject(jsonString);
		}catch (Exception e){
			return "参数格式错误";
		}
		int userId = 0;
		try{
			userId = jsonobj.getInt("userId");
		}catch(Exception e){
			return "参数格式错误";
		}
		
		String loginName = "";
		try{
			loginName = jsonobj.getString("loginName");
		}catch(Exception e){
			return "参数格式错误";
		}
		int pageNo = 0;
		try {
			pageNo = jsonobj.getInt("pageNo");
		} catch (Exception e) {
			return "参数格式错误";
		}
		int pageSize = 0;
		try {
			pageSize = jsonobj.getInt("pageSize");
		} catch (Exception e) {
			return "参数格式错误";
		}
		
		if(userId==0){
			WytUser user = wytUserDao.findUniqueByProperty("loginName", loginName);
			if(user==null) return "该用户不存在";
			userId = user.getId();
		}
		
		
		Pagination page = wytGroupCollectDao.groupCollectListReturnPage(userId,pageNo,pageSize);
		JSONArray list = new JSONArray();
		JSONObject obj = new JSONObject();
		obj.put("pageNo", page.getPageNo());
		obj.put("pageSize",page.getPageSize());
		obj.put("totalCount", page.getTotalCount());
		obj.put("totalPage", page.getTotalPage());
		
		for (Object object : page.getList()) {
			WytGroupCollect groupCollect = (WytGroupCollect)object;
			JSONObject json = new JSONObject();
			// Each row pairs the collected group's id, number and caption with the collecting
			// user's id and login name.
			json.put("groupId", groupCollect.getWytGroups().getId());
			json.put("groupNumber", groupCollect.getWytGroups().getGroupNumber());
			json.put("groupName", groupCollect.getWytGroups().getTeamCaption());
			json.put("collectorId", groupCollect.getWytUser().getId());
			json.put("collector", groupCollect.getWytUser().getLoginName());
			list.add(json);
		}
		obj.put("list", list);
		
		return obj.toString();
	}

	
	//收藏群到群组列表中
	@Override
	public int collectGroup(String jsonString) {
		// Returns 0 for unparsable JSON, -1 for a missing field or unknown group number, -2 for an
		// unknown login name, and 1 after saveOrUpdate.
		jsonString = decoderParam(jsonString);
		
		JSONObject jsonobj=null;
		try{
			jsonobj=JSONObject.fromObject(jsonString);
		}catch (Exception e){
			return 0;
		}
		int userId = 0;
		try{
			userId = jsonobj.getInt("userId");
		}catch(Exception e){
			return -1;
		}
		
		String loginName = "";
		try{
			loginName = jsonobj.getString("loginName");
		}catch(Exception e){
			return -1;
		}
		
		// gflag is optional and defaults to 0. Values other than 0 and 1 read no group field at
		// all, which leaves groupId at 0.
		int gflag = 0;
		if(jsonobj.has("gflag")){
			gflag = jsonobj.getInt("gflag");
		}
		
		int groupId = 0;
		//0:群id  1:群号码
		if(gflag==0){
			try{
				groupId = jsonobj.getInt("groupId");
			}catch(Exception e){
				return -1;
			}
		}else if(gflag==1){
			try{
				groupId = jsonobj.getInt("groupNumber");
			}catch(Exception e){
				return -1;
			}
			// The number arrives as a JSON integer and is turned back into a string to match the
			// stored groupNumber, so 10086 is looked up as "10086". It is then replaced by that
			// group's id.
			boolean flag = wytGroupsDao.isPropertyExists("groupNumber", groupId+"");
			if(flag){
				WytGroups group = wytGroupsDao.findUniqueByProperty("groupNumber", groupId+"");
				groupId = group.getId();
			}else{
				return -1;
			}
		}
		
		// As in groupCollectList, a userId of 0 means the user is found by loginName instead.
		if(userId==0){
			WytUser user = wytUserDao.findUniqueByProperty("loginName", loginName);
			if(user==null) return -2;
			userId = user.getId();
		}
		
		
		WytGroupCollect wgc = new WytGroupCollect(userId,groupId);
		wytGroupCollectDao.saveOrUpdate(wgc);
		
		return 1;
	}

	
	//取消收藏群到群组列表
	@Override
	public int cancelCollectGroup(String jsonString) {
		// Mirrors collectGroup's inputs and return codes but deletes the (user, group) pair. Here
		// groupNumber is read outside a try, so a missing number with gflag 1 raises the JSON
		// library's exception instead of returning -1.
		jsonString = decoderParam(jsonString);
		
		JSONObject jsonobj=null;
		try{
			jsonobj=JSONObject.fromObject(jsonString);
		}catch (Exception e){
			return 0;
		}
		int userId = 0;
		try{
			userId = jsonobj.getInt("userId");
		}catch(Exception e){
			return -1;
		}
		
		String loginName = "";
		try{
			loginName = jsonobj.getString("loginName");
		}catch(Exception e){
			return -1;
		}
		
		int gflag = 0;
		if(jsonobj.has("gflag")){
			gflag = jsonobj.getInt("gflag");
		}
		int groupId = 0;
		//0:群id  1:群号码
		if(gflag==0){
			try{
				groupId = jsonobj.getInt("groupId");
			}catch(Exception e){
				return -1;
			}
		}else if(gflag==1){
			groupId = jsonobj.getInt("groupNumber");
			boolean flag = wytGroupsDao.isPropertyExists("groupNumber", groupId+"");
			if(flag){
				WytGroups group = wytGroupsDao.findUniqueByProperty("groupNumber", groupId+"");
				groupId = group.getId();
			}else{
				return -1;
			}
		}
		
		if(userId==0){
			WytUser user = wytUserDao.findUniqueByProperty("loginName", loginName);
			if(user==null) return -2;
			userId = user.getId();
		}
		// The composite key is built from the resolved ids in the same user-then-group order that
		// collectGroup passes to WytGroupCollect.
		WytGroupCollectId wgcid = new WytGroupCollectId(userId,groupId);
		wytGroupCollectDao.delete(wgcid);
		return 1;
	}
}
