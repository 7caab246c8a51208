/*
 * Category subtype with no fields of its own; each constructor hands its arguments unchanged to
 * the Category constructor of the same shape.
 */
package cn.com.midelia.im.client.service.dic.entity;

import cn.com.midelia.im.client.service.entity.Category;

/**
 * 行业类
 */
public class IndustryCategory extends Category {

	public IndustryCategory() {
		super();
	}

	public IndustryCategory(Integer id, String name) {
		super(id, name);
	}

	public IndustryCategory(Integer id, String name, String iconCls, Integer sort) {
		super(id, name, iconCls, sort);
	}
}
