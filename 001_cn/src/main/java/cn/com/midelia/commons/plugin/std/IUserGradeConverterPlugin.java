package cn.com.midelia.commons.plugin.std;

/**
 * The rule between a user's online time and grade.
 */
public interface IUserGradeConverterPlugin {

	/** The grade that this much online time reaches, starting from currentGrade. */
	int levelUPTo(int currentGrade, long currentOnlineTimeTicks);

	/** The hours from this grade to the next. */
	int levelUPToNext(int currentGrade);

	/** The online hours that a grade needs. */
	int gradeHour(int grade);

	/** Online time rounded to the half hour that counts. */
	long realtime(long onlineTime);

	/**
	 * Converts online ticks to hours, with a fraction.
	 */
	double onlineTimeToHour(long onlineTimeTicks);

	/**
	 * The online time a grade needs, in milliseconds, where gradeHour gives hours.
	 */
	long gradeMilliSeconds(int grade);
}
