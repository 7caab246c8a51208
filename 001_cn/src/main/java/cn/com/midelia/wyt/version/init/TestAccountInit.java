/*
 * Holds settings for generating test accounts: a name prefix, an on/off flag, a count and a
 * friends number.
 */
package cn.com.midelia.wyt.version.init;

public class TestAccountInit {
	private String accountPrefix;
	/**
	 * This is a primitive, so it reads false until set.
	 */
	private boolean generate;
	/**
	 * Count and friends are boxed and can be null; unboxing either one while it is null throws
	 * NullPointerException.
	 */
	private Integer count;
	private Integer friends;

	public String getAccountPrefix() {
		return accountPrefix;
	}
	public void setAccountPrefix(String accountPrefix) {
		this.accountPrefix = accountPrefix;
	}


	public Integer getCount() {
		return count;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public boolean isGenerate() {
		return generate;
	}
	public void setGenerate(boolean generate) {
		this.generate = generate;
	}
	public Integer getFriends() {
		return friends;
	}
	public void setFriends(Integer friends) {
		this.friends = friends;
	}

}
