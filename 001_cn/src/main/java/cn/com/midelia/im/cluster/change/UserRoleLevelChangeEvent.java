/*
 * Two static helpers for role-level changes: doChange broadcasts an empty DataChangeEventDto on
 * the cluster topic named "DataChangeEventDto-topic", and upgradeVersion hands DatabaseManager a
 * statement that adds one to the WytDataVersion row whose oname is "WytRoleLevel".
 */
package cn.com.midelia.im.cluster.change;

import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.im.cluster.database.DatabaseManager;
import cn.com.midelia.im.cluster.database.SqlDataBase;
import cn.com.midelia.im.cluster.dto.DataChangeEventDto;
import cn.com.midelia.wyt.model.po.std.WytRoleLevel;

import com.hazelcast.core.ITopic;

/**
 * 用户等级权限更改
 */
public class UserRoleLevelChangeEvent {

	
	public static void doChange(){
		String k = DataChangeEventDto.class.getSimpleName() + "-topic";
		ITopic<DataChangeEventDto> topic = HazelcastObject.getHazelcastInstance().getTopic(k);
		topic.publish(new DataChangeEventDto());
	}
	
	/**
	 * 更新数据版本
	 */
	public static void upgradeVersion() {
		SqlDataBase sqlDataBase = new SqlDataBase("update WytDataVersion set version=version+1 where oname=? ",WytRoleLevel.class.getSimpleName());
		DatabaseManager.getInstance().addData(sqlDataBase);
	}
}
