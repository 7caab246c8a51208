/*
 * Exports the signed-in user's one-to-one chats, group messages or received announcements as .txt
 * or .html files, packed into a zip for download. doExport reads clickType with either msgId or
 * rangId to choose what to export, fetches the records through the injected business services, and
 * hands them to one write* method. Each write* method writes one temporary file per conversation
 * into the export directory under a random name, then calls output. output zips those files under
 * readable entry names, deletes them, and sets the download name and absolute path.
 * getDownloadFile opens that zip and deletes it, and fileType sets both the file suffix and the
 * line breaks from getLineChar.
 */
package cn.com.midelia.wyt.web.actions.chat;

import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.wyt.model.announce.biz.IAnnouncementHistoryBiz;
import cn.com.midelia.wyt.model.chat.biz.IGroupChatLogsBiz;
import cn.com.midelia.wyt.model.chat.biz.ISingleChatLogsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsBiz;
import cn.com.midelia.wyt.model.group.biz.IWytGroupsUserBiz;
import cn.com.midelia.wyt.model.group.biz.IWytSelfGroupBiz;
import cn.com.midelia.wyt.model.po.base.Announcement;
import cn.com.midelia.wyt.model.po.enumtype.GroupType;
import cn.com.midelia.wyt.model.po.std.WytChatLogs;
import cn.com.midelia.wyt.model.po.std.WytGroupMessageLogs;
import cn.com.midelia.wyt.model.po.std.WytGroups;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserRelations;
import cn.com.midelia.wyt.model.user.biz.IWytUserRelationsBiz;
import cn.com.midelia.wyt.web.actions.fileoperator.FileDownloadBaseAction;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;

import org.apache.struts2.ServletActionContext;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 聊天导出
 *
 */
@Scope("prototype")
@Controller
public class ExportChatLogsMngAction  extends FileDownloadBaseAction{

	private static final long serialVersionUID = 3860285090910632128L;
	/**
	 * 临时文件存放路径
	 */
	private String exportPath;
	/**
	 * 文件后缀
	 */
	private String fileType;
	/**
	 * 范围id
	 */
	private Integer rangId;
	/**
	 * 内容
	 */
	private String content;
	/**
	 * 点击左侧列表类型
	 */
	private Integer clickType;
	/**
	 * id
	 */
	private String msgId;
	
	/**
	 * 字符编码
	 */
	public static String CHARSET = "utf-8";
	/**
	 * Services are injected into fields, and the class is prototype-scoped, so Spring builds a
	 * fresh action per lookup and request fields such as msgId and exportPath are never shared
	 * between requests.
	 */
	@Resource IAnnouncementHistoryBiz annHistoryBiz;
	@Resource ISingleChatLogsBiz singleChatLogsBiz;
	@Resource IGroupChatLogsBiz groupChatLogsBiz;
	@Resource IWytGroupsBiz groupsBiz;
	@Resource IWytUserRelationsBiz userRelationsBiz;
	@Resource IWytSelfGroupBiz wytSelfGroupBiz;
	@Resource IWytGroupsUserBiz wytGroupsUserBiz;
	/**
	 * Entry point for the export request. With clickType 1, a single item is named by msgId and
	 * matched in order against prefixes and fixed keys. With clickType 2, a whole range is named
	 * by rangId. Every branch that matches ends in exactly one call to output, which prepares the
	 * zip that is later streamed.
	 */
	public String doExport() throws Exception{
		// fileType becomes the temp file suffix, the zip entry suffix and the line-break style, so
		// it is checked before anything is written; only ".txt" and ".html" pass.
		if(!isExportFileType(getFileType())){
			throw new IllegalArgumentException("fileType");
		}
		// Every query below is scoped by this id, so a user can only export logs tied to their own
		// account.
		Integer userId = ((WytUser)currentUser()).getId();
		// getClickType returns an Integer that is unboxed here, so clickType must be sent with the
		// request; rangId is unboxed the same way in the second mode.
		if(getClickType() == 1){
			// The msgId branches are tested in this order, and only this one uses startsWith; the
			// later prefix checks use indexOf, so they match the key anywhere in the string.
			if(!"".equals(getMsgId()) && getMsgId().startsWith("u")){
				// The id is the text after the first underscore, e.g. "u_57" gives indexOf 1,
				// substring(2) and otherId 57; text that is not numeric throws
				// NumberFormatException.
				Integer otherId = Integer.valueOf(getMsgId().substring(getMsgId().indexOf("_")+1));
				List<WytChatLogs> wclList = singleChatLogsBiz.getByCondition(userId, otherId, 0, getContent());
				// A stored relation supplies the folder label and the other user's names; with no
				// relation the export falls back to cached user info and the fixed label "我的企业".
				WytUserRelations userRelations = userRelationsBiz.getByUserIdOtherId(userId, otherId);
				if(userRelations != null){
					String selfGroupName = "";
					// selfGroupId 0, -1 and -2 are reserved ids with fixed labels; any other id is
					// looked up by name, and "其他" is used when the lookup gives null or an empty
					// string.
					if(userRelations.getSelfGroupId()==0){
						selfGroupName="我的好友";
					}else if(userRelations.getSelfGroupId()==-1){
						selfGroupName="黑名单/已删除好友";
					}else if(userRelations.getSelfGroupId()==-2){
						selfGroupName="陌生人";
					}else{
						selfGroupName=wytSelfGroupBiz.getSelfGroup(userRelations.getSelfGroupId());
						
						if(selfGroupName == null || "".equals(selfGroupName)){
							selfGroupName = "其他";
						}
						
					}
					// The "account(displayName)" string is used as the header object, the zip file
					// name and the single entry name, e.g. "alice(Alice)" becomes alice(Alice).zip
					// holding alice(Alice).txt.
					writeSingleChatData(userRelations.getWytUserByOtherId().getDisplayAccount()+"("+userRelations.getWytUserByOtherId().getDisplayName()+")",wclList,selfGroupName);
					
				}else{
					// getUserInfoAndDB is used here because there is no relation row to take names
					// from.
					UserInfo uinfo = UserInfoManager.getInstance().getUserInfoAndDB(otherId);
					writeSingleChatData(uinfo.getAccount()+"("+uinfo.getDisplayName()+")",wclList,"我的企业");
				}
				
			}else if(!"".equals(getMsgId()) && getMsgId().indexOf("q_")!=-1){
				Integer groupId = Integer.valueOf(getMsgId().substring(getMsgId().indexOf("_")+1));
				// Group logs are exported only when the user is a member of the group; otherwise
				// the request fails with IllegalArgumentException before any file is written.
				if(!wytGroupsUserBiz.isUserInGroup(groupId, userId)){
					throw new IllegalArgumentException("msgId");
				}
				List<WytGroupMessageLogs> gmlList = groupChatLogsBiz.getByCondition(userId, groupId, getContent());
				WytGroups groups = groupsBiz.get(groupId);
				String groupTypeName = "";
				// A type of 1 gives "群", 2 gives "多人会话组", and any other value gives "临时会话".
				groupTypeName = groups.getType().intValue() == 1 ? "群" : groups.getType().intValue() == 2 ? "多人会话组" : "临时会话";
				writeGroupChatData(groups.getTeamCaption(),gmlList,groupTypeName);
				
			}else if(!"".equals(getMsgId()) && getMsgId().indexOf("sys_")!=-1){
				// The suffix is the announcement type: 0 gives the broadcast label, and any other
				// number gives the announcement label; the second argument 0 selects system
				// messages.
				Integer annType = Integer.valueOf(getMsgId().substring(getMsgId().indexOf("_")+1));
				List<Announcement> annList = null;
				annList = annHistoryBiz.getUserReceived(userId,0, getContent() ,annType);
				writeSysChatData(annType == 0 ? "系统广播" : "系统公告",annList,0,annType == 0 ? "系统广播" : "系统公告");
				
			}else if(!"".equals(getMsgId()) && getMsgId().indexOf("corp_")!=-1){
				// Same as the system branch, but the second argument 1 selects enterprise messages
				// and the enterprise labels.
				Integer annType = Integer.valueOf(getMsgId().substring(getMsgId().indexOf("_")+1));
				List<Announcement> annList = null;
				annList = annHistoryBiz.getUserReceived(userId,1,getContent() ,annType);
				writeSysChatData(annType == 0 ? "企业广播" : "企业公告",annList,1,annType == 0 ? "企业广播" : "企业公告");
				
			}else if(!"".equals(getMsgId()) && getMsgId().indexOf("selftG_")!=-1){
				// Here the numeric suffix is a self-group id, even though the variable is named
				// annType; flag 0 makes the zip take the group's label.
				Integer annType = Integer.valueOf(getMsgId().substring(getMsgId().indexOf("_")+1));
				List<WytUserRelations> relations=userRelationsBiz.getGroupsAndUser(userId, annType);
				writeSelftGroupsChatData(userId,relations,0);
				
			}else if(!"".equals(getMsgId()) && getMsgId().equals("all_selft_groups")){
				// Flag 1 makes writeSelftGroupsChatData name the zip "所有分组" whatever groups the
				// relations belong to.
				List<WytUserRelations> relations=userRelationsBiz.getGroupByUserId(userId);
				writeSelftGroupsChatData(userId,relations,1);
				
			}else if(!"".equals(getMsgId()) && getMsgId().equals("all_groups")){
				// Exports one file per normal group the user belongs to; temp_groups below does
				// the same with the temp group type.
				List<WytGroups> groups = groupsBiz.findByUserID(userId, GroupType.getNormalGroup());
				String groupTypeName = "群聊天记录";
				writeAllGroupChatData(userId,groups,groupTypeName);
				
			}else if(!"".equals(getMsgId()) && getMsgId().equals("sysMsg")){
				// 0 and 1 pick system and enterprise messages; each call writes two files, one per
				// announcement type.
				writeAllSysOrCorpChatData(userId,0);
				
			}else if(!"".equals(getMsgId()) && getMsgId().equals("corpMsg")){
				writeAllSysOrCorpChatData(userId,1);
			}else if (!"".equals(getMsgId()) && getMsgId().equals("temp_groups")){
				List<WytGroups> wytGroups = groupsBiz.findByUserID(userId,GroupType.getTempGroup());
				String groupTypeName="多人会话组";
				writeAllGroupChatData(userId,wytGroups,groupTypeName);
			}
			
		}else if(getClickType() == 2){
			//1我的好友  3MyEp 
			if(getRangId()==1||getRangId()==3){
				// rangId 1 and 3 share this branch, and all single chats go into one file; 0 is
				// passed where the pair export passes the other user's id, and 1 where it passes
				// 0.
				List<WytChatLogs> wclList = singleChatLogsBiz.getByCondition(userId, 0, 1, getContent());
				writeSingleChatData("所有分组",wclList,"所有分组");
			//2群
			}else if(getRangId()==2){
				// -1 is passed in place of a group id, so gathered group messages go into one
				// file.
				List<WytGroupMessageLogs> gmlList = groupChatLogsBiz.getByCondition(userId, -1, getContent());
				writeGroupChatData("所有群列表",gmlList,"所有群列表");
			//系统消息
			}else if(getRangId()==4){
				// -1 is passed in place of the announcement type 0 or 1 used by the single-item
				// branches.
				List<Announcement> annList = annHistoryBiz.getUserReceived(userId,0, getContent() ,-1);
				writeSysChatData("系统消息",annList,0,"系统消息");
			//企业消息
			}else if(getRangId()==5){
				List<Announcement> annList = annHistoryBiz.getUserReceived(userId,1, getContent() ,-1);
				writeSysChatData("企业消息",annList,1,"企业消息");
			}
		}
		// Every path returns "down"; the file itself is served through getDownloadFile using the
		// name and path that output set.
		return "down";
	}
	/**
	 * 
	 * @param relations 分组和人的关系
	 * @param isAllOrSelft 1:所有分组 0:单个分组
	 * @throws Exception
	 */
	private void writeSelftGroupsChatData(Integer userId,List<WytUserRelations> relations,Integer isAllOrSelft) throws Exception{
		List<String> paths = new ArrayList<String>();
		List<String> fileNames = new ArrayList<String>();
		String selfGroupName = "";
		for(WytUserRelations relation : relations){
			//单人聊天记录
			List<WytChatLogs> wclList = singleChatLogsBiz.getByCondition(userId, relation.getWytUserByOtherId().getId(), 0, getContent());
			// A random UUID name keeps temp files from concurrent exports apart in the shared
			// directory; readable names are applied only to the zip entries.
			String path = getExportPath()+File.separatorChar+UUID.randomUUID().toString()+getFileType();
			paths.add(path);
			// The entry name uses the login name, while the single-chat branch in doExport uses
			// the display account.
			fileNames.add(relation.getWytUserByOtherId().getLoginName()+"("+relation.getWytUserByOtherId().getDisplayName()+")");
			File file = new File(path);
			if(!file.exists()){
				file.createNewFile();
			}
			if(relation.getSelfGroupId()==0){
				selfGroupName="我的好友";
			}else if(relation.getSelfGroupId()==-1){
				selfGroupName="黑名单/已删除好友";
			}else if(relation.getSelfGroupId()==-2){
				selfGroupName="陌生人";
			}else{
				selfGroupName=wytSelfGroupBiz.getSelfGroup(relation.getSelfGroupId());
				if(selfGroupName == null || "".equals(selfGroupName)){
					selfGroupName = "其他";
				}
			}
			BufferedWriter bw = null;
			try{
				// Files are written as UTF-8, which matches the charset the .html header declares
				// through CHARSET.
				bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "utf-8"));
				// Only .html output gets the document wrapper; for .txt, getLineChar gives CRLF
				// pairs instead of <br/>.
				if(".html".equals(getFileType())){
					bw.write("<html>");
					bw.newLine();
					bw.write("<head>");
					bw.newLine();
					bw.write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset="+ CHARSET +"\"/>");
					bw.newLine();
					bw.write("</head>");
					bw.newLine();
					bw.write("<body>");
					bw.newLine();
				}
				// A new SimpleDateFormat per file, because the class is not thread-safe and so is
				// not shared.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				//分组信息
				bw.write("***************************************************************"+getLineChar(1));
				bw.write("消息分组："+selfGroupName+getLineChar(1));
				bw.write("***************************************************************"+getLineChar(1));
				bw.write("消息对象："+relation.getWytUserByOtherId().getLoginName()+"("+relation.getWytUserByOtherId().getDisplayName()+")"+getLineChar(1));
				bw.write("***************************************************************"+getLineChar(2));
				for(WytChatLogs chatLog : wclList){
					bw.write(sdf.format(chatLog.getSendTime())+"  "+chatLog.getSender().getDisplayName()+getLineChar(1));
					// Image markers of the form "**;*" + word characters + "#;##" are replaced by
					// the text "[图片]", e.g. "hi**;*ab12#;##" becomes "hi[图片]".
					String chatContent=chatLog.getContent().replaceAll("\\*\\*\\;\\*\\w+\\#;##","[图片]");
					bw.write(chatContent+getLineChar(2));
				}
				if(".html".equals(getFileType())){
					bw.newLine();
					bw.write("</body>");
					bw.newLine();
					bw.write("</html>");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				try {
					if(bw!=null){
						bw.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// For the all-groups export, the zip is named after the whole set rather than the last
		// relation's group.
		if(isAllOrSelft==1){
			selfGroupName="所有分组";
		}
		output(selfGroupName,fileNames,paths);
	}
	/**
	 * 导出所有的系统消息或者企业消息
	 * @param userId 用户ID
	 * @param isCorpOrSys 0:系统消息 1:企业消息
	 */
	private void writeAllSysOrCorpChatData(Integer userId,Integer isCorpOrSys) throws Exception{
		// Two files are written, one per announcement type: i = 0 gives the broadcast file, and i
		// = 1 gives the announcement file. Each goes through the same query, with 0 or 1 picking
		// system or enterprise messages.
		String zipName = isCorpOrSys == 0 ? "系统消息" : "企业消息";
		List<String> paths = new ArrayList<String>();
		List<String> fileNames = new ArrayList<String>();
		List<Announcement> annList = null; 
		for(int i = 0;i<2;i++){
			String fileName = "";
			if(isCorpOrSys == 0){
				fileName = (i == 0 ? "系统广播" : "系统公告");
				annList = annHistoryBiz.getUserReceived(userId,0, getContent() ,i);
			}else{
				fileName = (i == 0 ? "企业广播" : "企业公告");
				annList = annHistoryBiz.getUserReceived(userId,1, getContent() ,i);
			}
			fileNames.add(fileName);
			String path = getExportPath()+File.separatorChar+UUID.randomUUID().toString()+getFileType();
			paths.add(path);
			File file = new File(path);
			if(!file.exists()){
				file.createNewFile();
			}
			BufferedWriter bw = null;
			try{
				bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "utf-8"));
				if(".html".equals(getFileType())){
					bw.write("<html>");
					bw.newLine();
					bw.write("<head>");
					bw.newLine();
					bw.write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset="+ CHARSET +"\"/>");
					bw.newLine();
					bw.write("</head>");
					bw.newLine();
					bw.write("<body>");
					bw.newLine();
				}
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				bw.write("***************************************************************"+getLineChar(1));
				// The header shows the category (system or enterprise) as the group and the
				// announcement type as the object.
				bw.write("消息分组："+zipName+getLineChar(1));
				bw.write("***************************************************************"+getLineChar(1));
				bw.write("消息对象："+fileName+getLineChar(1));
				bw.write("***************************************************************"+getLineChar(2));
				for(Announcement ann : annList){
					bw.write("日期："+
							sdf.format(ann.getCreateTime())+getLineChar(1));
					bw.write("标题："+ann.getTitle()+getLineChar(1));
					// Announcements of type 0 print their URL; others print their content with
					// tags removed by "<[^>^<]+>", e.g. "<p>Hi</p>" becomes "Hi".
					bw.write("内容："+
							(ann.getAnnounceType().intValue()==0?ann.getUrl():
							ann.getContent().replaceAll("\\<[^>^<]+\\>", ""))+getLineChar(2));
				}
				if(".html".equals(getFileType())){
					bw.newLine();
					bw.write("</body>");
					bw.newLine();
					bw.write("</html>");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				try {
					if(bw!=null){
						bw.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		output(zipName,fileNames,paths);
	}
	/**
	 * 导出所有的群聊天记录
	 * @param userId 用户ID
	 * @param groups 群列表
	 * @param groupTypeName 群类型
	 */
	private void writeAllGroupChatData(Integer userId,List<WytGroups> groups,String groupTypeName) throws Exception{
		List<String> paths = new ArrayList<String>();
		List<String> fileNames = new ArrayList<String>();
		for(WytGroups group : groups){
			List<WytGroupMessageLogs> gmlList = groupChatLogsBiz.getByCondition(userId, group.getId(), getContent());
			String path = getExportPath()+File.separatorChar+UUID.randomUUID().toString()+getFileType();
			paths.add(path);
			// Caption plus id keeps entry names distinct when captions repeat, e.g. caption "Team"
			// with id 7 gives entry "Team7".
			fileNames.add(group.getTeamCaption()+group.getId());
			File file = new File(path);
			if(!file.exists()){
				file.createNewFile();
			}
			BufferedWriter bw = null;
			try{
				bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "utf-8"));
				if(".html".equals(getFileType())){
					bw.write("<html>");
					bw.newLine();
					bw.write("<head>");
					bw.newLine();
					bw.write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset="+ CHARSET +"\"/>");
					bw.newLine();
					bw.write("</head>");
					bw.newLine();
					bw.write("<body>");
					bw.newLine();
				}
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				bw.write("***************************************************************"+getLineChar(1));
				bw.write("消息分组："+groupTypeName+getLineChar(1));
				bw.write("***************************************************************"+getLineChar(1));
				bw.write("消息对象："+group.getTeamCaption()+group.getId()+getLineChar(1));
				bw.write("***************************************************************"+getLineChar(2));
				for(WytGroupMessageLogs chatLog : gmlList){
					bw.write(sdf.format(chatLog.getSendTime())+"  "+chatLog.getSender().getDisplayName()+getLineChar(1));
					String chatContent=chatLog.getContent().replaceAll("\\*\\*\\;\\*\\w+\\#;##","[图片]");
					bw.write(chatContent+getLineChar(2));
				}
				if(".html".equals(getFileType())){
					bw.newLine();
					bw.write("</body>");
					bw.newLine();
					bw.write("</html>");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				try {
					if(bw!=null){
						bw.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		output(groupTypeName,fileNames,paths);
	}
	

	/**
	 * 写系统信息或者企业信息
	 * @param fileName 文件名称
	 * @param annList annouce列表
	 * @param msgType 信息类别：0:系统消息    1：企业消息
	 * @throws Exception 
	 */
	private void writeSysChatData(String fileName,List<Announcement> annList,Integer msgType,String msgName) throws Exception{
		List<String> paths = new ArrayList<String>();
			String path = getExportPath()+File.separatorChar+UUID.randomUUID().toString()+getFileType();
			paths.add(path);
			File file = new File(path);
			if(!file.exists()){
				file.createNewFile();
			}
			BufferedWriter bw = null;
			try{
				bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "utf-8"));
				if(".html".equals(getFileType())){
					bw.write("<html>");
					bw.newLine();
					bw.write("<head>");
					bw.newLine();
					bw.write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset="+ CHARSET +"\"/>");
					bw.newLine();
					bw.write("</head>");
					bw.newLine();
					bw.write("<body>");
					bw.newLine();
				}
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				bw.write("***************************************************************"+getLineChar(1));
				bw.write("消息分组："+ (msgType == 0 ? "系统消息" : "企业消息")+getLineChar(1));
				bw.write("***************************************************************"+getLineChar(1));
				bw.write("消息对象：" + msgName+getLineChar(1));
				bw.write("***************************************************************"+getLineChar(2));
				for(Announcement ann : annList){
					bw.write("日期："+sdf.format(ann.getCreateTime())+getLineChar(1));
					bw.write("标题："+ann.getTitle()+getLineChar(1));
					bw.write("内容："+(ann.getAnnounceType().intValue()==0?ann.getUrl():ann.getContent().replaceAll("\\<[^>^<]+\\>", ""))+getLineChar(2));
				}
				if(".html".equals(getFileType())){
					bw.newLine();
					bw.write("</body>");
					bw.newLine();
					bw.write("</html>");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				try {
					if(bw!=null){
						bw.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		List<String> fileNames = new ArrayList<String>();
		fileNames.add(fileName);
		output(fileName,fileNames,paths);
	}
	
	/**
	 * 压缩文件
	 * @param zipName 压缩文件名
	 * @param fileNames 内部的各种文件名
	 * @param path 内部的各种文件临时存放的路径
	 */
	private void output(String zipName,List<String> fileNames,List<String> path) throws IOException{
		int BUFFER_SIZE = 2048;
		BufferedInputStream origin = null;
		ZipOutputStream out = null;
		// The zip gets its own random name in the same export directory as the temp files.
		String zipPath = getExportPath()+File.separatorChar+UUID.randomUUID().toString()+".zip";
		try {
			FileOutputStream dest = new FileOutputStream(zipPath);
			out = new ZipOutputStream(new BufferedOutputStream(dest));
			// Entry names are encoded as GBK, so Chinese names such as "系统广播.txt" keep their
			// characters inside the archive.
			out.setEncoding("GBK");
			byte data[] = null;
			for(int i = 0;i<path.size();i++){
				data = new byte[BUFFER_SIZE];
				FileInputStream fileIn = new FileInputStream(path.get(i));
				origin = new BufferedInputStream(fileIn, BUFFER_SIZE);
				ZipEntry entry = new ZipEntry(fileNames.get(i)+getFileType());
				out.putNextEntry(entry);
				int count;
				// Copies in 2048-byte chunks until read returns -1, so any file size works without
				// loading the whole file.
				while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
					out.write(data, 0, count);
				}
				origin.close();
			}
		} finally {
			if (origin != null) origin.close();
			// Closing the ZipOutputStream writes the archive's central directory, so the zip is
			// complete only after this line.
			if (out != null) out.close();
		}
		// Temp files are deleted only after the zip is closed, because their contents must be
		// fully copied first.
		for(int i = 0;i<path.size();i++){
			File f = new File(path.get(i));
			if(f.exists()){
				f.delete();
			}
		}
		// The browser-facing name is percent-encoded by toUtf8String, while the stored zip keeps
		// its UUID name.
		setFileName(toUtf8String(zipName+".zip"));
		setAbsolutePath(zipPath);
	}
	/**
	 * 打开压缩文件后即删除, 下载读完已打开的流
	 */
	@Override
	public InputStream getDownloadFile() throws Exception {
		InputStream in = super.getDownloadFile();
		new File(getAbsolutePath()).delete();
		return in;
	}
	/**
	 * 写群聊天记录
	 * @param fileName 文件名
	 * @param gmlList 群聊天记录
	 * @throws Exception 
	 */
	private void writeGroupChatData(String fileName,List<WytGroupMessageLogs> gmlList,String groupsTypeName) throws Exception{
		List<String> paths = new ArrayList<String>();
		String path = getExportPath()+File.separatorChar+UUID.randomUUID().toString()+getFileType();
		paths.add(path);
		File file = new File(path);
		if(!file.exists()){
			file.createNewFile();
		}
		BufferedWriter bw = null;
		try{
			bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "utf-8"));
			if(".html".equals(getFileType())){
				bw.write("<html>");
				bw.newLine();
				bw.write("<head>");
				bw.newLine();
				bw.write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset="+ CHARSET +"\"/>");
				bw.newLine();
				bw.write("</head>");
				bw.newLine();
				bw.write("<body>");
				bw.newLine();
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			bw.write("***************************************************************"+getLineChar(1));
			bw.write("消息分组："+ groupsTypeName+getLineChar(1));
			bw.write("***************************************************************"+getLineChar(1));
			bw.write("消息对象："+fileName+getLineChar(1));
			bw.write("***************************************************************"+getLineChar(2));
			for(WytGroupMessageLogs log : gmlList){
				bw.write(sdf.format(log.getSendTime())+"  "+log.getSender().getDisplayName()+getLineChar(1));
				String chatContent=log.getContent().replaceAll("\\*\\*\\;\\*\\w+\\#;##","[图片]");
				bw.write(chatContent+getLineChar(2));
			}
			if(".html".equals(getFileType())){
				bw.newLine();
				bw.write("</body>");
				bw.newLine();
				bw.write("</html>");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if(bw!=null){
					bw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		List<String> fileNames = new ArrayList<String>();
		fileNames.add(fileName);
		output(fileName,fileNames,paths);
	}
	/**
	 * 写聊天记录 分组 + 人 
	 * @param fileName 文件名
	 * @param wclList 聊天记录
	 * @param selfGroupName 分组名称
	 * @throws Exception 
	 */
	private void writeSingleChatData(String fileName,List<WytChatLogs> wclList,String selfGroupName) throws Exception{
		//导出的结果是一个zip压缩文件，paths：即将被压缩的原始文件所储存的路径，fileNames：各个原始文件的文件名
		List<String> paths = new ArrayList<String>();
		String path = getExportPath()+File.separatorChar+UUID.randomUUID().toString()+getFileType();
		paths.add(path);
		File file = new File(path);
		if(!file.exists()){
			file.createNewFile();
		}
		BufferedWriter bw = null;
		try{
			bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "utf-8"));
			if(".html".equals(getFileType())){
				bw.write("<html>");
				bw.newLine();
				bw.write("<head>");
				bw.newLine();
				bw.write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset="+ CHARSET +"\"/>");
				bw.newLine();
				bw.write("</head>");
				bw.newLine();
				bw.write("<body>");
				bw.newLine();
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			bw.write("***************************************************************"+getLineChar(1));
			bw.write("消息分组："+selfGroupName+getLineChar(1));
			bw.write("***************************************************************"+getLineChar(1));
			bw.write("消息对象："+fileName+getLineChar(1));
			bw.write("***************************************************************"+getLineChar(2));
			for(WytChatLogs chatLog : wclList){
				// Each message is a header line of send time and sender display name, followed by
				// its content and a blank line from getLineChar(2).
				bw.write(sdf.format(chatLog.getSendTime())+"  "+chatLog.getSender().getDisplayName()+getLineChar(1));
				String chatContent=chatLog.getContent().replaceAll("\\*\\*\\;\\*\\w+\\#;##","[图片]");
				bw.write(chatContent+getLineChar(2));
			}
			if(".html".equals(getFileType())){
				bw.newLine();
				bw.write("</body>");
				bw.newLine();
				bw.write("</html>");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if(bw!=null){
					bw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		List<String> fileNames = new ArrayList<String>();
		fileNames.add(fileName);
		output(fileName,fileNames,paths);
	}
	
	
	public String getMsgId() {
		return msgId;
	}
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	public Integer getClickType() {
		return clickType;
	}
	public void setClickType(Integer clickType) {
		this.clickType = clickType;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Integer getRangId() {
		return rangId;
	}
	public void setRangId(Integer rangId) {
		this.rangId = rangId;
	}
	public String getFileType() {
		return fileType;
	}
	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
	
	/**
	 * Matches only exact, case-sensitive strings including the dot, so "txt" or ".TXT" is rejected
	 * by doExport.
	 */
	private static boolean isExportFileType(String type){
		return ".txt".equals(type) || ".html".equals(type);
	}
	
	/**
	 * Returns count copies of the break string for the current fileType: "\r\n" for .txt and
	 * "<br/>" for .html. Any other type gives an empty result, and count 0 returns at once. For
	 * example, count 2 with .html gives "<br/><br/>".
	 */
	public String getLineChar(int count){
		String charStr = "";
		String result = "";
		if(count == 0){
			return "";
		}
		if(".txt".equals(getFileType())){
			charStr = "\r\n";
		}else if(".html".equals(getFileType())){
			charStr = "<br/>";
		}
		for(int i = 0; i < count ; i++){
			result += charStr;
		}
		return result;
	}

	/**
	 * Resolves the export directory lazily: the "chatlogs" folder under the web app's real "res"
	 * path, created if absent and cached in exportPath. Later calls within the same action reuse
	 * the cached value.
	 */
	public String getExportPath() {
		if(exportPath==null){
			 String tempPath=ServletActionContext.getServletContext().getRealPath("res");
			 File exportDir = new File(tempPath+File.separatorChar+"chatlogs");
			if( !exportDir.exists()){
				exportDir.mkdirs();
			}
			exportPath = exportDir.getAbsolutePath();
		}
		return exportPath;
	}

	public void setExportPath(String exportPath) {
		this.exportPath = exportPath;
	}
	/**
	 * Builds the download name. Characters from 0 to 255 are copied unchanged, and every other
	 * character is converted to its UTF-8 bytes, each written as "%" plus uppercase hex. For
	 * example, '中' has the UTF-8 bytes E4 B8 AD and becomes "%E4%B8%AD", while ".zip" stays as it
	 * is.
	 */
	public String toUtf8String(String s){
        StringBuffer sb = new StringBuffer();
        for (int i=0;i<s.length();i++){
            char c = s.charAt(i);
            if (c >= 0 && c <= 255){
                sb.append(c);
            }else{
                byte[] b;
                try {
                    // UTF-8 is a charset every Java platform must support, so this catch block
                    // only logs and falls back to an empty byte array.
                    b = Character.toString(c).getBytes("UTF-8");
                }catch (Exception ex){
                    System.out.println(ex);
                    b = new byte[0];
                }
                for (int j = 0; j < b.length; j++) {
                    int k = b[j];
                    // only bytes of multi-byte sequences are percent-encoded
                    if (k < 0) {
                        // Java bytes are signed, so adding 256 maps -28 to 228, which prints as
                        // "E4"; values from 128 to 255 always give two hex digits.
                        k += 256;
                        sb.append("%" + Integer.toHexString(k).toUpperCase());
                    }
                }
            }    
        }
        return sb.toString();
    }
}
