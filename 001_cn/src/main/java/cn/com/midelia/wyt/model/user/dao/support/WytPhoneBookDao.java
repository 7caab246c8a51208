/*
 * HQL access to one user's phone-book entries, keyed by user id and each entry's phoneLocalID:
 * bulk delete, list all, and list or fetch by local id.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytPhoneBook;
import cn.com.midelia.wyt.model.user.dao.IWytPhoneBookDao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytPhoneBookDao extends BaseDao<WytPhoneBook, Integer> implements IWytPhoneBookDao {

	@Override
	public void deletePhoneBook(Integer userId) {
		// A single HQL update statement removes every entry owned by the user, without loading the
		// entries first.
		this.getCommonDao().executeUpdate("delete from WytPhoneBook phone where phone.wytUser.id=?", userId);
	}

	@Override
	public List<WytPhoneBook> getByLocalId(Integer userId, String localId) {
		// Returns every entry sharing the local id, in id order. getByUserIdLocalId below expects
		// just one entry and uses uniqueResult.
		return this.getCommonDao().find("from WytPhoneBook wpb where wpb.wytUser.id=? and wpb.phoneLocalID=? order by wpb.id", userId, localId);
	}

	@Override
	public List<WytPhoneBook> getByUserId(Integer userId) {
		return this.getCommonDao().find("from WytPhoneBook wpb where wpb.wytUser.id=?", userId);
	}

	@Override
	public WytPhoneBook getByUserIdLocalId(Integer userId, String localId) {
		return (WytPhoneBook) this.getCommonDao().uniqueResult("from WytPhoneBook wpb where wpb.wytUser.id=? and wpb.phoneLocalID=?", userId, localId);
	}

	@Override
	protected Class<WytPhoneBook> getEntityClass() {
		return WytPhoneBook.class;
	}

}
