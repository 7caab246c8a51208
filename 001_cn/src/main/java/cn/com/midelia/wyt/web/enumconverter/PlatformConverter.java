/*
 * Converts the first request parameter to a Platform by parsing it as an int and calling
 * parseVType; other target types return getPC().
 */
package cn.com.midelia.wyt.web.enumconverter;

import cn.com.midelia.wyt.model.po.enumtype.Platform;

import com.opensymphony.xwork2.conversion.impl.DefaultTypeConverter;

import java.util.Map;

public class PlatformConverter extends DefaultTypeConverter {

    @Override
    public Object convertValue(Map<String, Object> context, Object value, Class toType) {
        if(toType == Platform.class) {
            return Platform.parseVType(Integer.parseInt(((String[])value)[0]));
        }
        return Platform.getPC();
    }
}
