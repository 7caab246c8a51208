/*
 * String keys for chat log entries and their style fields, kept as interface constants so every
 * user spells each key the same way.
 */
package cn.com.midelia.wyt.web.constants;

public interface ChatLogsKey {
    public static final String LOGS = "logs";
    public static final String LOGS_ID = "id";
    public static final String LOGS_SENDER = "sender";
    public static final String LOGS_CHATTIME = "chatTime";
    public static final String LOGS_CHATCONTENT = "chatContent";
    public static final String LOGS_STYLE = "style";
    public static final String LOGS_STYLE_FONTSIZE = "fontSize";
    public static final String LOGS_STYLE_FONTNAME = "fontName";
    public static final String LOGS_STYLE_COLOR = "color";
    public static final String LOGS_STYLE_BOLD = "bold";
    public static final String LOGS_STYLE_ITALIC = "italic";
    public static final String LOGS_STYLE_UNDERLINE = "underline";
    /**
     * The sender id key is "uid", not a name built from "sender", so code reading the sender id
     * must use this constant rather than assume a "senderId" key.
     */
    public static final String LOGS_SENDER_ID = "uid";
    public static final String LOGS_RECEIVER = "receiver";
    public static final String LOGS_RECEIVER_ID = "receiverId";
    public static final String LOGS_OTHER_NAME = "other";
    public static final String LOGS_ISSYSTEM = "issystem";
    public static final String LOGS_CONTENTFORMAT = "contentformat";
}
