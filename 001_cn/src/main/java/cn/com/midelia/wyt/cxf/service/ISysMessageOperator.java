/*
 * Published contract for system messages and corporate announcements. Only the longer
 * sendMessageToUsers, sendBranch, sendAnnByUserId, getMessages, the long saveCorpAnnounce and
 * getCorpAnnounceInfoById are exposed. The rest carry @WebMethod(exclude = true) and are available
 * only as Java methods.
 */
package cn.com.midelia.wyt.cxf.service;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface ISysMessageOperator {

	/**
	 * Overload of the published sendMessageToUsers. JAX-WS names operations after the method, so
	 * excluding this six-argument form leaves only one operation with that name.
	 */
	@WebMethod(exclude = true)
	Integer sendMessageToUsers(@WebParam(name = "receivers") String receivers, @WebParam(name = "position") Integer position, @WebParam(name = "width") Integer width, @WebParam(name = "height") Integer height,
			@WebParam(name = "title") String title, @WebParam(name = "content") String content);

	Integer sendMessageToUsers(@WebParam(name = "sender") String sender, @WebParam(name = "closeDelay") Integer closeDelay, @WebParam(name = "showDelay") Integer showDelay,
			@WebParam(name = "announceType") Integer announceType, @WebParam(name = "frequency") Integer frequency, @WebParam(name = "receivers") String receivers,
			@WebParam(name = "position") Integer position, @WebParam(name = "width") Integer width, @WebParam(name = "height") Integer height, @WebParam(name = "title") String title,
			@WebParam(name = "content") String content, @WebParam(name = "display") Integer display);

	@WebMethod(exclude = true)
	Integer sendMessageToAllUser(String receivers, Integer position, Integer width, Integer height, String title, String content, Integer display, String sender, String closeDelay, String showDelay);

	@WebMethod(exclude = true)
	int systemAnnouncement(@WebParam(name = "title") String title, @WebParam(name = "summary") String summary, @WebParam(name = "url") String url);

	@WebMethod(exclude = true)
	int remind(@WebParam(name = "name") String name, @WebParam(name = "remindType") int remindType);

	int sendBranch(String sender, Integer announceType, String receivers, String title, int display);

	int sendAnnByUserId(String userId, String title, String content);

	/**
	 * pageNo and pageSize are boxed, so null can reach the implementation.
	 */
	String getMessages(@WebParam(name = "code") String code, @WebParam(name = "pageNo") Integer pageNo, @WebParam(name = "pageSize") Integer pageSize, @WebParam(name = "type") Integer type);

	/**
	 * The Java parameter sendNowFlag is published under the name realTime, and annId below is
	 * published as announceId. expiredDate and effectiveDate arrive as Strings, not dates.
	 */
	Integer saveCorpAnnounce(@WebParam(name = "code") String code, @WebParam(name = "title") String title, @WebParam(name = "content") String content, @WebParam(name = "display") Integer display,
			@WebParam(name = "position") Integer position, @WebParam(name = "closeDelay") Integer closeDelay, @WebParam(name = "showDelay") Integer showDelay, @WebParam(name = "frequency") Integer frequency,
			@WebParam(name = "receivers") String receivers, @WebParam(name = "width") Integer width, @WebParam(name = "height") Integer height, @WebParam(name = "expiredDate") String expiredDate,
			@WebParam(name = "effectiveDate") String effectiveDate, @WebParam(name = "receiveType") Integer receiveType, @WebParam(name = "announceType") Integer announceType, @WebParam(name = "realTime") boolean sendNowFlag,
			@WebParam(name = "url") String url, @WebParam(name = "annReceiveType") Integer annReceiveType);

	/**
	 * Excluded from the published service; it shares its operation name with the one above.
	 */
	@WebMethod(exclude = true)
	Integer saveCorpAnnounce(@WebParam(name = "jsonString") String jsonString);
	
	String getCorpAnnounceInfoById(@WebParam(name = "announceId") Integer annId);
}
