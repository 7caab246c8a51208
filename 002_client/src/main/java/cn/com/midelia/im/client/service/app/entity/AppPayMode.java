/*
 * Describes one payment option for an application: price, trial flag, duration, number of
 * authorized users and promotion details. The eight-argument constructor covers the base terms.
 * The promotion fields beyond ispromote are filled only through setters, so until then they hold
 * Java defaults (null, 0 or false).
 */
package cn.com.midelia.im.client.service.app.entity;

public class AppPayMode {

	private Integer id;
	
	private String name;
	
	/**
	 * Defaults to 0 when left unset.
	 */
	private double amount=0D;
	
	private boolean trial=false;
	
	/**
	 * Defaults to 30 when left unset; no unit is fixed by this class.
	 */
	private int days=30;
	
	/**
	 * Defaults to 1 authorized user.
	 */
	private int authedNumber=1;
	
	private String descn;
	
	private boolean ispromote=false;
	
	private String promoteBegin;
	
	private String promoteEnd;
	
	/**
	 * Primitive, so 0 until set; the same holds for promoteDiscount, and discount starts false.
	 */
	private double promoteAmount;
	
	private boolean discount;
	
	private double promoteDiscount;
	
	private Integer promoteLimit;
	
	/**
	 * Kept independently of the boolean ispromote; nothing in this class keeps the two in step.
	 */
	private Integer hasPromote;
	
	public AppPayMode() {}
	
	public AppPayMode(Integer id, String name, double amount, boolean trial, int days, int authedNumber, String descn, boolean  ispromote) {
		this.id = id;
		this.name = name;
		this.amount = amount;
		this.trial = trial;
		this.days = days;
		this.authedNumber = authedNumber;
		this.descn = descn;
		this.ispromote = ispromote;
	}
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public boolean isTrial() {
		return trial;
	}

	public void setTrial(boolean trial) {
		this.trial = trial;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public int getAuthedNumber() {
		return authedNumber;
	}

	public void setAuthedNumber(int authedNumber) {
		this.authedNumber = authedNumber;
	}

	public String getDescn() {
		return descn;
	}

	public void setDescn(String descn) {
		this.descn = descn;
	}

	public boolean isIspromote() {
		return ispromote;
	}

	public void setIspromote(boolean ispromote) {
		this.ispromote = ispromote;
	}

	public String getPromoteBegin() {
		return promoteBegin;
	}

	public void setPromoteBegin(String promoteBegin) {
		this.promoteBegin = promoteBegin;
	}

	public String getPromoteEnd() {
		return promoteEnd;
	}

	public void setPromoteEnd(String promoteEnd) {
		this.promoteEnd = promoteEnd;
	}

	public double getPromoteAmount() {
		return promoteAmount;
	}

	public void setPromoteAmount(double promoteAmount) {
		this.promoteAmount = promoteAmount;
	}

	public boolean isDiscount() {
		return discount;
	}

	public void setDiscount(boolean discount) {
		this.discount = discount;
	}

	public double getPromoteDiscount() {
		return promoteDiscount;
	}

	public void setPromoteDiscount(double promoteDiscount) {
		this.promoteDiscount = promoteDiscount;
	}

	public Integer getPromoteLimit() {
		return promoteLimit;
	}

	public void setPromoteLimit(Integer promoteLimit) {
		this.promoteLimit = promoteLimit;
	}

	public Integer getHasPromote() {
		return hasPromote;
	}

	public void setHasPromote(Integer hasPromote) {
		this.hasPromote = hasPromote;
	}
}
