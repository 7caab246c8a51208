package cn.com.midelia.wyt.model.server.biz;

import cn.com.midelia.commons.ssh.page.Pagination;
import cn.com.midelia.wyt.dto.WytSysAlarmDto;
import cn.com.midelia.wyt.model.po.std.WytSysAlarmRemind;
import cn.com.midelia.wyt.model.po.std.WytSysAlarmType;

import java.sql.Timestamp;
import java.util.List;

/**
 * Records alarm events, raises mail reminders once thresholds are passed, and manages alarm
 * settings and recipients.
 */
public interface IWytSysAlarmManagementBiz {

	/**
	 * 执行报警
	 * 
	 * <p>
	 * 1)若存在事由为{id:type_id,trigger:trigger_uid}的预警，且当前时间大于该预警的最后预警时间+触发时间点，且该预警明细 中记录的事由为{id:type_id,trigger:trigger_uid}的
	 * 记录数 +1>触发次数，则发送邮件
	 * </p>
	 * 
	 * @param type
	 *            1：系统预警|2：接口异常|3：程序运行异常|4：其他
	 * @param trigger
	 *            触发方：即那个用户发出了导致本次预警的行为
	 * @param reason
	 *            事由：该用户触发的预警的事由
	 * @param content
	 *            内容：产生本次预警的具体行为信息；如用户u1向用户u2发送信息m1-->则内容为m1
	 */
	public void alarmed(Integer type, Integer trigger, String reason,
			String content, Timestamp alarmTime);

	/**
	 * 根据编号获取其所有预警记录；
	 * 
	 * @param alarmId
	 * @param pno
	 * @param psize
	 * @return
	 */
	public Pagination alarmDetails(Integer alarmId, int pno, int psize);

	/**
	 * 获得预警清单
	 * 
	 * @param type系统预警类型：1：系统预警|2：接口异常|3：程序运行异常|4：其他
	 * @param pno
	 * @param psize
	 * @return
	 */
	public Pagination alarms(Integer type, int pno, int psize);

	/**
	 * 功能：系统预警--获取预警类型
	 * 
	 * @param typeId
	 * @return
	 */
	public WytSysAlarmType getAlarmType(Integer typeId);

	/**
	 * 功能：获取所有的系统预警提醒人(用来发送邮件的人)
	 * 
	 * @return
	 */
	public List<WytSysAlarmRemind> getAllReminds();

	/**
	 * 功能：系统预警--保存预警设置信息
	 * 
	 * @param wytSysAlarmDto
	 */
	public void modifyAlarmSettings(WytSysAlarmDto wytSysAlarmDto);

	/**
	 * Records a type 2 alarm whose content is the exception's stack trace.
	 */
	void alarmedForSMSInterface(Integer trigger, Exception e);

	/**
	 * Records a type 3 alarm whose content is the exception's stack trace.
	 */
	void alarmedForProgrameRunning(int trigger, Exception e);
}
