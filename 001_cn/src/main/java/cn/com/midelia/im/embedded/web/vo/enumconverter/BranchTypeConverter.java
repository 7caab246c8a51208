/*
 * XWork type converter that turns a request parameter into a BranchType: the exact text "branchs"
 * gives BRANCH, and any other text gives USER.
 */
package cn.com.midelia.im.embedded.web.vo.enumconverter;

import cn.com.midelia.im.embedded.web.vo.BranchType;

import com.opensymphony.xwork2.conversion.impl.DefaultTypeConverter;

import java.util.Map;

public class BranchTypeConverter extends DefaultTypeConverter
{
	/**
	 * value must be a String array with at least one element, and only index 0 is read. The match
	 * is case-sensitive, so "Branchs" gives USER. Any toType other than BranchType returns BRANCH.
	 */
	@SuppressWarnings({"rawtypes"})
	public Object convertValue(Map<String, Object> context, Object value,
			Class toType)
	{
		if(toType == BranchType.class)
		{
			if(((String[])value)[0].equals("branchs"))
				return BranchType.BRANCH;
			else
				return BranchType.USER;
		}
		else
		{
			return BranchType.BRANCH;
		}
	}
}
