/*
 * Static helpers that publish announcement DTOs on Hazelcast topics named after each DTO's simple
 * class name plus "-topic"; the overload chosen by DTO type picks the topic.
 * sendShowModalAnnouncementUrl builds an enabled, modal announcement for one receiver and
 * publishes it through the per-user overload.
 */
package cn.com.midelia.im.cluster.logic.support;

import cn.com.midelia.im.cluster.HazelcastObject;
import cn.com.midelia.im.cluster.dto.msg.AnnouncementDto;
import cn.com.midelia.im.cluster.dto.msg.AnnouncementToUserDto;
import cn.com.midelia.im.cluster.logic.IAnnouncementLogic;

import com.hazelcast.core.ITopic;

import java.util.Calendar;

public class AnnouncementLogic implements IAnnouncementLogic {
	
	public static void sendAnnouncement(AnnouncementDto dto){
		ITopic<AnnouncementDto> topic = HazelcastObject
				.getHazelcastInstance().getTopic(
						AnnouncementDto.class.getSimpleName() + "-topic");
		topic.publish(dto);
	}
	
	public static void sendAnnouncement(AnnouncementToUserDto dto){
		ITopic<AnnouncementToUserDto> topic = HazelcastObject
				.getHazelcastInstance().getTopic(
						AnnouncementToUserDto.class.getSimpleName() + "-topic");
		topic.publish(dto);
	}
	
	public static void sendShowModalAnnouncementUrl(int userId, String title, String announcementUrl, int width, int height){
		AnnouncementToUserDto announcement = new AnnouncementToUserDto();
		announcement.setReceiver(userId);
		announcement.setEnable(true);
		announcement.setShowModal(true);
		// The validity window runs from one day before to one day after the current time, so a
		// call at noon gives noon yesterday to noon tomorrow.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		announcement.setEffectiveDate(cal.getTime());
		cal = Calendar.getInstance();
		cal.add(Calendar.DATE, 1);
		announcement.setExpiredDate(cal.getTime());
		
		announcement.setTitle(title);
		
		announcement.setUrl(announcementUrl);
		// The URL fills both the url and the content field.
		announcement.setContent(announcementUrl);

		announcement.setWidth(width);
		announcement.setHeight(height);
		
		announcement.setAnnounceType(0);
		announcement.setDisplay(0);
		announcement.setPosition(0);
		AnnouncementLogic.sendAnnouncement(announcement);
	}
	
}
