/*
 * Reads user contact-card data straight from the WYT_User, WYT_User_Card, WYT_USERRELATIONS and
 * WYT_USER_REMARK tables with plain SQL rather than through the entity type of the base class.
 * Each lookup runs count queries first so it can return null early. It then maps single rows by
 * hand into WytUser and WytUserCard objects. The shared jdbcTemplate must be set through
 * setDataSource before any query runs.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.user.dao.ISpecialUserDao;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class SpecialUserDao extends BaseDao<Object, Integer> implements ISpecialUserDao {

	/**
	 * 用于直接使用sql进行操作，使用时注意表名。该属性通过setDataSource()方法初始化。
	 */
	private JdbcTemplate jdbcTemplate;

	@Override
	@Resource
	public void setDataSource(DataSource dataSource) {
		// Every query below goes through this template, so the field stays null until the
		// container calls this setter.
		this.jdbcTemplate = new JdbcTemplate(dataSource);
	}

	@Override
	public WytUserCard getUserRightTalkInfo(String identityId, final String userName) {
		// Two checks must pass before any row is mapped: the caller's identityId must match a
		// user, and the target login name must exist. If either count is zero, the method returns
		// null.
		Long cntId = jdbcTemplate.queryForObject("select count(*) from WYT_User where identityId=?", new Object[] { identityId }, Long.class);
		if (cntId == 0) {
			return null;
		}
		Long cntCode = jdbcTemplate.queryForObject("select count(*) from WYT_User where loginName=?", new Object[] { userName }, Long.class);
		if (cntCode == 0) {
			return null;
		}
		// queryForObject needs exactly one row, so loginName is taken as unique; the count above
		// rules out the empty case. Only id and the two flags are read here.
		WytUser u = (WytUser) jdbcTemplate.queryForObject("select id,isCorpUser,anonymous from WYT_User where loginName=?", new Object[] { userName }, new RowMapper() {
			public Object mapRow(ResultSet rs, int index) throws SQLException {
				WytUser u = new WytUser();
				u.setId(rs.getInt("id"));
				u.setCorpUser(rs.getBoolean("isCorpUser"));
				u.setAnonymous(rs.getBoolean("anonymous"));
				return u;
			}
		});
		WytUserCard ucard = new WytUserCard();
		// An anonymous user gets a card that holds only the user. For anyone else, the type-1 card
		// row is loaded and replaces the empty card built above.
		if (u.isAnonymous()) {
			ucard.setWytUser(u);
		} else {
			// The card row is keyed by the user's id with card type 1. The user is attached after
			// mapping because the row carries no user columns.
			ucard = (WytUserCard) jdbcTemplate.queryForObject("select ucard.tel as tel,ucard.mobile as mobile,ucard.email as email,ucard.fax as fax,ucard.officeTel as officeTel,ucard.photo as photo,ucard.sex as sex from WYT_User_Card ucard where ucard.id =? and ucard.cardType=? ", new Object[] { u.getId(),
					1 }, new RowMapper() {
				public Object mapRow(ResultSet rs, int index) throws SQLException {
					WytUserCard ucard = new WytUserCard();
					ucard.setMobile(rs.getString("mobile"));
					ucard.setEmail(rs.getString("email"));
					ucard.setFax(rs.getString("fax"));
					ucard.setOfficeTel(rs.getString("officeTel"));
					ucard.setPhoto(rs.getString("photo"));
					ucard.setSex(rs.getInt("sex"));
					return ucard;
				}
			});
			ucard.setWytUser(u);
		}
		return ucard;
	}

	@Override
	public WytUserCard getPersonalCardInfo(String unifiedLogin, String user_UserName) {
		// Resolves the viewing user by identityId. Zero matches returns null; otherwise the id is
		// read, and an id of 0 also returns null.
		Long cntId = jdbcTemplate.queryForObject("select count(*) from WYT_User where identityId=?", new Object[] { unifiedLogin }, Long.class);
		if (cntId == 0) {
			return null;
		}
		Integer uid = jdbcTemplate.queryForObject("select id from WYT_User where identityId=?", new Object[] { unifiedLogin }, Integer.class);
		if (uid == 0) {
			return null;
		}
		// Loads the other user by login name with display name, sex and the anonymous flag, all of
		// which end up on the returned card.
		WytUser otherUser = (WytUser) jdbcTemplate.queryForObject("select id,displayName,sex,anonymous from WYT_User where loginName=?", new Object[] { user_UserName }, new RowMapper() {
			public Object mapRow(ResultSet rs, int index) throws SQLException {
				WytUser u = new WytUser();
				u.setId(rs.getInt("id"));
				u.setDisplayName(rs.getString("displayName"));
				u.setSex(rs.getInt("sex"));
				u.setAnonymous(rs.getBoolean("anonymous"));
				return u;
			}
		});
		if (otherUser == null) {
			return null;
		}
		// A relation row from the viewer to the other user (USERID viewer, OTHERID other) is
		// required; without one the result is null. A non-blank remark displayName the viewer
		// stored replaces the other user's own name, while a blank remark leaves it unchanged.
		Long ucnt = jdbcTemplate.queryForObject("select count(*) from WYT_USERRELATIONS where USERID=? and OTHERID=?", new Object[] { uid, otherUser.getId() }, Long.class);
		if (ucnt == 0) {
			return null;
		} else {
			Long remarkCnt = jdbcTemplate.queryForObject("select count(*) from WYT_USER_REMARK where USERID=? and OTHERID=?", new Object[] { uid, otherUser.getId() }, Long.class);
			if (remarkCnt > 0) {
				Object o = jdbcTemplate.queryForObject("select displayName from WYT_USER_REMARK where USERID=? and OTHERID=?", new Object[] { uid, otherUser.getId() }, new RowMapper() {
					public Object mapRow(ResultSet rs, int index) throws SQLException {
						return rs.getString("displayName");
					}
				});
				if (o != null && StringUtils.isNotBlank(o.toString())) {
					otherUser.setDisplayName(o.toString());
				}
			}
		}
		WytUserCard ucard = new WytUserCard();
		ucard.setWytUser(otherUser);
		// The photo comes from the other user's type-1 card only when that user is not anonymous.
		// Anonymous users get a card with no photo.
		if (!otherUser.isAnonymous()) {
			Object op = jdbcTemplate.queryForObject("select photo from WYT_User_Card where id=? and cardType=?", new Object[] { otherUser.getId(), 1 }, new RowMapper() {
				public Object mapRow(ResultSet rs, int index) throws SQLException {
					return rs.getString("photo");
				}
			});
			ucard.setPhoto(op == null ? null : op.toString());
		}
		return ucard;
	}

	/**
	 * Reports Object as the entity type to match the BaseDao type argument, since this class does
	 * its queries through jdbcTemplate.
	 */
	@Override
	protected Class<Object> getEntityClass() {
		return Object.class;
	}
}
