/*
 * Searches users by keyword through IWytUserBiz.getUsersFuzzy and replies with one entry per
 * match. Each entry carries a name to show and a VoIP user name. The result object, every entry
 * and the request object are taken from pools and put back in the finally block after the reply is
 * sent. If the search or the list building throws, the error is printed and the reply carries an
 * empty list. The reply is still sent, tagged with the request's command ID.
 */
package cn.com.midelia.im.command.voip;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.sipphone.GetSipUserListProtocol;
import cn.com.midelia.im.protocol.sipphone.GetSipUserListResultProtocol;
import cn.com.midelia.im.protocol.sipphone.SipUserProtocol;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 
 * <p>
 * Title: 获取sip账户
 * </p>
 * 
 * <p>
 * Description: 获取sip账户列表
 * </p>
 */
@Component
public class GetSipUserListCommand extends BaseCommand<AbstractClient, GetSipUserListProtocol> {

	@Resource
	private IWytUserBiz wytUserBiz;
	/**
	 * 获取sip账户列表协议对象缓存
	 */
	protected Queue<GetSipUserListResultProtocol> getSipUserListResultProtocolQueue = new LinkedBlockingQueue<GetSipUserListResultProtocol>();

	/**
	 * 获取sip账户用户协议对象缓存
	 */
	protected Queue<SipUserProtocol> sipUserProtocolQueue = new LinkedBlockingQueue<SipUserProtocol>();

	/**
	 * 获取sip账户结果列表协议对象
	 * 
	 * @return 获取sip账户构造对象
	 * @see GetSipUserListResultProtocol
	 */
	public GetSipUserListResultProtocol getSipUserListResultProtocol() {
		// Returns a pooled result object when one is free, or a new one otherwise. doCommand gives
		// the object back to the pool after sending it.
		GetSipUserListResultProtocol getSipUserListResultProtocol = getSipUserListResultProtocolQueue.poll();
		if (getSipUserListResultProtocol == null) {
			getSipUserListResultProtocol = new GetSipUserListResultProtocol();
		}
		return getSipUserListResultProtocol;
	}

	/**
	 * 命令执行函数
	 * 
	 * @param client
	 *            AbstractClient 客户端对象
	 * @param protocol
	 *            GetSipUserListProtocol 获取sip账户列表协议对象
	 * @see GetSipUserListProtocol
	 */
	public void doCommand(AbstractClient client, GetSipUserListProtocol protocol) {
		GetSipUserListResultProtocol getSipUserListResultProtocol = getSipUserListResultProtocol();
		// Declared outside the try so that the finally block can return the entries to the pool.
		// It stays null if getUsersFuzzy throws before the array exists, and then no entries are
		// offered back.
		SipUserProtocol[] sipUserList = null;
		try {
			List<WytUser> wytUserList = wytUserBiz.getUsersFuzzy(protocol.getKeyWords());
			sipUserList = new SipUserProtocol[wytUserList.size()];
			for (int i = 0; i < wytUserList.size(); i++) {
				// Entries come from the pool one by one, with a fallback to a new object. Both
				// fields are set on every pass, so values from an earlier reply are replaced.
				sipUserList[i] = sipUserProtocolQueue.poll();
				if (sipUserList[i] == null) {
					sipUserList[i] = new SipUserProtocol();
				}
				WytUser wytUser = wytUserList.get(i);
				// A non-blank display name is used. Otherwise the name falls back to the login
				// name, so a display name of "  " yields the login name.
				if (wytUser.getDisplayName() != null && wytUser.getDisplayName().trim().length() > 0) {
					sipUserList[i].setKeyWordsName(wytUser.getDisplayName());
				} else {
					sipUserList[i].setKeyWordsName(wytUser.getLoginName());
				}
				// A null VoIP name becomes an empty string, so no entry carries null in that
				// field.
				if (wytUser.getVoipUName() != null) {
					sipUserList[i].setVoipUName(wytUser.getVoipUName());
				} else {
					sipUserList[i].setVoipUName("");
				}
			}
			getSipUserListResultProtocol.setSipUserList(sipUserList);
		} catch (Exception e) {
			e.printStackTrace();
			// An empty array replaces any partial list in the reply. Entries already placed in a
			// partly filled sipUserList are still returned to the pool, because the array is
			// non-null.
			getSipUserListResultProtocol.setSipUserList(new SipUserProtocol[0]);
		} finally {
			// The request's command ID is copied into the reply, which lets the reply be matched
			// to its request. This runs on both the success path and the failure path.
			getSipUserListResultProtocol.setCommandID(protocol.getCommandID());
			client.sendProtocol(ConProtocol.conGetSipUserListResult, getSipUserListResultProtocol);
			readProtocolQueue.offer(protocol);
			getSipUserListResultProtocolQueue.offer(getSipUserListResultProtocol);

			// Entries go back to the pool only after the reply has been sent, so the send still
			// sees their values.
			if (sipUserList != null) {
				for (int i = 0; i < sipUserList.length; i++) {
					sipUserProtocolQueue.offer(sipUserList[i]);
				}
			}
		}
	}

	/**
	 * 得到协议ID
	 * 
	 * @return int
	 */
	public int getProtocolID() {
		return ConProtocol.conGetSipUserList;
	}

	/**
	 * 获取sip账户协议对象
	 * 
	 * @return GetSipUserListProtocol
	 */
	public GetSipUserListProtocol getProtocolObject() {
		GetSipUserListProtocol getSipUserListProtocol = readProtocolQueue.poll();
		if (getSipUserListProtocol == null) {
			getSipUserListProtocol = new GetSipUserListProtocol();
		}
		return getSipUserListProtocol;
	}
}
