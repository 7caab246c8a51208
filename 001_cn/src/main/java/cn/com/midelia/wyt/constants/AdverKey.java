/*
 * Holds string constants for advertising paths and advert slot names. REALPATH starts with a
 * slash, while LOGOPATH and ADVER_SAVE_PATN are relative and end with one.
 */
package cn.com.midelia.wyt.constants;

public interface AdverKey {
    String REALPATH = "/res/adver/images";
    String LOGOPATH = "res/adver/images/";
    String ADVER_SAVE_PATN = "res/adver/";
    String MINI_ADVER = "minipage";
    String MAIN_ADVER = "MainAdvertisingUrl";
    String CHAT_TISING_ADVER = "chatadvertising";
    String LOGIN_ADVER = "loginadvertising";
    String SEARCH_ADVER = "searchadvertising";
    String FIND = "find";
    String TEMPLATE_PATH = "/WEB-INF/content/adver/template";
    String VideoAdvertising = "videoAdvertising";
    String AudioAdvertising = "audioAdvertising";
}
