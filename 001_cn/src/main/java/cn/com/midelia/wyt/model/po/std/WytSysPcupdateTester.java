/*
 * Serializable record that holds a single tester's integer identifier. The no-argument constructor
 * leaves it null.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * @Description 测试用户表
 * 
 */
public class WytSysPcupdateTester implements Serializable {

	private static final long serialVersionUID = -9163824386231689869L;

	private Integer tester;

	public WytSysPcupdateTester() {
		super();
	}

	public WytSysPcupdateTester(Integer tester) {
		super();
		this.tester = tester;
	}

	public Integer getTester() {
		return tester;
	}

	public void setTester(Integer tester) {
		this.tester = tester;
	}

}
