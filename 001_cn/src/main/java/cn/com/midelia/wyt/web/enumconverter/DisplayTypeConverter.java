/*
 * Type converter that reads the first string of the parameter array, parses it as an int and hands
 * it to parseDisplayType.
 */
package cn.com.midelia.wyt.web.enumconverter;

import cn.com.midelia.wyt.model.po.enumtype.DisplayType;

import com.opensymphony.xwork2.conversion.impl.DefaultTypeConverter;

import java.util.Map;

public class DisplayTypeConverter extends DefaultTypeConverter {

    @Override
    public Object convertValue(Map<String, Object> context, Object value, Class toType) {
        if(toType == DisplayType.class) {
            return DisplayType.parseDisplayType(Integer.parseInt(((String[])value)[0]));
        }
        // Other target types fall back to getDirectDisplay().
        return DisplayType.getDirectDisplay();
    }
}
