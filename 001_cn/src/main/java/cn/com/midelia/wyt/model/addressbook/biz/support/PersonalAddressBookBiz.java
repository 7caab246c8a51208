/*
 * Keeps personal address book entries and a per-user address book version counter in step. Every
 * save, update or delete writes the entry through the DAO and then bumps that user's version, both
 * in the user data version table and in the cluster user cache. Reads go straight to the DAO and
 * leave the version alone. The class-level @Transactional puts the entry write and the version
 * write into one Spring transaction.
 */
package cn.com.midelia.wyt.model.addressbook.biz.support;

import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.wyt.model.addressbook.biz.IPersonalAddressBookBiz;
import cn.com.midelia.wyt.model.addressbook.dao.IPersonalAddressBookDao;
import cn.com.midelia.wyt.model.po.std.WytPersonalAddressBook;
import cn.com.midelia.wyt.model.po.std.WytUserDataVersion;
import cn.com.midelia.wyt.model.user.dao.IWytUserDataVersionDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class PersonalAddressBookBiz implements IPersonalAddressBookBiz{
       @Resource
       private IPersonalAddressBookDao personalAddressBookDao;
       @Resource
       private IWytUserDataVersionDao userDataVersionDao;
       
       
       /**
        * Loads the user's version row, or creates one if missing, and adds one to its address book
        * version. It copies the new value into the cached UserInfo, re-registers that object, and
        * then saves the row; for example, a stored version of 4 becomes 5 in both the cache and
        * the table.
        */
       private void addPersonalAddressBookVersion(int userId){
    	                WytUserDataVersion userDataVersion = userDataVersionDao.getUserDataVersion(userId);
            if(userDataVersion==null)userDataVersion = new WytUserDataVersion(userId);
            userDataVersion.setAddressBookVersion(userDataVersion.getAddressBookVersion()+1);
            
            UserInfo userInfo = UserInfoManager.getInstance().getUserInfoAndDB(userId);
            userInfo.setAddressBookVersion(userDataVersion.getAddressBookVersion());
            UserInfoManager.getInstance().addUserInfo(userInfo);
            
            userDataVersionDao.saveOrUpdate(userDataVersion);
       }
       
 
	@Override
	public void delete(Integer id) {
		// The entry is read before deleting because its userId is needed for the version bump; an
		// unknown id deletes nothing and leaves the version unchanged.
		WytPersonalAddressBook personalAddressBook = personalAddressBookDao.selectPk(id);
        if(personalAddressBook!=null){
                personalAddressBookDao.delete(id);
                addPersonalAddressBookVersion(personalAddressBook.getUserId());
        }
	}
	@Override
	public void save(WytPersonalAddressBook personalAddressBook) {
		personalAddressBookDao.insert(personalAddressBook);
		addPersonalAddressBookVersion(personalAddressBook.getUserId());
	}
	@Override
	public void update(WytPersonalAddressBook personalAddressBook) {
		personalAddressBookDao.saveOrUpdate(personalAddressBook);
		addPersonalAddressBookVersion(personalAddressBook.getUserId());
	}
	@Override
	public List<WytPersonalAddressBook> getPersonalAddressBookList( Integer userId) {
		return personalAddressBookDao.getPersonalAddressBookList(userId);
	}
	@Override
	public WytPersonalAddressBook getPersonalAddressBook( Integer userId,String number) {
		 return personalAddressBookDao.getPersonalAddressBook(userId, number);
	}
	@Override
	public WytPersonalAddressBook getPersonalAddressBook(Integer id) {
		return personalAddressBookDao.selectPk(id);
	}
}
