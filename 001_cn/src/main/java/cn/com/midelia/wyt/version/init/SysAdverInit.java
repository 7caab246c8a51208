/*
 * Groups three advertising lists (templates, clicks and values) in one holder with plain getters
 * and setters and no logic. Each list is null until its setter runs and is stored by reference, so
 * later changes to the passed list show through the getter.
 */
package cn.com.midelia.wyt.version.init;

import cn.com.midelia.wyt.model.po.std.WytSysAdverTemplate;
import cn.com.midelia.wyt.model.po.std.WytSysAdverValue;
import cn.com.midelia.wyt.model.po.std.WytSysAdvertisingClick;

import java.util.List;

public class SysAdverInit {

	private List<WytSysAdverTemplate> templates;
	private List<WytSysAdvertisingClick> clicks;
	private List<WytSysAdverValue> values;

	public List<WytSysAdverTemplate> getTemplates() {
		return templates;
	}

	public void setTemplates(List<WytSysAdverTemplate> templates) {
		this.templates = templates;
	}

	public List<WytSysAdvertisingClick> getClicks() {
		return clicks;
	}

	public void setClicks(List<WytSysAdvertisingClick> clicks) {
		this.clicks = clicks;
	}

	public List<WytSysAdverValue> getValues() {
		return values;
	}

	public void setValues(List<WytSysAdverValue> values) {
		this.values = values;
	}

}
