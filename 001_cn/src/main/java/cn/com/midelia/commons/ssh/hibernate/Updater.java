package cn.com.midelia.commons.ssh.hibernate;

/**
 * A partial update of an entity: the non-null properties of the bean are copied onto the stored entity with the
 * same id.
 */
public class Updater<T> {

	private T bean;

	/**
	 * bean must carry the id of the stored entity to update.
	 */
	public Updater(T bean) {
		this.bean = bean;
	}

	public T getBean() {
		return bean;
	}
}
