/*
 * Personal address book DAO: the Integer-keyed base DAO plus two lookups, one for all of a user's
 * entries and one for a single entry by user and number.
 */
package cn.com.midelia.wyt.model.addressbook.dao;

import cn.com.midelia.wyt.model.dao.IBaseDao;
import cn.com.midelia.wyt.model.po.std.WytPersonalAddressBook;

import java.util.List;

public interface IPersonalAddressBookDao extends IBaseDao<WytPersonalAddressBook, Integer>{
       List<WytPersonalAddressBook> getPersonalAddressBookList(Integer userId);
       WytPersonalAddressBook getPersonalAddressBook(Integer userId,String number);
}
