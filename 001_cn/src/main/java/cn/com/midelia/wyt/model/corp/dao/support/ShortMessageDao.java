/*
 * Reads unsent short messages, and marks a message sent while storing its per-receiver results.
 * Each call chooses, through isSupportSpecialDB(), between direct JDBC on the WYT_ShortMessages
 * tables and the entity DAO from getCommonDao(). On both paths the send flag acts as the queue
 * state: getUnSents returns rows where it is unset, and changeState sets it. On Oracle the result
 * insert takes its ids from a sequence, so the SQL differs by database.
 */
package cn.com.midelia.wyt.model.corp.dao.support;

import cn.com.midelia.wyt.model.corp.dao.IShortMessageDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.ShortMessage;
import cn.com.midelia.wyt.model.po.std.ShortMessageResult;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class ShortMessageDao extends BaseDao<ShortMessage, Long> implements
		IShortMessageDao {

	@Override
	@SuppressWarnings("unchecked")
	public List<ShortMessage> getUnSents() {
		// The JDBC path maps only id, contents and receivers, so other ShortMessage fields keep
		// their defaults; the entity query below loads whole objects.
		if (isSupportSpecialDB()) {
			return (List<ShortMessage>) getJdbcTemplate().query(
					"select id,receivers,contents from WYT_ShortMessages"
							+ " where send=0", new RowMapper() {

						public Object mapRow(ResultSet rs, int index)
								throws SQLException {
							ShortMessage sm = new ShortMessage();
							sm.setId(rs.getLong("id"));
							sm.setContents(rs.getString("contents"));
							sm.setReceivers(rs.getString("receivers"));
							return sm;
						}

					});
		}
		return getCommonDao().find("from ShortMessage where send=false");
	}

	@Override
	@SuppressWarnings("unchecked")
	public void changeState(final ShortMessage sm) {
		// A null message, or a missing or non-positive id, leaves the database untouched.
		if (sm == null) {
			return;
		}
		if (sm.getId() == null || sm.getId() <= 0) {
			return;
		}
		if (this.isSupportSpecialDB()) {
			try {
				// The flag update and the result inserts run as separate statements; an exception
				// from either is printed and not rethrown, so the caller gets no signal.
				getJdbcTemplate().update(
						"update WYT_ShortMessages set send=1 where id=?",
						new Object[] { sm.getId() });
				// 添加数据
				final List<ShortMessageResult> results = sm.getResults();
				// size is read once here and fixes the batch length; setValues is then called for
				// indexes 0 to size-1.
				final int size = results.size();
				String sql = null;
				if (this.isOracle()) {
					sql = "insert into WYT_ShortMessageResults(ID,Receiver,Success"
							+ ",ErrorCode,ErrorMsg,SMID) values(SEQ_WYT_ShortMessageResults.nextVal,?,?,?,?,?)";
				} else {
					sql = "insert into WYT_ShortMessageResults(Receiver,Success"
							+ ",ErrorCode,ErrorMsg,SMID) values"
							+ "(?,?,?,?,?)";
				}
				getJdbcTemplate().batchUpdate(sql,
						new BatchPreparedStatementSetter() {

							public int getBatchSize() {
								return size;
							}

							public void setValues(PreparedStatement pst,
									int index) throws SQLException {
								ShortMessageResult result = results.get(index);
								pst.setString(1, result.getReceiver());
								pst.setBoolean(2, result.isSuccess());
								pst.setInt(3, result.getErrorCode());
								pst.setString(4, result.getErrorMsg());
								pst.setLong(5, sm.getId());
							}

						});
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ShortMessage smt = (ShortMessage) getCommonDao().get(
					ShortMessage.class, sm.getId());
			if (smt != null) {
				smt.setSend(true);
				getCommonDao().update(smt);
				int count = 0;
				for (ShortMessageResult r : sm.getResults()) {
					// Flushes before results 0, 6, 12 and so on: with 13 results, flushAll runs 3
					// times.
					if (count % 6 == 0) {
						getCommonDao().flushAll();
					}
					getCommonDao().save(r);
					count++;
				}
			}
		}
	}

	@Override
	protected Class<ShortMessage> getEntityClass() {

		return ShortMessage.class;
	}

}
