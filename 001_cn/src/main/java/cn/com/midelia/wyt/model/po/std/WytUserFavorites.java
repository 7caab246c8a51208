/*
 * Holds one user's favorites content as a single string, with an int version that starts at 0 and
 * is stored and returned unchanged.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

public class WytUserFavorites implements Serializable {
	private static final long serialVersionUID = 1710596596357912348L;

	private Integer userId;
	/**
	 * 收藏内容
	 */
	private String favoritesContent;

	/**
	 * 版本号
	 */
	private int version = 0;

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getFavoritesContent() {
		return favoritesContent;
	}

	public void setFavoritesContent(String favoritesContent) {
		this.favoritesContent = favoritesContent;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
