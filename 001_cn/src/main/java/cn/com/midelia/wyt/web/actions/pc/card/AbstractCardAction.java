/*
 * Base for card actions. showCardInfo sends whatever JSON the subclass builds in cardInfoResult.
 * The helpers decide field visibility and turn stored photo paths into URLs on the current host.
 * getPhoto falls back to a default picture chosen by sex when the stored image can't be reached,
 * then passes the result through resolveUrl.
 */
package cn.com.midelia.wyt.web.actions.pc.card;

import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.config.ConfigurationUrlManager;
import cn.com.midelia.util.Server;
import cn.com.midelia.util.img.RemoteImage;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;

/**
 * 名片Action类
 * 员工名片
 */
public abstract class AbstractCardAction extends BaseAction {
	private static final long serialVersionUID = 2295302205572407973L;
	private Integer friend;

	/**
	 * 获取好友ID
	 * @return
	 */
	public Integer getFriend() {
		return friend;
	}

	/**
	 * 设置好友ID
	 * @param friend
	 */
	public void setFriend(Integer friend) {
		this.friend = friend;
	}

	/**
	 * 显示名片信息
	 * @return
	 * @throws Exception
	 */
	public String showCardInfo() throws Exception {

		return sendJson(cardInfoResult().toString());
	}

	/**
	 * 显示名片信息JSON对象
	 * @return
	 */
	public abstract JSONObject cardInfoResult();

	/**
	 * 判断是否可以被查看
	 * 
	 * state：状态
	 * isFriend：是否好友
	 * @return
	 */
	protected boolean isCanView(int state, boolean isFriend) {
		// State 0 shows the field only to friends, 1 shows it to everyone and 2 to no one; any
		// other state also hides it.
		boolean show = false;

		if (state == 0 && isFriend) {
			show = true;
		} else if (state == 0 && !isFriend) {
			show = false;
		} else if (state == 1) {
			show = true;
		} else if (state == 2) {
			show = false;
		}
		return show;
	}

	/**
	 * 解析URL
	 * @param url
	 * @return
	 */
	public static String resolveUrl(String url) {
		// Blank input is returned unchanged.
		if (StringUtils.isNotBlank(url)) {
			if (!url.startsWith("http://")) {
				// A relative path gets the server URL prepended.
				url = Server.getServerURL() + url;
			} else {
				url = url.substring("http://".length());
				if (url.indexOf("/") != -1) {
					String serverName = ServletActionContext.getRequest().getServerName();
					int port = ServletActionContext.getRequest().getServerPort();
					url = url.substring(url.indexOf("/"));
					return "http://" + serverName
							+ (port == 80 ? "" : ":" + port) + url;
				}
			}
		}
		return url;
	}

	/**
	 * 获取头像
	 * @param headUrl
	 * @param sex
	 * @return
	 */
	public static String getPhoto(String headUrl, int sex) {
		if (!RemoteImage.isImageCanVisit(headUrl)) {
			String savePath = ConfigurationUrlManager.getInstance()
					.getConfig("UploadHead")
					.getSavePath();
			// The leading slash is dropped from the UploadHead save path, so "/upload/head" with
			// sex 1 gives "upload/head/1.jpg" before resolveUrl runs.
			savePath = savePath.startsWith("/") ? savePath.substring(1)
					: savePath;
			headUrl = savePath + "/" + sex + ".jpg";
		}
		headUrl = resolveUrl(headUrl);
		return headUrl;
	}

	/**
	 * 获取头像
	 * @param u
	 * @return
	 */
	protected String getPhoto(UserInfo u) {
		return getPhoto(u.getHeadFileName(), u.getSex());
	}

	/**
	 * 获取头像
	 * @param u
	 * @return
	 */
	protected String getPhoto(WytUser u) {
		return getPhoto(u.getHeadFileName(), u.getSex());
	}
}
