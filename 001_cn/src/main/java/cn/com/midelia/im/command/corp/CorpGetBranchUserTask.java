package cn.com.midelia.im.command.corp;

import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.protocol.corp.GetCorpBranchAndUserProtocol;

import java.io.Serializable;

/***
 * 获取企业机构和用户信息
 */
class CorpGetBranchUserTask implements Runnable,Serializable{
	
	/***
	 * 序列化编号
	 */
	private static final long serialVersionUID = 8082946184938449362L;

	/**
	 * 企业机构和用户协议命令
	 */
	protected CorpGetBranchUserCommand corpGetBranchUserCommand;
	
	/***
	 * 客户端用户
	 */
	protected AbstractClient client;
	
	/***
	 * 企业获取用户和机构协议
	 */
	protected GetCorpBranchAndUserProtocol protocol;
	
	/***
	 * 构造函数
	 * @param corpGetBranchUserCommand
	 * @param client
	 * @param protocol
	 */
	public CorpGetBranchUserTask(CorpGetBranchUserCommand corpGetBranchUserCommand,AbstractClient client,GetCorpBranchAndUserProtocol protocol){
		this.corpGetBranchUserCommand = corpGetBranchUserCommand;
		this.client = client;
		this.protocol = protocol;
	}

	/***
	 * 运行
	 */
	@Override
	public void run() {
		// Runs on the pool thread; sendCorpBranchesAndUsers is synchronized, so tasks for different companies
		// still run one at a time.
		this.corpGetBranchUserCommand.sendCorpBranchesAndUsers(client, protocol);
	}
}
