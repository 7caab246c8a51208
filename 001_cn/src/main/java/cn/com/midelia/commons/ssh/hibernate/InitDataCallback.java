package cn.com.midelia.commons.ssh.hibernate;

import org.hibernate.Session;

/**
 * Writes a new database's first data, inside the transaction that {@link HibernateUtil#createDB} opens.
 */
public interface InitDataCallback {

	/**
	 * createDB commits and closes the session; the callback only writes data.
	 */
	void process(Session session);
}
