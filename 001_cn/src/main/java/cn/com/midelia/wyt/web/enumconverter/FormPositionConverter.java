/*
 * Converts a submitted parameter to a FormPosition by passing its first string, parsed as an int,
 * to parseFormPosition.
 */
package cn.com.midelia.wyt.web.enumconverter;

import cn.com.midelia.wyt.model.po.enumtype.FormPosition;

import com.opensymphony.xwork2.conversion.impl.DefaultTypeConverter;

import java.util.Map;

public class FormPositionConverter extends DefaultTypeConverter {

    @Override
    public Object convertValue(Map<String, Object> context, Object value, Class toType) {
        if(toType == FormPosition.class) {
            // Expects value to be a String array with at least one element holding digits.
            return FormPosition.parseFormPosition(Integer.parseInt(((String[])value)[0]));
        }
        return FormPosition.getCenter();
    }
}
