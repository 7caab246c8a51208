/*
 * Describes a meeting room booking: host and presenter users, a pass string and password, name,
 * start and end times, state, a deleted flag, member count and an MCU id. A block of feature
 * settings follows, each stored as a code string whose meaning is listed beside the field, plus an
 * Integer video layout. Defaults give a new object a full set of settings; the long constructor
 * replaces all of them at once and leaves only cfId to setCfId.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;

/**
 * 会议室
 * 
 */
public class WytMeeting implements Serializable {

    private static final long serialVersionUID = 8173904092311830518L;
    
    /**
     * Not taken by any constructor, so it stays null until setCfId.
     */
    private Integer cfId;                       // 会议室编号
    /**
     * The user who calls the meeting; master is a separate reference for the presenter and may
     * point to the same user or another.
     */
    private WytUser wytUser;                   // 召开人
    private String cfPassport;                 	//会议唯一识别
    private String cfPassword;                  //会议密码
    private String cfName;                      //会议名称
    /**
     * Start and end are plain strings; no format, and no ordering between the two, is checked
     * here.
     */
    private String cfTmbg;                      //开始时间
    private String cfTmed;                      //结束时间
    /**
     * Starts at 0, not started; the listed values are 0, 1 and 2, but setCfState accepts any
     * Integer.
     */
    private Integer cfState = 0;                    //会议状态 0.未开始，1.正在开会，2.已结束
    /**
     * Deletion is marked by this flag rather than by removing the object; false by default.
     */
    private boolean cfIsdel = false;                 //是否删除
    private String cfDesp;                      //会议说明
    /**
     * Not derived from any list of members; it holds only what a caller sets.
     */
    private Integer cfMmbcnt;                       //参会人数
    private Integer cfMcuid;                        //MCU id        
    private WytUser master;                   // 主讲人

    /* 默认值 */
    private String cfAtrvideo= "2";              //摄像头 0.不设置,1.有摄像头但默认自动关闭,2.默认打开摄像头但系统自动管理摄像头的打开关闭3.必须打开摄像头
    /**
     * Default "4" is D1 among the listed sizes.
     */
    private String cfAtrvidsize= "4";              //视频尺寸 0.不设置,1.QCIF,2.CIF,3.2CIF,4.D1,5.720P
    /**
     * Default "4" is 64 KBPS among the listed rates.
     */
    private String cfAtraudio= "4";                //音频码率   0.不设置,1.16KBPS 2.24KBPS,3.32KBPS,4.64KBPS
    private String cfAtrtextchat= "1";               //多方短信 0.不开放,1.默认禁言，可以开放互发
    private String cfAtrwhiteboard= "1";            //电子白板 0.不开放,1.开放
    /**
     * Default "0" keeps online polling closed, while file transfer, notepad, whiteboard and media
     * default to open.
     */
    private String cfAtrpoll= "0";                  //在线调查 0.不开放,1.默认集中执行,2.中心端协助，独立执行,3.中心端独立执行
    private String cfAtrfile= "1";                  //文件传输 0.不开放,1.开放
    private String cfAtrappshare= "1";             //应用共享 0.不开放,1.流畅模式 2.精细模式
    private String cfAtrnotepad= "1";              //记事本 0.不开放,1.开放
    /**
     * Default "0" is free speaking; 1 requires a request, 2 is strict mode.
     */
    private String cfAtrmode= "0";                  //授权模式 0.自由发言,1.需申请,2.严格模式
    private String cfAtrfilebox= "0";              //文件夹 0.不开放,1.开放
    private String cfAtrbrowser= "0";             //共同浏览 0.不开放,1.开放
    private String cfAtrmovie="1";                  //媒体影音 0.不开放,1.开放
    /**
     * Default "0" records nothing; 1 records voice, 2 voice and video.
     */
    private String cfAtrrecord= "0";               //会议录制 0.不录制,1.语音,2.语音+视频
    /**
     * The only setting kept as an Integer; 0 is the large-and-small layout, 1 four panes, 2 nine
     * panes.
     */
    private Integer cfViewtype = 0;                 //视频默认布局  0:表示大小画面，1:表示四画  2:表示九画

	public WytMeeting() {
        super();
    }

    /**
     * Assigns every field except cfId, so nulls passed for state, codes or layout replace the
     * defaults above; cfIsdel is primitive and always takes the passed value.
     */
    public WytMeeting(WytUser wytUser, String cfPassport, String cfPassword,
    		String cfName, String cfTmbg, String cfTmed, Integer cfState,
    		boolean cfIsdel, String cfDesp, Integer cfMmbcnt, Integer cfMcuid,
    		WytUser master, String cfAtrvideo, String cfAtrvidsize,
    		String cfAtraudio, String cfAtrtextchat, String cfAtrwhiteboard,
    		String cfAtrpoll, String cfAtrfile, String cfAtrappshare,
    		String cfAtrnotepad, String cfAtrmode, String cfAtrfilebox,
    		String cfAtrbrowser, String cfAtrmovie, String cfAtrrecord,
    		Integer cfViewtype) {
		super();
		this.wytUser = wytUser;
		this.cfPassport = cfPassport;
		this.cfPassword = cfPassword;
		this.cfName = cfName;
		this.cfTmbg = cfTmbg;
		this.cfTmed = cfTmed;
		this.cfState = cfState;
		this.cfIsdel = cfIsdel;
		this.cfDesp = cfDesp;
		this.cfMmbcnt = cfMmbcnt;
		this.cfMcuid = cfMcuid;
		this.master = master;
		this.cfAtrvideo = cfAtrvideo;
		this.cfAtrvidsize = cfAtrvidsize;
		this.cfAtraudio = cfAtraudio;
		this.cfAtrtextchat = cfAtrtextchat;
		this.cfAtrwhiteboard = cfAtrwhiteboard;
		this.cfAtrpoll = cfAtrpoll;
		this.cfAtrfile = cfAtrfile;
		this.cfAtrappshare = cfAtrappshare;
		this.cfAtrnotepad = cfAtrnotepad;
		this.cfAtrmode = cfAtrmode;
		this.cfAtrfilebox = cfAtrfilebox;
		this.cfAtrbrowser = cfAtrbrowser;
		this.cfAtrmovie = cfAtrmovie;
		this.cfAtrrecord = cfAtrrecord;
		this.cfViewtype = cfViewtype;
	}

	public Integer getCfId() {
        return cfId;
    }

    public void setCfId(Integer cfId) {
        this.cfId = cfId;
    }

	public WytUser getWytUser() {
		return wytUser;
	}

	public void setWytUser(WytUser wytUser) {
		this.wytUser = wytUser;
	}

	public String getCfPassport() {
        return cfPassport;
    }

    public void setCfPassport(String cfPassport) {
        this.cfPassport = cfPassport;
    }

    public String getCfPassword() {
        return cfPassword;
    }

    public void setCfPassword(String cfPassword) {
        this.cfPassword = cfPassword;
    }

    public String getCfName() {
        return cfName;
    }

    public void setCfName(String cfName) {
        this.cfName = cfName;
    }

    public String getCfTmbg() {
        return cfTmbg;
    }

    public void setCfTmbg(String cfTmbg) {
        this.cfTmbg = cfTmbg;
    }
    
    public String getCfTmed() {
        return cfTmed;
    }

    public void setCfTmed(String cfTmed) {
        this.cfTmed = cfTmed;
    }

    public Integer getCfState() {
        return cfState;
    }

    public void setCfState(Integer cfState) {
        this.cfState = cfState;
    }

    /**
     * Returns the primitive flag through a get-prefixed name rather than an is-prefixed one.
     */
    public boolean getCfIsdel() {
        return cfIsdel;
    }

    public void setCfIsdel(boolean cfIsdel) {
        this.cfIsdel = cfIsdel;
    }

    public String getCfDesp() {
        return cfDesp;
    }

    public void setCfDesp(String cfDesp) {
        this.cfDesp = cfDesp;
    }
   
    public Integer getCfMmbcnt() {
        return cfMmbcnt;
    }

    public void setCfMmbcnt(Integer cfMmbcnt) {
        this.cfMmbcnt = cfMmbcnt;
    }
    
    public Integer getCfMcuid() {
        return cfMcuid;
    }

    public void setCfMcuid(Integer cfMcuid) {
        this.cfMcuid = cfMcuid;
    }

    /**
     * This and the other code-string setters store any text; none checks it against the listed
     * codes.
     */
    public String getCfAtrvideo() {
        return cfAtrvideo;
    }

    public void setCfAtrvideo(String cfAtrvideo) {
        this.cfAtrvideo = cfAtrvideo;
    }

    public String getCfAtrvidsize() {
        return cfAtrvidsize;
    }

    public void setCfAtrvidsize(String cfAtrvidsize) {
        this.cfAtrvidsize = cfAtrvidsize;
    }

    public String getCfAtraudio() {
        return cfAtraudio;
    }

    public void setCfAtraudio(String cfAtraudio) {
        this.cfAtraudio = cfAtraudio;
    }

    public String getCfAtrtextchat() {
        return cfAtrtextchat;
    }

    public void setCfAtrtextchat(String cfAtrtextchat) {
        this.cfAtrtextchat = cfAtrtextchat;
    }

    public String getCfAtrwhiteboard() {
        return cfAtrwhiteboard;
    }

    public void setCfAtrwhiteboard(String cfAtrwhiteboard) {
        this.cfAtrwhiteboard = cfAtrwhiteboard;
    }

    public String getCfAtrpoll() {
        return cfAtrpoll;
    }

    public void setCfAtrpoll(String cfAtrpoll) {
        this.cfAtrpoll = cfAtrpoll;
    }

    public String getCfAtrfile() {
        return cfAtrfile;
    }

    public void setCfAtrfile(String cfAtrfile) {
        this.cfAtrfile = cfAtrfile;
    }

    public String getCfAtrappshare() {
        return cfAtrappshare;
    }

    public void setCfAtrappshare(String cfAtrappshare) {
        this.cfAtrappshare = cfAtrappshare;
    }

    public String getCfAtrnotepad() {
        return cfAtrnotepad;
    }

    public void setCfAtrnotepad(String cfAtrnotepad) {
        this.cfAtrnotepad = cfAtrnotepad;
    }

    public String getCfAtrmode() {
        return cfAtrmode;
    }

    public void setCfAtrmode(String cfAtrmode) {
        this.cfAtrmode = cfAtrmode;
    }

    public String getCfAtrfilebox() {
        return cfAtrfilebox;
    }

    public void setCfAtrfilebox(String cfAtrfilebox) {
        this.cfAtrfilebox = cfAtrfilebox;
    }

    public String getCfAtrbrowser() {
        return cfAtrbrowser;
    }

    public void setCfAtrbrowser(String cfAtrbrowser) {
        this.cfAtrbrowser = cfAtrbrowser;
    }

    public String getCfAtrmovie() {
        return cfAtrmovie;
    }

    public void setCfAtrmovie(String cfAtrmovie) {
        this.cfAtrmovie = cfAtrmovie;
    }

    public String getCfAtrrecord() {
        return cfAtrrecord;
    }

    public void setCfAtrrecord(String cfAtrrecord) {
        this.cfAtrrecord = cfAtrrecord;
    }

    public Integer getCfViewtype() {
        return cfViewtype;
    }

    public void setCfViewtype(Integer cfViewtype) {
        this.cfViewtype = cfViewtype;
    }

	/**
	 * Presenter, independent of wytUser; null unless set by the long constructor or setMaster.
	 */
	public WytUser getMaster() {
		return master;
	}

	public void setMaster(WytUser master) {
		this.master = master;
	}

}
