/*
 * A visitor known by a guid, with the id of the plan it visited and a visit count starting at 0.
 */
package cn.com.midelia.csm.model.po;

/**
 * 访客，以 guid 标识
 */
public class Visitor extends Base {

	private static final long serialVersionUID = 1036648652459539309L;

	private String guid;
	private Integer plan; //访问的客服方案
	private Integer frequency = 0; //访问次数

	public Visitor() {
	}

	public Visitor(Integer id) {
		super(id);
	}

	/**
	 * The id stays null here. Two visitors made this way are equal under Base.equals whatever
	 * their guid, until ids are set.
	 */
	public Visitor(String guid, Integer plan) {
		this.guid = guid;
		this.plan = plan;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public Integer getPlan() {
		return plan;
	}

	public void setPlan(Integer plan) {
		this.plan = plan;
	}

	public Integer getFrequency() {
		return frequency;
	}

	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}
}
