/*
 * Maps accumulated online time to user grades, where grade g needs g*(g+120) hours, and rounds
 * millisecond totals down to half-hour steps.
 */
package cn.com.midelia.im.plugins;

import cn.com.midelia.commons.plugin.std.IUserGradeConverterPlugin;

import java.util.Properties;

import org.springframework.stereotype.Component;

@Component
public class UserGradeConverterPlugin implements IUserGradeConverterPlugin {
	
	public static final long HOUR_TICKS=3600*1000l;
	
	public void setConfig(Properties properties) {

	}
	@Override
	public int levelUPTo(int currentGrade, long currentOnlineTimeTicks){
		int hour=gradeHour(currentGrade);
		int totalHour=(int) (currentOnlineTimeTicks/HOUR_TICKS);
		int grade=currentGrade;
		if(totalHour>=hour){
			while(totalHour>=hour){
						grade=currentGrade;
						currentGrade+=1;
						hour=gradeHour(currentGrade);
			}
		}
		else{
			while(totalHour<hour){
				currentGrade-=1;
				hour=gradeHour(currentGrade);
				grade=currentGrade;
			}
		}
		return grade;
	}
	@Override
	public int levelUPToNext(int currentGrade) {
		int hour=gradeHour(currentGrade);
		int nexthour=gradeHour(currentGrade+1);
		// The gap works out to 2g+121 hours, e.g. 123 from grade 1 to 2.
		return nexthour-hour;
	}
	@Override
	public int gradeHour(int grade) {
		return grade*(grade+120);
	}
	@Override
	public long realtime(long onlineTime) {
		long timer=onlineTime/HOUR_TICKS;
		long realtime = timer*HOUR_TICKS;
		// A remainder of at least 30 minutes keeps an extra half hour: 1 h 29 min becomes 1 h.
		if(onlineTime%HOUR_TICKS>=HOUR_TICKS/2){
			realtime+=HOUR_TICKS/2;
		}
		return realtime;
	}
	
	@Override
	public double onlineTimeToHour(long onlineTimeTicks) {
		long realtime=realtime(onlineTimeTicks);
		int hour=(int)(realtime/HOUR_TICKS);
		double totalHour=hour;		
		if(realtime%HOUR_TICKS!=0){
			totalHour+=0.5;
		}
		return totalHour;
	}
	@Override
	public long gradeMilliSeconds(int grade) {
		return (long) gradeHour(grade)*HOUR_TICKS;
	}
}
