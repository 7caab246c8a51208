/*
 * Turns role-level-right and level-right entities into JSON strings shaped as {totalCount,
 * data:[...]} for list views. listPage walks one page of role-level rights and uses the shared
 * static levelIdsList with isEdit to mark only the first row of each role level as editable. The
 * list is emptied before listPage returns, so the next call starts fresh. Both methods that touch
 * that list are synchronized on the class, so concurrent calls cannot interleave their marking.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytLevelRight;
import cn.com.midelia.wyt.model.po.std.WytRoleLevelRight;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class RoleLevelRightJsonFactory {
	/**
	 * Holds the role-level ids already marked editable during the current listPage call; it is
	 * empty between calls.
	 */
	private static List<Integer> levelIdsList = new ArrayList<Integer>();

	/**
	 * totalCount is the overall record count from the page result, while data holds only the rows
	 * of this page.
	 */
	public static synchronized String listPage(PageResult pageResult) {
		List<WytRoleLevelRight> list = (List<WytRoleLevelRight>) pageResult.getList();
		JSONObject o = new JSONObject();
		o.put("totalCount", pageResult.getTotalRecord());
		JSONArray data = new JSONArray();
		for (WytRoleLevelRight rLevelRight : list) {
			JSONObject rlr = new JSONObject();
			// Composite key "roleLevelId-levelRightId": role level 4 with right 9 gives "4-9".
			rlr.put("ID", rLevelRight.getId().getRoleLevel().getId() + "-" + rLevelRight.getId().getLevelRight().getId());
			rlr.put("roleId", rLevelRight.getId().getRoleLevel().getRole().getId());
			rlr.put("roleName", rLevelRight.getId().getRoleLevel().getRole().getName());
			rlr.put("roleLevelId", rLevelRight.getId().getRoleLevel().getId());
			rlr.put("roleLevelName", rLevelRight.getId().getRoleLevel().getName());
			rlr.put("levelRightName", rLevelRight.getId().getLevelRight().getRname());
			rlr.put("valueType", rLevelRight.getId().getLevelRight().getValueType());
			rlr.put("levelRightValue", rLevelRight.getVal());
			rlr.put("isEnabled", rLevelRight.getId().getLevelRight().isEnable());
			rlr.put("descn", rLevelRight.getId().getLevelRight().getDescn());
			// isEdit is asked before the id is recorded, so rows with role levels 4, 4, 5 get the
			// flags true, false, true. The second call in the if sees the same list and returns
			// the same answer.
			rlr.put("isEdit", isEdit(rLevelRight.getId().getRoleLevel().getId()));
			if(isEdit(rLevelRight.getId().getRoleLevel().getId())){
				levelIdsList.add(rLevelRight.getId().getRoleLevel().getId());	
			}
			data.add(rlr);
		}
		o.put("data", data);
		// Reset here so the marks from this page do not carry into the next request.
		levelIdsList.clear();
		return o.toString();
	}
	/**
	 * Returns false when roleLevelId is already in levelIdsList and true otherwise, including when
	 * the list is empty; the loop stops at the first match.
	 */
	public static synchronized boolean isEdit(Integer roleLevelId) {
		boolean isTrue = true;
		if (levelIdsList.size() != 0) {
			for (Integer levelId : levelIdsList) {
				if (levelId.intValue() == roleLevelId.intValue()) {
					isTrue = false;
					break;
				} else {
					isTrue = true;
				}
			}
		} else {
			return isTrue;
		}
		return isTrue;
	}
	public static String getAllRight(List<WytLevelRight> list){
		JSONObject o = new JSONObject();
		o.put("totalCount", list.size());
		JSONArray data = new JSONArray();
		for (WytLevelRight right : list) {
			JSONObject r = new JSONObject();
			r.put("ID", right.getId());
			r.put("rightName", right.getRname());
			r.put("valueType", right.getValueType());
			r.put("commandKey", right.getCommandKey());
			r.put("isEnabled", right.isEnable());
			r.put("descn", right.getDescn());
			r.put("rightValue", right.getRightValue());
			data.add(r);
		}
		o.put("data",data);
		return o.toString();
	}
	
	/**
	 * Emits the same composite ID as listPage, plus the stored value beside the right's default
	 * value; totalCount is the list size.
	 */
	public static String getRoleLevelRightById(List<WytRoleLevelRight> list){
		JSONObject o = new JSONObject();
		o.put("totalCount", list.size());
		JSONArray data = new JSONArray();
		for (WytRoleLevelRight rLevelRight : list) {
			JSONObject rlr = new JSONObject();
			rlr.put("ID", rLevelRight.getId().getRoleLevel().getId() + "-" + rLevelRight.getId().getLevelRight().getId());
			rlr.put("rightName", rLevelRight.getId().getLevelRight().getRname());
			rlr.put("valueType", rLevelRight.getId().getLevelRight().getValueType());
			rlr.put("value", rLevelRight.getVal());
			rlr.put("defaultValue", rLevelRight.getId().getLevelRight().getRightValue());
			data.add(rlr);
		}
		o.put("data", data);
		return o.toString();
	}
}
