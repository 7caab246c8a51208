/*
 * Imports a corp's branches, users and per-branch business contacts from an uploaded three-sheet
 * Excel workbook read with jxl. importData finds the file under a per-corp upload folder and
 * checks that it stays inside that folder and matches the supplied md5key. It then runs three
 * validation passes and three import passes in a fixed order. The validation passes fill the
 * instance's Hashtables, such as branch levels, branch types, sibling names and seen login
 * numbers, and later passes and the imports read them. importBranchs fills codeToID so that user
 * and business rows can point at branches created in the same run. Progress and errors go as
 * JSON-like strings into the session attribute import_data_status, which importDataStatus returns
 * to a polling client and cleanUpImportDataStatus removes.
 */
package cn.com.midelia.wyt.web.actions.data;

import cn.com.midelia.util.MD5Encrypt;
import cn.com.midelia.util.PinYin;
import cn.com.midelia.util.RegexPattern;
import cn.com.midelia.util.RulesException;
import cn.com.midelia.util.Server;
import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.config.biz.IConfigUrlBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBusinessBiz;
import cn.com.midelia.wyt.model.po.enumtype.BranchType;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchs;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchsBusiness;
import cn.com.midelia.wyt.model.po.std.WytCorpBranchsInfo;
import cn.com.midelia.wyt.model.po.std.WytCorpInfo;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.model.po.std.WytSysConfigurationUrl;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.corp.CorpBaseAction;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpSession;

import jxl.Sheet;
import jxl.Workbook;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * @Description: 数据导入
 */
@Scope( "prototype" )
@Controller
public class ImportDataAction extends CorpBaseAction {
	private static final long serialVersionUID = -7945202926173973510L;

	private static Log log = LogFactory.getLog( ImportDataAction.class );

	/**
	 * Expected hash sent with the request. importData compares it, ignoring case, with the value
	 * MD5Encrypt.getHash returns for the resolved file path, and a mismatch stops the run with
	 * 40402 before the workbook is opened.
	 */
	private String md5key;

	@Resource
	private IWytCorpBranchsBiz wytCorpBranchsBiz;
	@Resource
	private IWytCorpBranchsBusinessBiz wytCorpBranchsBusinessBiz;

	public String getMd5key() {
		return md5key;
	}

	public void setMd5key(String md5key) {
		this.md5key = md5key;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getConfig() {
		return config;
	}

	public void setConfig(String config) {
		this.config = config;
	}

	/**
	 * Name of the uploaded workbook inside the corp's upload folder. It is appended to the save
	 * path, so importData rejects any name whose canonical path leaves that folder.
	 */
	private String fileName;
	private String config;

	private Hashtable<String, Integer> loginNames = new Hashtable<String, Integer>();
	/**
	 * Maps each branch code from the branch sheet to its level in the tree, 1 for a top-level row.
	 * validateSheetBranchs fills it, and the user and business sheets read it again to accept
	 * codes the database does not hold yet. Spring's prototype scope gives each request a new
	 * action, so these tables start empty for every import.
	 */
	private Hashtable<String, Integer> branchCodes = new Hashtable<String, Integer>();
	/**
	 * Maps a parent code to the branch names already seen under it, so two rows with the same name
	 * under one parent fail with 50202. Top-level rows with empty parent cells share the
	 * empty-string key.
	 */
	private Hashtable<String, List<String>> parentBranchCodes = new Hashtable<String, List<String>>();
	/**
	 * Branch codes that already have a row in the business sheet; a second row for the same code
	 * fails with 70107.
	 */
	private Hashtable<String, Integer> branchBizUsers = new Hashtable<String, Integer>();

	/**
	 * Holds the id of each branch saved by importBranchs, keyed by branch code. getBranchId checks
	 * this table before asking the database, so rows can name branches created earlier in the same
	 * import.
	 */
	private Hashtable<String, Integer> codeToID = new Hashtable<String, Integer>();

	/**
	 * Type 1, 2 or 3 of each branch row, set to 1 when the cell is blank. Only branches from the
	 * sheet are stored here. For that reason validateSheetUsers tests containsKey before
	 * comparing, and a code that exists only in the database passes its type check.
	 */
	private Hashtable<String, Integer> branchTypes = new Hashtable<String, Integer>();// 机构类型

	/**
	 * Login numbers already seen in the user sheet, so a repeat within the file fails with 62001
	 * just like one already stored.
	 */
	private Hashtable<String, Integer> loginNumbers = new Hashtable<String, Integer>();

	/**
	 * Real file-system path of the workbook; importData sets it and validateInit opens it.
	 */
	private String absolutePath;
	/**
	 * Open workbook. It stays null until validateInit succeeds, and validateDestory closes it in
	 * importData's finally block.
	 */
	private Workbook wb = null;
	/**
	 * Assigned only when the workbook has exactly three sheets: index 0 holds branches, 1 users
	 * and 2 business contacts.
	 */
	private Sheet sheetBranchs;
	private Sheet sheetUsers;
	private Sheet sheetBizUsers;
	/**
	 * Session of the current request, set first thing in importData. setStatus writes through it,
	 * so setStatus must not run before importData has assigned it.
	 */
	private HttpSession session;

	@Resource
	private IConfigUrlBiz configUrlBiz;
	@Resource
	private IConfigBiz configBiz;
	@Resource
	private IWytUserBiz wytUserBiz;

	/**
	 * Runs the whole import and returns "success" on every path, so the outcome reaches the client
	 * only through the import_data_status session attribute. Problems with the file itself report
	 * 40401 or 40402. A RulesException ends the run with its message inside the status, and any
	 * other exception reports 80100.
	 */
	public String importData() throws Exception {
		session = this.getRequest().getSession();
		Integer corpId = Server.currentLoginUserInCorp()
				.getId();
		// validateSheetUsers reads the corp id back from this attribute to count the corp's
		// current users.
		this.session.setAttribute( "corpid",
				corpId );
		// Spreads corps over 100 subfolders named 1 to 100. Corp 205 uses folder 5, and corp 300
		// uses folder 100 rather than 0.
		String parentDir = ( corpId % 100 == 0 ? 100 : corpId % 100 )
				+ "";
		WytSysConfigurationUrl wsc = this.configUrlBiz.get( "UploadExcelFile" );
		String relativePath = wsc.getSavePath()
				+ "/" + parentDir + "/" + this.fileName;
		this.absolutePath = ServletActionContext.getServletContext()
				.getRealPath( relativePath );

		File file = new File( this.absolutePath );
		// getRealPath returns null when the servlet container cannot map a path to disk. Both that
		// case and a file name whose canonical path leaves the corp folder, such as one containing
		// ../, are reported as 40401, the same as a missing file.
		String baseDirPath = ServletActionContext.getServletContext()
				.getRealPath( wsc.getSavePath() + "/" + parentDir );
		if ( baseDirPath == null
				|| !isInsideFolder( new File( baseDirPath ), file ) ) {
			setStatus( "{success:false,flag:false,error:40401}" );
			return "success";
		}
		if ( !file.exists() ) {
			setStatus( "{success:false,flag:false,error:40401}" );
			return "success";
		}

		// The value MD5Encrypt.getHash returns for absolutePath must equal md5key apart from case,
		// so upper-case and lower-case hex both match.
		if ( !MD5Encrypt
				.getHash( this.absolutePath )
				.equalsIgnoreCase( md5key ) ) {
			setStatus( "{success:false,flag:false,error:40402}" );
			return "success";
		}

		// Status codes 20001 to 20009 mark each stage. success stays false and flag stays true
		// while the run goes on, and flag false marks a failure.
		setStatus( "{success:false,flag:true,status:20001}" );
		try {
			// All three sheets are validated before any import step runs, so a bad row in any
			// sheet stops the run before importBranchs writes anything. The order matters because
			// users and contacts are checked against branchCodes and branchTypes, which
			// validateSheetBranchs fills.
			validateInit();// 初始化并检测文件是否合法
			setStatus( "{success:false,flag:true,status:20002}" );
			validateSheetBranchs();// 检测branch
			setStatus( "{success:false,flag:true,status:20003}" );
			validateSheetUsers();// 检测Users
			setStatus( "{success:false,flag:true,status:20004}" );
			validateSheetBizUsers();// 检测BizUsers
			setStatus( "{success:false,flag:true,status:20005}" );
			// Branches are saved before users and contacts so that codeToID already holds the new
			// ids when those rows resolve their branch codes.
			importBranchs();// 导入机构信息
			setStatus( "{success:false,flag:true,status:20006}" );
			importUsers();// 导入用户信息
			
			setStatus( "{success:false,flag:true,status:20007}" );
			importBizUsers();// 导入BizUsers
			
			setStatus( "{success:false,flag:true,status:20008}" );
			// A poller sees status 20008 for one second before the final 20009 replaces it.
			Thread.sleep( 1000 );
			setStatus( "{success:false,flag:true,status:20009}" );
		} catch ( RulesException e ) {
			// The message built by generatorError is placed between the braces unchanged. For
			// example, error:50101,sheet:"S",x:0,y:2 becomes
			// {success:false,flag:false,error:50101,sheet:"S",x:0,y:2}.
			setStatus( "{success:false,flag:false,"
					+ e.getMessage() + "}" );
		} catch ( Exception e ) {
			e.printStackTrace();
			setStatus( "{success:false,flag:false,error:80100}" );
		} finally {
			// Runs after success and after either kind of failure, so the jxl workbook is released
			// once the workbook phase has started.
			validateDestory();
		}

		return "success";
	}

	/**
	 * Overwrites a single session value, so a poller sees only the latest stage or row and never a
	 * history.
	 */
	public void setStatus(String status) {
		this.session.setAttribute( "import_data_status",
				status );
	}

	/**
	 * Compares canonical paths, which resolves .. segments and symbolic links, and requires the
	 * file's path to start with the folder's path.
	 */
	private boolean isInsideFolder(File folder, File file)
			throws IOException {
		String base = folder.getCanonicalPath();
		// The trailing separator stops a sibling folder with a longer name from matching. For
		// folder /up/5, the file /up/5/a.xls passes but /up/50/a.xls does not. The folder itself
		// also fails, because its own canonical path has no trailing separator.
		if ( !base.endsWith( File.separator ) ) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith( base );
	}

	/**
	 * Opens the workbook and binds the three sheets. Any read failure becomes error:20101 and any
	 * sheet count other than three becomes error:20102. Both are thrown as RulesException, so
	 * importData reports them with flag false.
	 */
	private void validateInit() {
		try {
			wb = Workbook.getWorkbook( new FileInputStream(
					this.absolutePath ) );
		} catch ( Exception e ) {
			throw new RulesException( "error:20101" );
		}

		if ( wb.getSheets().length == 3 ) {
			sheetBranchs = wb.getSheet( 0 );
			sheetUsers = wb.getSheet( 1 );
			sheetBizUsers = wb.getSheet( 2 );
		} else {
			throw new RulesException( "error:20102" );
		}
	}

	/**
	 * Skips closing when validateInit failed before wb was assigned.
	 */
	private void validateDestory() {
		if ( wb != null ) {
			wb.close();
		}
	}

	/**
	 * Checks every branch row, filling branchCodes, branchTypes and parentBranchCodes for the
	 * later sheets. It then checks the level's depth limit against the rows' levels and its count
	 * limit against all parent codes collected.
	 */
	private void validateSheetBranchs() {
		// Collects the parent cell of every row, blanks included, so that the per-parent count
		// check after the loop can count rows by parent.
		List list = new ArrayList();
		WytCorpInfo wytCorpInfo = Server
				.currentLoginUserInCorp();
		// Rows 0 and 1 are skipped and data starts at row index 2. rowIndex numbers data rows from
		// 1, so for i = 2 the status shows row 1, while an error reports y = 2.
		int beginIndex = 2;
		log.debug( "------------------------------->>>ValidateSheetBranchs<<<-------------------------------" );
		String sheetName = this.sheetBranchs.getName();
		// i is declared outside the loop so the limit errors after it can report a row. At that
		// point i equals getRows().
		int i;
		for ( i = beginIndex; i < sheetBranchs.getRows(); i++ ) {
			int rowIndex = i - beginIndex + 1;
			log.debug( "------------------------------->>>ValidateSheetRow["
					+ rowIndex
					+ "]<<<-------------------------------" );
			setStatus( "{success:false,flag:true,status:21001,sheet:\""
					+ sheetBranchs.getName() + "\",row:"
					+ rowIndex + "}" );
			String branchCode = getCellContents( sheetBranchs,
					0, i );
			// In the numbered checks, a code ending in 01 marks a blank required cell, 03 a value
			// over its length limit and 04 a value that fails parsing or its allowed range.
			if ( StringUtils.isBlank( branchCode ) ) {
				throw new RulesException( generatorError(
						50101, 0, i, sheetName ) );
			}
			if ( branchCode.length() > 64 ) {
				throw new RulesException( generatorError(
						50103, 0, i, sheetName ) );
			}

			// A blank parent makes the row a top-level branch. For rows A with no parent, B under
			// A and C under B, the levels recorded in branchCodes are 1, 2 and 3.
			String parentBranchCode = getCellContents(
					sheetBranchs, 2, i );
			list.add( parentBranchCode );

			boolean isCodeExists = true;
			boolean isCodeNull = StringUtils
					.isBlank( parentBranchCode );

			if ( !isCodeNull ) {
				if ( parentBranchCode.length() > 64 ) {
					throw new RulesException(
							generatorError( 50303, 2, i,
									sheetName ) );
				}
				// A parent is accepted when the database already holds it for this corp or when an
				// earlier row has it as its code. branchCodes is filled one row at a time, so a
				// child listed above its parent fails with 50302.
				isCodeExists = wytCorpBranchsBiz
						.isBranchCodeExists( wytCorpInfo
								.getId(),
								parentBranchCode, null );

				boolean bool = ( isCodeExists == false )
						&& ( branchCodes
								.containsKey( parentBranchCode ) == false );
				if ( bool ) {
					throw new RulesException(
							generatorError( 50302, 2, i,
									sheetName ) );
				}

				// 判断机构号和父机构号不能有等值的情况
				if ( branchCode.equals( parentBranchCode ) ) {
					throw new RulesException(
							generatorError( 50306, 2, i,
									sheetName ) );
				}

				// 上级机构的类型不能为2
				if ( ( branchCodes
						.containsKey( parentBranchCode ) )
						&& ( branchTypes
								.get( parentBranchCode )
								.intValue() == 2 ) ) {
					// This check covers only parents from the sheet, because branchTypes holds
					// only sheet rows. A parent stored in the database is not type-checked here.
					throw new RulesException(
							generatorError( 50307, 2, i,
									sheetName ) );
				}
			}
			// Recorded only after the parent checks, so a row cannot satisfy its own parent lookup
			// through this map. The value is the row's level: 1 at the top, else one below its
			// parent, an earlier row or else the corp's branch.
			this.branchCodes.put( branchCode, isCodeNull ? 1
					: 1 + ( branchCodes.containsKey( parentBranchCode ) ? branchCodes
							.get( parentBranchCode )
							: wytCorpBranchsBiz.getBranchPath(
									wytCorpBranchsBiz.getIdByCode(
											wytCorpInfo.getId(),
											parentBranchCode ) ).size() ) );

			String branchName = getCellContents( sheetBranchs,
					1, i );
			if ( StringUtils.isBlank( branchName ) ) {
				throw new RulesException( generatorError(
						50201, 1, i, sheetName ) );
			}
			if ( branchName.length() > 128 ) {
				throw new RulesException( generatorError(
						50203, 1, i, sheetName ) );
			}

			// Names must be unique among siblings within the file only; names already stored in
			// the database are not consulted. For example, two top-level rows both named "Sales"
			// fail on the second row, because both fall under the empty parent key.
			if ( this.parentBranchCodes
					.containsKey( parentBranchCode ) ) {
				boolean exists = false;

				for ( String name : this.parentBranchCodes
						.get( parentBranchCode ) ) {
					if ( branchName.equals( name ) ) {
						exists = true;
						break;
					}
				}

				if ( exists ) {
					throw new RulesException(
							generatorError( 50202, 1, i,
									sheetName ) );
				}
				this.parentBranchCodes.get( parentBranchCode )
						.add( branchName );
			} else {
				List<String> names = new ArrayList<String>();
				names.add( branchName );
				this.parentBranchCodes.put( parentBranchCode,
						names );
			}

			// Optional short name of at most 64 characters; a blank cell skips the length test.
			String branchSName = getCellContents( sheetBranchs,
					3, i );
			if ( StringUtils.isNotBlank( branchSName )
					&& branchSName.length() > 64 ) {
				throw new RulesException( generatorError( 50403,
						3, i, sheetName ) );
			}

			String branchProperty = getCellContents(
					sheetBranchs, 4, i );
			if ( StringUtils.isNotBlank( branchProperty )
					&& branchProperty.length() > 50 ) {
				throw new RulesException( generatorError( 50503,
						4, i, sheetName ) );
			}

			String branchLevel = getCellContents( sheetBranchs,
					5, i );
			if ( StringUtils.isNotBlank( branchLevel )
					&& branchLevel.length() > 30 ) {
				throw new RulesException( generatorError( 50603,
						5, i, sheetName ) );
			}

			// Optional flag that must read 0 or 1. The RulesException thrown inside the try is
			// caught by the catch below and replaced by the same 50704, so a non-numeric value and
			// an out-of-range number give the same error. The same pattern repeats for the other
			// numeric cells in this class.
			String elDoc = getCellContents( sheetBranchs, 6, i );
			try {
				if ( StringUtils.isNotBlank( elDoc ) ) {
					Integer intElDoc = Integer.parseInt( elDoc );
					if ( intElDoc != 0 && intElDoc != 1 ) {
						throw new RulesException(
								generatorError( 50704, 6, i,
										sheetName ) );
					}
				}
			} catch ( Exception e ) {
				throw new RulesException( generatorError( 50704,
						6, i, sheetName ) );
			}

			String officeTel = getCellContents( sheetBranchs,
					7, i );
			if ( StringUtils.isNotBlank( officeTel )
					&& officeTel.length() > 30 ) {
				throw new RulesException( generatorError( 50803,
						7, i, sheetName ) );
			}

			String officeFax = getCellContents( sheetBranchs,
					8, i );
			if ( StringUtils.isNotBlank( officeFax )
					&& officeFax.length() > 30 ) {
				throw new RulesException( generatorError( 50903,
						8, i, sheetName ) );
			}

			// Optional whole number that must not be negative. For example, 3 passes, while -1
			// fails the range test and 2.5 fails parsing, and both report 51004.
			String inBranch = getCellContents( sheetBranchs, 9,
					i );
			try {
				if ( StringUtils.isNotBlank( inBranch ) ) {
					Integer intInBranch = Integer
							.parseInt( inBranch );
					if ( intInBranch < 0 ) {
						throw new RulesException(
								generatorError( 51004, 9, i,
										sheetName ) );
					}
				}
			} catch ( Exception e ) {
				throw new RulesException( generatorError( 51004,
						9, i, sheetName ) );
			}

			// Same rule as the previous column: blank, or an integer of zero or more; anything
			// else gives 51104.
			String notInBranch = getCellContents( sheetBranchs,
					10, i );
			try {
				if ( StringUtils.isNotBlank( notInBranch ) ) {
					Integer intNotInBranch = Integer
							.parseInt( notInBranch );
					if ( intNotInBranch < 0 ) {
						throw new RulesException(
								generatorError( 51104, 10, i,
										sheetName ) );
					}
				}
			} catch ( Exception e ) {
				throw new RulesException( generatorError( 51104,
						10, i, sheetName ) );
			}

			String branchAddress = getCellContents( sheetBranchs,
					11, i );
			if ( StringUtils.isNotBlank( branchAddress )
					&& branchAddress.length() > 500 ) {
				throw new RulesException( generatorError( 51203,
						11, i, sheetName ) );
			}

			String postCode = getCellContents( sheetBranchs,
					12, i );
			if ( StringUtils.isNotBlank( postCode )
					&& postCode.length() > 30 ) {
				throw new RulesException( generatorError( 51303,
						12, i, sheetName ) );
			}

			// Accepts 1, 2 or 3 and records the value for later checks. A type-2 branch may not be
			// the parent of another row (50307) or hold users (60103), and it is the only type
			// allowed a row in the business sheet (70108).
			String branchType = getCellContents( sheetBranchs,
					13, i );
			if ( StringUtils.isNotBlank( branchType ) ) {
				try {
					Integer intBranchType = Integer
							.parseInt( branchType );
					if ( intBranchType < 1
							|| intBranchType > 3 ) {
						throw new RulesException(
								generatorError( 51404, 13, i,
										sheetName ) );
					}
					this.branchTypes.put( branchCode,
							intBranchType );
				} catch ( Exception e ) {
					throw new RulesException(
							generatorError( 51404, 13, i,
									sheetName ) );
				}
			} else {
				// 默认为 普通机构
				this.branchTypes.put( branchCode,
						new Integer( 1 ) );
			}
		}
		// The corp level supplies both limits: maxPlies caps the rows' levels, and maxBranch caps
		// branches per parent.
		WytLevelAuthority maxBranchToplimit = this.wytUserBiz
				.getCorpMaxManByLevelID( wytCorpInfo.getLevel()
						.getId() );
		int maxBranch = maxBranchToplimit.getMaxBranch();

		int maxPlies = maxBranchToplimit.getMaxPlies();

		// For a top-level row A and a row B under A, this is 2.
		int listSize = getBranchmaxPlies( new ArrayList( branchCodes.values() ) );
		// 判断机构层数
		if ( listSize > maxPlies ) {

			// For example, with maxPlies 3, a chain A, B under A, C under B and D under C gives
			// listSize 4 and fails with 80110. The error reports column 20 and y equal to the
			// sheet's row count.
			throw new RulesException( generatorError( 80110,
					20, i, sheetName ) );

		}
		// Counts rows per parent code. For parent cells "", "" and "P", the map holds "" mapped to
		// 2 and "P" mapped to 1.
		Map<Object, Integer> map = new HashMap<Object, Integer>();
		for ( Object object : list ) {
			map.put( object,
					map.get( object ) == null ? 1
							: map.get( object ) + 1 );
		}

		for ( Object parentBranchCode : map.keySet() ) {
			// 判断机构数量
			int canJoinBranch = 0;
			// A blank key is measured against the count getNowBranch returns for the corp. For
			// example, maxBranch 10 and a count of 8 leave room for 2, so three rows with a blank
			// parent fail with 80109.
			if ( StringUtils.isBlank( parentBranchCode.toString() ) ) {
				// 顶层机构
				Long nowBarch = wytCorpBranchsBiz
						.getNowBranch( wytCorpInfo.getId() );
				canJoinBranch = ( int ) ( maxBranch - nowBarch );
			} else {
				// 子机构

				Long corpNowBranchNum = wytCorpBranchsBiz
						.getcorpNowBranchNum(
								parentBranchCode.toString(),
								wytCorpInfo.getId() );
				canJoinBranch = ( int ) ( maxBranch - corpNowBranchNum );
			}
			// The test is strictly greater, so rows that exactly fill the remaining room pass and
			// one more fails.
			if ( map.get( parentBranchCode ) > canJoinBranch ) {
				throw new RulesException( generatorError( 80109,
						20, i, sheetName ) );
			}
		}

	}

	/**
	 * Returns the highest of the list's distinct levels, 0 for an empty list.
	 */
	private int getBranchmaxPlies(List list) {
		HashSet hset = new HashSet( list );
		List lists = new ArrayList();
		lists.addAll( hset );
		return lists.isEmpty() ? 0 : ( Integer ) Collections.max( lists );
	}

	/**
	 * jxl addresses cells column first, so x is the column and y the row. The content comes back
	 * as a string, which is why every numeric cell in this class is parsed from text.
	 */
	private String getCellContents(Sheet sheet, int x, int y) {
		return sheet.getCell( x, y ).getContents();
	}

	/**
	 * Builds the body of a RulesException message, and importData wraps it in braces. For code
	 * 50101, column 0, row 2 and sheet S it returns error:50101,sheet:"S",x:0,y:2.
	 */
	private String generatorError(int code, int x, int y,
			String sheetName) {
		return "error:" + code + ",sheet:\"" + sheetName + "\",x:"
				+ x + ",y:" + y;
	}

	/**
	 * Checks each user row against the corp's head-count limit, against branches from the database
	 * or the branch sheet, and against each column's format. It also records login numbers to
	 * catch repeats.
	 */
	private void validateSheetUsers() {
		int canJoinMan = 0;
		WytCorpInfo wytCorpInfo = Server
				.currentLoginUserInCorp();
		int beginIndex = 2;
		log.debug( "------------------------------->>>ValidateSheetUsers<<<-------------------------------" );
		String sheetName = this.sheetUsers.getName();
		Integer corpid = ( Integer ) this.session
				.getAttribute( "corpid" );
		WytLevelAuthority maxCorpMan = this.wytUserBiz.getCorpMaxManByLevelID( wytCorpInfo.getLevel().getId() );
		Integer maxMan = maxCorpMan.getMaxcorpHead();
		WytCorpInfo corpInfo = this.wytUserBiz
				.getCorpNowManByID( corpid );
		Integer nowMan = corpInfo.getWytCorpUsers().size();
		// Room left for users is the level's maxcorpHead minus the corp's current user count. With
		// 50 allowed and 48 present, rows 1 and 2 pass, and row 3 brings the count to -1 and fails
		// with 80108 at column 21.
		canJoinMan = maxMan - nowMan;

		for ( int i = beginIndex; i < this.sheetUsers.getRows(); i++ ) {
			// 判断人数
			if ( --canJoinMan < 0 ) {
				throw new RulesException(
						generatorError( 80108, 21, i,
								sheetName ) );
			}
			int rowIndex = i - beginIndex + 1;
			log.debug( "------------------------------->>>ValidateSheetRow["
					+ rowIndex
					+ "]<<<-------------------------------" );
			// 设置当前校对的行信息
			setStatus( "{success:false,flag:true,status:21001,sheet:\""
					+ sheetName + "\",row:" + rowIndex + "}" );

			String branchCode = getCellContents( sheetUsers, 0,
					i );
			if ( StringUtils.isBlank( branchCode ) ) {
				throw new RulesException( generatorError( 50101,
						0, i, sheetName ) );
			}
			if ( branchCode.length() > 64 ) {
				throw new RulesException( generatorError( 50103,
						0, i, sheetName ) );
			}

			// The user's branch must already be stored for this corp or appear in the branch
			// sheet; otherwise the row fails with 60102.
			boolean codeExists = wytCorpBranchsBiz
					.isBranchCodeExists( wytCorpInfo.getId(),
							branchCode, null );

			if ( ( codeExists == false )
					&& ( this.branchCodes
							.containsKey( branchCode ) == false ) ) {
				throw new RulesException( generatorError( 60102,
						0, i, sheetName ) );
			}

			// Users cannot be placed in a type-2 branch, but only branches from the sheet can be
			// tested, since branchTypes knows no others.
			if ( this.branchTypes.containsKey( branchCode )
					&& this.branchTypes.get( branchCode )
							.intValue() == 2 ) {
				throw new RulesException( generatorError( 60103,
						0, i, sheetName ) );
			}

			String loginName = getCellContents( sheetUsers, 1,
					i );
			// Required; a value of more than 50 characters fails with 60203.
			if ( StringUtils.isBlank( loginName ) ) {
				throw new RulesException( generatorError( 60201,
						1, i, sheetName ) );
			}
			if ( loginName.length() > 50 ) {
				throw new RulesException( generatorError( 60203,
						1, i, sheetName ) );
			}
			this.loginNames.put( loginName, 0 );

			String password = getCellContents( sheetUsers, 2, i );
			if ( StringUtils.isNotBlank( password )
					&& password.length() > 50 ) {
				throw new RulesException( generatorError( 60303,
						2, i, sheetName ) );
			}

			String displayName = getCellContents( sheetUsers, 3,
					i );
			if ( StringUtils.isNotBlank( displayName )
					&& displayName.length() > 50 ) {
				throw new RulesException( generatorError( 60403,
						3, i, sheetName ) );
			}

			String watchword = getCellContents( sheetUsers, 4, i );
			if ( StringUtils.isNotBlank( watchword )
					&& watchword.length() > 200 ) {
				throw new RulesException( generatorError( 60503,
						4, i, sheetName ) );
			}

			String trueName = getCellContents( sheetUsers, 5, i );
			if ( StringUtils.isNotBlank( trueName )
					&& trueName.length() > 20 ) {
				throw new RulesException( generatorError( 60603,
						5, i, sheetName ) );
			}

			// Parsed as a number and accepted when it is 0, 1 or 2. A cell reading 01 therefore
			// parses to 1 and passes, unlike the business sheet, which compares the text.
			String sex = getCellContents( sheetUsers, 6, i );
			if ( StringUtils.isNotBlank( sex ) )
				try {
					Integer intSex = Integer.parseInt( sex );
					if ( intSex != 0 && intSex != 1
							&& intSex != 2 ) {
						throw new RulesException(
								generatorError( 60704, 6, i,
										sheetName ) );
					}
				} catch ( Exception e ) {
					throw new RulesException(
							generatorError( 60704, 6, i,
									sheetName ) );
				}

			// Must parse to a number from 1 through 109; 0 and 110 both fail with 60804.
			String age = getCellContents( sheetUsers, 7, i );
			if ( StringUtils.isNotBlank( age ) ) {
				try {
					Integer intAge = Integer.parseInt( age );
					if ( intAge <= 0 || intAge >= 110 ) {
						throw new RulesException(
								generatorError( 60804, 7, i,
										sheetName ) );
					}
				} catch ( Exception e ) {
					throw new RulesException(
							generatorError( 60804, 7, i,
									sheetName ) );
				}
			}

			String duty = getCellContents( sheetUsers, 8, i );
			if ( StringUtils.isNotBlank( duty )
					&& duty.length() > 500 ) {
				throw new RulesException( generatorError( 60903,
						8, i, sheetName ) );
			}

			String zzmm = getCellContents( sheetUsers, 9, i );
			if ( StringUtils.isNotBlank( zzmm )
					&& zzmm.length() > 50 ) {
				throw new RulesException( generatorError( 61003,
						9, i, sheetName ) );
			}

			String education = getCellContents( sheetUsers, 10, i );
			if ( StringUtils.isNotBlank( education )
					&& education.length() > 50 ) {
				throw new RulesException( generatorError( 61103,
						10, i, sheetName ) );
			}

			String certificateWork = getCellContents( sheetUsers,
					11, i );
			if ( StringUtils.isNotBlank( certificateWork ) ) {
				try {
					Integer intCertificateWork = Integer
							.parseInt( certificateWork );
					if ( intCertificateWork != 0
							&& intCertificateWork != 1 ) {
						throw new RulesException(
								generatorError( 61204, 11, i,
										sheetName ) );
					}
				} catch ( Exception e ) {
					throw new RulesException(
							generatorError( 61204, 11, i,
									sheetName ) );
				}
			}

			String identityNumber = getCellContents( sheetUsers,
					12, i );
			if ( StringUtils.isNotBlank( identityNumber )
					&& identityNumber.length() > 50 ) {
				throw new RulesException( generatorError( 61303,
						12, i, sheetName ) );
			}

			String postINDate = getCellContents( sheetUsers, 13,
					i );
			// The value is cut to its first 10 characters before it is parsed as yyyy/MM/dd, so a
			// date followed by a time passes. convetToWytUser still stores the uncut cell text.
			if ( StringUtils.isNotBlank( postINDate ) ) {
				try {
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy/MM/dd" );
					if ( postINDate.length() > 10 )
						postINDate = postINDate.substring( 0,
								10 );
					sdf.parse( postINDate );
				} catch ( Exception e ) {
					throw new RulesException(
							generatorError( 61404, 13, i,
									sheetName ) );
				}
			}

			String officeTel = getCellContents( sheetUsers, 14, i );
			if ( StringUtils.isNotBlank( officeTel )
					&& officeTel.length() > 50 ) {
				throw new RulesException( generatorError( 61503,
						14, i, sheetName ) );
			}

			String tel = getCellContents( sheetUsers, 15, i );
			if ( StringUtils.isNotBlank( tel )
					&& tel.length() > 50 ) {
				throw new RulesException( generatorError( 61603,
						15, i, sheetName ) );
			}

			String mobile = getCellContents( sheetUsers, 16, i );
			if ( StringUtils.isNotBlank( mobile )
					&& mobile.length() > 20 ) {
				throw new RulesException( generatorError( 61703,
						16, i, sheetName ) );
			}

			// Optional, but a non-blank value must satisfy RegexPattern.isEmail, otherwise 61804.
			String email = getCellContents( sheetUsers, 17, i );
			if ( StringUtils.isNotBlank( email )
					&& !( RegexPattern.isEmail( email ) ) ) {
				throw new RulesException( generatorError( 61804,
						17, i, sheetName ) );
			}

			String address = getCellContents( sheetUsers, 18, i );
			if ( StringUtils.isNotBlank( address )
					&& address.length() > 400 ) {
				throw new RulesException( generatorError( 61903,
						18, i, sheetName ) );
			}

			// Limited to 6 characters; convetToWytUser stores this column as the user's post
			// field.
			String postCode = getCellContents( sheetUsers, 19, i );
			if ( StringUtils.isNotBlank( postCode )
					&& postCode.length() > 6 ) {
				throw new RulesException( generatorError( 62003,
						19, i, sheetName ) );
			}

			String loginNumber = getCellContents( sheetUsers, 20, i );
			// When present, the value must be at most 12 characters (62000) and must appear
			// neither in the database nor on an earlier row of this sheet (62001).
			if ( StringUtils.isNotBlank( loginNumber ) ) {
				if ( loginNumber.length() > 12 ) {
					throw new RulesException(
							generatorError(
									62000, 20, i, sheetName ) );
				}
				boolean isLoginNumberExists = wytUserBiz
						.isLoginNumberExists( loginNumber );
				if ( isLoginNumberExists
						|| loginNumbers
								.containsKey( loginNumber ) ) {
					throw new RulesException(
							generatorError(
									62001, 20, i, sheetName ) );
				}
			}
			// Blank values are recorded too, but the duplicate test above runs only for non-blank
			// values, so blank cells never collide.
			loginNumbers.put( loginNumber, 0 );
		}
	}

	/**
	 * Checks the business-contact sheet. There is at most one row per branch, the branch must be a
	 * type-2 branch from the branch sheet, and each contact group's sex and length cells are
	 * validated column by column.
	 */
	private void validateSheetBizUsers() {
		WytCorpInfo wytCorpInfo = Server
				.currentLoginUserInCorp();
		int beginIndex = 2;
		log.debug( "------------------------------->>>ValidateSheetBizUsers<<<-------------------------------" );
		String sheetName = this.sheetBizUsers.getName();
		for ( int i = beginIndex; i < this.sheetBizUsers
				.getRows(); i++ ) {
			int rowIndex = i - beginIndex + 1;
			log.debug( "------------------------------->>>ValidateSheetRow["
					+ rowIndex
					+ "]<<<-------------------------------" );
			setStatus( "{success:false,flag:true,status:21001,sheet:\""
					+ sheetName + "\",row:" + rowIndex + "}" );

			String branchCode = getCellContents(
					this.sheetBizUsers, 0, i );
			if ( StringUtils.isBlank( branchCode ) ) {
				throw new RulesException( generatorError( 50101,
						0, i, sheetName ) );
			}
			if ( branchCode.length() > 64 ) {
				throw new RulesException( generatorError( 50103,
						0, i, sheetName ) );
			}

			boolean codeExists = wytCorpBranchsBiz
					.isBranchCodeExists( wytCorpInfo.getId(),
							branchCode, null );

			// A code that exists only in the sheet passes. A code already stored passes only when
			// configBiz.is returns true for ImportDateOverrideBizUserInfo; otherwise the row fails
			// with 70106.
			if ( ( codeExists == false )
					&& ( this.branchCodes
							.containsKey( branchCode ) == false ) ) {
				throw new RulesException( generatorError( 60102,
						0, i, sheetName ) );
			} else if ( ( codeExists == true )
					&& ( false == configBiz
							.is( "ImportDateOverrideBizUserInfo" ) ) ) {
				throw new RulesException( generatorError( 70106,
						0, i, sheetName ) );
			}

			// The duplicate test runs first, so a repeated code reports 70107 even when its type
			// is also wrong.
			if ( this.branchBizUsers
					.containsKey( branchCode ) ) {
				throw new RulesException( generatorError( 70107,
						0, i, sheetName ) );
			} else if ( this.branchTypes.get( branchCode )
					.intValue() != 2 ) {
				throw new RulesException( generatorError( 70108,
						0, i, sheetName ) );
			}
			this.branchBizUsers.put( branchCode, 0 );

			String fmName = getCellContents( this.sheetBizUsers,
					1, i );
			if ( StringUtils.isNotBlank( fmName )
					&& fmName.length() > 30 ) {
				throw new RulesException( generatorError( 70003,
						1, i, sheetName ) );
			}

			String fmSex = getCellContents( this.sheetBizUsers,
					2, i );
			// Compared as text, so only exactly 0 or 1 passes; 01 or 2 fails with 70104.
			if ( StringUtils.isNotBlank( fmSex )
					&& ( !( fmSex.equals( "0" ) ) )
					&& ( !( fmSex.equals( "1" ) ) ) ) {
				throw new RulesException( generatorError( 70104,
						2, i, sheetName ) );
			}

			String fmAge = getCellContents( this.sheetBizUsers, 3,
					i );
			// Same range as the user sheet: the value must parse to 1 through 109, otherwise
			// 70204.
			if ( StringUtils.isNotBlank( fmAge ) ) {
				try {
					Integer intFmAge = Integer
							.parseInt( fmAge );
					if ( intFmAge <= 0 || intFmAge >= 110 ) {
						throw new RulesException(
								generatorError( 70204, 3, i,
										sheetName ) );
					}
				} catch ( Exception e ) {
					throw new RulesException(
							generatorError( 70204, 3, i,
									sheetName ) );
				}
			}

			String fmDuty = getCellContents( this.sheetBizUsers, 4,
					i );
			if ( StringUtils.isNotBlank( fmDuty )
					&& fmDuty.length() > 50 ) {
				throw new RulesException( generatorError( 70303,
						4, i, sheetName ) );
			}

			String fmZzmm = getCellContents( this.sheetBizUsers, 5,
					i );
			if ( StringUtils.isNotBlank( fmZzmm )
					&& fmZzmm.length() > 50 ) {
				throw new RulesException( generatorError( 70403,
						5, i, sheetName ) );
			}

			String fmEdu = getCellContents( this.sheetBizUsers, 6,
					i );
			if ( StringUtils.isNotBlank( fmEdu )
					&& fmEdu.length() > 50 ) {
				throw new RulesException( generatorError( 70503,
						6, i, sheetName ) );
			}

			String fmCwork = getCellContents( this.sheetBizUsers,
					7, i );
			if ( StringUtils.isNotBlank( fmCwork )
					&& ( !( fmCwork.equals( "0" ) ) )
					&& ( !( fmCwork.equals( "1" ) ) ) ) {
				throw new RulesException( generatorError( 70604,
						7, i, sheetName ) );
			}

			String fmINumber = getCellContents(
					this.sheetBizUsers, 8, i );
			if ( StringUtils.isNotBlank( fmINumber )
					&& fmINumber.length() > 50 ) {
				throw new RulesException( generatorError( 70703,
						8, i, sheetName ) );
			}

			String fmINDate = getCellContents(
					this.sheetBizUsers, 9, i );
			// Unlike the user sheet, a value longer than 10 characters is rejected here instead of
			// being cut, and the rest is parsed as yyyy/MM/dd.
			if ( StringUtils.isNotBlank( fmINDate ) ) {
				if ( fmINDate.length() > 10 ) {
					throw new RulesException(
							generatorError( 70804, 9, i,
									sheetName ) );
				}
				try {
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy/MM/dd" );
					sdf.parse( fmINDate );
				} catch ( Exception e ) {
					throw new RulesException(
							generatorError( 70804, 9, i,
									sheetName ) );
				}
			}

			String fmOfficeTel = getCellContents(
					this.sheetBizUsers, 10, i );
			if ( StringUtils.isNotBlank( fmOfficeTel )
					&& fmOfficeTel.length() > 30 ) {
				throw new RulesException( generatorError( 70903,
						10, i, sheetName ) );
			}

			String fmHomeTel = getCellContents(
					this.sheetBizUsers, 11, i );
			if ( StringUtils.isNotBlank( fmHomeTel )
					&& fmHomeTel.length() > 30 ) {
				throw new RulesException( generatorError( 71003,
						11, i, sheetName ) );
			}

			String fmMobile = getCellContents(
					this.sheetBizUsers, 12, i );
			if ( StringUtils.isNotBlank( fmMobile )
					&& fmMobile.length() > 30 ) {
				throw new RulesException( generatorError( 71103,
						12, i, sheetName ) );
			}

			// Each following group, em, tm, cm, ol and bl, repeats the fm pattern with fewer
			// columns. Names and phone cells allow up to 30 characters, duty and zzmm cells up to
			// 50, and sex cells must be exactly 0 or 1.
			String emName = getCellContents( this.sheetBizUsers,
					13, i );
			if ( StringUtils.isNotBlank( emName )
					&& emName.length() > 30 ) {
				throw new RulesException( generatorError( 71203,
						13, i, sheetName ) );
			}

			String emSex = getCellContents( this.sheetBizUsers,
					14, i );
			if ( StringUtils.isNotBlank( emSex )
					&& ( !( emSex.equals( "0" ) ) )
					&& ( !( emSex.equals( "1" ) ) ) ) {
				throw new RulesException( generatorError( 71304,
						14, i, sheetName ) );
			}

			String emDuty = getCellContents( this.sheetBizUsers,
					15, i );
			if ( StringUtils.isNotBlank( emDuty )
					&& emDuty.length() > 50 ) {
				throw new RulesException( generatorError( 71403,
						15, i, sheetName ) );
			}

			String emMobile = getCellContents(
					this.sheetBizUsers, 16, i );
			if ( StringUtils.isNotBlank( emMobile )
					&& emMobile.length() > 30 ) {
				throw new RulesException( generatorError( 71503,
						16, i, sheetName ) );
			}

			String tmName = getCellContents( this.sheetBizUsers,
					17, i );
			if ( StringUtils.isNotBlank( tmName )
					&& tmName.length() > 30 ) {
				throw new RulesException( generatorError( 71603,
						17, i, sheetName ) );
			}

			String tmSex = getCellContents( this.sheetBizUsers,
					18, i );
			if ( StringUtils.isNotBlank( tmSex )
					&& ( !( tmSex.equals( "0" ) ) )
					&& ( !( tmSex.equals( "1" ) ) ) ) {
				throw new RulesException( generatorError( 71704,
						18, i, sheetName ) );
			}

			String tmDuty = getCellContents( this.sheetBizUsers,
					19, i );
			if ( StringUtils.isNotBlank( tmDuty )
					&& tmDuty.length() > 50 ) {
				throw new RulesException( generatorError( 71803,
						19, i, sheetName ) );
			}

			String tmMobile = getCellContents(
					this.sheetBizUsers, 20, i );
			if ( StringUtils.isNotBlank( tmMobile )
					&& tmMobile.length() > 30 ) {
				throw new RulesException( generatorError( 71903,
						20, i, sheetName ) );
			}

			String cmName = getCellContents( this.sheetBizUsers,
					21, i );
			if ( StringUtils.isNotBlank( cmName )
					&& cmName.length() > 30 ) {
				throw new RulesException( generatorError( 72003,
						21, i, sheetName ) );
			}

			String cmSex = getCellContents( this.sheetBizUsers,
					22, i );
			if ( StringUtils.isNotBlank( cmSex )
					&& ( !( cmSex.equals( "0" ) ) )
					&& ( !( cmSex.equals( "1" ) ) ) ) {
				throw new RulesException( generatorError( 72104,
						22, i, sheetName ) );
			}

			String cmDuty = getCellContents( this.sheetBizUsers,
					23, i );
			if ( StringUtils.isNotBlank( cmDuty )
					&& cmDuty.length() > 50 ) {
				throw new RulesException( generatorError( 72203,
						23, i, sheetName ) );
			}

			String cmMobile = getCellContents(
					this.sheetBizUsers, 24, i );
			if ( StringUtils.isNotBlank( cmMobile )
					&& cmMobile.length() > 30 ) {
				throw new RulesException( generatorError( 72303,
						24, i, sheetName ) );
			}

			String olName = getCellContents( this.sheetBizUsers,
					25, i );
			if ( StringUtils.isNotBlank( olName )
					&& olName.length() > 30 ) {
				throw new RulesException( generatorError( 72403,
						25, i, sheetName ) );
			}

			String olDuty = getCellContents( this.sheetBizUsers,
					26, i );
			if ( StringUtils.isNotBlank( olDuty )
					&& olDuty.length() > 50 ) {
				throw new RulesException( generatorError( 72503,
						26, i, sheetName ) );
			}

			String olZzmm = getCellContents( this.sheetBizUsers,
					27, i );
			if ( StringUtils.isNotBlank( olZzmm )
					&& olZzmm.length() > 50 ) {
				throw new RulesException( generatorError( 72603,
						27, i, sheetName ) );
			}

			String olOfficeTel = getCellContents(
					this.sheetBizUsers, 28, i );
			if ( StringUtils.isNotBlank( olOfficeTel )
					&& olOfficeTel.length() > 30 ) {
				throw new RulesException( generatorError( 72703,
						28, i, sheetName ) );
			}

			String olHomeTel = getCellContents(
					this.sheetBizUsers, 29, i );
			if ( StringUtils.isNotBlank( olHomeTel )
					&& olHomeTel.length() > 30 ) {
				throw new RulesException( generatorError( 72803,
						29, i, sheetName ) );
			}

			String olMobile = getCellContents( this.sheetBizUsers,
					30, i );
			if ( StringUtils.isNotBlank( olMobile )
					&& olMobile.length() > 30 ) {
				throw new RulesException( generatorError( 72903,
						30, i, sheetName ) );
			}

			String blName = getCellContents( this.sheetBizUsers,
					31, i );
			if ( StringUtils.isNotBlank( blName )
					&& blName.length() > 30 ) {
				throw new RulesException( generatorError( 73003,
						31, i, sheetName ) );
			}

			String blDuty = getCellContents( this.sheetBizUsers,
					32, i );
			if ( StringUtils.isNotBlank( blDuty )
					&& blDuty.length() > 50 ) {
				throw new RulesException( generatorError( 73103,
						32, i, sheetName ) );
			}

			String blZzmm = getCellContents( this.sheetBizUsers,
					33, i );
			if ( StringUtils.isNotBlank( blZzmm )
					&& blZzmm.length() > 50 ) {
				throw new RulesException( generatorError( 73203,
						33, i, sheetName ) );
			}

			String blOfficeTel = getCellContents(
					this.sheetBizUsers, 34, i );
			if ( StringUtils.isNotBlank( blOfficeTel )
					&& blOfficeTel.length() > 30 ) {
				throw new RulesException( generatorError( 73303,
						34, i, sheetName ) );
			}

			String blHomeTel = getCellContents(
					this.sheetBizUsers, 35, i );
			if ( StringUtils.isNotBlank( blHomeTel )
					&& blHomeTel.length() > 30 ) {
				throw new RulesException( generatorError( 73403,
						35, i, sheetName ) );
			}

			String blMobile = getCellContents(
					this.sheetBizUsers, 36, i );
			if ( StringUtils.isNotBlank( blMobile )
					&& blMobile.length() > 30 ) {
				throw new RulesException( generatorError( 73503,
						36, i, sheetName ) );
			}
		}
	}

	/**
	 * Saves each branch row in sheet order. Validation has already required every parent to come
	 * before its children, so a row's parent id is in codeToID by the time the row is converted.
	 */
	private void importBranchs() {
		int beginIndex = 2;
		log.debug( "------------------------------->>>ImportSheetBranchs<<<-------------------------------" );
		Integer corpId = Server.currentLoginUserInCorp()
				.getId();
		String sheetName = this.sheetBranchs.getName();
		for ( int i = beginIndex; i < sheetBranchs.getRows(); i++ ) {
			int rowIndex = i - beginIndex + 1;
			log.debug( "------------------------------->>>ImportSheetRow["
					+ rowIndex
					+ "]<<<-------------------------------" );
			// 设置当前导入的行信息
			setStatus( "{success:false,flag:true,status:22001,sheet:\""
					+ sheetName + "\",row:" + rowIndex + "}" );
			// Any failure, whether in conversion or in saving, stops the run with 80100 at column
			// 0 of that row.
			try {
				WytCorpBranchs wcb = convertToWytCorpBranchs(
						i, corpId );
				WytCorpBranchsInfo wcbi = convertToWytCorpBranchsInfo( i );
				wcb.setWytCorpBranchsInfo( wcbi );

				this.wytCorpBranchsBiz.saveImportData( wcb );
				// The id is read from wcb after saving and stored under its code, so later rows
				// and the user and business sheets can resolve this branch without a database
				// lookup.
				this.codeToID.put( wcb.getBranchCode(),
						wcb.getId() );
			} catch ( Exception e ) {
				throw new RulesException( generatorError( 80100,
						0, i, sheetName ) );
			}
		}
	}

	/**
	 * Copies columns 4 to 12 of branch row i into the info record. Blank count cells become 0 and
	 * the elDoc cell becomes a boolean.
	 */
	private WytCorpBranchsInfo convertToWytCorpBranchsInfo(int i) {
		WytCorpBranchsInfo wytCorpBranchsInfo = new WytCorpBranchsInfo();
		String branchProperty = getCellContents(
				this.sheetBranchs, 4, i );
		wytCorpBranchsInfo.setBranchProperty( branchProperty );

		String branchLevel = getCellContents(
				this.sheetBranchs, 5, i );
		wytCorpBranchsInfo.setBranchLevel( branchLevel );

		String elDoc = getCellContents( this.sheetBranchs, 6, i );
		// Blank and 0 give false, and any other text gives true. Validation allows only values
		// that parse to 0 or 1.
		if ( StringUtils.isBlank( elDoc ) ) {
			wytCorpBranchsInfo.setElDoc( false );
		} else {
			wytCorpBranchsInfo.setElDoc( !( elDoc
					.equals( "0" ) ) );
		}

		String officeTel = getCellContents( this.sheetBranchs,
				7, i );
		wytCorpBranchsInfo.setOfficeTel( officeTel );

		String officeFax = getCellContents( this.sheetBranchs,
				8, i );
		wytCorpBranchsInfo.setOfficeFax( officeFax );

		String inBranch = getCellContents( this.sheetBranchs,
				9, i );
		// A blank count cell is stored as 0; otherwise validation has already checked that the
		// text parses to an integer of zero or more.
		if ( StringUtils.isBlank( inBranch ) ) {
			wytCorpBranchsInfo.setInBranch( 0 );
		} else {
			wytCorpBranchsInfo.setInBranch( Integer
					.parseInt( inBranch ) );
		}

		String notInBranch = getCellContents( this.sheetBranchs,
				10, i );
		if ( StringUtils.isBlank( notInBranch ) ) {
			wytCorpBranchsInfo.setNotInBranch( 0 );
		} else {
			wytCorpBranchsInfo.setNotInBranch( Integer
					.parseInt( notInBranch ) );
		}

		String branchAddress = getCellContents(
				this.sheetBranchs, 11, i );
		wytCorpBranchsInfo.setBranchAddress( branchAddress );

		String postCode = getCellContents( this.sheetBranchs,
				12, i );
		wytCorpBranchsInfo.setPostCode( postCode );

		return wytCorpBranchsInfo;
	}

	/**
	 * Builds the branch record, resolving the parent code to an id through getBranchId. Top-level
	 * rows leave parentId unset.
	 */
	private WytCorpBranchs convertToWytCorpBranchs(int i,
			Integer corpId) {
		WytCorpBranchs wytCorpBranchs = new WytCorpBranchs();
		String branchCode = getCellContents( this.sheetBranchs,
				0, i );
		wytCorpBranchs.setBranchCode( branchCode );

		String parentBranchCode = getCellContents(
				this.sheetBranchs, 2, i );
		if ( StringUtils.isNotBlank( parentBranchCode ) ) {
			wytCorpBranchs.setParentId( getBranchId( parentBranchCode ) );
		}

		String branchName = getCellContents( this.sheetBranchs,
				1, i );
		wytCorpBranchs.setBranchName( branchName );

		String branchSName = getCellContents( this.sheetBranchs,
				3, i );
		wytCorpBranchs.setBranchSName( branchSName );

		wytCorpBranchs.setCorpId( corpId );

		String branchType = getCellContents( this.sheetBranchs,
				13, i );
		// A blank type cell gets BranchType.getOrgBranch(), matching the default of 1 that
		// validateSheetBranchs records. Otherwise parseBranchType reads the validated text 1, 2 or
		// 3.
		if ( StringUtils.isBlank( branchType ) ) {
			wytCorpBranchs.setBranchType( BranchType
					.getOrgBranch() );
		} else {
			wytCorpBranchs.setBranchType( BranchType
					.parseBranchType( branchType ) );
		}
		return wytCorpBranchs;
	}

	/**
	 * Saves users in batches of pageSize, then saves any remainder after the loop. A failure in
	 * the final save is printed and reported as 80100 at the last row.
	 */
	private void importUsers() {
		System.out.println( "------------importUsers------------" );
		int beginIndex = 2;
		log.debug( "------------------------------->>>ImportSheetUsers<<<-------------------------------" );
		String sheetName = this.sheetUsers.getName();
		List<WytUser> users = new ArrayList<WytUser>();
		// For example, with 10 rows, rowIndex 4 matches 1*4 and saves rows 1 to 4, rowIndex 8
		// matches 2*4 and saves rows 5 to 8, and the final save after the loop takes rows 9 and
		// 10. With exactly 8 rows, the final save receives an empty list.
		int pageSize = 4;
		int currentPage = 1;
		for ( int i = beginIndex; i < this.sheetUsers.getRows(); i++ ) {
			int rowIndex = i - beginIndex + 1;
			log.debug( "------------------------------->>>ImportSheetRow["
					+ rowIndex
					+ "]<<<-------------------------------" );
			// 设置当前导入的行信息
			setStatus( "{success:false,flag:true,status:22001,sheet:\""
					+ sheetName + "\",row:" + rowIndex + "}" );
			// Conversion runs outside the try, so a failure here reaches importData's generic
			// handler and shows as plain 80100 with no sheet or row.
			users.add( convetToWytUser( i ) );
			try {
				// 每满一页保存一次
				if ( rowIndex % ( currentPage * pageSize ) == 0 ) {
					wytUserBiz.saveImportData(
							this.getCurrentUser(), users );
					// Clearing after each save keeps a batch from being sent twice; the same list
					// object carries the next batch.
					users.clear();
					currentPage++;
				}
			} catch ( Exception e ) {
				throw new RulesException( generatorError( 80100,
						0, i, sheetName ) );
			}
		}
		try {
			wytUserBiz.saveImportData( this.getCurrentUser(),
					users );
		} catch ( Exception e ) {
			e.printStackTrace();
			throw new RulesException( generatorError( 80100,
					0, this.sheetUsers.getRows() - 1, sheetName ) );
		}
	}

	/**
	 * Prefers the ids of branches saved earlier in this run, and otherwise looks the code up for
	 * the current corp through getIdByCode.
	 */
	private Integer getBranchId(String branchCode) {
		Integer branchId;
		if ( this.codeToID.containsKey( branchCode ) ) {
			branchId = this.codeToID.get( branchCode );
		} else {
			branchId = this.wytCorpBranchsBiz.getIdByCode(
					Server.currentLoginUserInCorp()
							.getId(), branchCode );
		}

		return branchId;
	}

	/**
	 * Maps user row i onto a WytUser and its WytUserCard. Text cells are copied as read, blanks
	 * included, while the sex, age and certificate cells are set only when they are not blank.
	 */
	private WytUser convetToWytUser(int i) {
		WytUser user = new WytUser();

		// The card is attached first because the later detail setters write through
		// getUserDetails.
		user.setUserDetails( new WytUserCard() );

		String branchCode = getCellContents( this.sheetUsers, 0,
				i );
		Integer branchId = getBranchId( branchCode );

		user.setBranchId( branchId );

		String loginName = getCellContents( this.sheetUsers, 1,
				i );
		user.setLoginName( loginName );

		String password = getCellContents( this.sheetUsers, 2,
				i );
		user.setPassword( password );

		String displayName = getCellContents( this.sheetUsers,
				3, i );
		user.setDisplayName( displayName );

		// Stores both the full PinYin form of the display name and its head characters, each
		// derived from the value just set.
		user.setDisplayNamePinYin( PinYin.getPinYin( user
				.getDisplayName() ) );
		user.setDisplayNamePinYinSimple( PinYin
				.getPinYinHeadChar( user.getDisplayName() ) );

		String watchword = getCellContents( this.sheetUsers, 4,
				i );
		user.setWatchword( watchword );

		String trueName = getCellContents( this.sheetUsers, 5,
				i );
		user.getUserDetails().setTrueName( trueName );

		String sex = getCellContents( this.sheetUsers, 6, i );
		if ( StringUtils.isNotBlank( sex ) )
			user.setSex( Integer.parseInt( sex ) );

		String age = getCellContents( this.sheetUsers, 7, i );
		if ( StringUtils.isNotBlank( age ) ) {
			user.getUserDetails().setAge(
					Integer.parseInt( age ) );
		}

		String duty = getCellContents( this.sheetUsers, 8, i );
		user.getUserDetails().setDuty( duty );

		String zzmm = getCellContents( this.sheetUsers, 9, i );
		user.getUserDetails().setZzmm( zzmm );

		String education = getCellContents( this.sheetUsers,
				10, i );
		user.getUserDetails().setEducation( education );

		String certificateWork = getCellContents(
				this.sheetUsers, 11, i );
		// Any non-blank value other than 0 gives true; a blank cell leaves the flag at the card's
		// default.
		if ( StringUtils.isNotBlank( certificateWork ) ) {
			user.getUserDetails()
					.setCertificateWork(
							!( certificateWork.equals( "0" ) ) );
		}

		String identityNumber = getCellContents(
				this.sheetUsers, 12, i );
		user.getUserDetails().setIdentityNumber(
				identityNumber );

		String postInDate = getCellContents( this.sheetUsers,
				13, i );
		// Stored as the full cell text, not the 10-character prefix that validateSheetUsers
		// parsed.
		user.getUserDetails().setPostInDate( postInDate );

		String officeTel = getCellContents( this.sheetUsers, 14,
				i );
		user.getUserDetails().setOfficeTel( officeTel );

		String tel = getCellContents( this.sheetUsers, 15, i );
		user.getUserDetails().setTel( tel );

		String mobile = getCellContents( this.sheetUsers, 16, i );
		user.getUserDetails().setMobile( mobile );

		String email = getCellContents( this.sheetUsers, 17, i );
		user.getUserDetails().setEmail( email );

		String address = getCellContents( this.sheetUsers, 18, i );
		user.getUserDetails().setAddress( address );

		String post = getCellContents( this.sheetUsers, 19, i );
		user.getUserDetails().setPost( post );

		String loginNumber = getCellContents( this.sheetUsers,
				20, i );
		user.setLoginNumber( loginNumber );

		return user;
	}

	/**
	 * Writes each business row through update, one row at a time. A failure prints its stack trace
	 * and stops the run with 80100 at that row.
	 */
	private void importBizUsers() {
		int beginIndex = 2;
		log.debug( "------------------------------->>>ImportSheetBizUsers<<<-------------------------------" );
		String sheetName = this.sheetBizUsers.getName();
		for ( int i = beginIndex; i < this.sheetBizUsers
				.getRows(); i++ ) {
			int rowIndex = i - beginIndex + 1;
			log.debug( "------------------------------->>>ImportSheetRow["
					+ rowIndex
					+ "]<<<-------------------------------" );
			// 设置当前导入的行信息
			setStatus( "{success:false,flag:true,status:22001,sheet:\""
					+ sheetName + "\",row:" + rowIndex + "}" );

			try {
				WytCorpBranchsBusiness branchBizUser = convertToWytCorpBranchsBusiness(
						i );

				this.wytCorpBranchsBusinessBiz
						.update( branchBizUser );
			} catch ( Exception e ) {
				e.printStackTrace();
				throw new RulesException( generatorError( 80100,
						0, i, sheetName ) );
			}
		}
	}

	private WytCorpBranchsBusiness convertToWytCorpBranchsBusiness(
			int i) {
		WytCorpBranchsBusiness wcb = new WytCorpBranchsBusiness();
		String branchCode = getCellContents(
				this.sheetBizUsers, 0, i );
		// The record takes its branch's id, so the update targets the business record keyed by
		// that branch, whether the branch was created in this run or already stored.
		wcb.setId( getBranchId( branchCode ) );

		String fmName = getCellContents( this.sheetBizUsers, 1, i );
		wcb.setFmName( fmName );

		String fmSex = getCellContents( this.sheetBizUsers, 2, i );
		// Sex and age cells are parsed only when non-blank; validation has already limited sex to
		// the text 0 or 1 and age to 1 through 109.
		if ( StringUtils.isNotBlank( fmSex ) )
			wcb.setFmSex( Integer.parseInt( fmSex ) );

		String fmAge = getCellContents( this.sheetBizUsers, 3, i );
		if ( StringUtils.isNotBlank( fmAge ) )
			wcb.setFmAge( Integer.parseInt( fmAge ) );

		// The columns that validateSheetBizUsers treats as duties, 4, 15, 19, 23, 26 and 32, are
		// stored in the Occupation fields of their groups.
		String fmOccupation = getCellContents(
				this.sheetBizUsers, 4, i );
		wcb.setFmOccupation( fmOccupation );

		String fmZzmm = getCellContents( this.sheetBizUsers, 5, i );
		wcb.setFmZzmm( fmZzmm );

		String fmEducation = getCellContents( this.sheetBizUsers,
				6, i );
		wcb.setFmEducation( fmEducation );

		String fmCertificateWork = getCellContents(
				this.sheetBizUsers, 7, i );
		if ( StringUtils.isNotBlank( fmCertificateWork ) )
			wcb.setFmCertificateWork( !( fmCertificateWork
					.equals( "0" ) ) );

		String fmINumber = getCellContents( this.sheetBizUsers,
				8, i );
		wcb.setFmIdentityNumber( fmINumber );

		String fmPostIndate = getCellContents( this.sheetBizUsers,
				9, i );
		wcb.setFmPostIndate( fmPostIndate );

		String fmOfficeTel = getCellContents( this.sheetBizUsers,
				10, i );
		wcb.setFmOfficeTel( fmOfficeTel );

		String fmHomeTel = getCellContents( this.sheetBizUsers,
				11, i );
		wcb.setFmHomeTel( fmHomeTel );

		String fmMobile = getCellContents( this.sheetBizUsers,
				12, i );
		wcb.setFmMobile( fmMobile );

		String emName = getCellContents( this.sheetBizUsers, 13, i );
		wcb.setEmName( emName );

		String emSex = getCellContents( this.sheetBizUsers, 14, i );
		if ( StringUtils.isNotBlank( emSex ) )
			wcb.setEmSex( Integer.parseInt( emSex ) );

		String emOccupation = getCellContents( this.sheetBizUsers,
				15, i );
		wcb.setEmOccupation( emOccupation );

		String emMobile = getCellContents( this.sheetBizUsers, 16, i );
		wcb.setEmMobile( emMobile );

		String tmName = getCellContents( this.sheetBizUsers, 17, i );
		wcb.setTmName( tmName );

		String tmSex = getCellContents( this.sheetBizUsers, 18, i );
		if ( StringUtils.isNotBlank( tmSex ) )
			wcb.setTmSex( Integer.parseInt( tmSex ) );

		String tmOccupation = getCellContents( this.sheetBizUsers,
				19, i );
		wcb.setTmOccupation( tmOccupation );

		String tmMobile = getCellContents( this.sheetBizUsers, 20, i );
		wcb.setTmMobile( tmMobile );

		String cmName = getCellContents( this.sheetBizUsers, 21, i );
		wcb.setCmName( cmName );

		String cmSex = getCellContents( this.sheetBizUsers, 22, i );
		if ( StringUtils.isNotBlank( cmSex ) )
			wcb.setCmSex( Integer.parseInt( cmSex ) );

		String cmOccupation = getCellContents( this.sheetBizUsers,
				23, i );
		wcb.setCmOccupation( cmOccupation );

		String cmMobile = getCellContents( this.sheetBizUsers, 24, i );
		wcb.setCmMobile( cmMobile );

		String olName = getCellContents( this.sheetBizUsers, 25, i );
		wcb.setOlName( olName );

		String olOccupation = getCellContents( this.sheetBizUsers,
				26, i );
		wcb.setOlOccupation( olOccupation );

		String olZzmm = getCellContents( this.sheetBizUsers, 27, i );
		wcb.setOlZzmm( olZzmm );

		String olOfficeTel = getCellContents( this.sheetBizUsers,
				28, i );
		wcb.setOlOfficeTel( olOfficeTel );

		String olHomeTel = getCellContents( this.sheetBizUsers,
				29, i );
		wcb.setOlHomeTel( olHomeTel );

		String olMobile = getCellContents( this.sheetBizUsers, 30,
				i );
		wcb.setOlMobile( olMobile );

		String blName = getCellContents( this.sheetBizUsers, 31, i );
		wcb.setBlName( blName );

		String blOccupation = getCellContents( this.sheetBizUsers,
				32, i );
		wcb.setBlOccupation( blOccupation );

		String blZzmm = getCellContents( this.sheetBizUsers, 33, i );
		wcb.setBlZzmm( blZzmm );

		String blOfficeTel = getCellContents( this.sheetBizUsers,
				34, i );
		wcb.setBlOfficeTel( blOfficeTel );

		String blHomeTel = getCellContents( this.sheetBizUsers,
				35, i );
		wcb.setBlHomeTel( blHomeTel );

		String blMobile = getCellContents( this.sheetBizUsers, 36,
				i );
		wcb.setBlMobile( blMobile );

		return wcb;
	}

	/**
	 * Removes the status, so the next importDataStatus call returns the idle reply 20000.
	 */
	public String cleanUpImportDataStatus() throws Exception {
		this.getRequest().getSession()
				.removeAttribute( "import_data_status" );
		return sendSuccess();
	}

	/**
	 * Returns the last status written by setStatus. It answers 20000 when this session has no
	 * status, either because no import has run or because cleanUpImportDataStatus removed it.
	 */
	public String importDataStatus() throws Exception {
		Object obj = this.getRequest().getSession()
				.getAttribute( "import_data_status" );
		if ( obj == null ) {
			return sendJson( "{success:false,flag:true,status:20000}" );
		}
		return sendJson( obj.toString() );
	}
}
