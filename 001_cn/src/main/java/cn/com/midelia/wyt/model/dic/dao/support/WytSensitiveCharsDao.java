/*
 * Implements IWytSensitiveCharsDao over WytSensitiveChars through BaseDao's commonDao: it pages
 * every entry into a PageResult and fetches the single entry for an exact senChar.
 */
package cn.com.midelia.wyt.model.dic.dao.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.dic.dao.IWytSensitiveCharsDao;
import cn.com.midelia.wyt.model.po.std.WytSensitiveChars;

import org.springframework.stereotype.Repository;

@Repository
public class WytSensitiveCharsDao extends BaseDao<WytSensitiveChars, Integer>
		implements IWytSensitiveCharsDao {

	@Override
	protected Class<WytSensitiveChars> getEntityClass() {
		return WytSensitiveChars.class;
	}

	@Override
	public void listPage(PageResult pageResult) {
		getCommonDao().listPage("from WytSensitiveChars", pageResult);
	}

	@Override
	public WytSensitiveChars getBySenChar(String senChar) {
		// Compares senChar as given, with no case change, unlike the industry name lookup.
		return (WytSensitiveChars) getCommonDao().uniqueResult(
				"from WytSensitiveChars where senChar = ?", new Object[]{senChar});
	}

}
