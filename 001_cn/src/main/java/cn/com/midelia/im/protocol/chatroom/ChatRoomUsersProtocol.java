/*
 * Carries a chat room's member list as an array of ChatRoomUserProtocol objects under the key
 * "chatroomuserlist". The constructor starts the list empty; toJson turns each member into a
 * nested JSON object in array order. fromJson builds one new member per JSON element and hands it
 * that element to parse.
 */
package cn.com.midelia.im.protocol.chatroom;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/******************************************************
 * 群聊天室的成员列表
 ******************************************************/
public class ChatRoomUsersProtocol extends BaseProtocol {

    private static final long serialVersionUID = 2829861589138594218L;

    private ChatRoomUserProtocol[] chatRoomUserList;

    public ChatRoomUserProtocol[] getChatRoomUserList() {
        return chatRoomUserList;
    }

    public void setChatRoomUserList(ChatRoomUserProtocol[] chatRoomUserList) {
        this.chatRoomUserList = chatRoomUserList;
    }

    public ChatRoomUsersProtocol() {
        initialize();
    }

    @Override
    public void initialize() {
        super.initialize();
        // An empty array rather than null, so toJson can read the length right after construction.
        this.chatRoomUserList = new ChatRoomUserProtocol[0];
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            JSONArray chatRoomUserArray = new JSONArray();
            for (int i = 0; i < this.getChatRoomUserList().length; ++i) {
                chatRoomUserArray.put(this.getChatRoomUserList()[i].toJson());
            }
            json.put("chatroomuserlist", chatRoomUserArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void fromJson(JSONObject json) {
        if (json == null) {
            this.initialize();
            return;
        }
        super.fromJson(json);
        try {
            JSONArray chatRoomUserArray = json.getJSONArray("chatroomuserlist");
            // Sized from the incoming array once it is found; if the key is missing or not an
            // array, the exception is caught and the earlier list is kept.
            this.chatRoomUserList = new ChatRoomUserProtocol[chatRoomUserArray.length()];

            for (int i = 0; i < chatRoomUserArray.length(); ++i) {
                // Order is preserved: member i in the JSON becomes slot i here.
                this.chatRoomUserList[i] = new ChatRoomUserProtocol();
                this.chatRoomUserList[i].fromJson(chatRoomUserArray.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
