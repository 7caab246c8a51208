package cn.com.midelia.im.cluster.logic;

/**
 * 广告相关
 * 
 */
public interface IAdvertLogic {

	/**
	 * 处理修改Logo请求<br/>
	 */
	public void changeLogo();
}
