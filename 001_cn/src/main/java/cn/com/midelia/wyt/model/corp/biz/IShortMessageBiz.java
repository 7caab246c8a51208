package cn.com.midelia.wyt.model.corp.biz;

import cn.com.midelia.wyt.model.po.std.ShortMessage;
import cn.com.midelia.wyt.model.po.std.WytUser;

import java.util.List;
import java.util.Map;

/**
 * @类名： cn.com.midelia.wyt.model.corp.biz.IShortMessageBiz<br>
 * @功能：短信处理接口<br>
*/
public interface IShortMessageBiz 
{
	//得到待发送的短信<br>
	public List<ShortMessage> getUnSents();

	//改变短信的发送状态<br>
	public void changeState(ShortMessage sm);

	//发送消息给员工处理<br>
	public void sendToUser(WytUser currUser, Integer receiver, String contents);

	//发送消息给部门<br>
	public void sendToBranch(WytUser currUser, Integer branchId, String contents);

	//发送E-mail给员工处理<br>
	public void sendMailToUser(WytUser currUser, Integer receiver, String subject, String contents, Map<String, String> fileInfo);

	//发送E-mail给部门<br>
	public void sendMailToBranch(WytUser currUser, Integer branchId, String subject, String contents, Map<String, String> fileInfo);

	//企业名称变更(短信邮件处理)<br>
	public void changeMail(WytUser currUser, String host, String uname, String pwd);
}
