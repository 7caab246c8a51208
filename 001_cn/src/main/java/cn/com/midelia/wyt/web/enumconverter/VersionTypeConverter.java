/*
 * Maps the first submitted string, parsed as an int, to a VersionType through parseVType,
 * returning getBeta() when the target type is not VersionType.
 */
package cn.com.midelia.wyt.web.enumconverter;

import cn.com.midelia.wyt.model.po.enumtype.VersionType;

import com.opensymphony.xwork2.conversion.impl.DefaultTypeConverter;

import java.util.Map;

public class VersionTypeConverter extends DefaultTypeConverter {

	@Override
	public Object convertValue(Map<String, Object> context, Object value, Class toType) {
		if (toType == VersionType.class) {
			return VersionType.parseVType(Integer.parseInt(((String[]) value)[0]));
		}
		return VersionType.getBeta();
	}

}
