/*
 * Stand-in for the SMS gateway (an operator's web service) that SmsPlugin calls: GetBalance, GetBlackWords, GetMo,
 * SearchBlackWords, SetPassword and SendEx under .../SmsService.asmx/, answered with the XML that WsRequest reads
 * (<Result><Code>..</Code>..</Result>; Code 0 done, 1 wrong login or password, 2 no credit left, 3 a black word).
 * An account is opened by the first call of its login name, with that call's password and standins.smsCredits
 * (1000) credits. SendEx costs one credit and is kept: the number it went to replies with it, so GetMo hands each
 * sent message back once, from that number (Mobile) to the extension it was sent from (DestAddr).
 * The black words (standins.smsBlackWords, comma-separated, none by default) are refused in SendEx.
 */
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsGateway implements HttpHandler {

	private final Map<String, String> passwords = new HashMap<String, String>();
	private final Map<String, Integer> credits = new HashMap<String, Integer>();
	/** Per account: the replies not yet fetched, each {Mobile, MsgContext, DestAddr, MoTime}. */
	private final Map<String, List<String[]>> replies = new HashMap<String, List<String[]>>();
	private final String[] blackWords = System.getProperty("standins.smsBlackWords", "").split(",");

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String method = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		StringBuilder out = new StringBuilder();
		int code = 0;
		if (method.equals("GetBlackWords")) {
			out.append(element("BlackWords", String.join(",", blackWords)));
		} else if (method.equals("SearchBlackWords")) {
			out.append(element("BlackWords", String.join(",", found(q.get("MsgContext")))));
		} else if (method.equals("SetPassword")) {
			code = login(q.get("LoginName"), q.get("OldPassword"));
			if (code == 0) {
				passwords.put(q.get("LoginName"), q.get("NewPassword"));
			}
		} else if (method.equals("GetBalance") || method.equals("GetMo") || method.equals("SendEx")) {
			String account = q.get("LoginName");
			code = login(account, q.get("Password"));
			if (code == 0 && method.equals("GetBalance")) {
				out.append(element("Balance", String.valueOf(credits.get(account))));
			} else if (code == 0 && method.equals("GetMo")) {
				for (String[] mo : replies.remove(account)) {
					out.append("<MoSms>").append(element("Mobile", mo[0])).append(element("MsgContext", mo[1]))
							.append(element("DestAddr", mo[2])).append(element("MoTime", mo[3])).append("</MoSms>");
				}
				replies.put(account, new ArrayList<String[]>());
			} else if (code == 0) {
				String text = q.get("MsgContext");
				if (credits.get(account) <= 0) {
					code = 2;
				} else if (found(text).size() > 0) {
					code = 3;
				} else {
					credits.put(account, credits.get(account) - 1);
					replies.get(account).add(new String[] { q.get("SendSim"), text, q.get("ExpSmsId"),
							new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) });
					System.out.println("SMS from " + account + " (extension " + q.get("ExpSmsId") + ") to " + q.get("SendSim") + ": " + text);
				}
			}
		} else {
			StandIns.answer(ex, 404, "text/plain", new byte[0]);
			return;
		}
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><Result>" + element("Code", String.valueOf(code)) + out + "</Result>";
		StandIns.answer(ex, 200, "text/xml; charset=utf-8", xml.getBytes("UTF-8"));
	}

	/** 0 when the password is the account's (a new login name opens the account with it), else 1. */
	private int login(String account, String password) {
		if (account == null || password == null) {
			return 1;
		}
		if (!passwords.containsKey(account)) {
			passwords.put(account, password);
			credits.put(account, Integer.getInteger("standins.smsCredits", 1000));
			replies.put(account, new ArrayList<String[]>());
		}
		return passwords.get(account).equals(password) ? 0 : 1;
	}

	private List<String> found(String text) {
		List<String> words = new ArrayList<String>();
		for (String w : blackWords) {
			if (w.length() > 0 && text != null && text.contains(w)) {
				words.add(w);
			}
		}
		return words;
	}

	private static String element(String name, String text) {
		String t = text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + name + ">" + t + "</" + name + ">";
	}

	static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
				}
			}
		}
		return q;
	}
}
