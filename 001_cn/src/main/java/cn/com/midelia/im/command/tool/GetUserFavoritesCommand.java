/*
 * Sends a client its stored favorites only when the stored copy is newer than the version the
 * client reports. It reads the record for the connection's user, compares versions, and on a newer
 * record fills a pooled result and sends it under conFavorites, the same id UserFavoritesCommand
 * handles for saving. Request and result both go back to their queues in finally.
 */
package cn.com.midelia.im.command.tool;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.user.GetUserFavoritesProtocol;
import cn.com.midelia.im.protocol.user.UserFavoritesProtocol;
import cn.com.midelia.wyt.model.po.std.WytUserFavorites;
import cn.com.midelia.wyt.model.tool.biz.IWytUserFavoritesBiz;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 
 * 用户收藏夹
 *
 */
@Component
public class GetUserFavoritesCommand extends BaseCommand<AbstractClient, GetUserFavoritesProtocol> {

	@Autowired
	IWytUserFavoritesBiz wytUserFavoritesBiz;

	/**
	 * 可以重复利用次协议的对象
	 */
	protected Queue<UserFavoritesProtocol> userFavoritesProtocolQueue = new LinkedBlockingQueue<UserFavoritesProtocol>();

	@Override
	public void doCommand(AbstractClient client, GetUserFavoritesProtocol ptc) {
		// This lookup runs before the try, so an exception here propagates to the caller instead
		// of being printed.
		WytUserFavorites wytUserFavorites = wytUserFavoritesBiz.get(client.getUserID());
		UserFavoritesProtocol prc = userFavoritesProtocolQueue.poll();
		if (prc == null) {
			prc = new UserFavoritesProtocol();
		}
		try {
			// Strictly greater: stored 5 with client 3 sends; client 5 or higher, or no stored
			// record, sends nothing.
			if (wytUserFavorites != null && wytUserFavorites.getVersion() > ptc.getVersion()) {
				prc.setFavoritesContent(wytUserFavorites.getFavoritesContent());
				prc.setVersion(wytUserFavorites.getVersion());
				client.sendProtocol(ConProtocol.conFavorites, prc);
			}
		} catch (Exception e) {
			// Send failures are printed and swallowed; the caller sees a normal return.
			e.printStackTrace();
		} finally {
			userFavoritesProtocolQueue.offer(prc);
			readProtocolQueue.offer(ptc);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conGetFavorites;
	}

	@Override
	public GetUserFavoritesProtocol getProtocolObject() {
		GetUserFavoritesProtocol prc = readProtocolQueue.poll();
		if (prc == null) {
			prc = new GetUserFavoritesProtocol();
		}
		return prc;
	}
}
