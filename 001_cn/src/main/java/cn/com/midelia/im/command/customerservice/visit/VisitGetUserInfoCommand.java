/*
 * Answers an anonymous request for customer service profiles, looked up by user ID and by login
 * name, with one combined array. Request objects come from readProtocolQueue and go back to it in
 * the finally block, so one instance serves many messages. Each entry takes its profile fields
 * from UserInfoManager and its live state from CustomerServiceUserManager. ID results fill the
 * front of the array and name results follow them.
 */
package cn.com.midelia.im.command.customerservice.visit;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.server.AbstractClient;
import cn.com.midelia.im.cluster.cache.user.UserInfo;
import cn.com.midelia.im.cluster.cache.user.UserInfoManager;
import cn.com.midelia.im.cluster.customerservice.CustomerServiceUser;
import cn.com.midelia.im.cluster.customerservice.CustomerServiceUserManager;
import cn.com.midelia.im.protocol.ConProtocol;
import cn.com.midelia.im.protocol.CustomerServiceProtocol;
import cn.com.midelia.im.protocol.VisitGetUserInfoProtocol;
import cn.com.midelia.im.protocol.VisitGetUserInfoReultProtocol;

import org.springframework.stereotype.Component;

/**
 * 描述：访客获取客服信息
 */
@Component
public class VisitGetUserInfoCommand extends BaseCommand<AbstractClient, VisitGetUserInfoProtocol> {

    public VisitGetUserInfoCommand() {
        //设置所有人都可以执行这个命令
        allAnonymity = true;
    }

    @Override
    public int getProtocolID() {
        return ConProtocol.conVisitGetUserInfo;
    }

    @Override
    public VisitGetUserInfoProtocol getProtocolObject() {
        // Reuses a pooled request when one is waiting and allocates only when the pool is empty;
        // doCommand's finally block refills the pool.
        VisitGetUserInfoProtocol visitGetUserInfoProtocol = readProtocolQueue.poll();

        if (visitGetUserInfoProtocol == null) {
            visitGetUserInfoProtocol = new VisitGetUserInfoProtocol();
        }

        return visitGetUserInfoProtocol;
    }

    @Override
    public void doCommand(AbstractClient client, VisitGetUserInfoProtocol visitGetUserInfoProtocol) {
        try{

            VisitGetUserInfoReultProtocol visitGetUserInfoReultProtocol = new VisitGetUserInfoReultProtocol();

            // Sized for both lookups together, e.g. 2 IDs and 3 names give 5 slots: IDs fill 0..1
            // and names fill 2..4. Both getters must return non-null arrays.
            CustomerServiceProtocol[] customerServiceList = new CustomerServiceProtocol[visitGetUserInfoProtocol.getUserIDList().length + visitGetUserInfoProtocol.getUserNameList().length];

            int[] userIDList = visitGetUserInfoProtocol.getUserIDList();

            UserInfoManager userInfoManager = UserInfoManager.getInstance();
            CustomerServiceUserManager customerServiceUserManager = CustomerServiceUserManager.getInstance();

            for (int i = 0; i < userIDList.length; i++) {

                customerServiceList[i] = new CustomerServiceProtocol();
                CustomerServiceUser customerServiceUser = customerServiceUserManager.getCustomerServiceUser(userIDList[i]);
                // The result is dereferenced without a check, so every requested ID must resolve
                // to a user.
                UserInfo userInfo = userInfoManager.getUserInfoAndDB(userIDList[i]);

                customerServiceList[i].setDisplayName(userInfo.getDisplayName());
                customerServiceList[i].setId(userInfo.getId());
                customerServiceList[i].setLoginName(userInfo.getLoginName());
                customerServiceList[i].setSex(userInfo.getSex());

                if (customerServiceUser != null) {
                    customerServiceList[i].setUserState(customerServiceUser.getState());
                } else {
                    // State 0 is used when the agent has no entry in CustomerServiceUserManager.
                    customerServiceList[i].setUserState(0);
                }

            }

            int userIDListLen = userIDList.length;

            String[] userNameList = visitGetUserInfoProtocol.getUserNameList();

            for (int i = 0; i < userNameList.length; i++) {

                // Offsetting by the ID count keeps name results after the ID results instead of
                // overwriting them.
                customerServiceList[i + userIDListLen] = new CustomerServiceProtocol();
                // Looks up by login name with getUserInfo rather than the getUserInfoAndDB call
                // used for IDs; the result must be non-null.
                UserInfo userInfo = userInfoManager.getUserInfo(userNameList[i]);

                customerServiceList[i + userIDListLen].setDisplayName(userInfo.getDisplayName());
                customerServiceList[i + userIDListLen].setId(userInfo.getId());
                customerServiceList[i + userIDListLen].setLoginName(userInfo.getLoginName());
                customerServiceList[i + userIDListLen].setSex(userInfo.getSex());

                // The state manager is keyed by numeric ID, so the ID resolved from the name is
                // used here.
                CustomerServiceUser customerServiceUser = customerServiceUserManager.getCustomerServiceUser(userInfo.getId());

                if (customerServiceUser != null) {
                    customerServiceList[i + userIDListLen].setUserState(customerServiceUser.getState());
                } else {
                    customerServiceList[i + userIDListLen].setUserState(0);
                }

            }

            visitGetUserInfoReultProtocol.setCustomerServiceList(customerServiceList);

            client.sendProtocol(ConProtocol.conVisitGetUserInfoResult, visitGetUserInfoReultProtocol);
        } finally {
            // Runs even if a lookup throws, so the request always returns to the pool; the caller
            // must not keep using it after doCommand returns.
            readProtocolQueue.offer(visitGetUserInfoProtocol);
        }
    }
}
