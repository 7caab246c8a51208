package cn.com.midelia.im.cluster.customerservice;

import java.io.Serializable;

/**
 * An online customer service agent and its service state (1: receiving visitors).
 */
public class CustomerServiceUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	/**
	 * Per the class comment, 1 means receiving visitors. Unset, it reads as 0.
	 */
	private int state;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
