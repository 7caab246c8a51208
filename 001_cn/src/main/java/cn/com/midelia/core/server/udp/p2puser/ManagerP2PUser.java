package cn.com.midelia.core.server.udp.p2puser;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of online P2P users with lookups by id and by socket address, and a thread that drops
 * stale users once a minute.
 */
public class ManagerP2PUser extends Thread {

	private Map<Integer, P2PUser> usersIndexID = new ConcurrentHashMap<Integer, P2PUser>();

	private Map<SocketAddress, P2PUser> usersIndexSocketAddress1 = new ConcurrentHashMap<SocketAddress, P2PUser>();

	/**
	 * A plain ArrayList guarded by this object's lock; run() sweeps a copy, so adds and deletes
	 * from other threads do not disturb the sweep.
	 */
	private List<P2PUser> userList = new ArrayList<P2PUser>();

	private boolean interruptThread = false;

	/**
	 * A user is indexed by the id and address it has at add time, so set both before adding;
	 * changing them later leaves stale keys behind.
	 */
	public synchronized void addUser(P2PUser p2pUser) {
		usersIndexID.put(p2pUser.getId(), p2pUser);
		usersIndexSocketAddress1.put(p2pUser.socketAddress, p2pUser);
		userList.add(p2pUser);
	}

	public synchronized void deleteUser(P2PUser p2pUser) {
		usersIndexID.remove(p2pUser.getId());
		usersIndexSocketAddress1.remove(p2pUser.socketAddress);
		userList.remove(p2pUser);
	}

	public P2PUser getUser(int id) {
		return usersIndexID.get(id);
	}

	public P2PUser getUser(SocketAddress socketAddress) {
		return usersIndexSocketAddress1.get(socketAddress);
	}

	@Override
	public void run() {
		while (!interruptThread) {
			try {
				// Walks a copy because check() may delete the current user; a removal then leaves
				// the entries still to be visited in place.
				List<P2PUser> snapshot;
				synchronized (this) {
					snapshot = new ArrayList<P2PUser>(userList);
				}
				for (int i = snapshot.size() - 1; i >= 0; i--) {
					P2PUser p2pUser = snapshot.get(i);
					p2pUser.check();
				}
				try {
					// Sweeps every 60 seconds, so with the 100 second timeout in P2PUser a silent
					// user is dropped after 100 to 160 seconds.
					sleep(60 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
