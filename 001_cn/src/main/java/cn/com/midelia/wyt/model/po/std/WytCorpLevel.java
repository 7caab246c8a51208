/*
 * A corporate level with a name and a category. It also holds the lists that hang off the level:
 * level authorities, the corporations at the level, group-level relations and level rights. Every
 * list starts empty. Only the full constructor and the setters can replace a list, and they may
 * replace it with null.
 */
package cn.com.midelia.wyt.model.po.std;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业级别
 */
public class WytCorpLevel implements Serializable{

	private static final long serialVersionUID = -8700707548266527381L;

	/**
	 * Null until set by the full constructor or by setId.
	 */
	private Integer id;//主键id
	
	private String levelName;//等级名称
	
	/**
	 * May stay null when built from a name alone.
	 */
	private WytCorpCategory wytCorpCategory;//企业分类
	
	/**
	 * Starts empty so that items can be added without a null check.
	 */
	private List<WytLevelAuthority> wytLevelAuthorities = new ArrayList<WytLevelAuthority>();// 系统权限
	
	private List<WytCorpInfo> wytCorpInfos = new ArrayList<WytCorpInfo>();// 企业等级信息
	
	private List<WytGroupCorpLevelRelation> groupCorpLevelRelations = new ArrayList<WytGroupCorpLevelRelation>();// 企业集团等级关系表
	
	/**
	 * No constructor takes this list, so it stays empty unless setCorpRightList replaces it.
	 */
	private List<WytCorpRight> corpRightList = new ArrayList<WytCorpRight>();//企业等级权限表

	
	/**
	 * The id, name and category are null; the four lists are empty.
	 */
	public WytCorpLevel() {
		
	}

	/**构造器3
	 * WytCorpLevel
	 * @param levelName
	 */
	public WytCorpLevel(String levelName) {
		// Only the name is set; the category and id stay null.
		super();
		this.levelName = levelName;
	}
	
	//分类和等级一起添加
	public WytCorpLevel(String levelName, WytCorpCategory wytCorpCategory) {
		// Sets the name and the category together; the id stays null.
		super();
		this.levelName = levelName;
		this.wytCorpCategory = wytCorpCategory;
	}

	/**构造器4
	 * WytCorpLevel
	 * @param id
	 * @param levelName
	 * @param wytCorpCategory
	 * @param wytLevelAuthorities
	 * @param wytCorpInfos
	 * @param groupCorpLevelRelations
	 */
	public WytCorpLevel(Integer id, String levelName, WytCorpCategory wytCorpCategory,
			List<WytLevelAuthority> wytLevelAuthorities, List<WytCorpInfo> wytCorpInfos,
			List<WytGroupCorpLevelRelation> groupCorpLevelRelations) {
		// Replaces three of the lists with the arguments as given, so a null argument leaves that
		// list null. corpRightList keeps its empty default.
		super();
		this.id = id;
		this.levelName = levelName;
		this.wytCorpCategory = wytCorpCategory;
		this.wytLevelAuthorities = wytLevelAuthorities;
		this.groupCorpLevelRelations = groupCorpLevelRelations;
		this.wytCorpInfos = wytCorpInfos;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	
	public String getLevelName() {
		return levelName;
	}
	
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	/**
	 * Returns the stored list, not a copy.
	 */
	public List<WytLevelAuthority> getWytLevelAuthorities() {
		return wytLevelAuthorities;
	}

	public void setWytLevelAuthorities(List<WytLevelAuthority> wytLevelAuthorities) {
		this.wytLevelAuthorities = wytLevelAuthorities;
	}

	public List<WytCorpInfo> getWytCorpInfos() {
		return wytCorpInfos;
	}

	public void setWytCorpInfos(List<WytCorpInfo> wytCorpInfos) {
		this.wytCorpInfos = wytCorpInfos;
	}

	public WytCorpCategory getWytCorpCategory() {
		return wytCorpCategory;
	}

	public void setWytCorpCategory(WytCorpCategory wytCorpCategory) {
		this.wytCorpCategory = wytCorpCategory;
	}

	public List<WytGroupCorpLevelRelation> getGroupCorpLevelRelations() {
		return groupCorpLevelRelations;
	}

	public void setGroupCorpLevelRelations(
			List<WytGroupCorpLevelRelation> groupCorpLevelRelations) {
		this.groupCorpLevelRelations = groupCorpLevelRelations;
	}

	/**
	 * Returns the stored list; adding to it changes this level's rights directly.
	 */
	public List<WytCorpRight> getCorpRightList() {
		return corpRightList;
	}

	public void setCorpRightList(List<WytCorpRight> corpRightList) {
		this.corpRightList = corpRightList;
	}
	
}
