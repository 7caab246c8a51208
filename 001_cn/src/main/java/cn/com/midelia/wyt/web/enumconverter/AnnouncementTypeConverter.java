/*
 * Turns a request parameter into an AnnouncementType by parsing the first submitted string as an
 * int; for any target type other than AnnouncementType it returns getRadio() instead.
 */
package cn.com.midelia.wyt.web.enumconverter;

import cn.com.midelia.wyt.model.po.enumtype.AnnouncementType;

import com.opensymphony.xwork2.conversion.impl.DefaultTypeConverter;

import java.util.Map;

public class AnnouncementTypeConverter extends DefaultTypeConverter {

	@Override
	public Object convertValue(Map<String, Object> context, Object value, Class toType) {
		if (toType == AnnouncementType.class) {
			return AnnouncementType.parseAnnouncementType(Integer.parseInt(((String[]) value)[0]));
		}
		return AnnouncementType.getRadio();
	}
}
