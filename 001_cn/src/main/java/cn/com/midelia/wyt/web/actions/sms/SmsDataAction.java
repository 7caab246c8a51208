/*
 * Serves the current user's SMS data as JSON. getChatlog returns the messages the user sent today,
 * and getData returns a count summary from userSmsBiz with today's date added. Each method also
 * keeps the fetched list or map in a field exposed through getters.
 */
package cn.com.midelia.wyt.web.actions.sms;

import cn.com.midelia.util.DateFormatUtil;
import cn.com.midelia.wyt.model.po.std.WytUserSMS;
import cn.com.midelia.wyt.model.sms.biz.IUserSMSBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller
public class SmsDataAction extends BaseAction {
	private static final long serialVersionUID = 1L;
	@Resource
	IUserSMSBiz userSmsBiz;
	private List<WytUserSMS> smes;
	private Map<String,String> map;

	public Map<String, String> getMap() {
		return map;
	}

	public void setMap(Map<String, String> map) {
		this.map = map;
	}

	public List<WytUserSMS> getSmes() {
		return smes;
	}

	public void setSmes(List<WytUserSMS> smes) {
		this.smes = smes;
	}
	
	//返回今天的聊天记录
	public String getChatlog(){
		
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd"); 
        Date date = new Date(); 
        // Both bounds use the server's current date in its default time zone, at 00:00:00 and
        // 23:59:59. They are parsed back into Timestamps so the query by sender covers just that
        // day.
        String btime = sd.format(date) + " 00:00:00";
        String etime = sd.format(date) + " 23:59:59";
        Timestamp beginTiem =  DateFormatUtil.convertToTimestamp(btime,new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        Timestamp endTime =  DateFormatUtil.convertToTimestamp(etime,new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        smes = userSmsBiz.getChatlogBySender(this.currentUser().getId(),beginTiem, endTime);
        JSONArray jsonArray = new JSONArray();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // Each message becomes an entry with the sender name, the content, and the send time as
        // HH:mm:ss only, since the day is already fixed by the query.
        for(int i = 0; i < smes.size(); i++){
        	WytUserSMS sms = smes.get(i);
        	JSONObject json = new JSONObject();
			json.put("name", sms.getSenderName());
			json.put("value", sms.getContent());
			json.put("time", sdf.format(sms.getSendSMSTime()));
			jsonArray.add(json.toString());
        }
        return this.sendSuccess(jsonArray.toString());
	}
	
	//返回短信统计数据及今天的日期
	public String getData(){
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd"); 
        Date date = new Date(); 
        map = userSmsBiz.getCountData(this.currentUser().getId());
        // The map's text form is parsed into a JSONObject, and ttime then adds today's date as
        // yyyy-MM-dd.
        JSONObject json = JSONObject.fromObject(map.toString());
        json.put("ttime", sd.format(date));
        return this.sendSuccess(json.toString());
	}

}
