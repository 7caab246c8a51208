/*
 * Holds dictionary data in three lists: industries, countries and group types. Industries starts
 * null, while countries and group types start as empty ArrayLists. So getCountries and
 * getGroupTypes return a non-null list unless a setter was given null.
 */
package cn.com.midelia.wyt.version.init;

import cn.com.midelia.wyt.model.po.std.WytBaseCountry;
import cn.com.midelia.wyt.model.po.std.WytBaseIndustry;
import cn.com.midelia.wyt.model.po.std.WytGroupsType;

import java.util.ArrayList;
import java.util.List;

public class DictionaryInit {
	
	
	//行业
	private List<WytBaseIndustry> baseIndustries;
	
	public List<WytBaseIndustry> getBaseIndustries() {
		return baseIndustries;
	}

	public void setBaseIndustries(List<WytBaseIndustry> baseIndustries) {
		this.baseIndustries = baseIndustries;
	}

	//国家
	private List<WytBaseCountry> countries = new ArrayList<WytBaseCountry>();

	public List<WytBaseCountry> getCountries() {
		return countries;
	}

	public void setCountries(List<WytBaseCountry> countries) {
		this.countries = countries;
	}
	
	private List<WytGroupsType> groupTypes = new ArrayList<WytGroupsType>();

	public List<WytGroupsType> getGroupTypes() {
		return groupTypes;
	}

	public void setGroupTypes(List<WytGroupsType> groupTypes) {
		this.groupTypes = groupTypes;
	}
}
