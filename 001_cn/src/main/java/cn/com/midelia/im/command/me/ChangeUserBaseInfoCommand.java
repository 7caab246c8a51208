/*
 * Handles a client request that changes the logged-in user's base profile. It loads the stored
 * user, copies the request into it and saves it. For a corp user it also copies the display name
 * and its pinyin forms onto the corp user record. The reply carries the request back with error ID
 * 0 or -1, and the user's state is then pushed through UserStateLogic. Request and result objects
 * are pooled: getProtocolObject takes a request from the pool or builds one, and doCommand returns
 * both objects to their pools in its finally block.
 */
package cn.com.midelia.im.command.me;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.logic.support.UserStateLogic;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.ProtocolConvert;
import cn.com.midelia.im.protocol.user.ChangeUserBaseInfoProtocol;
import cn.com.midelia.im.protocol.user.ChangeUserBaseInfoResultProtocol;
import cn.com.midelia.util.PinYin;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.po.std.WytCorpUser;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.user.biz.IWytUserBiz;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 修改用户基本信息
 */
@Component
public class ChangeUserBaseInfoCommand extends BaseCommand<AbstractClient, ChangeUserBaseInfoProtocol>
{

	@Autowired
	private IWytUserBiz wytUserBiz;
	@Autowired
	private IWytCorpUserBiz wytCorpUserBiz;
	/**
	 * Pool of reply objects reused across calls; doCommand takes one with poll and offers it back
	 * in its finally block, so an empty pool only means a new object is built.
	 */
	protected Queue<ChangeUserBaseInfoResultProtocol> changeUserBaseInfoResultProtocolQueue = new LinkedBlockingQueue<ChangeUserBaseInfoResultProtocol>();

	@Override
	public void doCommand(AbstractClient client, ChangeUserBaseInfoProtocol requestProtocol)
	{
		ChangeUserBaseInfoResultProtocol changeUserBaseInfoResultProtocol = changeUserBaseInfoResultProtocolQueue.poll();
		if (changeUserBaseInfoResultProtocol == null)
			changeUserBaseInfoResultProtocol = new ChangeUserBaseInfoResultProtocol();
		try
		{
			try
			{
				WytUser wytUser = wytUserBiz.getById(client.getUserID());
				ProtocolConvert.UserBaseProtocolToWytUser(requestProtocol, wytUser);
				// A non-blank relative path wins over the plain head file name; for example, a
				// blank relpath with a head name of "a.png" stores "a.png".
				if (StringUtils.isBlank(requestProtocol.getHeadFileNameRelpath()))
					wytUser.setHeadFileName(requestProtocol.getHeadFileName());
				else
					wytUser.setHeadFileName(requestProtocol.getHeadFileNameRelpath());
				wytUserBiz.update(wytUser);
				// Corp users have a second record whose display name, full pinyin and
				// initial-letter pinyin are kept in step with the name just saved.
				if(wytUser.isCorpUser()){
					WytCorpUser wytCorpUser = wytCorpUserBiz.getByUserId(wytUser.getId());
					wytCorpUser.setDisplayName(wytUser.getDisplayName());
					wytCorpUser.setDisplayNamePinYin(PinYin.getPinYin(wytCorpUser.getDisplayName()));
					wytCorpUser.setDisplayNamePinYinSimple(PinYin.getPinYinHeadChar(wytCorpUser.getDisplayName()));
					wytCorpUserBiz.update(wytCorpUser);
				}
				changeUserBaseInfoResultProtocol.setChangeUserBaseInfoProtocol(requestProtocol);
				changeUserBaseInfoResultProtocol.getResultProtocol().setErrorID(0);
			}
			catch (Exception e)
			{
				// Any exception while loading or saving still echoes the request, but with error
				// ID -1.
				changeUserBaseInfoResultProtocol.setChangeUserBaseInfoProtocol(requestProtocol);
				changeUserBaseInfoResultProtocol.getResultProtocol().setErrorID(-1);
			}
			client.sendProtocol(ConProtocol.conChangeUserBaseInfoResult, changeUserBaseInfoResultProtocol);
			// The state is pushed after the reply whether the update succeeded or failed.
			UserStateLogic.changeState(client, client.getUser(), null);
		}
		finally
		{
			readProtocolQueue.offer(requestProtocol);
			changeUserBaseInfoResultProtocolQueue.offer(changeUserBaseInfoResultProtocol);
		}
	}

	@Override
	public ChangeUserBaseInfoProtocol getProtocolObject()
	{
		ChangeUserBaseInfoProtocol changeUserBaseInfoProtocol = readProtocolQueue.poll();
		if (changeUserBaseInfoProtocol == null)
			changeUserBaseInfoProtocol = new ChangeUserBaseInfoProtocol();
		return changeUserBaseInfoProtocol;

	}

	@Override
	public int getProtocolID()
	{
		return ConProtocol.conChangeUserBaseInfo;
	}
}
