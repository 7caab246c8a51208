/*
 * Comparator that sorts WytCorpRight objects by ascending zorder, subtracting the second value
 * from the first.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.wyt.model.po.std.WytCorpRight;

import java.util.Comparator;

class ComparatorWytCorpRight implements Comparator<WytCorpRight> {

	@Override
	public int compare(WytCorpRight wytCorpRight1, WytCorpRight wytCorpRight2) {
		return wytCorpRight1.getZorder() - wytCorpRight2.getZorder();
	}

}
