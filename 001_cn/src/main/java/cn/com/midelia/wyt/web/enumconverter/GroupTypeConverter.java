/*
 * Converts a submitted parameter to a GroupType, passing the first string as is to parseGroupType
 * with no int parsing.
 */
package cn.com.midelia.wyt.web.enumconverter;

import cn.com.midelia.wyt.model.po.enumtype.GroupType;

import com.opensymphony.xwork2.conversion.impl.DefaultTypeConverter;

import java.util.Map;

public class GroupTypeConverter extends DefaultTypeConverter {

    @Override
    public Object convertValue(Map<String, Object> context, Object value, Class toType) {
        if(toType == GroupType.class) {
            return GroupType.parseGroupType(((String[])value)[0]);
        }
        // Any other target type yields getNormalGroup().
        return GroupType.getNormalGroup();
    }
}
