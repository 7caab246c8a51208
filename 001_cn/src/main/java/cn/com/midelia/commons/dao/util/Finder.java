package cn.com.midelia.commons.dao.util;

/**
 * The HQL builder of the commons.dao layer; builds as {@link cn.com.midelia.commons.ssh.hibernate.Finder} does.
 */
public class Finder extends cn.com.midelia.commons.ssh.hibernate.Finder {

	protected Finder(String hql) {
		super(hql);
	}

	public static Finder create(String hql) {
		return new Finder(hql);
	}

	/**
	 * These overrides only narrow the return type so chained calls keep this subclass.
	 */
	@Override
	public Finder append(String hql) {
		super.append(hql);
		return this;
	}

	@Override
	public Finder setParam(String param, Object value) {
		super.setParam(param, value);
		return this;
	}
}
