/*
 * Builds JSON strings for system user administration: a paged user list, a role list and a fixed
 * validation reply. The list responses follow the {"totalCount", "data"} shape.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.sys.SysRole;
import cn.com.midelia.wyt.model.po.sys.SysUser;

import java.text.SimpleDateFormat;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class SysUserJsonFactory {

	/**
	 * 系统对应用户列表
	 * 
	 * @param result
	 * @return
	 */
	public static String getAllSysUserList(PageResult result) {
		List<SysUser> list = (List<SysUser>) result.getList();
		JSONObject o = new JSONObject();
		o.put("totalCount", result.getTotalRecord());
		JSONArray data = new JSONArray();
		// A new formatter is made on each call, which keeps it confined to one thread, since
		// SimpleDateFormat is not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		for (SysUser user : list) {
			JSONObject u = new JSONObject();
			u.put("ID", user.getId());
			u.put("loginName", user.getDisplayAccount());
			// getRole() is read three times without a null check, so every listed user must have a
			// role.
			u.put("role", user.getRole().getName());
			u.put("roleId", user.getRole().getId());
			u.put("rank", user.getRole().getRank());
			// A null create time makes format throw.
			u.put("createTime", sdf.format(user.getCreateTime()));
			u.put("isEnable", user.isEnable());
			data.add(u);
		}
		o.put("data", data);
		return o.toString();
	}

	/**
	 * 获取所有角色
	 * 
	 * @param list
	 * @return
	 */
	public static String getAllRoles(List<SysRole> list) {
		JSONObject o = new JSONObject();
		// Unlike the paged lists, totalCount here is just the size of the given list.
		o.put("totalCount", list.size());
		JSONArray oa = new JSONArray();
		for (SysRole role : list) {
			JSONObject d = new JSONObject();
			d.put("id", role.getId());
			d.put("name", role.getName());
			oa.add(d);
		}
		o.put("data", oa);
		return o.toString();
	}

	/**
	 * 校验用户名
	 * 
	 * @return
	 */

	public static String valiSysUserName() {
		JSONObject o = new JSONObject();

		// Always answers success false; the method takes no input to check.
		o.put("success", false);

		return o.toString();
	}

}
