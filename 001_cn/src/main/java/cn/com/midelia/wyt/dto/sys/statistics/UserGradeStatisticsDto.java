/*
 * Holds one sort option for user grade statistics; gradeAsc starts true.
 */
package cn.com.midelia.wyt.dto.sys.statistics;

public class UserGradeStatisticsDto {
	  private boolean gradeAsc = true;
	  public boolean isGradeAsc() {
		return gradeAsc;
	}
	public void setGradeAsc(boolean gradeAsc) {
		this.gradeAsc = gradeAsc;
	}
	  
}
