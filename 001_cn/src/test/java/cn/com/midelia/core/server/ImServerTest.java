/*
 * Exercises the IM server as it runs. It checks that a TCP connection echoes a keep-alive frame
 * and that ManageCommand logs refused and unknown commands. It exchanges connect and heartbeat
 * datagrams with the UDP server, and checks UdpClient's packet-number comparison and UdpHandler
 * running several clients' commands at once. It also checks that ConfigurationLoader copies a
 * stored setting into the cluster cache. The socket tests reach the ports the server listens on
 * through TcpTestConnection and ServerInfoConfig, while the handler and client tests build those
 * objects directly. Beans come from SpringContext's singleton, so the database tests share that
 * context and its data.
 */
package cn.com.midelia.core.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.midelia.core.command.BaseCommand;
import cn.com.midelia.core.command.IManageCommand;
import cn.com.midelia.core.command.ManageCommand;
import cn.com.midelia.core.server.udp.UDPServer;
import cn.com.midelia.core.server.udp.UdpClient;
import cn.com.midelia.core.server.udp.UdpHandler;
import cn.com.midelia.im.cluster.config.ConfigurationManager;
import cn.com.midelia.im.store.loader.ConfigurationLoader;
import cn.com.midelia.util.DataConversion;
import cn.com.midelia.wyt.db.SpringContext;
import cn.com.midelia.wyt.model.dao.support.HibernateCommonDao;
import cn.com.midelia.wyt.model.config.biz.IWytDataVersionBiz;
import cn.com.midelia.wyt.model.po.std.WytDataVersion;
import cn.com.midelia.wyt.model.po.std.WytSysConfiguration;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

/**
 * The IM servers as ServerListener starts them: TCP keep-alive, the licence gate, the UDP heartbeat, and a loader.
 */
public class ImServerTest {

	@Test
	public void keepAliveOverTcp() throws Exception {
		TcpTestConnection conn = new TcpTestConnection();
		// An empty JSON object is the keep-alive frame; the test expects exactly the same two
		// characters back on the same connection.
		conn.send("{}");
		assertEquals("{}", conn.read());
		conn.close();
	}

	@Test
	public void licenceGateRefusesACommand() throws Exception {
		final List<String> lines = new CopyOnWriteArrayList<String>();
		// Collects the text of each event logged through the ManageCommand logger so the test can
		// check which refusals were logged; the copy-on-write list lets appends from another
		// thread and the test's later reads run without conflict.
		AppenderSkeleton appender = new AppenderSkeleton() {
			protected void append(LoggingEvent e) {
				lines.add(String.valueOf(e.getMessage()));
			}
			public void close() {
			}
			public boolean requiresLayout() {
				return false;
			}
		};
		// The appender must be attached before any frame is sent, or the lines logged while those
		// frames are handled would be missed.
		Logger.getLogger(ManageCommand.class).addAppender(appender);
		TcpTestConnection conn = new TcpTestConnection();
		// a login frame (an anonymous command), an unknown ID, then a keep-alive: only the keep-alive is answered
		conn.send("{\"ID\":1,\"body\":{\"loginname\":\"nobody\",\"password\":\"x\"}}");
		conn.send("{\"ID\":987654321,\"body\":{}}");
		conn.send("{}");
		// The test relies on the keep-alive answer coming after the two earlier frames on the same
		// connection were handled, so their log lines are present when checked below.
		assertEquals("{}", conn.read());
		// Removed before the asserts so the shared logger loses the appender even when an assert
		// fails.
		Logger.getLogger(ManageCommand.class).removeAppender(appender);
		assertTrue(lines.contains("System Unregistered or Expired!!"));
		assertTrue(lines.contains("没有找到对应的command!987654321"));
		conn.close();
	}

	@Test
	public void udpAnswersAHeartbeat() throws Exception {
		// Sets the UDP server bean held by the Spring context active before any datagram is sent
		// to it.
		SpringContext.getInstance().getBean(UDPServer.class).setActive(true);
		DatagramSocket socket = new DatagramSocket();
		// A ten-second timeout turns a missing answer into a SocketTimeoutException and a failed
		// test instead of a hung one.
		socket.setSoTimeout(10000);
		InetAddress local = InetAddress.getByName("127.0.0.1");
		// The datagrams go to the foreign port of the ServerInfoConfig built with 3.
		int port = new ServerInfoConfig(3).getForeignPort();
		// Every request is 11 bytes: byte 0 is the command, the identification is written at
		// offset 1, and the remaining bytes stay zero; answers are read into a 64-byte buffer.
		byte[] packet = new byte[11];
		byte[] answer = new byte[64];
		DatagramPacket in = new DatagramPacket(answer, answer.length);
		// 'd' connects: the answer is 'f' with the same identification and the session id
		packet[0] = 0x64;
		DataConversion.putInt(packet, 4711, 1);
		socket.send(new DatagramPacket(packet, 11, local, port));
		socket.receive(in);
		assertEquals(0x66, answer[0]);
		assertEquals(4711, DataConversion.getInt(answer, 1));
		// A connect answer is expected to be 19 bytes long, against 11 for the heartbeat answer
		// below.
		assertEquals(19, in.getLength());
		// 'i' is the heartbeat: answered with 'i'
		packet[0] = 0x69;
		socket.send(new DatagramPacket(packet, 11, local, port));
		// After a receive the packet's length shrinks to the datagram's size, so it is reset to
		// the full 64 bytes; without this a longer answer would be cut short.
		in.setLength(answer.length);
		socket.receive(in);
		assertEquals(0x69, answer[0]);
		assertEquals(11, in.getLength());
		// a heartbeat for an unknown identification is told to disconnect ('h')
		DataConversion.putInt(packet, 4712, 1);
		// Only the identification changes, to 4712, which never connected, so the same heartbeat
		// byte now draws the disconnect answer.
		socket.send(new DatagramPacket(packet, 11, local, port));
		in.setLength(answer.length);
		socket.receive(in);
		assertEquals(0x68, answer[0]);
		socket.close();
	}

	@Test
	public void udpPacketNumbersAbove9990000AreNewUntilTheyWrap() {
		// No socket or address is given because only compareNumber is exercised.
		UdpClient client = new UdpClient(null, null, 4713, 1);
		// For two numbers above 9990000 that follow one another (9990002 against 9990001)
		// compareNumber is expected false, while 9999999 against 5, a number past the wrap, is
		// expected true.
		assertFalse(client.compareNumber(9990002, 9990001));
		assertTrue(client.compareNumber(9999999, 5));
	}

	@Test
	public void udpCommandsOfThreeClientsRunAtOnce() throws Exception {
		// running reaches zero only once all three doCommand calls have started; release lets them
		// all finish.
		final CountDownLatch running = new CountDownLatch(3), release = new CountDownLatch(1);
		// The stub blocks every caller on release, so the three count-downs can all happen only if
		// the handler runs the clients' commands on separate threads at once; a serial handler
		// would stall on the first, and the await would time out and fail.
		UdpHandler handler = new UdpHandler(new IManageCommand() {
			public void addCommand(BaseCommand command) {
			}
			public void doCommand(IClient client, String json) {
				running.countDown();
				try {
					release.await();
				} catch (InterruptedException e) {
				}
			}
		}, -1);
		for (int i = 0; i < 3; i++) {
			// Each client gets its own identification (4714 to 4716) and one queued keep-alive
			// frame for UdpReceived to pass to the command.
			UdpClient client = new UdpClient(null, null, 4714 + i, 1);
			client.getReceDataQueue().offer("{}");
			handler.UdpReceived(client);
		}
		boolean all = running.await(10, TimeUnit.SECONDS);
		// The latch is released before the assert so the blocked threads end even when the assert
		// fails.
		release.countDown();
		assertTrue(all);
	}

	@Test
	public void configurationLoaderFillsTheClusterCache() throws Exception {
		// The nano-time suffix makes the setting name unique per run, so a row left by an earlier
		// run cannot satisfy the assert.
		String name = "ImServerTest" + System.nanoTime();
		HibernateCommonDao dao = SpringContext.getInstance().getBean(HibernateCommonDao.class);
		dao.save(new WytSysConfiguration(name, "loaded"));
		// The ConfigurationDto data-version row is created only if missing, so repeated runs add
		// no duplicates before the loader is run.
		if (SpringContext.getInstance().getBean(IWytDataVersionBiz.class).getDataVersion("ConfigurationDto") == null) {
			WytDataVersion version = new WytDataVersion();
			version.setOname("ConfigurationDto");
			dao.save(version);
		}
		new ConfigurationLoader().load();
		assertEquals("loaded", ConfigurationManager.getInstance().getString(name));
	}
}
