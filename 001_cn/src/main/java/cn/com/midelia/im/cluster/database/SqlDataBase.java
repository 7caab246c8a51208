package cn.com.midelia.im.cluster.database;

import java.io.Serializable;

/**
 * An HQL update with its positional parameters, queued or published for the store writer to run.
 */
public class SqlDataBase implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sql;
	private Object[] parameter;

	public SqlDataBase(String sql, Object... parameter) {
		this.sql = sql;
		// The varargs array is kept as passed. With no arguments it is empty, not null.
		this.parameter = parameter;
	}

	public String getSql() {
		return sql;
	}

	public Object[] getParameter() {
		return parameter;
	}
}
