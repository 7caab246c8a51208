/*
 * Plain row of four display strings, each set and returned as given with no parsing or formatting;
 * the date and time arrive as separate preformatted strings.
 */
package cn.com.midelia.wyt.dto;

/**
 * 聊天记录显示行: 日期(riqi), 内容(neirong), 昵称(nicheng), 时间(shijian)
 */
public class ChatRecordDto {

	private String riqi;
	private String neirong;
	private String nicheng;
	private String shijian;

	public String getRiqi() {
		return riqi;
	}

	public void setRiqi(String riqi) {
		this.riqi = riqi;
	}

	public String getNeirong() {
		return neirong;
	}

	public void setNeirong(String neirong) {
		this.neirong = neirong;
	}

	public String getNicheng() {
		return nicheng;
	}

	public void setNicheng(String nicheng) {
		this.nicheng = nicheng;
	}

	public String getShijian() {
		return shijian;
	}

	public void setShijian(String shijian) {
		this.shijian = shijian;
	}
}
