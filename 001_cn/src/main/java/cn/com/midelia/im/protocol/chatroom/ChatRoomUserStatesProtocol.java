/*
 * Wraps a list of chat-room user states, stored as an array of ChatRoomUserStateProtocol and sent
 * under "chatroomuserstatelist". toJson serializes each entry with its own toJson, and fromJson
 * creates a fresh entry per JSON object and lets it parse itself, so the nested format is whatever
 * ChatRoomUserStateProtocol defines.
 */
package cn.com.midelia.im.protocol.chatroom;

import cn.com.midelia.im.protocol.BaseProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**********************************************
 * 好友在群聊天室的状态列表
 **********************************************/
public class ChatRoomUserStatesProtocol extends BaseProtocol {

    private static final long serialVersionUID = 113989880499679851L;

    private ChatRoomUserStateProtocol[] chatRoomUserStateList;

    public ChatRoomUserStateProtocol[] getChatRoomUserStateList() {
        return chatRoomUserStateList;
    }

    /**
     * Stores the caller's array as given; toJson later reads its length and calls toJson on every
     * element.
     */
    public void setChatRoomUserStateList(ChatRoomUserStateProtocol[] chatRoomUserStateList) {
        this.chatRoomUserStateList = chatRoomUserStateList;
    }

    public ChatRoomUserStatesProtocol() {
        initialize();
    }

    @Override
    public void initialize() {
        super.initialize();
        this.chatRoomUserStateList = new ChatRoomUserStateProtocol[0];
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            JSONArray chatRoomUserStateArray = new JSONArray();
            for (int i = 0; i < this.getChatRoomUserStateList().length; ++i) {
                chatRoomUserStateArray.put(this.getChatRoomUserStateList()[i].toJson());
            }
            json.put("chatroomuserstatelist", chatRoomUserStateArray);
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
            JSONArray chatRoomUserStateArray = json.getJSONArray("chatroomuserstatelist");
            // A new array replaces the old list only once the JSON array has been found; if the
            // key is missing, the exception is caught and the previous list stays.
            this.chatRoomUserStateList = new ChatRoomUserStateProtocol[chatRoomUserStateArray.length()];
            for (int i = 0; i < chatRoomUserStateArray.length(); ++i) {
                // Each slot gets its own new object, whose constructor runs initialize before
                // fromJson fills it.
                this.chatRoomUserStateList[i] = new ChatRoomUserStateProtocol();
                this.chatRoomUserStateList[i].fromJson(chatRoomUserStateArray.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
