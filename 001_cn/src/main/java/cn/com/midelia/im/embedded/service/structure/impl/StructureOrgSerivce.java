/*
 * Connects the organisation-tree screens to the StructureOperator singleton for adding, editing,
 * deleting, moving, searching, importing and exporting branches and users. Each public method
 * first reads the logged-in user from webUtils, then builds a StructureBranch, StructureUser or
 * StructureOrg request scoped to that user's corp code and passes it, with the user's account, to
 * the operator. Returned entities become TreeNode objects whose attrs carry the "rel" and "types"
 * strings used to tell roots, branches and male or female users apart. Imports flatten the branch
 * tree and send it in batches, and new accounts can be sent an account-info mail on a background
 * thread.
 */
package cn.com.midelia.im.embedded.service.structure.impl;

import cn.com.midelia.commons.exception.ServiceException;
import cn.com.midelia.commons.util.MyMail;
import cn.com.midelia.commons.util.Pagination;
import cn.com.midelia.commons.util.RegexUtil;
import cn.com.midelia.im.client.service.structure.StructureOperator;
import cn.com.midelia.im.client.service.structure.entity.StructureBranch;
import cn.com.midelia.im.client.service.structure.entity.StructureOrg;
import cn.com.midelia.im.client.service.structure.entity.StructureOrgImport;
import cn.com.midelia.im.client.service.structure.entity.StructureUser;
import cn.com.midelia.im.embedded.config.MailConfig;
import cn.com.midelia.im.embedded.exception.structure.StructureException;
import cn.com.midelia.im.embedded.service.corp.ICorporationService;
import cn.com.midelia.im.embedded.service.dic.IDictionaryService;
import cn.com.midelia.im.embedded.service.dic.entity.Configs;
import cn.com.midelia.im.embedded.service.structure.IStructureOrgService;
import cn.com.midelia.im.embedded.service.structure.entity.StructureBranchsInfo;
import cn.com.midelia.im.embedded.service.structure.entity.StructureUserInfo;
import cn.com.midelia.im.embedded.web.auth.User;
import cn.com.midelia.im.embedded.web.treenode.BranchsAttr;
import cn.com.midelia.im.embedded.web.treenode.BranchsTreeNode;
import cn.com.midelia.im.embedded.web.treenode.TreeNode;
import cn.com.midelia.im.embedded.web.treenode.UserAttr;
import cn.com.midelia.im.embedded.web.treenode.UserTreeNode;
import cn.com.midelia.im.embedded.web.util.TemplateUtil;
import cn.com.midelia.im.embedded.web.util.WebUtils;
import cn.com.midelia.im.embedded.web.vo.BranchType;
import cn.com.midelia.im.embedded.web.vo.DirectionType;
import cn.com.midelia.im.embedded.web.vo.StructureOrgVO;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import net.sf.json.JSONObject;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class StructureOrgSerivce  implements IStructureOrgService {
	/**
	 * Supplies the Configs read for mail addresses, URLs and the CorpAdmin block.
	 */
	@Resource
	private IDictionaryService dictionaryService;
	@Resource
	ICorporationService corporationService;
	/**
	 * Source of the logged-in user that every method uses for its corp code and operator account.
	 */
	@Resource
	WebUtils webUtils;

	/**
	 * The operator returns the stored branch, so its code and leaf flag come from the operator and
	 * not from branchsInfo. The node's light attr from getBranchTreeNode is then swapped for the
	 * full attr set from getBranchsAttrs.
	 */
	public TreeNode addBranch(StructureBranchsInfo branchsInfo) throws ServiceException {
		User user=webUtils.getLogined();
		StructureBranch branch = new StructureBranch();
		branch.setCorpCode(user.getInCorpCode());
		branch.setBranchsName(branchsInfo.getName());
		branch.setParentCode(branchsInfo.getParentCode());
		branch.setTelPhone(branchsInfo.getTelPhone());
		branch.setAddress(branchsInfo.getAddress());
		BranchsTreeNode node = new BranchsTreeNode();
		branch = StructureOperator.getInstance().addBranchs(user.getAccount(), branch);
		node = (BranchsTreeNode) getBranchTreeNode(branch, user.getInCorpCode());
		BranchsAttr attr = new BranchsAttr();
		attr = getBranchsAttrs(branch, user.getInCorpCode());
		node.setAttr(attr);
		return node;
	}

	public TreeNode addUser(StructureUserInfo userInfo)
			throws ServiceException {
		// An empty password is swapped for a fixed default before the copy below, so that the
		// stored user and any mail carry the same value.
		if(userInfo.getPassword().equals("")){
			userInfo.setPassword("123456");
		}
		User user=webUtils.getLogined();
		StructureUser structureUser = new StructureUser();
		structureUser.setCorpCode(user.getInCorpCode());
		try {
			// corpCode is set first and userInfo's properties are copied over it. If the copy
			// throws, the trace is printed and the add goes on with whatever was copied.
			BeanUtils.copyProperties(structureUser, userInfo);
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (InvocationTargetException e1) {
			e1.printStackTrace();
		}
		UserTreeNode node = new UserTreeNode();
		// The tree node is built from the user the operator returns, while the attrs below come
		// from the local structureUser that was sent.
		node = (UserTreeNode) getUserTreeNode(StructureOperator.getInstance()
				.addUser(user.getAccount(), structureUser));
		// Mail goes out only when the caller asked for it and the address passes
		// RegexUtil.isEmail. Otherwise the account is still created.
		if (userInfo.isSendMail() && RegexUtil.isEmail(userInfo.getEmail())) {
			sendMail(userInfo);
		}
		UserAttr attr = new UserAttr();
		attr = getUserAttrs(structureUser);
		node.setAttr(attr);
		return node;
	}

	private void sendMail(StructureUserInfo userInfo) throws ServiceException {
		User user=webUtils.getLogined();
		sendMail(user.getInCorpLogo(),userInfo.getAccount(), userInfo.getPassword(),
				userInfo.getEmail(), dictionaryService.getConfigs());
	}

	/**
	 * Works out the home and download URLs from the AddressResolution config, then builds and
	 * sends the mail on a new thread. The caller returns before the mail is sent, and errors
	 * inside the thread never reach it.
	 */
	private void sendMail(final String corpLogo,final String account,final String password,final String email,
			final Configs configs) throws ServiceException {
		
		// AddressResolution comes from a fresh getConfigs call, while the base URL and CorpAdmin
		// come from the configs argument.
		JSONObject o = dictionaryService.getConfigs().jsonObjectValue("AddressResolution");
		
		String innerIP = null;
		int innerPort = 0;
		String outerIP = null;
		int outerPort = 0;
		// Without an "mng" object, both IPs stay null and both ports stay 0, so both URLs resolve
		// from the same inputs.
		if(o.has("mng")){
			JSONObject mng = o.getJSONObject("mng");
			if(mng.has("inner_ip")){
				innerIP = mng.getString("inner_ip");
			}
			if(mng.has("inner_port")){
				innerPort = mng.getInt("inner_port");
			}
			if(mng.has("outer_ip")){
				outerIP = mng.getString("outer_ip");
			}
			if(mng.has("outer_port")){
				outerPort = mng.getInt("outer_port");
			}
		}
		
		// True only when both IPs are set and differ. For example, an inner IP and an outer IP at
		// two different addresses enable the extra outer download link in the mail.
		final Boolean innerOutEnable = StringUtils.isNotBlank(innerIP) && StringUtils.isNotBlank(outerIP) && !innerIP.equals(outerIP);
		
		final String embeddedBaseUrl = WebUtils.resolveUrl(configs.stringValue("WEB_EMBEDDED_BASE_URL"), innerIP, innerPort);
		
		final String embeddedBaseUrlOuter = WebUtils.resolveUrl(configs.stringValue("WEB_EMBEDDED_BASE_URL"), outerIP, outerPort);
		
		// The parameters are final so the anonymous Runnable can capture them.
		new Thread(new Runnable() {

			public void run() {
				MyMail mail = new MyMail();
				JSONObject data = new JSONObject();
				data.put("account", account);
				data.put("password", password);
				data.put("logo", corpLogo);
				data.put("displayName", MailConfig.getInstance()
						.getDisplayName());
				JSONObject corpAdmin = configs.jsonObjectValue("CorpAdmin");
				// The send date is formatted when the thread runs, not when sendMail is called.
				data.put("sendDate",new SimpleDateFormat("yyyy年MM月dd日").format(new Date()));
				data.put("corpAdmin", corpAdmin);
				data.put("homeUrl", embeddedBaseUrl);
				data.put("downloadUrl", embeddedBaseUrl
						+ "pc/front/customize/download.action");
				// innerOutEnable is put in the data only when true, so the template sees the key
				// as present or absent.
				if(innerOutEnable){
					data.put("innerOutEnable", innerOutEnable);
					data.put("outerDownloadUrl", embeddedBaseUrlOuter
							+ "pc/front/customize/download.action");
				}
				data.put("baseUrl", embeddedBaseUrl);
				String mailHtml = TemplateUtil.mailTemplate(
						"user_account_info.ftl", data);
				mail.setContent(mailHtml);
				mail.setFromName(MailConfig.getInstance().getDisplayName());
				mail.setFrom(MailConfig.getInstance().getUserName());
				mail.setPassword(MailConfig.getInstance().getPassword());
				// The configured port is a string, so a non-numeric value makes parseInt throw
				// inside the mail thread.
				mail.setMailPort(Integer.parseInt(MailConfig.getInstance()
						.getPort()));
				mail.setMailServer(MailConfig.getInstance().getHost());
				mail.setSubject("成员帐号信息");
				mail.setTo(new String[]{ email});
				mail.sendMail(false);
			}
		}).start();
		
	}

	/**
	 * Builds the full attr set for the detail views and for addUser. rel is "user_male" only for
	 * sex exactly "M", and any other value gives "user_female".
	 */
	private UserAttr getUserAttrs(StructureUser user) {
		UserAttr attr = new UserAttr();
		attr.setId(user.getAccount());
		attr.setBirthday(user.getBirthday());
		attr.setBranchsCode(user.getParentCode());
		attr.setBranchsName(user.getBranchsName());
		attr.setDuty(user.getDuty());
		attr.setEmail(user.getEmail());
		attr.setRoleIds(user.getRoleIds());
		attr.setRoleNames(user.getRoleNames());
		attr.setTelPhone(user.getTelPhone());
		attr.setMobile(user.getMobile());
		attr.setTrueName(user.getTrueName());
		attr.setRel(user.getSex().equals("M") ? "user_male" : "user_female");
		attr.setSex(user.getSex());
		attr.setTypes("user");
		return attr;
	}

	/**
	 * rel is "root" when the branch code equals the corp code. The corp's top branch shares its
	 * code with the corp, and loadAllBranchs starts from that code for the same reason.
	 */
	private BranchsAttr getBranchsAttrs(StructureBranch branch, String corpCode) {
		BranchsAttr attr = new BranchsAttr();
		attr.setId(branch.getCode());
		attr.setLeaf(branch.isLeaf());
		attr.setParentCode(branch.getParentCode());
		attr.setTelPhone(branch.getTelPhone());
		attr.setAddress(branch.getAddress());
		attr.setParentBranchsName(branch.getParentBranchsName());
		attr.setParentCode(branch.getParentCode());
		attr.setBranchsName(branch.getBranchsName());
		attr.setLeaf(branch.isLeaf());
		attr.setRel(branch.getCode().equals(corpCode) ? "root" : "branchs");
		attr.setTypes("branchs");
		return attr;
	}

	/**
	 * A light node with only id, rel, types and leaf. A leaf branch gets state "opend" and a
	 * non-leaf branch "closed", so only branches with children show as expandable.
	 */
	private TreeNode getBranchTreeNode(StructureBranch branch, String corpCode) {
		BranchsTreeNode branchsTreeNode = new BranchsTreeNode();
		branchsTreeNode.setData(branch.getBranchsName());
		branchsTreeNode.setState(branch.isLeaf() ? "opend" : "closed");
		BranchsAttr attr = new BranchsAttr();
		attr.setId(branch.getCode());
		attr.setRel(branch.getCode().equals(corpCode) ? "root" : "branchs");
		attr.setTypes("branchs");
		attr.setLeaf(branch.isLeaf());
		branchsTreeNode.setAttr(attr);
		return branchsTreeNode;
	}

	/**
	 * User nodes are always "opend" because users have no children in the tree.
	 */
	private TreeNode getUserTreeNode(StructureUser user) {
		UserTreeNode node = new UserTreeNode();
		node.setData(user.getTrueName());
		node.setState("opend");
		UserAttr attr = new UserAttr();
		attr.setId(user.getAccount());
		attr.setRel(user.getSex().equals("M") ? "user_male" : "user_female");
		attr.setTypes("user");
		attr.setTrueName(user.getTrueName());
		node.setAttr(attr);
		return node;
	}

	/**
	 * Users are queried and added first, so they come before the child branches in the returned
	 * list.
	 */
	public List<TreeNode> loadBranchs(String corpCode, String bcode,
			boolean excludeUser) throws ServiceException {
		List<TreeNode> nodes = new ArrayList<TreeNode>();
		StructureOrg params = new StructureOrg(corpCode, bcode);
		if (!excludeUser) {
			List<StructureUser> users = StructureOperator.getInstance()
					.users(webUtils.getLogined().getAccount(), params);
			for (StructureUser structureUser : users) {
				nodes.add(getUserTreeNode(structureUser));
			}
		}
		// The flag is set only after the user query, so it affects only the branches call.
		params.setExcludeUser(excludeUser);
		List<StructureBranch> branches = StructureOperator.getInstance()
				.branches(webUtils.getLogined().getAccount(), params);
		for (StructureBranch structureBranch : branches) {
			nodes.add(getBranchTreeNode(structureBranch,
					corpCode));
		}
		return nodes;
	}

	/**
	 * Unlike addBranch, the code is set, so the operator can find the existing branch to update.
	 */
	public void modifyBranch(StructureBranchsInfo branchsInfo)
			throws ServiceException {
		User user=webUtils.getLogined();
		StructureBranch branch = new StructureBranch();
		branch.setCode(branchsInfo.getCode());
		branch.setCorpCode(user.getInCorpCode());
		branch.setBranchsName(branchsInfo.getName());
		branch.setBranchsName(branchsInfo.getName());
		branch.setParentCode(branchsInfo.getParentCode());
		branch.setTelPhone(branchsInfo.getTelPhone());
		branch.setAddress(branchsInfo.getAddress());
		StructureOperator.getInstance().modifyBranchs(
				user.getAccount(), branch);
	}

	public void modifyUser(StructureUserInfo userInfo)
			throws ServiceException {
		User user=webUtils.getLogined();
		StructureUser structureUser = new StructureUser();
		structureUser.setCorpCode(user.getInCorpCode());
		// As in addUser, copy failures are printed and the modify goes on with a partly filled
		// user.
		try {
			BeanUtils.copyProperties(structureUser, userInfo);
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (InvocationTargetException e1) {
			e1.printStackTrace();
		}
		StructureOperator.getInstance().modifyUser(user.getAccount(), structureUser);
	}

	/**
	 * After the delete, syncToClient pushes the corp's structure for the logged-in account.
	 */
	public void deleteBranch(String bcode) throws ServiceException {
		User u = webUtils.getLogined();
		StructureOrg org = new StructureOrg();
		org.setCorpCode(u.getInCorpCode());
		org.setCode(bcode);
		StructureOperator.getInstance().deleteBranchs(
				u.getAccount(), org);
		StructureOperator.getInstance().syncToClient(u.getAccount(),
				u.getInCorpCode());
	}

	public void deleteUser(String account) throws ServiceException {
		User u= webUtils.getLogined();
		// Self-deletion and deleting a corp admin are refused with prebuilt exceptions before any
		// operator call.
		if(u.getAccount().equals(account)){
			throw StructureException.CAN_NOT_DELETE_SELF_ERROR;
		}
		if(u.isCorpAdmin(account)){
			throw StructureException.CAN_NOT_DELETE_CORP_ADMIN_ERROR;
		}
		StructureOperator.getInstance().deleteUser(
				u.getAccount(),
				account);
		StructureOperator.getInstance().syncToClient(u.getAccount(),
				u.getInCorpCode());
	}

	public TreeNode getDetailBranch(String bcode) throws ServiceException {
		User user =webUtils.getLogined();
		BranchsTreeNode node = new BranchsTreeNode();
		StructureBranch params = new StructureBranch();
		params.setCorpCode(user.getInCorpCode());
		params.setCode(bcode);
		StructureBranch branch = StructureOperator.getInstance()
				.detailBranchs(user.getAccount(), params);
		// Same leaf-to-state rule as getBranchTreeNode, but with the full attr set.
		node.setState(branch.isLeaf() ? "opend" : "closed");
		node.setData(branch.getBranchsName());
		BranchsAttr attr = getBranchsAttrs(branch, user.getInCorpCode());
		node.setAttr(attr);
		return node;
	}

	public TreeNode getDetailUser(String account) throws ServiceException {
		UserTreeNode node = new UserTreeNode();
		StructureUser user = StructureOperator.getInstance().detailUser(webUtils.getLogined().getAccount()
				, account);
		node.setData(user.getTrueName());
		node.setState("opend");
		UserAttr attr = getUserAttrs(user);
		node.setAttr(attr);
		return node;
	}

	/**
	 * The corp code sent to the operator is always the logged-in user's. BranchType.BRANCH maps to
	 * "branchs", and any other type maps to "user".
	 */
	public void move(String corpCode, BranchType stype, String source,
			String target) throws ServiceException {
		User user=webUtils.getLogined();
		StructureOrg org = new StructureOrg();
		org.setSource(source);
		org.setTarget(target);
		org.setCorpCode(user.getInCorpCode());
		org.setBranchType(stype == BranchType.BRANCH ? "branchs" : "user");
		StructureOperator.getInstance().move(user.getAccount(), org);
	}

	public void arrow(String corpCode,DirectionType direction, BranchType btype,
			String source, String target) throws ServiceException {
		User user =webUtils.getLogined();
		StructureOrg org = new StructureOrg();
		org.setSource(source);
		org.setTarget(target);
		org.setCorpCode(user.getInCorpCode());
		// TOP maps to "T", BOTTON to "B", NEXT to "D", and any other direction to "U".
		org.setDirection(direction == DirectionType.TOP ? "T"
				: direction == DirectionType.BOTTON ? "B"
						: direction == DirectionType.NEXT ? "D" : "U");
		org.setBranchType(btype == BranchType.BRANCH ? "branchs" : "user");
		StructureOperator.getInstance().arrow(user.getAccount(), org);
	}

	/**
	 * Pushes the logged-in user's corp structure by account and corp code. deleteBranch and
	 * deleteUser make the same call after their deletes.
	 */
	public void sycnToClient() throws ServiceException {
		User user =webUtils.getLogined();
		StructureOperator.getInstance().syncToClient(user.getAccount(),
				user.getInCorpCode());
	}

	public boolean isExistsByAccount(String account) throws ServiceException {
		return StructureOperator.getInstance().isExistsByAccount(webUtils.getLogined().getAccount(), account);
	}

	/**
	 * Sends the name with the branch's code and parent code, so the operator can check against a
	 * given parent and branch.
	 */
	public boolean isExistsByBranchsName(StructureBranchsInfo branchsInfo)
			throws ServiceException {
		StructureBranch branch = new StructureBranch();
		branch.setBranchsName(branchsInfo.getName());
		branch.setCorpCode(webUtils.getLogined().getInCorpCode());
		branch.setCode(branchsInfo.getCode());
		branch.setParentCode(branchsInfo.getParentCode());
		return StructureOperator.getInstance().isExistsByBranchsName(webUtils.getLogined().getAccount(), branch);
	}

	/**
	 * Only the corp code and search text are set. The operator's string result is returned
	 * unchanged.
	 */
	public String search(StructureOrgVO vo) throws ServiceException {
		StructureOrg org = new StructureBranch();
		org.setCorpCode(webUtils.getLogined().getInCorpCode());
		org.setSearchText(vo.getSearchText());
		return StructureOperator.getInstance().search(webUtils.getLogined().getAccount(), org);
	}

	/**
	 * The copied vo fields act as filter and paging criteria for the operator's query.
	 */
	public Pagination loadCorpUsers(StructureUserInfo vo) throws ServiceException {
		User user=webUtils.getLogined();
		StructureUser structureUser = new StructureUser();
		structureUser.setCorpCode(user.getInCorpCode());
		try {
			BeanUtils.copyProperties(structureUser, vo);
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (InvocationTargetException e1) {
			e1.printStackTrace();
		}
		
		return StructureOperator.getInstance().loadCorpUsers(user.getAccount(), structureUser);
	}

	public boolean isExistsBranchsInCorpByName(String branchsName)
			throws ServiceException {
		User user = webUtils.getLogined();
		StructureBranch branch = new StructureBranch();
		branch.setBranchsName(branchsName);
		branch.setCorpCode(user.getInCorpCode());
		return StructureOperator.getInstance().isExistsBranchsInCorpByName(user.getAccount(), branch);
	}

	/**
	 * Flattens the branch tree depth-first with each parent added before its children. For
	 * example, A with child B and sibling C gives [A, B, C], so a parent always comes earlier in
	 * the list than its children.
	 */
	private void resovleBranchs(List<StructureBranchsInfo> branchsInfos,
			List<StructureBranch> branchs) {
		for (StructureBranchsInfo branchsInfo : branchsInfos) {
			StructureBranch branch = new StructureBranch();
			branch.setBranchsName(branchsInfo.getName());
			branch.setParentCode(branchsInfo.getParentCode());
			branch.setCode(branchsInfo.getCode());
			branchs.add(branch);
			if (branchsInfo.getChildren().size() > 0)
				resovleBranchs(branchsInfo.getChildren(), branchs);
		}
	}

	/**
	 * Users get the same defPwd, and mail goes only to accounts chosen before any import call.
	 */
	public void importStructureOrg(String defPwd,boolean sendMail,
			List<StructureBranchsInfo> branchsInfos,
			List<StructureUserInfo> userInfos) throws ServiceException {
		
		User user=webUtils.getLogined();
		
		List<StructureBranch> branchs = new ArrayList<StructureBranch>();
		resovleBranchs(branchsInfos, branchs);
		List<StructureUser> users = new ArrayList<StructureUser>();
		for (StructureUserInfo structureUserInfo : userInfos) {
			StructureUser structureUser = new StructureUser();
			try {
				BeanUtils.copyProperties(structureUser, structureUserInfo);
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			} catch (InvocationTargetException e1) {
				e1.printStackTrace();
			}
			users.add(structureUser);
		}
		StructureOrgImport orgImport;
		List<StructureUser> sendMailList = new ArrayList<StructureUser>();
		if (sendMail) {
			// This existence check runs before the import calls below, so it reflects the accounts
			// as they were before this import. Users without an email are skipped.
			for (StructureUser structureUser : users) {
				if (!isExistsByAccount(structureUser.getAccount())
						&& StringUtils.isNotBlank(structureUser.getEmail())) {
					sendMailList.add(structureUser);
				}
			}
		}
		// large imports are sent in chunks of 100
		if (branchs.size() > 200) {
			// One request object is reused and its branch list is replaced each round. For 250
			// branches, the loop sends [0,100) and [100,200), and the check below sends the
			// remaining [200,250).
			StructureOrgImport orgImportSplit = new StructureOrgImport();
			orgImportSplit.setCorpCode(user.getInCorpCode());
			for (int i = 0; i < branchs.size() / 100; i++) {
				orgImportSplit.setBranchs(branchs.subList(i * 100, (i + 1) * 100));
				StructureOperator.getInstance().importOrg(user.getAccount(), orgImportSplit);
			}
			// True only when the size is not a multiple of 100, so an empty last batch is never
			// sent.
			if(branchs.size()>(branchs.size()/100)*100){
				orgImportSplit.setBranchs(branchs.subList((branchs.size()/100)*100, branchs.size()));
				StructureOperator.getInstance().importOrg(user.getAccount(), orgImportSplit);
			}
		} else {
			orgImport = new StructureOrgImport();
			orgImport.setCorpCode(user.getInCorpCode());
			orgImport.setBranchs(branchs);
			StructureOperator.getInstance().importOrg(user.getAccount(),
					orgImport);
		}
		// Users are batched only above 600, but still in batches of 100. For 650 users, that is
		// six full batches and then [600,650). This object carries no branches, so branch and user
		// imports are always separate calls.
		if (users.size() > 600) {
			StructureOrgImport orgImportSplit = new StructureOrgImport();
			orgImportSplit.setCorpCode(user.getInCorpCode());
			orgImportSplit.setDefaultPwd(defPwd);
			for (int i = 0; i < users.size() / 100; i++) {
				orgImportSplit.setUsers(users.subList(i * 100, (i + 1) * 100));
				StructureOperator.getInstance().importOrg(user.getAccount(), orgImportSplit);
			}
			if(users.size()>(users.size()/100)*100){
				orgImportSplit.setUsers(users.subList((users.size()/100)*100, users.size()));
				StructureOperator.getInstance().importOrg(user.getAccount(), orgImportSplit);
			}
		} else {
			orgImport = new StructureOrgImport();
			orgImport.setCorpCode(user.getInCorpCode());
			orgImport.setUsers(users);
			orgImport.setDefaultPwd(defPwd);
			StructureOperator.getInstance().importOrg(user.getAccount(),
					orgImport);
		}
		// Each mail is sent on its own thread with the shared defPwd. cfg is read once for the
		// whole list.
		if (sendMailList.size() > 0) {
			Configs cfg = dictionaryService.getConfigs();
			for (StructureUser structureUser : sendMailList) {
				sendMail(user.getInCorpLogo(),structureUser.getAccount(), defPwd,
						structureUser.getEmail(), cfg);
			}
		}
	}

	/**
	 * Builds the workbook in memory from the list in the Pagination that loadCorpUsers returns.
	 */
	public ByteArrayOutputStream loadCorpUsersStream(StructureUserInfo userInfo)
			throws ServiceException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		List<StructureUser> users=loadCorpUsers(userInfo).getList();
		putDataOnOutputStream(out, users); 
		return out;
	}
	/**
	 * Writes a title row 0 merged over columns 1 to 5, a header row 1 for columns 0 to 6, and then
	 * list item i in row i+2. Any failure, including a null dept, name or account, is rethrown as
	 * a RuntimeException.
	 */
	private void putDataOnOutputStream(OutputStream os,List<StructureUser> contactSheetData){
		WritableWorkbook workbook = null;
	    WritableSheet contactSheet = null;
	    try {
	      workbook = Workbook.createWorkbook(os);
	      contactSheet = workbook.createSheet("人员信息", 0);
	      WritableFont wf = new WritableFont(WritableFont.ARIAL, 18, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
	      contactSheet.addCell(new Label(1, 0, "企业人员信息", getCellFormat(wf)));
	      contactSheet.mergeCells(1, 0, 5, 0);
	      WritableFont wf1 = new WritableFont(WritableFont.ARIAL, 11, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
	      contactSheet.addCell(new Label(0, 1, "所属部门（必填）", getCellFormat(wf1)));
	      contactSheet.addCell(new Label(1, 1, "姓名（必填）", getCellFormat(wf1)));
	      contactSheet.addCell(new Label(2, 1, "帐号（必填）", getCellFormat(wf1)));
	      contactSheet.addCell(new Label(3, 1, "职务（选填）", getCellFormat(wf1)));
	      contactSheet.addCell(new Label(4, 1, "座机（选填）", getCellFormat(wf1)));
	      contactSheet.addCell(new Label(5, 1, "邮箱（选填）", getCellFormat(wf1)));
	      contactSheet.addCell(new Label(6, 1, "手机（选填）", getCellFormat(wf1)));
	      contactSheet.setRowView(0, 600, false);
	      contactSheet.setRowView(1, 500, false);
	      contactSheet.setColumnView(0, 30);
	      contactSheet.setColumnView(1, 20);
	      contactSheet.setColumnView(2, 20);
	      contactSheet.setColumnView(3, 20);
	      contactSheet.setColumnView(4, 20);
	      contactSheet.setColumnView(6, 25);
	      contactSheet.setColumnView(5, 20);

	      if (workbook != null) {
	  	  WritableFont wf2 = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
		  // The order of data columns matches the headers above: dept, name, account, duty, phone,
		  // email, mobile.
		  for (int i = 0;i<contactSheetData.size();i++){
			  contactSheet.setRowView(i+2, 400, false);
    		  StructureUser user = contactSheetData.get(i);
			  contactSheet.addCell(new Label(0, i + 2, user.getDept().toString(), getCellFormat(wf2)));
			  contactSheet.addCell(new Label(1, i + 2, user.getTrueName().toString(), getCellFormat(wf2)));
			  contactSheet.addCell(new Label(2, i + 2, user.getAccount().toString(), getCellFormat(wf2)));
			  // Optional fields go through ObjectUtils.toString, so a null becomes an empty cell
			  // instead of throwing.
			  contactSheet.addCell(new Label(3, i + 2, ObjectUtils.toString(user.getDuty()), getCellFormat(wf2)));
			  contactSheet.addCell(new Label(4, i + 2, ObjectUtils.toString(user.getTelPhone()), getCellFormat(wf2)));
			  contactSheet.addCell(new Label(5, i + 2, ObjectUtils.toString(user.getEmail()), getCellFormat(wf2)));
			  contactSheet.addCell(new Label(6, i + 2, ObjectUtils.toString(user.getMobile()), getCellFormat(wf2)));
		  }
	  }
	      // write must come before close, or the workbook bytes are not written to the stream.
	      workbook.write();
	      workbook.close();
	    }
	    catch (Exception e) {
	      throw new RuntimeException(e);
	    }
	}
	
	/**
	 * Creates a new format each call, centred both vertically and horizontally in the given font.
	 */
	private WritableCellFormat getCellFormat(WritableFont wf) throws Exception{

	    WritableCellFormat totalx2Format = new WritableCellFormat(wf);
	    totalx2Format.setVerticalAlignment(VerticalAlignment.CENTRE);
	    totalx2Format.setAlignment(Alignment.CENTRE);
	    
	    return totalx2Format;
	  }

	/**
	 * Starts from the corp code as the root branch code and returns its descendants as a nested
	 * StructureBranchsInfo tree.
	 */
	public List<StructureBranchsInfo> loadAllBranchs() throws ServiceException {
		User u = webUtils.getLogined();
		List<StructureBranchsInfo> branchs = new ArrayList<StructureBranchsInfo>();
		fetchAllBranchs(u, u.getInCorpCode(), branchs);
		return branchs;
	}

	/**
	 * Makes one operator call per visited branch and recurses only into non-leaf branches.
	 * Children are added straight into the getChildren list of the new info object, so that list
	 * must be non-null and modifiable.
	 */
	private void fetchAllBranchs(User u, String bcode,
			List<StructureBranchsInfo> branchs) throws ServiceException {
		List<StructureBranch> branches = new ArrayList<StructureBranch>();
		branches = StructureOperator.getInstance().branches(webUtils.getLogined().getAccount(),
				new StructureOrg(u.getInCorpCode(), bcode));
		for (StructureBranch structureBranch : branches) {
			StructureBranchsInfo branch = new StructureBranchsInfo();
			branch.setCode(structureBranch.getCode());
			branch.setParentCode(structureBranch.getParentCode());
			branch.setName(structureBranch.getBranchsName());
			branchs.add(branch);
			if (!structureBranch.isLeaf())
				fetchAllBranchs(u, branch.getCode(), branch.getChildren());
		}
	}
}
