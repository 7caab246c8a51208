/*
 * Transaction extended with query options: a display type defaulting to 2, a date-sort flag and
 * the special-date flag.
 */
package cn.com.midelia.util;

import cn.com.midelia.wyt.model.po.std.Transaction;

public class TransactionCondition extends Transaction{
	private static final long serialVersionUID = -8165663901231474303L;
	private Integer showType = 2;
	private boolean specialDate;// 根据时间单独查询
	
	/**
	 * Maps dateSort to an ordering keyword: ASC by default, since dateSort starts true, and DESC
	 * once it is set to false.
	 */
	public String sort(){
		if (dateSort){
			return "ASC";	
		}else{
			return "DESC";	
		}
	
	}
	public Integer getShowType() {
		return showType;
	}
	public void setShowType(Integer showType) {
		this.showType = showType;
	}
	private boolean dateSort = true;
	
	public boolean isDateSort() {
		return dateSort;
	}
	public void setDateSort(boolean dateSort) {
		this.dateSort = dateSort;
	}
	public boolean isSpecialDate() {
		return specialDate;
	}
	public void setSpecialDate(boolean specialDate) {
		this.specialDate = specialDate;
	}
	
	
	
}
