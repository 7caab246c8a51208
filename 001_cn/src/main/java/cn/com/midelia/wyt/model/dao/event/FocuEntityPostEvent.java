/*
 * Base Hibernate listener that narrows insert, delete and update post-events to one entity class
 * T. Each public callback compares the entity's runtime class with getClassType and, on an exact
 * match, forwards the event and the cast entity to the matching protected abstract hook.
 * Subclasses supply the class and the three hooks.
 */
package cn.com.midelia.wyt.model.dao.event;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.event.PostDeleteEvent;
import org.hibernate.event.PostDeleteEventListener;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostInsertEventListener;
import org.hibernate.event.PostUpdateEvent;
import org.hibernate.event.PostUpdateEventListener;

public abstract class FocuEntityPostEvent<T> implements
		PostInsertEventListener, PostDeleteEventListener, PostUpdateEventListener {

	/**
	 * The log is keyed by the runtime subclass, so messages carry the concrete listener's name.
	 */
	protected Log log = LogFactory.getLog(this.getClass());
	private static final long serialVersionUID = -2029419991709047197L;

	protected abstract Class<T> getClassType();

	protected abstract void onPostInsert(PostInsertEvent event,
			T t);

	@Override
	public void onPostInsert(PostInsertEvent event) {
		Object o = event.getEntity();
		// Exact class equality: an instance of a subclass of T fails this test and is ignored, and
		// the unchecked cast below only runs after a match.
		if (o.getClass().equals(getClassType())) {
			onPostInsert(event, (T) event.getEntity());
		}
	}

	@Override
	public void onPostDelete(PostDeleteEvent event) {
		Object o = event.getEntity();
		if (o.getClass().equals(getClassType())) {
			onPostDelete(event, (T) event.getEntity());
		}

	}

	protected abstract void onPostDelete(PostDeleteEvent event, T t);

	@Override
	public void onPostUpdate(PostUpdateEvent event) {
		Object o = event.getEntity();
		if (o.getClass().equals(getClassType())) {
			onPostUpdate(event, (T) event.getEntity());
		}
	}

	protected abstract void onPostUpdate(PostUpdateEvent event, T t);

}
