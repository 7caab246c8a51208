/*
 * Reads and writes a user's phone-book entries through one DAO, finding them by user id, by local
 * id, or by both together. Lookups run read-only outside a transaction; insert, merge and delete
 * run in a REQUIRED one.
 */
package cn.com.midelia.wyt.model.user.biz.support;

import cn.com.midelia.wyt.model.po.std.WytPhoneBook;
import cn.com.midelia.wyt.model.user.biz.IWytPhoneBookBiz;
import cn.com.midelia.wyt.model.user.dao.IWytPhoneBookDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class WytPhoneBookBiz implements IWytPhoneBookBiz {

	@Resource
	IWytPhoneBookDao wytPhoneBookDao;
	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public boolean deletePhoneBook(Integer userId) {
	    try
	    {
	        // Failure is reported as false rather than thrown: a DataAccessException from the DAO
	        // is printed and swallowed, so callers must check the returned flag.
	        wytPhoneBookDao.deletePhoneBook(userId);
	        return true;
	    }
	    catch(DataAccessException e)
	    {
	        e.printStackTrace();
	        return false;
	    }
	}
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytPhoneBook> getByLocalId(Integer userId, String localId) {
		// This returns a list of matches, whereas getByUserIdLocalId returns a single entry for
		// the same pair of values.
		return wytPhoneBookDao.getByLocalId(userId, localId);
	}
	
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public List<WytPhoneBook> getByUserId(Integer userId) {
		return wytPhoneBookDao.getByUserId(userId);
	}

	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
	public WytPhoneBook getByUserIdLocalId(Integer userId, String localId) {
		return wytPhoneBookDao.getByUserIdLocalId(userId, localId);
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void insert(WytPhoneBook phoneBook) {
		wytPhoneBookDao.insert(phoneBook);
	}



	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void saveOrUpdate(WytPhoneBook phoneBook) {
		// Unlike insert, this passes the entry to the DAO's merge.
		wytPhoneBookDao.merge(phoneBook);
	}

}
