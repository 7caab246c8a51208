/*
 * Starts the stand-ins for the outside hosts the program calls, all on 127.0.0.1 (`mvn -q compile exec:java@standins`):
 * - an SMTP server on port 25, GreenMail (Maven Central): any sender, any recipient, no login needed; the mails it
 *   received are listed at http://127.0.0.1:8090/mail (newest last);
 * - the SMS gateway (SmsGateway) at http://127.0.0.1:8090/sms/SmsService.asmx/;
 * - the weather service (WeatherService) at http://127.0.0.1:8090/weather/, from the data file stubs/standins/weather.txt.
 * The system properties standins.port, standins.smtpPort and standins.weatherData change the ports and the data file.
 */
package standins;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import javax.mail.internet.MimeMessage;

public class StandIns {

	public static void main(String[] args) throws Exception {
		start();
		Thread.currentThread().join();
	}

	/** Starts the SMTP server and the HTTP stand-ins; they run until the JVM ends. */
	public static void start() throws Exception {
		final GreenMail smtp = new GreenMail(new ServerSetup(Integer.getInteger("standins.smtpPort", 25), "127.0.0.1", "smtp"))
				.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		smtp.start();
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("standins.port", 8090)), 0);
		http.createContext("/sms/SmsService.asmx/", new SmsGateway());
		http.createContext("/weather/", new WeatherService(System.getProperty("standins.weatherData", "stubs/standins/weather.txt")));
		http.createContext("/mail", ex -> {
			StringBuilder out = new StringBuilder();
			try {
				for (MimeMessage m : smtp.getReceivedMessages()) {
					out.append("From: ").append(m.getFrom()[0]).append("\nTo: ").append(m.getAllRecipients()[0])
							.append("\nDate: ").append(m.getSentDate()).append("\nSubject: ").append(m.getSubject())
							.append("\n\n").append(m.getContent()).append("\n\n");
				}
			} catch (Exception e) {
				throw new IOException(e);
			}
			answer(ex, 200, "text/plain; charset=UTF-8", out.toString().getBytes("UTF-8"));
		});
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		System.out.println("stand-ins: SMTP on 127.0.0.1:" + smtp.getSmtp().getPort() + ", HTTP on http://127.0.0.1:"
				+ http.getAddress().getPort() + "/ (mails received: /mail)");
	}

	static void answer(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}
}
