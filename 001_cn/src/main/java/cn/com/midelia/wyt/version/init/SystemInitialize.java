/*
 * Acts as the root holder that gathers the other init holders in this package, together with
 * data-version and alarm-type lists, so one object carries a whole set of startup data. It has no
 * logic: each field is null until its setter runs and is returned as stored. Dictionaries, face
 * groups and advertising come as lists of holders, so several groups of each can sit side by side.
 * Rights, test-account, application and config settings are single objects.
 */
package cn.com.midelia.wyt.version.init;

import cn.com.midelia.wyt.model.po.std.WytDataVersion;
import cn.com.midelia.wyt.model.po.std.WytSysAlarmType;

import java.util.List;

public class SystemInitialize {

	private RightsInit rightsInit;
	private List<WytDataVersion> dataVersions;
	/**
	 * Each element is a full DictionaryInit, so industries, countries and group types may be
	 * spread across several entries.
	 */
	private List<DictionaryInit> dictionariesInit;
	private TestAccountInit testAccountInit;
	private ApplicationInit applicationInit;
	
	private SysConfigInit sysConfigInit;
	private List<SysFaceGroupInit> sysFaceGroupInits;
	private List<SysAdverInit> sysAdvers;
	private List<WytSysAlarmType> alarmTypes;

	public RightsInit getRightsInit() {
		return rightsInit;
	}

	public void setRightsInit(RightsInit rightsInit) {
		this.rightsInit = rightsInit;
	}

	public List<WytDataVersion> getDataVersions() {
		return dataVersions;
	}

	public void setDataVersions(List<WytDataVersion> dataVersions) {
		this.dataVersions = dataVersions;
	}

	public List<DictionaryInit> getDictionariesInit() {
		return dictionariesInit;
	}

	public void setDictionariesInit(List<DictionaryInit> dictionariesInit) {
		this.dictionariesInit = dictionariesInit;
	}

	public ApplicationInit getApplicationInit() {
		return applicationInit;
	}

	public void setApplicationInit(ApplicationInit applicationInit) {
		this.applicationInit = applicationInit;
	}

	public SysConfigInit getSysConfigInit() {
		return sysConfigInit;
	}

	public void setSysConfigInit(SysConfigInit sysConfigInit) {
		this.sysConfigInit = sysConfigInit;
	}

	public List<SysFaceGroupInit> getSysFaceGroupInits() {
		return sysFaceGroupInits;
	}

	public void setSysFaceGroupInits(List<SysFaceGroupInit> sysFaceGroupInits) {
		this.sysFaceGroupInits = sysFaceGroupInits;
	}

	public List<SysAdverInit> getSysAdvers() {
		return sysAdvers;
	}

	public void setSysAdvers(List<SysAdverInit> sysAdvers) {
		this.sysAdvers = sysAdvers;
	}

	public TestAccountInit getTestAccountInit() {
		return testAccountInit;
	}

	public void setTestAccountInit(TestAccountInit testAccountInit) {
		this.testAccountInit = testAccountInit;
	}

	public List<WytSysAlarmType> getAlarmTypes() {
		return alarmTypes;
	}

	public void setAlarmTypes(List<WytSysAlarmType> alarmTypes) {
		this.alarmTypes = alarmTypes;
	}

}
