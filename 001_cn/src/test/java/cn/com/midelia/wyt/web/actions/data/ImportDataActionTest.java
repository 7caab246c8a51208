package cn.com.midelia.wyt.web.actions.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import net.sf.json.JSONObject;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;
import cn.com.midelia.wyt.web.actions.StrutsJoinsTest;

/** The corp console's data import: the template uploaded as .xls, then imported. */
public class ImportDataActionTest {

	@Test
	public void importsABranchWithItsMemberCounts() throws Exception {
		String name = "im" + System.nanoTime();
		WebAppHarness.Client web = new WebAppHarness.Client();
		String key = StrutsJoinsTest.corpLogin(web, name);
		WytUser user = WebAppHarness.bean(IWytUserBiz.class).getByLoginName(name);
		StrutsJoinsTest.diskQuota(user); // the level's limits: branches and plies

		String[] row = { name + "-c", name + "-b", "", "", "", "", "", "", "", "0", "5", "", "", "1" };
		assertEquals("{success:false,flag:true,status:20009}", importBranchs(web, key, row));
	}

	/** The level's 9 plies count the levels from the top, not the parents named; its 9 branches a parent hold at the top. */
	@Test
	public void branchLimitsCountFromTheTop() throws Exception {
		String name = "il" + System.nanoTime();
		WebAppHarness.Client web = new WebAppHarness.Client();
		String key = StrutsJoinsTest.corpLogin(web, name);
		StrutsJoinsTest.diskQuota(WebAppHarness.bean(IWytUserBiz.class).getByLoginName(name));

		// eight top-level branches with a child each, and a child of the corp's own branch: ten parents, two levels
		String[][] flat = new String[17][];
		for (int n = 0; n < 8; n++) {
			flat[2 * n] = branch(name + "t" + n, "");
			flat[2 * n + 1] = branch(name + "c" + n, name + "t" + n);
		}
		flat[16] = branch(name + "o", name);
		assertEquals("{success:false,flag:true,status:20009}", importBranchs(web, key, flat));

		// eight levels more under a second-level branch make ten
		String[][] chain = new String[8][];
		for (int n = 0; n < 8; n++) {
			chain[n] = branch(name + "d" + n, n == 0 ? name + "o" : name + "d" + (n - 1));
		}
		assertTrue(importBranchs(web, key, chain).contains("error:80110"));

		// the corp's own top-level branch and the eight make nine: a tenth is one too many
		assertTrue(importBranchs(web, key, branch(name + "x", "")).contains("error:80109"));
	}

	private static String[] branch(String code, String parent) {
		return new String[] { code, code + "-b", parent, "", "", "", "", "", "", "", "", "", "", "1" };
	}

	/** Uploads a workbook of these branch rows, imports it and answers the import's status. */
	private static String importBranchs(WebAppHarness.Client web, String key, String[]... rows) throws Exception {
		ByteArrayOutputStream xls = new ByteArrayOutputStream();
		WritableWorkbook wb = Workbook.createWorkbook(xls);
		WritableSheet branchs = wb.createSheet("branchs", 0);
		wb.createSheet("users", 1);
		wb.createSheet("bizusers", 2);
		for (int y = 0; y < rows.length; y++) {
			for (int x = 0; x < rows[y].length; x++) {
				branchs.addCell(new Label(x, 2 + y, rows[y][x]));
			}
		}
		wb.write();
		wb.close();

		uploadXls(web, "/corp/templateUpload.action", key, "data.xls", xls);
		JSONObject up = JSONObject.fromObject(web.json()).getJSONArray("urls").getJSONObject(0);
		assertTrue(web.json(), up.getBoolean("success"));

		web.send("/corp/importData_importData.action", "UNIFIED_LOGIN_KEY", key, "fileName", up.getString("url"), "md5key",
				up.getString("md5"));
		web.send("/corp/importData_importDataStatus.action", "UNIFIED_LOGIN_KEY", key);
		return web.json();
	}

	/** Posts a workbook as the form's "upload" file, logged in by key. */
	public static void uploadXls(WebAppHarness.Client web, String path, String key, String fileName, ByteArrayOutputStream xls) throws Exception {
		MockHttpServletRequest req = web.request(path, "UNIFIED_LOGIN_KEY", key);
		String b = "xXbOuNdArYx";
		req.setContentType("multipart/form-data; boundary=" + b);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"upload\"; filename=\"" + fileName + "\"\r\n"
				+ "Content-Type: application/vnd.ms-excel\r\n\r\n").getBytes());
		body.write(xls.toByteArray());
		body.write(("\r\n--" + b + "--\r\n").getBytes());
		req.setContent(body.toByteArray());
		web.send(req);
	}
}
