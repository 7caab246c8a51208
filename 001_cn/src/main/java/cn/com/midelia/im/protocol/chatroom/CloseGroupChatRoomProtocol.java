/*
 * Asks for a group chat room to be closed, identifying it by one group id sent under "groupid"
 * along with BaseProtocol's fields. The constructor calls initialize, which here only resets the
 * base class and leaves groupID at its Java default of 0.
 */
package cn.com.midelia.im.protocol.chatroom;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关闭群聊天室协议
 */
public class CloseGroupChatRoomProtocol extends BaseProtocol {

    
    private static final long serialVersionUID = -6290464583460545785L;

    private int groupID;

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public CloseGroupChatRoomProtocol() {
        initialize();
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("groupid", this.getGroupID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void fromJson(JSONObject json) {
        // A null object returns right away, leaving every field as it was.
        if (json == null) {
            return;
        }
        super.fromJson(json);
        try {
            this.setGroupID(json.getInt("groupid"));
        } catch (JSONException e) {
            // A missing or non-integer group id becomes 0.
            this.groupID = 0;
            e.printStackTrace();
        }

    }

}
