package cn.com.midelia.wyt.model.po.sys;

import cn.com.midelia.wyt.model.po.base.Role;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统管理角色
 */
public class SysRole extends Role {

	private static final long serialVersionUID = 666820793089361214L;

	private Integer rank = 0; //级别，0 为最高
	private List<SysRight> rights = new ArrayList<SysRight>();

	public SysRole() {
	}

	public Integer getRank() {
		return rank;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

	public List<SysRight> getRights() {
		return rights;
	}

	public void setRights(List<SysRight> rights) {
		this.rights = rights;
	}
}
