/*
 * Serves the system emoticon admin screens: it lists emoticons and their groups as JSON, checks
 * for duplicate names, and adds or removes emoticons and groups. Request parameters arrive through
 * the setters into the shared fields, and each action reads only the ones it needs, such as
 * faceGroupId for adding an emoticon or strArray for deleting groups. Added images are stored in
 * the group's folder under the configured relative faces path, each with a random UUID name.
 * getFaceString rebuilds each image URL from the same config value plus the group folder, the UUID
 * and the extension.
 */
package cn.com.midelia.wyt.web.actions.chat;

import cn.com.midelia.util.FileUtil;
import cn.com.midelia.util.TreeNode;
import cn.com.midelia.util.TreeNodeChecked;
import cn.com.midelia.wyt.model.chat.biz.ISysFaceBiz;
import cn.com.midelia.wyt.model.chat.biz.ISysFaceGroupBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.po.std.WytSysFace;
import cn.com.midelia.wyt.model.po.std.WytSysFaceGroup;
import cn.com.midelia.wyt.web.actions.fileoperator.FileUploadAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * Prototype scope gives each lookup a new instance, so the request-bound fields below are not
 * shared between requests.
 */
@Scope("prototype")
@Controller
public class SysFaceAction extends FileUploadAction {

	private static final long serialVersionUID = 1L;
	private int faceGroupId;
	/**
	 * Group ids as text; delSysGroup parses each with Integer.parseInt, so a non-numeric entry
	 * throws NumberFormatException.
	 */
	private String[] strArray;
	private WytSysFaceGroup wytSysFaceGroup;
	private WytSysFace wytSysFace;

	@Resource
	ISysFaceBiz sysFaceBiz;

	@Resource
	ISysFaceGroupBiz sysFaceGroupBiz;

	@Resource
	IConfigBiz configBiz;

	/**
	 * 从数据库中获取系统表情
	 * 
	 * @return
	 */
	public String getAllSysFace() {

		List<WytSysFace> wytSysFace = sysFaceBiz.getAllSysFace();
		for (WytSysFace face : wytSysFace) {
			System.out.println(face.getCnName());
		}
		return sendJson(getFaceString(wytSysFace));
	}

	/**
	 * 从数据库中获取系统表情分组
	 */
	public String getAllSysFaceGroup() {

		List<WytSysFaceGroup> wytSysFaceGroupList = sysFaceGroupBiz
				.getSysFaceGroup();
		return sendJson(getFaceGroupJson(wytSysFaceGroupList));
	}

	public String getAllFaceGroup() {

		List<WytSysFaceGroup> wytSysFaceGroupList = sysFaceGroupBiz
				.getSysFaceGroup();
		return sendJson(getFaceGroupJsonStr(wytSysFaceGroupList));
	}

	/**
	 * Turns each group into an unchecked leaf tree node whose id is the group id as text and whose
	 * label and tooltip are the group name, then serializes the nodes as one JSON array.
	 */
	public String getFaceGroupJsonStr(List<WytSysFaceGroup> list) {

		List<TreeNode> nodes = new ArrayList<TreeNode>();
		for (WytSysFaceGroup faceGroup : list) {
			TreeNodeChecked node = new TreeNodeChecked();
			node.setId(faceGroup.getId() + "");
			node.setText(faceGroup.getFaceGroup());
			node.setChecked(false);
			node.setIconCls("logouticon");
			node.setCls("file");
			node.setLeaf(true);
			node.setQtip(faceGroup.getFaceGroup());
			nodes.add(node);
		}
		return JSONArray.fromObject(nodes).toString();
	}

	public String getFaceGroupJson(List<WytSysFaceGroup> list) {

		// Produces {"totalCount": n, "data": [{"id", "name"}, ...]}; an empty list gives
		// totalCount 0 and an empty data array.
		JSONObject o = new JSONObject();
		o.put("totalCount", list.size());

		JSONArray data = new JSONArray();
		for (WytSysFaceGroup faceGroup : list) {
			JSONObject r = new JSONObject();
			r.put("id", faceGroup.getId());
			r.put("name", faceGroup.getFaceGroup());
			data.add(r);
		}
		o.put("data", data);
		return o.toString();
	}

	/**
	 * 根据分组id获取表情
	 * 
	 * @return
	 */
	public String getSysFaceByGroupId() {
		List<WytSysFace> wytSysFace = sysFaceBiz.getSysFaceById(faceGroupId);
		return sendJson(getFaceString(wytSysFace));
	}

	/**
	 * 根据单张表情的英文名字删除表情
	 * @return
	 */
	public String delSysFaceByEnName() {
		// Deletion is keyed by the English name, which addSysFace sets to the UUID that also names
		// the stored file.
		sysFaceBiz.delSysFace(wytSysFace.getEnName());
		return sendSuccess();
	}

	/**
	 * 判断表情中文名是否已经存在
	 * @return
	 */
	public String isSysFaceByCnName() {
		int num = sysFaceBiz.isSysFaceCnName(wytSysFace.getCnName());
		// Any positive count means the Chinese name is already taken, and the error code is
		// returned instead of success.
		if (num > 0) {
			return sendErrorJson(1000500);
		}
		return sendSuccess();
	}

	/**
	 * 判断表情组名是否已经存在
	 * 
	 * @return
	 */
	public String isSysFaceGroupByName() {
		int num = sysFaceGroupBiz.isFaceGroupByName(wytSysFaceGroup
				.getFaceGroup());
		if (num > 0) {
			return sendErrorJson(1000600);
		}
		return sendSuccess();
	}

	/**
	 * 添加单个表情
	 * 
	 * @return
	 */
	public String addSysFace() {

		// The group row supplies the folder name; the destination is the real path of the
		// configured relative faces path plus that folder.
		WytSysFaceGroup wytSysFaceGroup = sysFaceGroupBiz
				.getSysFaceGroupById(faceGroupId);
		String sysFaceUrl = configBiz.get("SysRelativeFacesPath");
		String dstPath = ServletActionContext
				.getServletContext()
				.getRealPath(
						sysFaceUrl + "/" + wytSysFaceGroup.getFolder());
		File file = new File(dstPath);
		List<File> srcFiles = getUpload();

		/**
		 * 判断是否存在文件名相同的文件
		 */
		boolean flag = false;
		// listFiles returns null when the folder does not exist yet, and then the duplicate scan
		// is skipped; otherwise one uploaded name equal to any existing file name blocks the whole
		// upload.
		File[] uploadFile = file.listFiles();
		if (uploadFile != null) {
			for (int i = 0; i < srcFiles.size(); i++) {
				for (int y = 0; y < uploadFile.length; y++) {
					if (getUploadFileName().get(i).equals(uploadFile[y].getName())) {
						flag = true;
					}
				}
			}
		}

		if (!flag) {
			// The group folder is created only here, after no name clash was found; mkdir creates
			// just the last level.
			if (!file.exists()) {
				file.mkdir();
			}
			
			for (int i = 0; i < srcFiles.size(); i++) {
				String uuid = UUID.randomUUID().toString();
				String fileName = getUploadFileName().get(i);
				int dotIndex = fileName.lastIndexOf(".");
				// The extension keeps its dot: "Smile.PNG" gives ".PNG", which lower-cases to
				// ".png" and passes; other types are skipped without an error.
				String extName = fileName.substring(dotIndex);
				if (!extName.toLowerCase().matches("\\.(gif|png|jpe?g|bmp)")) {
					continue;
				}
				// The stored file is named by a fresh UUID plus the original extension, so the
				// upload's own name is not kept.
				File files = new File(dstPath + File.separatorChar + uuid + extName);
				
				
				WytSysFaceGroup wsfg = sysFaceGroupBiz.getSysFaceGroupById(faceGroupId);
				
				WytSysFace sysFace = new WytSysFace();
				sysFace.setEnName(uuid);
				// Every face saved in this request takes its Chinese name from the single bound
				// wytSysFace.
				sysFace.setCnName(wytSysFace.getCnName());
				sysFace.setExtension(extName);
				sysFace.setFaceGroup(wsfg);
				
				sysFaceBiz.addSysFace(sysFace);
				FileUtil.copy(srcFiles.get(i), files);
			}
			
		} else {
			Integer fileNameSame = 10001;
			return sendErrorJson(fileNameSame);
		}
		return sendSuccess();
	}

	/**
	 * 添加表情分组，名字、表情存放目录、表情宽高
	 * 
	 * @return
	 */
	public String addSysGroup() {
		// A new group gets a random UUID folder under Resource/faces/sys, created now, and the row
		// stores that folder with the requested name, width and height.
		String uuid = UUID.randomUUID().toString();
		configBiz.get("SysAbsFacesPath");
		String dstPath = ServletActionContext.getServletContext().getRealPath(
				"Resource/faces/sys/" + uuid);
		File file = new File(dstPath);
		if (!file.exists()) {
			file.mkdir();
		}
		WytSysFaceGroup wsfg = new WytSysFaceGroup();
		wsfg.setFaceGroup(wytSysFaceGroup.getFaceGroup());
		wsfg.setFolder(uuid);
		wsfg.setHeight(wytSysFaceGroup.getHeight());
		System.out.println("wytSysFaceGroup.getHeight():"
				+ wytSysFaceGroup.getHeight());
		wsfg.setWidth(wytSysFaceGroup.getWidth());

		sysFaceGroupBiz.addSysFaceGroup(wsfg);
		return sendSuccess();
	}

	/**
	 * 删除表情分组，删除目录之后从数据库中删除
	 * 分组id存在String数组中
	 */
	public String delSysGroup() {
		// For each id, the group's folder under Resource/faces/sys is deleted from disk before the
		// group row is removed.
		for (String arr : strArray) {
			WytSysFaceGroup wsfg = sysFaceGroupBiz.getSysFaceGroupById(Integer
					.parseInt(arr));

			configBiz.get("SysAbsFacesPath");
			String dstPath = ServletActionContext
					.getServletContext()
					.getRealPath(
							"Resource/faces/sys/" + wsfg.getFolder());
			File file = new File(dstPath);
			file.delete();
			sysFaceGroupBiz.delSysFaceGroup(Integer.parseInt(arr));
		}
		return sendSuccess();
	}

	/**
	 * 
	 * 把数据转换为json格式
	 * 
	 * @param list
	 * @return
	 */
	public String getFaceString(List<WytSysFace> list) {
		String sysUrl = configBiz.get("Domain");
		String sysFaceUrl = configBiz.get("SysRelativeFacesPath");
		//根据每个表情所在的组找到文件夹，拼出该文件夹下表情资源的地址
		String faceUrl = sysUrl
				+ sysFaceUrl.substring(1, sysFaceUrl.length()) + "/";
		JSONObject o = new JSONObject();
		JSONArray data = new JSONArray();

		for (WytSysFace face : list) {
			JSONObject r = new JSONObject();
			r.put("id", face.getEnName());
			r.put("name", face.getCnName());
			// Each URL is the base, the group folder, "/", the UUID name and the extension,
			// matching where addSysFace writes the file; the UUID also serves as the id.
			r.put("url", faceUrl + face.getFaceGroup().getFolder() + "/"
					+ face.getEnName() + face.getExtension());
			data.add(r);
		}

		o.put("images", data);
		return o.toString();
	}

	public int getFaceGroupId() {
		return faceGroupId;
	}

	public void setFaceGroupId(int faceGroupId) {
		this.faceGroupId = faceGroupId;
	}

	public WytSysFaceGroup getWytSysFaceGroup() {
		return wytSysFaceGroup;
	}

	public void setWytSysFaceGroup(WytSysFaceGroup wytSysFaceGroup) {
		this.wytSysFaceGroup = wytSysFaceGroup;
	}

	public WytSysFace getWytSysFace() {
		return wytSysFace;
	}

	public void setWytSysFace(WytSysFace wytSysFace) {
		this.wytSysFace = wytSysFace;
	}

	public String[] getStrArray() {
		return strArray;
	}

	public void setStrArray(String[] strArray) {
		this.strArray = strArray;
	}
}
