/*
 * Converts request parameters to AnnounceReceiveType for XWork: the first string is parsed as an
 * int and mapped by parseAnnounceReceiveType, while any other target type gets getHistory().
 */
package cn.com.midelia.wyt.web.enumconverter;

import cn.com.midelia.wyt.model.po.enumtype.AnnounceReceiveType;

import com.opensymphony.xwork2.conversion.impl.DefaultTypeConverter;

import java.util.Map;

public class AnnounceReceiveTypeConverter extends DefaultTypeConverter {

    @Override
    public Object convertValue(Map<String, Object> context, Object value, Class toType) {
        if(toType == AnnounceReceiveType.class) {
            return AnnounceReceiveType.parseAnnounceReceiveType(Integer.parseInt(((String[])value)[0]));
        }
        return AnnounceReceiveType.getHistory();
    }
}
