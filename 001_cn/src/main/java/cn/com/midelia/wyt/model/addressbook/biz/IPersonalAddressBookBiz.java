/*
 * Service contract for a user's personal address book entries: saving, updating and deleting
 * single entries, and looking them up by id, by owner, or by owner plus number.
 */
package cn.com.midelia.wyt.model.addressbook.biz;

import cn.com.midelia.wyt.model.po.std.WytPersonalAddressBook;

import java.util.List;

public interface IPersonalAddressBookBiz {
       void save(WytPersonalAddressBook personalAddressBook);
       void update(WytPersonalAddressBook personalAddressBook);
       void delete(Integer id);
       List<WytPersonalAddressBook> getPersonalAddressBookList(Integer userId);
       WytPersonalAddressBook getPersonalAddressBook(Integer userId,String number);
       WytPersonalAddressBook getPersonalAddressBook(Integer id);
}
