/*
 * Builds an HQL keyword search over a company's address book and passes it, with its bound
 * parameters, to the branch DAO for paging. listPageWithSearch splits the keywords on whitespace,
 * gets OR'ed like-clauses from getCondtion for each column group, and searches either branches or
 * users of one company. getCondtion appends to the shared params list as it builds, so clause
 * order and parameter order must stay in step.
 */
package cn.com.midelia.wyt.model.corp.biz.support;

import cn.com.midelia.util.PageResult;
import cn.com.midelia.wyt.model.corp.biz.IAddressBookBiz;
import cn.com.midelia.wyt.model.corp.dao.IWytCorpBranchsInfoDao;
import cn.com.midelia.wyt.model.po.enumtype.AddrBookSearchType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class AddressBookBiz implements IAddressBookBiz {
	@Resource
	IWytCorpBranchsInfoDao wytCorpBranchsInfoDao;
	
	@Override
	@Transactional(propagation=Propagation.NOT_SUPPORTED, readOnly=true)
	public void listPageWithSearch(Integer corpID, String keywords, AddrBookSearchType searchType,	PageResult pageResult) {
		// Runs of whitespace separate words, so "a  b" gives two words, and each word is matched
		// as a substring.
		String[] words = Pattern.compile("\\s+").split(keywords);
		
		String hql = null;
		List<Object> params = new ArrayList<Object>();
		if (AddrBookSearchType.isForBranchs(searchType)) {
			String[] conditionColumn = new String[]{"branchCode","branchName","branchSName"};
			String condition = getCondtion(params,conditionColumn, words);
			hql = "from WytCorpBranchs where (1=1";
			if(StringUtils.isNotBlank(condition))
				hql += " and ("  +condition + ")";
			
			// Fax and phone matches are OR'ed with the name matches through a subquery on the info
			// entity, so a branch matches if either group does.
			conditionColumn = new String[]{"officeFax","officeTel"};
			condition = getCondtion(params,conditionColumn, words);
			if(StringUtils.isNotBlank(condition))
				hql += " or id in (select id from WytCorpBranchsInfo where " +condition + "))";
			//只查本公司
			hql += " and corpId=?";
		} else { //人员
			String[] conditionColumn = new String[]{"loginName"};
			String condition = getCondtion(params,conditionColumn, words);
			hql = "from WytCorpUser where (1=1";
			if(StringUtils.isNotBlank(condition))
				hql += " and ("  +condition + ")";
			
			// These contact columns are searched on card rows of type 2, linked to the user by id.
			conditionColumn = new String[]{"trueName", "duty", "email", "officeTel", "tel", "mobile", "fax"};
			condition = getCondtion(params,conditionColumn, words);
			if(StringUtils.isNotBlank(condition))
				hql += " or id.userId in (select id.id from WytUserCard where id.cardType=2 and (" +condition + ")))";
			
			//只查本公司
			hql += " and wytCorpInfo.id=?";
		}
		
		// The company id is added last because its placeholder closes the query, after every
		// like-parameter.
		params.add(corpID);
		wytCorpBranchsInfoDao.listPage(hql, pageResult, params);
	}
	
	
	private String getCondtion(List<Object> params, String[] conditionColumn, String[] words){
		String condition = "";
		
		int count = 0;
		String[] temp = new String[conditionColumn.length * words.length];
		for(int i=0; i< conditionColumn.length; i++){
			for(int j=0; j< words.length; j++){
				// Columns [a,b] and words [x,y] give "a like ? or a like ? or b like ? or b like
				// ?" with params %x%,%y%,%x%,%y%, one per placeholder in the same order.
				temp[count] = conditionColumn[i] +" like ?";
				params.add("%" +words[j] +"%");
				count++;
			}
		}
		
		condition += StringUtils.join(temp, " or ");
		return condition;
	}
}
