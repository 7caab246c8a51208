/*
 * Hibernate DAO for user cards, whose composite key holds a user id, a card type and a second id
 * (id2). Most methods bind values positionally into HQL run through getCommonDao(). modify() takes
 * one of two paths by card type. For type 2 it updates selected card columns, copies name and sex
 * into WytCorpUser, and refreshes the user's cached online entry. Branch listing uses the two
 * injected biz beans to expand a branch into its child branches and to attach a branch id to each
 * listed card. Column queries check the column name with propertyPath and reparse the branch ids
 * with idList before either is placed into the HQL text.
 */
package cn.com.midelia.wyt.model.user.dao.support;

import cn.com.midelia.im.cluster.cache.corp.CorpUserInfo;
import cn.com.midelia.im.cluster.cache.corp.CorpUserInfoManager;
import cn.com.midelia.im.protocol.ProtocolConvert;
import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpBranchsBiz;
import cn.com.midelia.wyt.model.corp.biz.IWytCorpUserBiz;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytBaseCity;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.po.std.WytUserCard;
import cn.com.midelia.wyt.model.po.std.WytUserCardId;
import cn.com.midelia.wyt.model.user.dao.IWytUserCardDao;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * 用户名片。每个用户有多张名片，名片类型见WytUserCard。<br/>
 * 其主键是组合成的，见WytUserCardId。<br/>
 */
@Repository
public class WytUserCardDao extends BaseDao<WytUserCard, WytUserCardId> implements IWytUserCardDao {
	
	/**
	 * Used only by listPageByBranchId, to check that the branch exists and to expand it into its
	 * child branch ids.
	 */
	@Resource
	IWytCorpBranchsBiz wytCorpBranchsBiz ;
	
	/**
	 * Used by listPageByBranchId to look up the branch id of each card's user after the page is
	 * loaded.
	 */
	@Resource
	IWytCorpUserBiz wytCorpUserBiz ;

	/**
	 * Loads every WytUserCard row; the currentUser argument plays no part in the query.
	 */
	public List<WytUserCard> get(WytUser currentUser) {
		return getCommonDao().find("from WytUserCard") ;
	}
	
	/**
	 * 根据用户ID和名片类型，获取名片信息
	 * @param userId 用户id
	 * @param cardType 名片类型
	 * @return 用户名片
	 */
	@Override
	public WytUserCard findByUserId(Integer userId, Integer cardType) {
		// id.id is the user part of the composite key; the two values bind in the order userId,
		// cardType.
		String hql = "from WytUserCard wuc where wuc.id.id=? and wuc.id.cardType=?" ;
		return (WytUserCard) getCommonDao().uniqueResult(hql, userId, cardType) ;
	}

	/**
	 * 类型为2的名片只更新身份证、人员信息，其它类型整体更新
	 * 
	 */
	@Override
	public void modify(WytUserCard t) {
		// Card type 2 takes the selective path below, and every other type is written whole
		// through the inherited update.
		if(t.getId().getCardType() != 2) {
			super.update(t) ;
		} else {
			// The where clause matches on the associated user's id but binds the key's id part, so
			// the two are taken to be equal; the arguments must stay in the same order as the
			// placeholders.
			String hql = "update WytUserCard wuc set trueName=?,zzmm=?,duty=?,tel=?,officeTel=?,identityNumber=?,postInDate=?,mobile=?,email=?,post=?,education=?,fax=?,address=?," +
					"certificateWork=?,selfWeb=?,selfIntro=?,company=?,branch=?,photo=?,sex=? where wuc.wytUser.id=? and wuc.id.cardType=?" ;
			getCommonDao().executeUpdate(hql,t.getTrueName(),t.getZzmm(),t.getDuty(),t.getTel(), 
					t.getOfficeTel(),t.getIdentityNumber(),t.getPostInDate(),t.getMobile(),t.getEmail(),
					t.getPost(),t.getEducation(),t.getFax(),t.getAddress(),t.isCertificateWork(),
					t.getSelfWeb(),t.getSelfIntro(),t.getCompany(),t.getBranch(),t.getPhoto(),t.getSex(),
					t.getId().getId(),t.getId().getCardType()) ;
			
			// Mirrors the new name into WytCorpUser and binds sex twice, once for sex and once for
			// cardSex.
			getCommonDao().executeUpdate("update WytCorpUser set trueName=?,sex=?,cardSex=? where id.userId=?",
					t.getTrueName(),t.getSex(),t.getSex(),t.getId().getId()) ;
			// 更新在线用户信息
			CorpUserInfo corpUserInfo = CorpUserInfoManager.getInstance().getCorpUserOnlyCluster(t.getId().getId());
			// A cached entry is changed only when the cluster lookup returns one; otherwise the
			// database update alone stands.
			if(corpUserInfo != null){
				corpUserInfo.setHeadFileName(ProtocolConvert.resovleHeadUrl(t.getPhoto()));
				corpUserInfo.setSex(t.getSex());
				corpUserInfo.setTrueName(t.getTrueName());
				// Called after all three fields are set, so the refresh sees the new values.
				corpUserInfo.refreshCorpUser();
			}
		}
	}

	/**
	 * 更新用户名片资料，号码不在更新之列
	 */
	@Override
	public int updateUserCard(WytUserCard userCard){
		// The where clause reads userCard.getWytUser().getId(), so the card must carry its user
		// object and not just the key.
		String hql = "update WytUserCard wuc set trueName=?,branch=?,duty=?,tel=?,"
				+ "country=?,city=?,province=?,mobile=?," + 
				"email=?,post=?,age=?,fax=?,address=?,birthday=?,selfWeb=?,selfIntro=?,blood=? where wuc.wytUser.id=? and wuc.id.cardType=?" ;
		return getCommonDao().executeUpdate(hql, userCard.getTrueName(),userCard.getBranch(),
				userCard.getDuty(),userCard.getTel(),userCard.getCountry(),userCard.getCity(),
				userCard.getProvince(),userCard.getMobile(),userCard.getEmail(),userCard.getPost(),userCard.getAge(),
				userCard.getFax(),userCard.getAddress(),userCard.getBirthday(),userCard.getSelfWeb(),userCard.getSelfIntro(),
				userCard.getBlood(),userCard.getWytUser().getId(),userCard.getId().getCardType()) ;
	}

	/**
	 * 更新用户的基本信息
	 */
	@Override
	public void updateSimpleUserCard(WytUserCard userCard){
		// Unlike updateUserCard, this matches on the composite key parts directly and needs no
		// user object.
		String hql = "update WytUserCard set trueName=?,duty=?,zzmm=?,education=?,certificateWork=?,identityNumber=?,postInDate=?," 
				+ "tel=?,mobile=?,officeTel=?,email=?,post=?,age=?,fax=?,address=? where id.id=? and id.cardType=?";
		getCommonDao().executeUpdate(hql, userCard.getTrueName(),userCard.getDuty(),userCard.getZzmm(),
				userCard.getEducation(),userCard.isCertificateWork(),userCard.getIdentityNumber(),userCard.getPostInDate(),
				userCard.getTel(),userCard.getMobile(),userCard.getOfficeTel(),userCard.getEmail(),userCard.getPost(),
				userCard.getAge(),userCard.getFax(),userCard.getAddress(),userCard.getId().getId(),userCard.getId().getCardType()) ;
	}

	/**
	 * 根据名片类型和id2查询名片
	 */
	@Override
	public List<WytUserCard> findByID2(Integer cardType, Integer id2) {
		// Can return several cards, because user id is not fixed.
		String hql = "from WytUserCard where id.cardType=? and id.id2=?" ;
		return getCommonDao().find(hql, cardType,id2);
	}
	
	/**
	 * Does nothing when the branch does not exist, which leaves pageResult as it was. Otherwise
	 * the child branch ids are joined into an IN list, for example [3, 7, 9] becomes "3,7,9", and
	 * only type 1 cards are paged. Each card on the page then gets its branch id through one biz
	 * lookup per card.
	 */
	@Override
	public void listPageByBranchId(Integer currentUser, PageResult pageResult, Integer branchId) {
		if(wytCorpBranchsBiz.isBranchExists(branchId)){
			List<Integer> branchs = wytCorpBranchsBiz.getChildBranchs(branchId) ;
			String conditionIds = StringUtils.join(branchs,",") ;
			StringBuilder hql = new StringBuilder("from WytUserCard where id.id in (select id.userId from WytCorpUser where id.branchId in (");
			hql.append(conditionIds).append(")) and id.cardType=1") ;
			getCommonDao().listPage(hql.toString(), pageResult) ;

			for (int i = 0; i < pageResult.getList().size(); i++) {
				WytUserCard card = (WytUserCard) pageResult.getList().get(i);
				card.setBranchId(wytCorpUserBiz.getBranchIDByUserId(card.getId().getId()));
			}
		}
	}

	/**
	 * 该用户所有类型的名片将一并删除
	 */
	@Override
	public boolean deleteUser(Integer userId) {
			// Removes cards of every type and id2 for the user; any exception is caught and
			// reported as false.
			try {
				getCommonDao().executeUpdate("delete from WytUserCard wur where wur.id.id=?", userId) ;
				return true;
			} catch (Exception e) {
				return false;
			}
		}

	/**
	 * Only the id part of the key is bound; card type is fixed at 2, and the key's cardType and
	 * id2 are not used.
	 */
	@Override
	public WytUserCard get(WytUserCardId id) {
		return (WytUserCard) getCommonDao().uniqueResult
				("from WytUserCard wu where wu.id.id=? and wu.id.cardType=2", id.getId());
	}

	/**
	 * 查询指定部门下用户名片某一列的所有非空值
	 */
	@Override
	public List getByColumnForBranchs(String column,String branchs, Integer cardType) {
		// The column is checked against a character whitelist and the branch list is reparsed as
		// integers, because both are joined into the HQL text, not bound.
		column = propertyPath(column) ;
		branchs = idList(branchs) ;
		return getCommonDao().find("select "
				+ column
				+ " from WytUserCard where id.id in (select id.userId from WytCorpUser where id.branchId in ("
				+ branchs
				+ ")) and id.cardType=? and ("
				+ column + " is not null)",cardType) ;
	}

	/**
	 * 查询某一列的指定值
	 */
	@Override
	public Object getByColumnForUser(String column,Integer uid, Integer cardType) {
		// Returns the single value of the column for one user's card of the given type.
		column = propertyPath(column) ;
		return getCommonDao().uniqueResult("select "
				+ column
				+ " from WytUserCard where id.id=? and id.cardType=? and "
				+ column + "<>null",uid,cardType) ;
	}

	/**
	 * 获取用户在指定群组中的名片（名片类型为3）
	 */
	@Override
	public WytUserCard get(Integer userId,Integer groupId) {
		// Group cards are type 3, with the group id held in id2.
		return (WytUserCard) getCommonDao().uniqueResult
				("from WytUserCard wu where wu.id.id=? and wu.id.cardType=3 and wu.id.id2=?", userId,groupId);
	}
	
	@Override
	public WytUserCard findByUserId(Integer userId, Integer cardType,Integer id2) {
		// The left join fetch loads the card's user in the same query.
		String hql = "from WytUserCard wuc left join fetch wuc.wytUser where wuc.id.id=? and wuc.id.cardType=? and wuc.id.id2=?" ;
		return (WytUserCard) getCommonDao().uniqueResult(hql, userId, cardType,id2) ;
	}

	/**
	 * 判断名片是否存在
	 */
	@Override
	public boolean isCardExists(WytUserCardId wytUserCardId) {
		String hql = "select count(*) from WytUserCard wuc where wuc.id.id=? and wuc.id.cardType=? and wuc.id.id2=?" ;
		Long count = (Long) getCommonDao().uniqueResult(hql, wytUserCardId.getId(), wytUserCardId.getCardType(),wytUserCardId.getId2()) ;
		// The count is read as a Long, and any positive value means the card exists.
		return count > 0 ;
	}

	/**
	 * 获取名片类型为 $cardType 而且 用户id <= $maxUserId 的名片
	 * @param cardType
	 * @param maxUserId
	 * @return
	 */
	@Override
	public List<WytUserCard> findAllCards(Integer cardType, Integer maxUserId) {
		// A maxUserId of zero or below adds no upper bound, so 0 returns all cards of the type; a
		// null maxUserId throws when unboxed.
		Criteria c = createCriteria(Restrictions.eq("id.cardType", cardType)) ;
		if(maxUserId > 0){
			c.add(Restrictions.le("id.id", maxUserId)) ;
		}
		return c.list() ;
	}

	@Override
	protected Class<WytUserCard> getEntityClass() {
		return WytUserCard.class ;
	}

	/**
	 * Throws IllegalArgumentException for a blank name or any character other than a letter,
	 * digit, '_' or '.'. For example, "wytUser.id" passes and "name)" fails. A valid name is
	 * returned unchanged.
	 */
	private static String propertyPath(String column) {
		if(StringUtils.isBlank(column)) {
			throw new IllegalArgumentException("Invalid column: " + column) ;
		}
		for(char ch : column.toCharArray()) {
			if(!Character.isLetterOrDigit(ch) && ch != '_' && ch != '.') {
				throw new IllegalArgumentException("Invalid column: " + column) ;
			}
		}
		return column ;
	}

	/**
	 * Null passes through as null. Otherwise each comma-separated token is trimmed and parsed as
	 * an Integer, so a non-numeric token throws NumberFormatException. For example, " 3, 7 ,9"
	 * becomes "3,7,9", and StringUtils.split skips empty tokens, so "3,,7" becomes "3,7".
	 */
	private static String idList(String ids) {
		if(ids == null) {
			return null ;
		}
		List<Integer> values = new ArrayList<Integer>() ;
		for(String s : StringUtils.split(ids, ',')) {
			values.add(Integer.valueOf(s.trim())) ;
		}
		return StringUtils.join(values, ",") ;
	}

	@Override
	public WytBaseCity getCityByName(String cityName) {
		// Matches the city name exactly.
		String hql = "from WytBaseCity wbc where wbc.cityName=?" ;
		return (WytBaseCity) getCommonDao().uniqueResult(hql, cityName);
	}
}
