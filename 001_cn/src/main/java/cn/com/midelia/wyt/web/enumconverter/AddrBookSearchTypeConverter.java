package cn.com.midelia.wyt.web.enumconverter;

import cn.com.midelia.wyt.model.po.enumtype.AddrBookSearchType;

import com.opensymphony.xwork2.conversion.impl.DefaultTypeConverter;

import java.util.Map;

/**
 * Converts the first request parameter into an AddrBookSearchType.
 */
public class AddrBookSearchTypeConverter extends DefaultTypeConverter {

	@Override
	public Object convertValue(Map<String, Object> context, Object value, Class toType) {
		if (toType == AddrBookSearchType.class) {
			// Only the first request value is used, and any further values are ignored.
			return AddrBookSearchType.parseAddrBookSearchType(((String[]) value)[0]);
		}
		// Any other target type yields the value's text.
		return value == null ? null : value.toString();
	}

}
