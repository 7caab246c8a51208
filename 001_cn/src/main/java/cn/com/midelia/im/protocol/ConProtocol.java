/*
 * Collects the numeric codes that label protocol operations as int constants, grouped by value
 * range: single digits for session control, 10001 and 100011–100113 for friends, 20001–20040 for
 * user data, 30001–32027 for applications, and 80001–82002 for the visitor and customer-service
 * flow. Six-digit bands cover organization, web, corporate and media features, and mostly seven
 * digits cover group chat. Many request codes are paired with a result code one higher. Every
 * entry is a compile-time constant, so it can serve as a switch case label and is copied into
 * calling classes when they compile.
 */
package cn.com.midelia.im.protocol;

/**
 * As interface fields these are implicitly public, static and final; a class that implements the
 * interface to use the bare names also inherits all of them as members of its own type.
 */
public interface ConProtocol {
	/**
	 * This is the only negative code here, and it equals the -1 that BaseProtocol and its
	 * subclasses use as an unset default, so a field reading -1 cannot be told apart from this
	 * code by value alone.
	 */
	final static public int conServiceExpired = -1;// 服务到期信息
	/**
	 * Session control pairs a request with the next number as its reply: conLogin 1 is answered by
	 * conLoginResult 2, while the codes from 3 to 6 stand alone.
	 */
	final static public int conLogin = 1;// 登录
	final static public int conLoginResult = 2;// 登录结果
	final static public int conQuit = 3;// 退出
	final static public int conLoginAnother = 4;// 登录别处
	final static public int conHeartbeat = 5;// 心跳
	final static public int conOpenWin = 6;// 打开话窗界面
	/**
	 * 100 and 200 sit outside the 1–6 run; in this interface, 7–9 and 12–99 are unassigned in the
	 * low range.
	 */
	final static public int conFirstLogin = 100;// 首次登录
	final static public int conSaveChatLog = 200;// 保存聊天记录
	// 得到主要信息
	final static public int conDispatchIMServerInfo = 10;// 得到IM服务器信息
	final static public int conDispatchIMServerInfoResult = 11;// 提交IM服务器信息返回结果
	// 负载均衡
	final static public int conLoadBalancing = 1000;// 负载均衡

	// 核心
	final static public int conGetFriendUserList = 10001;// 得到好友用户列表
	final static public int conGetFriendUserListResult = 10002;// 得到好友用户列表
																// 结果
	final static public int congetFriendUserListStateResult = 10003;// 得到对方在线状态
																	// 结果
	final static public int conFriendUserState = 10004;// 好友登录状态
	final static public int conGetFriendUserInfo = 10005;// 得到像对方用户信息
	final static public int conFriendUserInfo = 10006;// 好友用户信息
	final static public int conFriendUserBaseInfo = 10007;// 好友用户基本信息
	final static public int conSendFriendUserMessage = 1014;// 发送像好友用户消息
	final static public int conInputState = 10158;// 输入状态通知对方
	final static public int conAddFriendUser = 10008;// 添加好友用户
	final static public int conAddFriendUserAuthentication = 10009;// 添加好友用户
																	// 需要身份验证
	final static public int conAddFriendUserResult = 10010;// 添加好友用户结果
	final static public int conBeAddFriendUser = 100011;// 被人加为好友
	final static public int conUpdateFriendUser = 100012;// 修改好友
	final static public int conUpdateFriendUserResult = 100013;// 修改好友结果
	final static public int conDeleteFriendUser = 100014;// 删除好友
	final static public int conDeleteFriendUserResult = 100015;// 删除好友结果
	final static public int conUpdateUserRemark = 100016;// 修改备注
	final static public int conUpdateUserRemarkResult = 100017;// 修改备注结果
	final static public int conAddFriendBranch = 100018;// 添加分组
	final static public int conAddFriendBranchResult = 100019;// 添加分组结果
	final static public int conUpdateFriendBranch = 100020;// 修改好友分组
	final static public int conUpdateFriendBranchResult = 100021;// 修改好友分组结果
	final static public int conDeleteFriendBranch = 100022;// 删除好友分组
	final static public int conDeleteFriendBranchResult = 100023;// 删除好友分组结果
	final static public int conRing = 100024;// 说话提示音设置
	final static public int conCustomFaceUrl = 100025;// 自定义头像网址
	final static public int conFriendUserInfos = 100026;// 同时得到多个好友信息
	final static public int conGetOnLineState = 100027;// 得到在线状态
	final static public int conGetOnLineStateResult = 100028;// 得到在线状态
	final static public int conGetFriendGroupList = 100100;// 得到好友分组列表
	final static public int conGetFriendGroupListResult = 100100;// 得到好友分组列表结果
	final static public int conAdditionalValue = 100102;// 增值功能数据
	final static public int conFriendChatStatistics = 100103;// 好友聊天事件统计
	final static public int conSysCustomerServiceList = 100104;// 获取客服列表（统计）
	final static public int conSysCustomerServiceStateList = 100105;// 获取在线客服列表（统计）
	final static public int conSysCustomerServiceState = 100106;// 获取在线客服状态（统计）
	/**
	 * The contacts codes 100107–100113 break the request-then-result order:
	 * conModifyContactsUserResult 100112 comes before conModifyContactsUser 100113, and
	 * conAddContactsUser 100109 has no result entry, so a result code cannot be derived by adding
	 * one.
	 */
	final static public int conGetContactsUserList = 100107;//获取常用联系人列表
	final static public int conGetContactsUserListResult = 100108;//获取常用联系人列表的执行结果
	final static public int conAddContactsUser = 100109;//添加常用联系人
	final static public int conDeleteContactsUser = 100110;//删除常用联系人
	final static public int conDeleteContactsUserResult = 100111;//删除常用联系人执行的结果
	final static public int conModifyContactsUserResult = 100112;//修改联系人名的执行结果
	final static public int conModifyContactsUser = 100113;//修改联系人名
	// 其他用户资料库
	final static public int conChangeUserBaseInfo = 20001;// 修改用户基本信息
	final static public int conChangeUserBaseInfoResult = 20002;// 修改用户基本信息结果
	final static public int conChangeUserCardInfo = 20003;// 修改用户名片信息
	final static public int conChangeUserCardInfoResult = 20004;// 修改用户名片信息结果
	final static public int conChangeUserInfo = 20005;// 修改用户信息
	final static public int conChangeUserInfoResult = 20006;// 修改用户信息结果
	final static public int conGetHisMessage = 20007;// 得到历史发过来的消息
	final static public int conGetUserInfoByID = 20010;// 根据用户ID得到用户信息
	final static public int conGetUserInfoByIDResult = 20011;// 根据用户ID得到用户信息结果
	final static public int conGetRandomUser = 20012;// 随机得到用户资料
	final static public int conGetRandomUserResult = 20013;// 随机得到用户资料
															// 结果
	final static public int conGetMeInfo = 20020;// 得到本人信息
	final static public int conGetMeInfoResult = 20021;// 得到本人信息结果
	// 备忘录
	final static public int conMemo = 20022;// 备忘录
	final static public int conGetMemo = 20023;// 得到备忘录
	// 搜索关键字
	final static public int conSearchKeyWords = 20024;// 搜索关键字
	final static public int conSearchKeyWordsResult = 20025;// 搜索关键字 执行结果
	// 收藏
	final static public int conFavorites = 20026;// 收藏
	final static public int conGetFavorites = 20027;// 得到收藏
	// 短信
	final static public int conSMS = 20028;// 短信
	final static public int conSMSResult = 20029;// 短信执行结果
	// 搜索
	final static public int conFindUserInfoByLogin = 20031;//查找用户信息
	final static public int conFindUserInfoByLoginResult = 20032;//查找用户信息结果
	// 天气
	final static public int conWeather = 20033;
	final static public int conWeatherResult = 20034;
	// 时间
	final static public int conGetServerTime = 20035;
	final static public int conGetServerTimeResult = 20036;
	// 广告网址
	final static public int conGetAdvUrl = 20037;
	// 获取用户客户端设置
	final static public int conGetUserClientSetting= 20038;
	// 用户客户端设置
	final static public int conUserClientSetting= 20039;
	// 获取用户等级头像
	final static public int conGetGradeImgUrl= 20040; 
	
	// 客服系统
	// 游客登录
	final static public int conVisitLogin = 80001;// 登录
	final static public int conVisitLoginResult = 80002;// 登录结果
	final static public int conVisitOut = 80003;// 离线
	final static public int conVisitHeartbeat = 80004;// 心跳

	// 游客聊天
	final static public int conVisitChatLogin = 80101;// 聊天登录
	final static public int conVisitChatLoginResult = 80102;// 聊天登录结果
	final static public int conVisitChatOut = 80103;// 聊天退出
	final static public int conVisitChatLogin2 = 80104;// 聊天二次登录

	// 客服
	final static public int conChangeCustomerServiceState = 81001;// 修改客服接受状态
	final static public int conCustomerServiceMessage = 81002;// 推送客户消息
	final static public int conVisitInfo = 81003;// 游客信息
	final static public int conRequestVisitVisitTalk = 81004;//请求邀请Visit交谈
	final static public int conResponseVisitTalkVisitTalk = 81005;//应答邀请Visit交谈
	final static public int conBeginVisitTalk = 81006;//开始对Visit交谈
	final static public int conEndVisitTalk = 81007;//结束对Visit交谈

	// 客服对游客信息
	final static public int conVisitGetUserInfo = 82001;// 得到游客个人资料
	final static public int conVisitGetUserInfoResult = 82002;// 得到游客个人资料结果
	// 企业组织机构
	final static public int conOrganizationGetSubDirectory = 800001;// 得到组织机构分支
	final static public int conOrganizationGetSubDirectoryResult = 800002;// 得到组织机构分支结果
	final static public int conOrganizationUserCheck = 800003;// 用户身
	final static public int conOrganizationUserCheckResult = 800004;// 用户身结果
	final static public int conOrganizationUserStateChange = 800005;// 用户身份改变通知
	final static public int conOrganizationSearch = 800006;// 组织机构搜用户
	final static public int conOrganizationSearchResult = 800007;// 组织机构搜用户结果
	// 行业应用列表
	final static public int conGetIndustryAppList = 810001;// 得到行业应用列表
	final static public int conGetIndustryAppListResult = 810002;// 得到行业应用列表结果
	// 获取SIP用户列表
	final static public int conGetSipUserList = 830001;// 得到SIP用户列表
	final static public int conGetSipUserListResult = 830002;// 得到SIP用户列表结果
	// 聊天室
	final static public int conChatRoomUserState = 820001;// 聊天室用户状态
	final static public int conChatRoomUserInfo = 820002;// 聊天室用户信息
	final static public int conChatRoomUserAdd = 820003;// 聊天室用户加入
	final static public int conChatRoomUserDelete = 820004;// 聊天室用户删除
	final static public int conGroupChatRoomOpen = 820005;// 群聊天室打开
	final static public int conGroupChatRoomOpenResult = 820006;// 群聊天室打开结果
	final static public int conGroupChatRoomClose = 820007;// 群聊天室关闭
	// IOS
	final static public int conIPhoneDeviceInfo = 850000;
	// 电话
	final static public int conMackCall = 860001;// 拨打电话
	final static public int conMackCallResult = 860002;// 拨打电话结果
	final static public int conTransferPhone = 860003;// 转接电话
	final static public int conTransferPhoneResult = 860004;// 转接电话结果
	final static public int conGetTransferPhone = 860005;// 得到转接电话

	/**
	 * conGetUserInfo 600003 and its result 600004 are the only codes in the 600000 band; 600001
	 * and 600002 are unassigned here.
	 */
	final static public int conGetUserInfo = 600003;// 得到用户信息
	final static public int conGetUserInfoResult = 600004;// 得到用户信息结果

	// 应用
	final static public int conGetApplicationsList = 30001;// 得到应用列表
	final static public int conGetApplicationsListResult = 30002;// 得到应用列表结果
	final static public int conGetConfiguration = 30003;// 得到配置
	final static public int conGetConfigurationResult = 30004;// 得到配置结果
	final static public int conApplicationsEvents = 30005;// 应用事件
	final static public int conAgencyEventApplicationList = 30006;// 待办事件应用列表
	final static public int conGetSuggestionFeedbackUrl = 32009;// 得到意见反馈网址
	final static public int conGetUnLoginedSuggestionFeedbackUrl = 320091;// 未登录时得到意见反馈网址
	final static public int conGetSuggestionFeedbackUrlResult = 32010;// 得到意见反馈网址结果
	final static public int conSystemMessageList = 31001;// 系统消息列表
	final static public int conSystemMessage = 31002;// 系统消息
	final static public int conSystemMessageFeedback = 31003;// 系统消息反馈
	final static public int conGetHelpUrl = 32001;// 得到帮助网址
	final static public int conGetHelpUrlResult = 32002;// 得到帮助网址结果
	final static public int conGetRegistrationUrl = 32003;// 得到注册网址
	final static public int conGetRegistrationUrlResult = 32004;// 得到注册网址结果
	final static public int conNewUserGuides = 32006;// 新用户向导
	final static public int conGetForgotPasswordUrl = 32007;// 得到忘记密码网址
	final static public int conGetForgotPasswordUrlResult = 32008;// 得到忘记密码网址结果
	final static public int conGetFaceUrl = 32011;// 得到头像网址
	final static public int conGetFaceUrlResult = 32012;// 得到头像网址结果
	final static public int conGetGroupTypeList = 32013;// 得到群类型列表
	final static public int conGetGroupTypeListResult = 32014;// 得到群类型列表结果
	final static public int conGetFilterContent = 32015;// 得到过滤内容
	final static public int conGetFilterContentResult = 32016;// 得到过滤内容结果
	final static public int conWarnFilterContent = 32017;// 过滤内容警告
	final static public int conGetChatCharactersAdvert = 32019;// 获得滚动聊天广告
	final static public int conGetChatCharactersAdvertResult = 32020;// 获得滚动聊天广告结果
	final static public int conGetAdverClickAndShow = 32021;// 获得点击广告跳转与广告显示
	
	// 招商热线
	final static public int conGetMarketInformation = 32022;//获取招商信息
	final static public int conGetMarketInformationResult = 32023;//获取招商信息结果
	final static public int conGetAddressInformationList = 32024;//商城地址信息
	final static public int conGetAddressInformationResult = 32025;//商城地址信息结果
	final static public int conGetUserTypeList = 32026;//用户类型信息
	final static public int conGetUserTypeListResult = 32027;//用户类型信息结果

	/**
	 * Media sessions use blocks of four consecutive codes in the order request, response, stop and
	 * P2P ID: audio 900001–900004, video 900005–900008, file 900009–900012, remote desktop
	 * 900013–900016 and whiteboard 900031–900034, with remote control taking 900017–900020.
	 */
	final static public int conRequestAudio = 900001;// 请求语音
	final static public int conResponsionAudio = 900002;// 应答语音
	final static public int conStopAudio = 900003;// 取消语音
	final static public int conP2PIDAudio = 900004;// 得到IP PORT
	final static public int conRequestVideo = 900005;// 请求视频
	final static public int conResponsionVideo = 900006;// 应答视频
	final static public int conStopVideo = 900007;// 取消视频
	final static public int conP2PIDVideo = 900008;// 得到IP PORT
	final static public int conRequestFile = 900009;// 请求发文件
	final static public int conResponsionFile = 900010;// 应答发文件
	final static public int conStopFile = 900011;// 取消发文件
	final static public int conP2PIDFile = 900012;// 得到IP PORT
	final static public int conRequestRemote = 900013;// 远程桌面
	final static public int conResponsionRemote = 900014;// 应答远程桌面
	final static public int conStopRemote = 900015;// 取消远程桌面
	final static public int conP2PIDRemote = 900016;// 得到IP PORT
	final static public int conRequestControlRemote = 900017;// 远程接控桌面
	final static public int conResponsionControlRemote = 900018;// 应答远程接控桌面
	final static public int conStartControlRemote = 900019;// 开始远程接控桌面控制
	final static public int conStopControlRemote = 900020;// 停止远程接控桌面控制
	final static public int conRequestDirectory = 900021;// 请求目录
	final static public int conRequestWhiteboard = 900031;// 白板
	final static public int conResponsionWhiteboard = 900032;// 白板
	final static public int conStopWhiteboard = 900033;// 白板
	final static public int conP2PIDWhiteboard = 900034;// 白板
	final static public int conGetP2PServerInfo = 900035;// 得到P2P服务器信息
	final static public int conGetP2PServerInfoResult = 900036;// 得到P2P服务器信息
																// 返回结果
	final static public int conRequestMusicShare = 900040;//音乐共享
	final static public int conResponsionMusicShare = 900041;//应答音乐共享
	/**
	 * conOutLineFileNotice is declared among the 900000 media codes, but its value 10303 lies in
	 * the five-digit friend range.
	 */
	final static public int conOutLineFileNotice = 10303;// 离线文件通知(接受方)

	final static public int conAudioRecordChatNotice = 900050;// 音频记录文件聊天通知

	// 群聊天
	final static public int conGetGroupList = 1000001;// 得到群列表
	final static public int conGetGroupListResult = 1000002;// 得到群列表结果
	final static public int conGetGroupInfo = 1000003;// 得到群信息
	final static public int conGetGroupInfoResult = 1000004;// 得到群信息结果
	final static public int conGroupUserState = 1000005;// 群用户状态
	final static public int conJoinGroup = 21012;// 申请加入群
	final static public int conBeJoinGroup = 21013;// 通知被加入群
	final static public int conJoinGroupResult = 21016;// 加入群结果
	final static public int conUpdateGroupInfo = 1000008;// 修改群信息
	final static public int conUpdateGroupInfoResult = 1000009;// 修改群信息结果
	final static public int conDeleteGroup = 1000010;// 删除群
	final static public int conDeleteGroupResult = 1000011;// 删除群结果
	final static public int conQuitGroup = 1000012;// 退出群
	final static public int conQuitGroupResult = 1000013;// 退出群结果
	final static public int conDeleteGroupUser = 1000014;// 从群中删除用户
	final static public int conDeleteGroupUserResult = 1000015;// 从群中删除用户结果
	final static public int conUpdateGroupUser = 1000016;// 修改群中用户名片
	final static public int conUpdateGroupUserResult = 1000017;// 修改群中用户名片结果
	final static public int conSendGroupMessage = 1000020;// 发送群消息
	final static public int conAddGroup = 1000023;// 添加群
	final static public int conAddGroupResult = 1000024;// 添加群结果
	final static public int conGroupInfo = 1000025;// 群信息
	final static public int conRemoveGroup = 1000026;// 删除群
	final static public int conGroupCustomFaceUrl = 1000027;// 群自定义头像网址
	final static public int conGroupDeleteUser = 1000028;// 从群中删除用户
	final static public int conGetGroupUserList = 1000029;// 得到群用户列表
	final static public int conGetGroupUserListResult = 1000030;// 得到群用户列表结果
	final static public int conGetGroupUserInfo = 1000031;// 得到群用户信息
	final static public int conGetGroupUserInfoResult = 1000032;// 得到群用户信息结果
	final static public int conGetGroupUserStateList = 1000033;// 得到群用户在线状态
	final static public int conGetGroupUserStateListResult = 1000034;// 得到群用户在线状态
																		// 结果
	final static public int conGroupLog = 1000035;// 得到群日志
	final static public int conGroupHtmlLog = 1000036;// 得到群html日志
	final static public int conGetGroupConfiguration = 1000037;// 得到群设置
	final static public int conGetGroupUserCard = 1000038;// 得到群用户名片
	final static public int conUpdateGroupConfiguration = 1000039;// 修改群设置
	final static public int conUpdateGroupUserCard = 1000040;// 修改群用户名片
	final static public int conGroupConfiguration = 1000041;// 群消息配置
	final static public int conGroupUserCard = 1000042;// 群用户名片


	/**
	 * The mobile group list uses its own 1010000 band, separate from conGetGroupList 1000001.
	 */
	final static public int conMobileGetGroupList = 1010001;// 获取群列表
	final static public int conMobileGetGroupListResult = 1010002;// 获取群列表结果
	final static public int conAssignmentGroup = 1000044;// 群邀请好友
	final static public int conAssignmentGroupResult = 1000045;// 群邀请好友结果

	final static public int conGetFindGroupInfo = 1000046;// 查找群
	final static public int conGetFindGroupInfoResult = 1000047;// 查找群结果
	final static public int conAddGroupUser = 1000048;// 群中成员添加群成员

	final static public int conGroupMessageLose = 1000049;// 群消息遗失补偿

	final static public int conReceiveAnonymityGroupMessage= 1000050;// 主动发送消息到指定群
	final static public int conReceiveAnonymityGroupMessageResult= 1000051;// 主动发送消息到指定群返回信息
	
	/**
	 * Discussion-group creation at 1000060/1000061 follows the anonymous group message codes after
	 * a gap from 1000051.
	 */
	final static public int conCreateDiscuss = 1000060;// 创建讨论组
	final static public int conCreateDiscussResult = 1000061;// 创建讨论组结果

	// Web
	final static public int conWebAnonymousLogin = 200001;// 匿名登录
	final static public int conWebAnonymousLoginResult = 200002;// 匿名登录结果
	final static public int conWebOpenChat = 200003;// 打开话窗界面
	final static public int conWebOpenChatResult = 200004;// 打开话窗界面结果

	// 高级
	final static public int conGetClientKey = 300001;// 得到效验Key
	final static public int conGetClientKeyResult = 300002;// 得到效验Key结果

	// 企业用户
	final static public int conCorpGetBranchUserList = 400001;// 得到企业分支下用户列表
	final static public int conCorpGetBranchUserListResult = 400002;// 得到企业分支下用户列表结果
	final static public int conCorpUserStateList = 400003;// 企业用户状态列表
	final static public int conCorpUserState = 400004;// 企业用户状态
	final static public int conGetCorpUserStateList = 400005;// 请求企业用户状态列表
	final static public int conUpdateCorpBranchUser = 400010;// 修改企业分支下用户资料
	final static public int conCorpGetUserInfo = 400011;// 获得企业分支用户资料
	final static public int conCorpUserInfo = 400012;// 企业用户资料

	final static public int conGetCircleVersion = 410000;// 获取圈子版本
	final static public int conGetCircleVersionResult = 410001;// 获取圈子版本结果
	final static public int conGetCircleInfo = 410002;// 获取圈子
	final static public int conGetCircleInfoResult = 410003;// 获取圈子结果

	// Web2
	final static public int conWeb2Login = 500001;// WEB登录
	final static public int conWeb2LoginResult = 500002;
	final static public int conWeb2OpenWebChat = 500003;
	final static public int conWeb2OpenWebChatResult = 500004;

}
