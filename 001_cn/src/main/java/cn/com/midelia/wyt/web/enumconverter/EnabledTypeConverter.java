package cn.com.midelia.wyt.web.enumconverter;

import cn.com.midelia.wyt.model.po.enumtype.EnabledType;

import com.opensymphony.xwork2.conversion.impl.DefaultTypeConverter;

import java.util.Map;

/**
 * Converts the first request parameter into an EnabledType.
 */
public class EnabledTypeConverter extends DefaultTypeConverter {

	@Override
	public Object convertValue(Map<String, Object> context, Object value, Class toType) {
		if (toType == EnabledType.class) {
			return EnabledType.parseAnnouncementType(Integer.parseInt(((String[]) value)[0]));
		}
		// Any other target type yields the enabled value.
		return EnabledType.getRadio();
	}

}
