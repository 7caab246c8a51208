/*
 * Turns a page of user login records into JSON rows. Each row carries the user's display account,
 * formatted login and exit times, and the client IP, software, OS, MAC, environment and progress
 * list values; the rows sit under data next to the page's total record count.
 */
package cn.com.midelia.wyt.web.actions.jsonfactory;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.po.std.WytUserLog;

import java.text.SimpleDateFormat;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

  public class CorpUserLogJsonFactory {

	  /**
	   * 生成json对象
	   * @param pageResult
	   * @return
	   */
	  public static String doList(PageResult pageResult) {
	  	JSONObject o= new JSONObject();
	    o.put("totalCount", pageResult.getTotalRecord());
	    JSONArray data = new JSONArray();
	    List<WytUserLog> userLogs = pageResult.getList();
	    SimpleDateFormat sdf=  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    for (WytUserLog userLog : userLogs) {
	      JSONObject c = new JSONObject();
	      // Rows without a linked user have no username key.
	      if(userLog.getWytUser()!=null){
	    	 c.put("username",userLog.getWytUser().getDisplayAccount());
	      }
	      c.put("id", userLog.getId());
	      // Missing times are left out rather than sent empty; times that are present print with
	      // seconds, as year-month-day hour:minute:second.
	      if (userLog.getLoginTime() != null) {
	        c.put("loginTime", sdf.format(userLog.getLoginTime()));
	      }
	      if (userLog.getExitTime() != null) {
	        c.put("exitTime", sdf.format(userLog.getExitTime()));
	      }
	      c.put("userIp", userLog.getIp());
	      c.put("loginType",(userLog.getClientSoftMajorType()));
	      c.put("softVersion",userLog.getClientVersion());
	      c.put("os", userLog.getOs());
	      c.put("mac", userLog.getMac());
	      c.put("environment", userLog.getEnvironment());
	      c.put("progresslist", userLog.getProgresslist());
	      data.add(c);
	    }
	    o.put("data", data);
	  	return o.toString();
	  }
  }
