/*
 * Validated move direction: constructing an Arrow succeeds only for U, D, T or B.
 */
package cn.com.midelia.im.sdk.service.addrbook.entity;

import cn.com.midelia.im.sdk.service.addrbook.exception.ArrowException;

import org.apache.commons.lang.StringUtils;

/**
 * 移动方向参数,取值为U|D|T|B
 *
 */
public class Arrow {
	private String direction;

	public Arrow(String direction) {
		// Null, blank, lowercase or any other value throws ArrowException with code -1.
		if(StringUtils.isBlank(direction)||!(direction.equals("U")||direction.equals("D")||direction.equals("T")||direction.equals("B"))){
			throw new ArrowException(-1, "找不到移动方向字段[direction]或是方向错误!不属于[U|D|T|B]");
		}
		this.direction = direction;
	}

	public String getDirection() {
		return direction;
	}
	
}
