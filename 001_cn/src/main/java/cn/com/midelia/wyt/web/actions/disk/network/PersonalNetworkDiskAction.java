/*
 * Serves the personal network disk page. It shares the disk handling inherited from
 * AbstractNetworkDiskAction and adds three actions that return only the result names "success",
 * "toSimple" and "toAndroid".
 */
package cn.com.midelia.wyt.web.actions.disk.network;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * <p>
 * <strong>PersonalNetworkDiskAction.java</strong>- 个人网络硬盘
 * </p>
 */
@Scope("prototype")
@Controller
public class PersonalNetworkDiskAction extends AbstractNetworkDiskAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Unlike the group action, it runs no validation before returning "success".
	 */
	public String show() throws Exception {
		return "success";
	}
	  /**
	  * <p>
	  * <strong>toSimple</strong>-转简版
	  * </p>
	  */
	 public String toSimple() throws Exception{
		return "toSimple";
	 }
	 /**
	  * <p>
	  * <strong>toAndroid</strong>-转Android
	  * </p>
	  */
	 public String toAndroid() throws Exception{
		 return "toAndroid";
	 }
}
