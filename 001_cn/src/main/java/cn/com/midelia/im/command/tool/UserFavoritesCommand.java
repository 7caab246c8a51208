/*
 * Saves the favorites content carried in a request as the favorites of the connection's user,
 * sending no reply. Its id, conFavorites, is also the id GetUserFavoritesCommand sends results
 * under.
 */
package cn.com.midelia.im.command.tool;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.user.UserFavoritesProtocol;
import cn.com.midelia.wyt.model.tool.biz.IWytUserFavoritesBiz;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 保存用户收藏夹
 * 
 */
@Component
public class UserFavoritesCommand extends BaseCommand<AbstractClient, UserFavoritesProtocol> {

	@Autowired
	IWytUserFavoritesBiz wytUserFavoritesBiz;

	@Override
	public void doCommand(AbstractClient client, UserFavoritesProtocol ptc) {
		try {
			// Only the user id and content are passed; the request's version is not read here.
			wytUserFavoritesBiz.saveFavorite(client.getUserID(), ptc.getFavoritesContent());
		} catch (Exception e) {
			// A save failure is only printed; the client receives no error, and the request is
			// still returned to the pool.
			e.printStackTrace();
		} finally {
			readProtocolQueue.offer(ptc);
		}
	}

	@Override
	public int getProtocolID() {
		return ConProtocol.conFavorites;
	}

	@Override
	public UserFavoritesProtocol getProtocolObject() {
		UserFavoritesProtocol prc = readProtocolQueue.poll();
		if (prc == null) {
			prc = new UserFavoritesProtocol();
		}
		return prc;
	}
}
