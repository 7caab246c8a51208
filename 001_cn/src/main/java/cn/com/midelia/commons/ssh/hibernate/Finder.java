/*
 * Holds HQL text and its named values apart until a query is made. createQuery binds the values to
 * the text as built, and getRowCountHql derives a count query that setParamsToQuery gives the same
 * values.
 */
package cn.com.midelia.commons.ssh.hibernate;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Builds an HQL query piece by piece; values are bound as named parameters.
 */
public class Finder {

	private StringBuilder hqlBuilder = new StringBuilder();

	/**
	 * params and values are parallel lists: the name at index i goes with the value at index i,
	 * which setParam keeps in step.
	 */
	private List<String> params = new ArrayList<String>();

	private List<Object> values = new ArrayList<Object>();

	protected Finder() {
	}

	protected Finder(String hql) {
		hqlBuilder.append(hql);
	}

	public static Finder create() {
		return new Finder();
	}

	public static Finder create(String hql) {
		return new Finder(hql);
	}

	public Finder append(String hql) {
		hqlBuilder.append(hql);
		return this;
	}

	/** Binds value to the named parameter :param; setting the same name again replaces the value. */
	public Finder setParam(String param, Object value) {
		int i = params.indexOf(param);
		if (i >= 0) {
			values.set(i, value);
		} else {
			params.add(param);
			values.add(value);
		}
		return this;
	}

	public String getOrigHql() {
		return hqlBuilder.toString();
	}

	/** The query that counts the rows of this one: its select clause becomes count(..), and order by is dropped. */
	public String getRowCountHql() {
		String hql = getOrigHql();
		String lower = hql.toLowerCase();
		// For select distinct u from User u left join fetch u.roles order by u.id this yields
		// select count(distinct u) from User u left join u.roles; text starting with from gets
		// count(*).
		int from = indexOfWord(lower, "from", 0);
		String select = from > 0 ? hql.substring(0, from).trim() : "";
		String rest = from >= 0 ? hql.substring(from) : hql;
		int order = rest.toLowerCase().lastIndexOf("order by");
		if (order > 0) {
			rest = rest.substring(0, order);
		}
		// Hibernate rejects a fetch join when the fetched association's owner is not in the select
		// list, as in a count query, so fetch is dropped and a plain join stays.
		rest = rest.replaceAll("(?i)\\s+fetch\\s+", " ");
		String projection = "count(*)";
		if (select.toLowerCase().startsWith("select")) {
			select = select.substring(6).trim();
			if (select.toLowerCase().startsWith("distinct")) {
				projection = "count(" + select + ")";
			}
		}
		return "select " + projection + " " + rest;
	}

	public Query createQuery(Session session) {
		return setParamsToQuery(session.createQuery(getOrigHql()));
	}

	public Query setParamsToQuery(Query query) {
		for (int i = 0; i < params.size(); i++) {
			query.setParameter(params.get(i), values.get(i));
		}
		return query;
	}

	/**
	 * Takes word only where no letter, digit or underscore touches it, so the from inside fromDate
	 * or u.from_x is skipped.
	 */
	private static int indexOfWord(String s, String word, int start) {
		int i = s.indexOf(word, start);
		while (i >= 0) {
			boolean before = i == 0 || !Character.isLetterOrDigit(s.charAt(i - 1)) && s.charAt(i - 1) != '_';
			int end = i + word.length();
			boolean after = end >= s.length() || !Character.isLetterOrDigit(s.charAt(end)) && s.charAt(end) != '_';
			if (before && after) {
				return i;
			}
			i = s.indexOf(word, i + 1);
		}
		return -1;
	}
}
