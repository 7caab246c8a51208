/*
 * Extends the user-state message with the id of the chat room it belongs to, written and read
 * under "chatroomid" after UserStateProtocol's own fields. The constructor calls initialize, which
 * resets the parent's state and sets the room id to 0.
 */
package cn.com.midelia.im.protocol.chatroom;

import cn.com.midelia.im.protocol.user.UserStateProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/******************************************
 * 群聊天室用户的状态协议类
 ******************************************/
public class ChatRoomUserStateProtocol extends UserStateProtocol {

    private static final long serialVersionUID = 5934201719299673430L;

    private int chatRoomID;

    public int getChatRoomID() {
        return chatRoomID;
    }

    public void setChatRoomID(int chatRoomID) {
        this.chatRoomID = chatRoomID;
    }

    public ChatRoomUserStateProtocol() {
        initialize();
    }

    @Override
    public void initialize() {
        super.initialize();
        this.chatRoomID = 0;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("chatroomid", this.getChatRoomID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void fromJson(JSONObject json) {
        // Null input resets this object, inherited fields included, to defaults.
        if (json == null) {
            this.initialize();
            return;
        }
        super.fromJson(json);
        try {
            this.setChatRoomID(json.getInt("chatroomid"));
        } catch (JSONException e) {
            // A missing or non-integer room id falls back to 0, the same value initialize uses.
            this.chatRoomID = 0;
            e.printStackTrace();
        }

    }
}
