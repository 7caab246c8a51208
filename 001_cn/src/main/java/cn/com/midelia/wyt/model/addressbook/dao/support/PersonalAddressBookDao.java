/*
 * DAO for personal address book entries; the generic operations come from BaseDao, and the two
 * custom HQL queries bind their values to positional parameters.
 */
package cn.com.midelia.wyt.model.addressbook.dao.support;

import cn.com.midelia.wyt.model.addressbook.dao.IPersonalAddressBookDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytPersonalAddressBook;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PersonalAddressBookDao extends BaseDao<WytPersonalAddressBook, Integer> implements IPersonalAddressBookDao {

	@Override
	protected Class<WytPersonalAddressBook> getEntityClass() {
		 return WytPersonalAddressBook.class;
	}

	@Override
	public List<WytPersonalAddressBook> getPersonalAddressBookList(Integer userId) {
		return commonDao.find("from WytPersonalAddressBook where userId=?",new Object[]{userId});
	}

	@Override
	public WytPersonalAddressBook getPersonalAddressBook(Integer userId, String number) {
		// Casts the single query result to an entry, so the code treats a userId and number pair
		// as naming one entry.
		return (WytPersonalAddressBook)commonDao.uniqueResult(" from WytPersonalAddressBook where userId=? and number=? ",new Object[]{userId,number});
	}

}
