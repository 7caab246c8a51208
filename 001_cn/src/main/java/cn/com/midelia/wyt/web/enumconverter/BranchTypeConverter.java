/*
 * Builds a BranchType from the first request parameter, parsed as an int, and returns
 * getDirectory() whenever the requested type is anything else.
 */
package cn.com.midelia.wyt.web.enumconverter;

import cn.com.midelia.wyt.model.po.enumtype.BranchType;

import com.opensymphony.xwork2.conversion.impl.DefaultTypeConverter;

import java.util.Map;

public class BranchTypeConverter extends DefaultTypeConverter {

	@Override
	public Object convertValue(Map<String, Object> context, Object value, Class toType) {
		if (toType == BranchType.class) {
			return BranchType.parseBranchType(Integer.parseInt(((String[]) value)[0]));
		}
		return BranchType.getDirectory();
	}

}
