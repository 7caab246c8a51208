/*
 * Maps the first submitted parameter to an AppsPosition through parseAppsPosition.
 */
package cn.com.midelia.wyt.web.enumconverter;

import cn.com.midelia.wyt.model.po.enumtype.AppsPosition;

import com.opensymphony.xwork2.conversion.impl.DefaultTypeConverter;

import java.util.Map;

public class AppsPositionConverter extends DefaultTypeConverter {

    @Override
    public Object convertValue(Map<String, Object> context, Object value, Class toType) {
        if(toType == AppsPosition.class) {
            // Non-numeric text makes Integer.parseInt throw NumberFormatException before
            // parseAppsPosition is reached.
            return AppsPosition.parseAppsPosition(Integer.parseInt(((String[])value)[0]));
        }
        // Any other target type gets getTop().
        return AppsPosition.getTop();
    }
}
