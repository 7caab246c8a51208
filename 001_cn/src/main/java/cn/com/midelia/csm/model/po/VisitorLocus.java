/*
 * Records one visit by a visitor: the visitor, client ip and location text, the search engine and
 * keyword that led in, the visited page URL and the visit time, on top of Base's fields. It is a
 * plain bean with getters and setters and no checks, so any field may be null.
 */
package cn.com.midelia.csm.model.po;

import java.sql.Timestamp;

/**
 * 访客轨迹
 */
public class VisitorLocus extends Base{
	private static final long serialVersionUID = -1314647442552003541L;
	
	private Visitor visitor;
	private String ip;
	private String location; //地址
	private VisitorLocusSearchEngine searchEngine;
	private VisitorLocusKeyword keyword;
	/**
	 * java.sql.Timestamp keeps sub-millisecond precision and maps directly to a SQL timestamp
	 * column.
	 */
	private Timestamp visitDate;
	private VisitorLocusURL pageUrl;
	public Visitor getVisitor() {
		return visitor;
	}
	public void setVisitor(Visitor visitor) {
		this.visitor = visitor;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public VisitorLocusSearchEngine getSearchEngine() {
		return searchEngine;
	}
	public void setSearchEngine(VisitorLocusSearchEngine searchEngine) {
		this.searchEngine = searchEngine;
	}
	public VisitorLocusKeyword getKeyword() {
		return keyword;
	}
	public void setKeyword(VisitorLocusKeyword keyword) {
		this.keyword = keyword;
	}
	public Timestamp getVisitDate() {
		return visitDate;
	}
	public void setVisitDate(Timestamp visitDate) {
		this.visitDate = visitDate;
	}
	public VisitorLocusURL getPageUrl() {
		return pageUrl;
	}
	public void setPageUrl(VisitorLocusURL pageUrl) {
		this.pageUrl = pageUrl;
	}
	
}
