/*
 * Imports an organization chart from an uploaded Excel workbook read with jxl. execute checks that
 * an upload is present, resolvingExcel opens the first sheet of the first file and loads the
 * current branch list from the service, and loadFile checks each data row, turns it into a user
 * record and finds or creates its department branches in that same list. The users, in sheet
 * order, and the possibly extended branch list then go to importStructureOrg together with the
 * default password and the mail flag. Any invalid row throws a StructureException carrying its row
 * number before anything reaches importStructureOrg.
 */
package cn.com.midelia.im.embedded.web.actions.pc.mng;

import cn.com.midelia.commons.util.RegexUtil;
import cn.com.midelia.im.embedded.exception.structure.StructureException;
import cn.com.midelia.im.embedded.service.structure.IStructureOrgService;
import cn.com.midelia.im.embedded.service.structure.entity.StructureBranchsInfo;
import cn.com.midelia.im.embedded.service.structure.entity.StructureUserInfo;
import cn.com.midelia.im.embedded.web.actions.io.UploadBaseAction;
import cn.com.midelia.im.embedded.web.auth.annotation.Security;
import cn.com.midelia.im.embedded.web.constant.SecurityAuthority.ManagerAuthority;
import cn.com.midelia.im.embedded.web.util.WebUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;

import jxl.Sheet;
import jxl.Workbook;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class StructureOrgImportAction extends UploadBaseAction {
	private static final long serialVersionUID = 27859963243375960L;
	private List<StructureUserInfo> contactVOs = new ArrayList<StructureUserInfo>();
	private static final String IMPORT_AUTH_TIME = "import_auth_time";
	private boolean authCode = false;//验证码
	/**
	 * Passed to importStructureOrg as its password argument, and can be replaced through
	 * setDefPwd.
	 */
	private String defPwd = "123456";//默认密码
	private boolean sendMail = false;//是否发送邮件
	
	public String getDefPwd() {
		return defPwd;
	}
	
	public void setDefPwd(String defPwd) {
		this.defPwd = defPwd;
	}

	public boolean isSendMail() {
		return sendMail;
	}

	/**
	 * Any value other than "on" turns mail sending off. A missing parameter leaves the default,
	 * off.
	 */
	public void setSendMail(String sendMail) {
		this.sendMail = sendMail.equals("on");
	}

	public boolean isAuthCode() {
		return authCode;
	}

	public void setAuthCode(boolean authCode) {
		this.authCode = authCode;
	}

	public void setContactVOs(List<StructureUserInfo> contactVOs) {
		this.contactVOs = contactVOs;
	}

	public List<StructureUserInfo> getContactVOs() {
		return contactVOs;
	}

	@Override
	@Security(ManagerAuthority.STRUCTURE_ORG)
	public String execute() throws Exception {
		// upload and uploadFileName come from UploadBaseAction; if either is missing the request
		// is rejected with the file format error and nothing is parsed.
		if (upload != null && uploadFileName != null) {
			resolvingExcel();
			return sendSuccess();
		} else {
			throw StructureException.STRUCTURE_UPLOAD_FILE_FORMAT_ERROR;
		}
	}

	@SuppressWarnings("resource")
	public void resolvingExcel() throws Exception {
		// Only the first uploaded file is read; any further files in the list are ignored.
		File file = upload.get(0);
		if (file.exists()) {
			Workbook workbook = null;
			InputStream is = null;
			try {
				is = new FileInputStream(file);
				// Any failure opening or parsing the workbook, such as a file jxl cannot read, is
				// reported as the same format error.
				workbook = Workbook.getWorkbook(is);
			} catch (Exception e) {
				throw StructureException.STRUCTURE_UPLOAD_FILE_FORMAT_ERROR;
			}
			Sheet structureSheet = workbook.getSheet(0);

			Map<String, StructureUserInfo> contacts = new HashMap<String, StructureUserInfo>();
			List<String> contactsOrder = new ArrayList<String>();
			// loadFile appends new departments to this same list, so it both resolves department
			// names and carries the new branches to the import.
			List<StructureBranchsInfo> deptmentsList = structureOrgService.loadAllBranchs();
			loadFile(structureSheet, deptmentsList, contacts, contactsOrder);
			// A HashMap keeps no order, so the users are rebuilt from contactsOrder to keep the
			// sheet's row order.
			List<StructureUserInfo> contactVOs = new ArrayList<StructureUserInfo>();
			for (String account : contactsOrder) {
				contactVOs.add(contacts.get(account));
			}
			structureOrgService.importStructureOrg(defPwd, sendMail, deptmentsList, contactVOs);
		} else {
			throw StructureException.STRUCTURE_UPLOAD_FILE_FORMAT_ERROR;
		}
	}

	private void loadFile(Sheet sheet, List<StructureBranchsInfo> deptments, Map<String, StructureUserInfo> contacts,
			List<String> contactsOrder) throws Exception {
		int rsRows = sheet.getRows();
		// Rows 0 and 1 are headings and data starts at index 2. A sheet with exactly two rows
		// passes and imports no users; fewer than two is a format error.
		if (rsRows >= 2) {
			for (int i = 2; i < rsRows; i++) {
				// Column order: department path, real name, account, duty, telephone, email,
				// mobile.
				String deptName = sheet.getCell(0, i).getContents().trim();
				String trueName = sheet.getCell(1, i).getContents().trim();
				String uAccount = sheet.getCell(2, i).getContents().trim();
				String duty = sheet.getCell(3, i).getContents().trim();
				String tel = sheet.getCell(4, i).getContents().trim();
				String email = sheet.getCell(5, i).getContents().trim();
				String mobile = sheet.getCell(6, i).getContents().trim();
				// A row whose seven cells are all blank is skipped, so empty lines inside or after
				// the data don't fail validation.
				if (!(StringUtils.isBlank(deptName) && StringUtils.isBlank(trueName) && StringUtils.isBlank(uAccount)
						&& StringUtils.isBlank(duty) && StringUtils.isBlank(tel) && StringUtils.isBlank(email) && StringUtils
							.isBlank(mobile))) {
					if (trueName == null || trueName.equals("")) {
						// i + 1 turns the 0-based index into the row number a spreadsheet shows:
						// index 2 is reported as row 3.
						throw new StructureException(StructureException.USER_TRUENAME_NOT_NULL_ERROR, i + 1);
					}
					if (trueName.length() > 32) {
						throw new StructureException(StructureException.USER_TRUENAME_LENGTH_ERROR, i + 1);
					}
					if (uAccount == null || uAccount.equals("")) {
						throw new StructureException(StructureException.USER_ACCOUNT_NOT_NULL_ERROR, i + 1);
					}

					String pattern = "^[\\u4e00-\\u9fa5A-Za-z]+\\w*$";
					// Each character above 0xFF counts as two, so "张三ab" gives 2*2+2 = 6.
					int uaccountLength = uAccount.replaceAll("[^\\x00-\\xff]", "**").length();// 账号长度为字符串的字节长度
					// An account starting with a CJK character or a letter needs a byte length of
					// 3 to 16. Failing that, an all-digit account passes with 3 to 10 digits
					// ("12345"), while "12" gives the format-length error. Anything else must
					// consist of word characters after optional digits, like "1abc" (4 bytes,
					// accepted), and also have 3 to 16 bytes. "a-b" matches no pattern and gives
					// the format error.
					if (!uAccount.matches(pattern)) {
						pattern = "^\\d{3,10}$";
						if (!uAccount.matches(pattern)) {
							pattern = "^\\d*$";
							if (uAccount.matches(pattern)) {
								throw new StructureException(StructureException.USER_ACCOUNT_FORMAT_LENGTH_ERROR, i + 1);
							} else {
								pattern = "^\\d*\\w*$";
								if (!uAccount.matches(pattern)) {
									throw new StructureException(StructureException.USER_ACCOUNT_FORMAT_ERROR, i + 1);
								} else {
									if (uaccountLength < 3 || uaccountLength > 16) {
										throw new StructureException(StructureException.USER_ACCOUNT_LENGTH_ERROR, i + 1);
									}
								}
							}
						}
					} else {
						if (uaccountLength < 3 || uaccountLength > 16) {
							throw new StructureException(StructureException.USER_ACCOUNT_LENGTH_ERROR, i + 1);
						}
					}

					// Duplicates are caught only within this sheet, and the row of the later
					// occurrence is the one reported.
					if (contacts.containsKey(uAccount)) {
						throw new StructureException(StructureException.USER_ACCOUNT_REPEAT_ERROR, i + 1);
					}
					if (!duty.equals("") && (duty.length() > 32)) {
						throw new StructureException(StructureException.USER_DUTY_LENGTH_ERROR, i + 1);
					}

					if (!email.equals("") && !RegexUtil.isEmail(email)) {
						throw new StructureException(StructureException.USER_EMAIL_FORMAT_ERROR, i + 1);
					}

					// Telephone may be empty, a lone "-", or an area code and number such as
					// "010-12345678".
					if (!tel.equals("") && !tel.equals("-") && !tel.matches("^\\d{3,4}-\\d{7,8}$")) {
						throw new StructureException(StructureException.USER_TEL_FORMAT_ERROR, i + 1);
					}

					if (!mobile.equals("") && !RegexUtil.isMobile(mobile)) {
						throw new StructureException(StructureException.USER_MOBILE_FORMAT_ERROR, i + 1);
					}

					// The default parent is the logged-in user's getInCorpCode value, so a row
					// with no department puts the user directly under that code.
					String parentCode = webUtils.getLogined().getInCorpCode();

					//组织层级管理
					if (StringUtils.isNotBlank(deptName)) {
						// A path like "Sales/East" is walked level by level: each name is looked
						// up among the previous level's children (the top-level list for the first
						// name) and created under the previous code if missing. The user's parent
						// becomes the last level's code.
						if (deptName.indexOf("/") != -1) {
							String[] depts = deptName.split("/");
							String lastParentCode = parentCode;
							StructureBranchsInfo parentBranch = null;
							for (String dept : depts) {
								parentBranch = findParentBranchs(parentBranch != null ? parentBranch.getChildren()
										: deptments, dept, lastParentCode);
								lastParentCode = parentBranch.getCode();
								parentCode = lastParentCode;
							}
						} else {
							// A single name is matched only in the top-level list. A new branch is
							// appended there, so later rows with the same name reuse it instead of
							// creating another.
							boolean exists = false;
							for (StructureBranchsInfo branch : deptments) {
								if (branch.getName().equals(deptName)) {
									exists = true;
									parentCode = branch.getCode();
									break;
								}
							}
							if (!exists) {
								StructureBranchsInfo parentBranch = new StructureBranchsInfo();
								parentBranch.setCode(UUID.randomUUID().toString());
								parentBranch.setParentCode(parentCode);
								parentBranch.setName(deptName);
								deptments.add(parentBranch);
								parentCode = parentBranch.getCode();
							}
						}
					}

					StructureUserInfo userInfo = new StructureUserInfo();
					userInfo.setAccount(uAccount);
					userInfo.setTrueName(trueName);
					userInfo.setDuty(duty);
					userInfo.setTelPhone(tel);
					userInfo.setMobile(mobile);
					userInfo.setEmail(email);
					userInfo.setParentCode(parentCode);
					// The map and the order list are filled together, so each account in
					// contactsOrder has exactly one entry in contacts.
					contacts.put(uAccount, userInfo);
					contactsOrder.add(uAccount);
				}
			}
		} else {
			throw StructureException.STRUCTURE_UPLOAD_FILE_FORMAT_ERROR;
		}
	}

	/**
	 * Returns the first branch in the list named dept, or creates one with a random UUID code
	 * under lastParentCode and appends it to the given list, which the caller's tree therefore
	 * sees.
	 */
	private StructureBranchsInfo findParentBranchs(List<StructureBranchsInfo> deptments, String dept,
			String lastParentCode) {
		StructureBranchsInfo parentBranch = null;
		boolean exists = false;
		for (StructureBranchsInfo branch : deptments) {
			if (branch.getName().equals(dept)) {
				exists = true;
				parentBranch = branch;
				break;
			}
		}
		if (!exists) {
			parentBranch = new StructureBranchsInfo();
			parentBranch.setCode(UUID.randomUUID().toString());
			parentBranch.setParentCode(lastParentCode);
			parentBranch.setName(dept);
			deptments.add(parentBranch);
		}
		return parentBranch;
	}
	
	@Resource
	private IStructureOrgService structureOrgService;
	@Resource
	WebUtils webUtils;
}
