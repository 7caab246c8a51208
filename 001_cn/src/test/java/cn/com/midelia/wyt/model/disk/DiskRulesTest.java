package cn.com.midelia.wyt.model.disk;

import static cn.com.midelia.wyt.model.ModelFixture.*;
import static org.junit.Assert.*;

import cn.com.midelia.wyt.model.disk.sharing.biz.IWytSharingDiskFileAuthorityByUserBiz;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFile;
import cn.com.midelia.wyt.model.po.std.WytSharingDiskFileAuthorityByUser;
import cn.com.midelia.wyt.model.po.std.WytUser;

import org.junit.Test;

/** Shared disk files: what each user may do with a file, granted and changed per user. */
public class DiskRulesTest {

	@Test
	public void aUsersRightsOnASharedFileChangeForThatUserOnly() {
		IWytSharingDiskFileAuthorityByUserBiz biz = bean(IWytSharingDiskFileAuthorityByUserBiz.class);
		WytUser owner = user("do"), reader = user("dr"), other = user("dx");
		WytSharingDiskFile file = new WytSharingDiskFile();
		file.setFileName(unique("f") + ".txt");
		file.setUploader(owner);
		file.setDirectory(null);
		dao().save(file);
		for (WytUser u : new WytUser[] { reader, other })
			dao().save(new WytSharingDiskFileAuthorityByUser(file.getId(), u.getId(), true, false, false, owner));

		// Each update addresses the row by file and user; other's grant must stay as it was.
		biz.updateRead(false, file.getId(), reader.getId());
		biz.updateSetting(true, file.getId(), reader.getId());
		assertFalse(biz.getFileAuth(file.getId(), reader.getId()).isCanRead());
		// updateSetting(true) is what isManager reads back.
		assertTrue(biz.isManager(file.getId(), reader.getId()));
		assertTrue(biz.getFileAuth(file.getId(), other.getId()).isCanRead());
		assertFalse(biz.isManager(file.getId(), other.getId()));
		// Updates change rows in place and never add them: still one grant per user.
		assertEquals(2, biz.getGrantAuth(file.getId()).size());
	}
}
