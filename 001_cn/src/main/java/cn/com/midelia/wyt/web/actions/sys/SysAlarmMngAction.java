/*
 * Serves the administrator's alarm screens as JSON. doGetAll and doGetDetails page through alarms
 * and their detail records using the start and limit from the base action. Each entity is
 * flattened into a small object, with times formatted as yyyy-MM-dd HH:mm:ss. doGetAlarmTypeInfo
 * reports the settings of alarm type 1 along with the mail addresses of all reminders.
 * doModifyAlarmType saves edited settings taken from sysAlarmDto.
 */
package cn.com.midelia.wyt.web.actions.sys;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.dto.WytSysAlarmDto;
import cn.com.midelia.wyt.model.po.std.WytSysAlarm;
import cn.com.midelia.wyt.model.po.std.WytSysAlarmDetail;
import cn.com.midelia.wyt.model.po.std.WytSysAlarmRemind;
import cn.com.midelia.wyt.model.po.std.WytSysAlarmType;
import cn.com.midelia.wyt.model.server.biz.IWytSysAlarmManagementBiz;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 系统管理员操作告警的Action
 * 
 * 
 */
@Scope(value = "prototype")
@Controller
public class SysAlarmMngAction extends SysBaseAction {
	private static final long serialVersionUID = -6295490066883695279L;
	@Resource
	IWytSysAlarmManagementBiz wytSysAlarmManagementBiz;
	/**
	 * Selects the alarm whose detail records doGetDetails pages through.
	 */
	private Integer alarmId;
	/**
	 * Filter passed to the alarm query by doGetAll.
	 */
	private Integer alarmType;
	private WytSysAlarmDto sysAlarmDto;

	public Integer getAlarmId() {
		return alarmId;
	}

	public void setAlarmId(Integer alarmId) {
		this.alarmId = alarmId;
	}

	public Integer getAlarmType() {
		return alarmType;
	}

	public void setAlarmType(Integer alarmType) {
		this.alarmType = alarmType;
	}

	/**
	 * 获取告警信息
	 * 
	 * @return
	 * @throws Exception
	 */
	public String doGetAll() throws Exception {

		Pagination pagination = wytSysAlarmManagementBiz.alarms(alarmType, this.getStart(), this.getLimit());
		JSONObject o = new JSONObject();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		o.put("totalCount", pagination.getTotalCount());
		JSONArray data = new JSONArray();

		List<WytSysAlarm> list = pagination.getList();
		// Each row carries the type's name, the trigger's display account, the last alarm time and
		// the total from countAlarm; type, trigger and lastAlarmTime must be non-null for the row
		// to be built.
		for (WytSysAlarm alarm : list) {
			JSONObject obj = new JSONObject();
			obj.put("id", alarm.getId());
			obj.put("type", alarm.getType().getName());
			obj.put("loginNumber", alarm.getTrigger().getDisplayAccount());
			obj.put("lastAlarmTime", sdf.format(alarm.getLastAlarmTime()));
			obj.put("tcount", alarm.countAlarm());
			data.add(obj);
		}
		o.put("data", data);
		return sendJson(o);
	}

	public String doGetDetails() throws Exception {
		Pagination pagination = wytSysAlarmManagementBiz.alarmDetails(alarmId, this.getStart(), this.getLimit());
		JSONObject o = new JSONObject();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		o.put("totalCount", pagination.getTotalCount());
		JSONArray data = new JSONArray();

		List<WytSysAlarmDetail> list = pagination.getList();
		// Detail rows keep reason and content as stored and only reformat the alarm time.
		for (WytSysAlarmDetail alarmDetail : list) {
			JSONObject obj = new JSONObject();
			obj.put("id", alarmDetail.getId());
			obj.put("reason", alarmDetail.getReason());
			obj.put("alarmTime", sdf.format(alarmDetail.getAlarmTime()));
			obj.put("content", alarmDetail.getContent());
			data.add(obj);
		}
		o.put("data", data);
		return sendJson(o);
	}

	public String doGetAlarmTypeInfo() throws Exception {
		// Only alarm type 1 is read, so the trigger count and interval shown always belong to that
		// type.
		WytSysAlarmType type = wytSysAlarmManagementBiz.getAlarmType(1);
		List<WytSysAlarmRemind> allReminds = wytSysAlarmManagementBiz.getAllReminds();
		JSONObject o = new JSONObject();
		o.put("id", type.getId());
		o.put("triggerCount", type.getTriggerCount());
		o.put("triggerInterval", type.getTriggerInterval());

		JSONArray array = new JSONArray();

		// Reminders are reduced to their mail addresses, in the order getAllReminds returns them.
		for (WytSysAlarmRemind remind : allReminds) {
			array.add(remind.getMail());
		}

		o.put("reminds", array);
		return sendJson(o);
	}

	public WytSysAlarmDto getSysAlarmDto() {
		return sysAlarmDto;
	}

	public void setSysAlarmDto(WytSysAlarmDto sysAlarmDto) {
		this.sysAlarmDto = sysAlarmDto;
	}

	public String doModifyAlarmType() throws Exception {
		// sysAlarmDto holds the edited settings, set through its setter before this handler runs.
		wytSysAlarmManagementBiz.modifyAlarmSettings(sysAlarmDto);
		return sendSuccess();
	}

}
