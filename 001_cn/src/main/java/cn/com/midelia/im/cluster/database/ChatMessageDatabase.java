package cn.com.midelia.im.cluster.database;

import java.io.Serializable;

/**
 * Base of the chat message records kept for the database.
 */
public class ChatMessageDatabase implements Serializable {

	/**
	 * Kept fixed, since subclasses carry this class's part when they are serialized.
	 */
	private static final long serialVersionUID = 1L;

}
