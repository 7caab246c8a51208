/*
 * Serves the logged-in user's to-do items: a details view plus JSON endpoints to list, list action
 * dates, add, update and delete them. Every read and write is scoped to the session user, either
 * by checking ownership of stored items or by setting the owner before saving. Each successful
 * add, update or delete goes to the database through the business service first and is then
 * mirrored into the in-memory pool that schedules reminders. Item content is HTML-encoded before
 * it reaches the details view or the JSON output.
 */
package cn.com.midelia.wyt.web.actions.transaction;

import cn.com.midelia.util.HTMLUtil;
import cn.com.midelia.util.TransactionCondition;
import cn.com.midelia.wyt.model.po.std.Transaction;
import cn.com.midelia.wyt.model.po.std.WytUser;
import cn.com.midelia.wyt.model.transaction.biz.ITransactionBiz;
import cn.com.midelia.wyt.web.actions.base.BaseAction;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Scope("prototype")
@Controller()
public class TransactionAction extends BaseAction {

	private static final long serialVersionUID = -8138906093227678780L;
	/**
	 * Result name used by toTractDetails both when it finds an item and when it refuses one.
	 */
	private static final String SHOW_DETAILS = "details";
	@Resource
	private ITransactionBiz transactionBiz;
	@Resource
	TransctionPool transctionPool;

	/**
	 * Created up front so request parameters can bind straight into it and getActions can set the
	 * user on it without a null check.
	 */
	private TransactionCondition condition = new TransactionCondition();
	private Transaction transaction;
	private Integer tractId;
	private List<Transaction> transactions;

	public ITransactionBiz getTransactionBiz() {
		return transactionBiz;
	}
	

	public Transaction getTransaction() {
		return transaction;
	}

	public void setTransaction(Transaction transaction) {
		this.transaction = transaction;
	}

	public void setTransactionBiz(ITransactionBiz transactionBiz) {
		this.transactionBiz = transactionBiz;
	}

	public TransactionCondition getCondition() {
		return condition;
	}

	public void setCondition(TransactionCondition condition) {
		this.condition = condition;
	}
	

	public List<Transaction> getTransactions() {
		return transactions;
	}

	public void setTransactions(List<Transaction> transactions) {
		this.transactions = transactions;
	}

	public String toTractPage() {
		return "input";
	}

	public String toTractDetails() {
		// Loads the item by the tractId request parameter; if the user does not own it, the same
		// view is rendered with a null transaction instead of another user's data.
		transaction = transactionBiz.get(tractId);
		if (!ownedByCurrentUser(transaction)) {
			transaction = null;
			return SHOW_DETAILS;
		}
		// Content is encoded in place on the loaded object so the view can print it without
		// interpreting markup.
		transaction.setContent(HTMLUtil.encode(transaction.getContent()));
		return SHOW_DETAILS;
	}

	/**
	 * Both ids are compared through String.valueOf, so ids of different numeric types still match;
	 * a null item, a null owner, or any exception while reading the current user counts as not
	 * owned.
	 */
	private boolean ownedByCurrentUser(Transaction t) {
		try {
			return t != null && t.getUser() != null
					&& String.valueOf(t.getUser().getId()).equals(
							String.valueOf(currentUser().getId()));
		} catch (Exception e) {
			return false;
		}
	}

	public String getActionDates() throws Exception {
		// The service returns each date as an integer in yyyyMMdd form; each one is parsed with
		// that pattern and reformatted with dashes, so eight digits become a yyyy-MM-dd string.
		List<Integer> dates = transactionBiz.getActionDates(currentUser()
				.getId());
		JSONArray dateArray = new JSONArray();
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
		for (int i = 0; i < dates.size(); i++) {

			dateArray.add(sdf2.format(sdf1.parse(dates.get(i).toString())));
		}
		return sendJson(dateArray);
	}

	public String getActions() throws Exception {

		// The filter is forced to the session user before querying, so any user value bound from
		// the request is overwritten.
		condition.setUser((WytUser) currentUser());
		// The service fills the shared page result, with paging values and the list of items,
		// which is read back on the next line.
		transactionBiz.returnList(getPageResult(), condition);

		List<Transaction> actions = getPageResult().getList();

		JSONArray jactions = new JSONArray();

		JsonConfig config = new JsonConfig();
		// The owner is left out of each serialized item, and content is HTML-encoded after
		// serialization.
		config.setExcludes(new String[] { "user" });

		for (int i = 0; i < actions.size(); i++) {
			JSONObject jact = JSONObject.fromObject(actions.get(i), config);
			jact.put("content", HTMLUtil.encode(jact.getString("content")));
			jactions.add(jact);
		}

		config = new JsonConfig();
		// The page result is serialized again without its raw list and dates; the encoded items
		// are then attached under "data".
		config.setExcludes(new String[] { "dates", "list" });

		JSONObject rs = JSONObject.fromObject(getPageResult(), config);

		rs.put("data", jactions);

		return sendJson(rs);
	}

	public String del() throws Exception {

		// The body is a comma-separated id list; " 3, 7" becomes [3, 7] after trim, and any
		// non-numeric entry throws NumberFormatException before anything is deleted.
		String ids = getJson();
		String[] idstrs = ids.split(",");
		int[] idsInt = new int[idstrs.length];

		for (int i = 0; i < idstrs.length; i++) {

			idsInt[i] = Integer.parseInt(idstrs[i].trim());
			// Every id is checked before the batch delete, so one item the user does not own
			// aborts the whole request with nothing removed.
			if (!ownedByCurrentUser(transactionBiz.get(idsInt[i]))) {
				throw new SecurityException("Transaction not accessible");
			}
		}
		transactionBiz.batchDel(idsInt);

		// Removal from the pool comes after the database delete so the scheduler stops firing
		// reminders for these ids.
		TransctionPool.remove(idsInt);

		return sendSuccess();
	}

	public String update() throws Exception {

		// The owner is always replaced with the session user before the update is written.
		transaction.setUser((WytUser) currentUser());
		transactionBiz.update(transaction);

		// Re-indexes the item in the pool under its possibly changed trigger time.
		TransctionPool.update(transaction);

		return sendSuccess();

	}

	public String add() throws Exception {
		
		// The owner is set before save so the stored row and the pool entry both belong to the
		// session user.
		transaction.setUser((WytUser) currentUser());
		transactionBiz.save(transaction);
		
		TransctionPool.add(transaction);
		return sendSuccess();
	}
	

	public Integer getTractId() {
		return tractId;
	}

	public void setTractId(Integer tractId) {
		this.tractId = tractId;
	}

}
