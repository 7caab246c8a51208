/*
 * Turns a chat message into a chat log entity and queues it on the normal database queue as a
 * save. Both entry points copy the same content, sender, receiver and font fields, and differ only
 * in the system flag and the receiver-deleted flag.
 */
package cn.com.midelia.im.cluster.database;

import cn.com.midelia.im.protocol.friend.MessageProtocol;
import cn.com.midelia.wyt.model.po.std.WytChatLogs;

import java.sql.Timestamp;

public class SaveChatLog {

	/**
	 * The message and its font must be non-null, since both are dereferenced; the entry is marked
	 * non-system and visible to both sides.
	 */
	public static void save(MessageProtocol messageProtocol) {
		WytChatLogs wytChatLogs = new WytChatLogs();
		wytChatLogs.setContent(messageProtocol.getContent());
		wytChatLogs.setContentFormat(messageProtocol.getContentFormat());
		// Send time is the server clock at the moment of the call, not a time carried in the
		// message.
		wytChatLogs.setSendTime(new Timestamp(System.currentTimeMillis()));
		wytChatLogs.getSender().setId(messageProtocol.getSendID());
		wytChatLogs.getReceiver().setId(messageProtocol.getReceID());
		wytChatLogs.setBold(messageProtocol.getFont().isBold());
		wytChatLogs.setItalic(messageProtocol.getFont().isItalic());
		wytChatLogs.setUnderline(messageProtocol.getFont().isUnderline());
		wytChatLogs.setFontName(messageProtocol.getFont().getFontName());
		wytChatLogs.setSize(messageProtocol.getFont().getSize());
		wytChatLogs.setColor(messageProtocol.getFont().getColor());
		wytChatLogs.setIsSystem(false);
		wytChatLogs.setSenderDeleted(false);
		wytChatLogs.setReceiverDeleted(false);
		DatabaseManager.getInstance().addData(wytChatLogs);
	}

	/**
	 * Same as save, but marks the entry as a system message and as already deleted on the
	 * receiver's side.
	 */
	public static void saveSysMessage(MessageProtocol messageProtocol) {
		WytChatLogs wytChatLogs = new WytChatLogs();
		wytChatLogs.setContent(messageProtocol.getContent());
		wytChatLogs.setContentFormat(messageProtocol.getContentFormat());
		wytChatLogs.setSendTime(new Timestamp(System.currentTimeMillis()));
		wytChatLogs.getSender().setId(messageProtocol.getSendID());
		wytChatLogs.getReceiver().setId(messageProtocol.getReceID());
		wytChatLogs.setBold(messageProtocol.getFont().isBold());
		wytChatLogs.setItalic(messageProtocol.getFont().isItalic());
		wytChatLogs.setUnderline(messageProtocol.getFont().isUnderline());
		wytChatLogs.setFontName(messageProtocol.getFont().getFontName());
		wytChatLogs.setSize(messageProtocol.getFont().getSize());
		wytChatLogs.setColor(messageProtocol.getFont().getColor());
		wytChatLogs.setIsSystem(true);
		wytChatLogs.setSenderDeleted(false);
		wytChatLogs.setReceiverDeleted(true);
		DatabaseManager.getInstance().addData(wytChatLogs);
	}

}
