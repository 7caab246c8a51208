package cn.com.midelia.wyt.web.actions.fileoperator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import cn.com.midelia.wyt.model.config.biz.IConfigBiz;
import cn.com.midelia.wyt.model.dao.ICommonDao;
import cn.com.midelia.wyt.model.disk.network.biz.IWytNetworkDiskDirectoryBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytLevelAuthority;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.im.web.servlets.WebAppHarness;
import cn.com.midelia.wyt.web.actions.corp.CorpConsoleTest;

import net.sf.json.JSONObject;

/** The personal network disk from the PC client's pages: the quota of the corp's level, upload, download. */
public class NetworkDiskFileTest {

	@Test
	public void uploadsWithinTheQuotaAndDownloads() throws Exception {
		final String name = "nd" + System.nanoTime();
		final WytUser user = CorpConsoleTest.corpAdmin(name);
		final String root = Files.createTempDirectory("disk").toString();
		WebAppHarness.bean(IConfigBiz.class).change(new WytSysConfiguration("NetworkDiskPersonalRootDirectory", root)); // a disk here
		Long dirId = WebAppHarness.bean(IWytNetworkDiskDirectoryBiz.class).openNetworkDisk(user.getId(), true).getId();
		String key = user.getIdentityID();
		WebAppHarness.Client web = new WebAppHarness.Client();
		web.session.setAttribute(key, user); // logged in

		// the corp's level grants no disk yet
		web.send(upload(web, key, dirId));
		assertEquals("{\"success\":false,\"error\":2000280003}", web.json());

		WebAppHarness.tx(s -> {
			WytCorpUser cu = WebAppHarness.bean(IWytCorpUserBiz.class).getByUserId(user.getId());
			WytLevelAuthority quota = new WytLevelAuthority();
			quota.setLevelId(cu.getWytCorpInfo().getLevel().getId());
			quota.setWytCorpLevel(cu.getWytCorpInfo().getLevel());
			quota.setMaxDiskSize(1024L * 1024);
			WebAppHarness.bean(ICommonDao.class).save(quota);
			return null;
		});
		web.send(upload(web, key, dirId));
		JSONObject r = JSONObject.fromObject(web.json());
		assertTrue(web.json(), r.getBoolean("success"));
		String fileId = r.getJSONArray("files").getJSONObject(0).getString("id").substring("NDF_".length());

		web.send("/isomery/pc/download/pcDownloadNetworkDiskFile.action", "UNIFIED_LOGIN_KEY", key, "fileId", fileId);
		assertEquals("hello disk", web.response.getContentAsString());
	}

	private static MockHttpServletRequest upload(WebAppHarness.Client web, String key, Long dirId) {
		MockHttpServletRequest req = web.request("/isomery/pc/upload/pcUploadNDPFile.action");
		String b = "xXbOuNdArYx";
		String body = "--" + b + "\r\nContent-Disposition: form-data; name=\"UNIFIED_LOGIN_KEY\"\r\n\r\n" + key + "\r\n"
				+ "--" + b + "\r\nContent-Disposition: form-data; name=\"dirId\"\r\n\r\n" + dirId + "\r\n"
				+ "--" + b + "\r\nContent-Disposition: form-data; name=\"upload\"; filename=\"a.txt\"\r\n"
				+ "Content-Type: text/plain\r\n\r\nhello disk\r\n--" + b + "--\r\n";
		req.setContentType("multipart/form-data; boundary=" + b);
		req.setContent(body.getBytes());
		req.addParameter("UNIFIED_LOGIN_KEY", key);
		return req;
	}
}
