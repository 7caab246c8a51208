/*
 * Turns an announcement DTO into a cache entry by copying its bean properties into the new object.
 * Reflection errors are printed and swallowed, so any properties not copied keep their defaults.
 */
package cn.com.midelia.im.cluster.cache.msg;

import cn.com.midelia.im.cluster.dto.msg.AnnouncementDto;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;

public class AnnouncementInfo extends AnnouncementDto {

    private static final long serialVersionUID = -8897966880470810588L;

    public AnnouncementInfo(AnnouncementDto announcementDto) {
        try {
            BeanUtils.copyProperties(this, announcementDto);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {

            e.printStackTrace();

        }
    }
}
