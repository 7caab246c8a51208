/*
 * Command-line entry that just triggers SpringContext initialization.
 */
package cn.com.midelia.im.store;

import cn.com.midelia.wyt.db.SpringContext;

public class Controller {
	
	public static void main(String[] args){
		SpringContext.getInstance();
	}

}
