/*
 * Counts downloads of files known to UpdateManager and queues one WytClientStatistics record per
 * counted download. doFilter skips ranged requests and addresses counted in the last 30 seconds;
 * when UpdateManager has an entry for the path and the file exists on disk, it records the address
 * in lastAccessMap and appends a record to downloads. getDownloads drains that queue, and the
 * AccessCheck thread started by init prunes lastAccessMap.
 */
package cn.com.midelia.wyt.web.filter;

import cn.com.midelia.commons.ssh.utility.ClientInfo;
import cn.com.midelia.im.cluster.cache.version.UpdateInfo;
import cn.com.midelia.im.cluster.cache.version.UpdateManager;
import cn.com.midelia.wyt.model.po.enumtype.ClientActionType;
import cn.com.midelia.wyt.model.po.std.WytClientStatistics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;

public class DownloadFilter extends HttpServlet implements Filter {

    private static final long serialVersionUID = -7353186069572530331L;

    /**
     * Pending records shared by all requests; doFilter appends and getDownloads removes, both
     * while holding objHelper.
     */
    private static List<WytClientStatistics> downloads = new ArrayList<WytClientStatistics>();

    private static Object objHelper = new Object();

    /**
     * Client address to the time in milliseconds of its last counted download; skipped requests do
     * not update it.
     */
    private static Hashtable<String,Long> lastAccessMap = new Hashtable<String,Long>();

    /**
     * A second request from the same address within 30000 ms, about 30 seconds, is not counted.
     */
    private static long MIN_DOWNLOAD_INTERVAL = 30000;

    /**
     * Returns a copy of the pending records and empties the queue, so each record is handed out
     * once. The unlocked size check avoids taking the lock when nothing is pending; the check
     * repeats inside the lock because another caller may have drained the list in between.
     */
    public static List<WytClientStatistics> getDownloads() {
        List<WytClientStatistics> downloadTemps = new ArrayList<WytClientStatistics>();
        if(downloads.size() > 0) {
            synchronized (objHelper) {
                if(downloads.size() > 0) {
                    for(WytClientStatistics wytDownloadstatistics : downloads) {
                        downloadTemps.add(wytDownloadstatistics);
                    }
                    downloads.clear();
                }
            }
        }
        return downloadTemps;
    }

    /**
     * Returns the address, the browser name and version, and the OS name and version; the address
     * is the x-forwarded-for header when present. With no request all three stay null, and a
     * ClientInfo exception leaves its slot null.
     */
    private String[] getClientInfo() {
        String[] cinfo = new String[3];
        HttpServletRequest request = ServletActionContext.getRequest();
        if(request == null) {
            return cinfo;
        }
        if(request.getHeader("x-forwarded-for") == null) {
            cinfo[0] = request.getRemoteAddr();
        } else {
            cinfo[0] = request.getHeader("x-forwarded-for");
        }
        String agent = request.getHeader("user-agent");
        ClientInfo clientInfo = new ClientInfo(agent);
        try {
            cinfo[1] = clientInfo.getExplorerName() + " " + clientInfo.getExplorerVer();
        }catch(Exception e) {}
        try {
            cinfo[2] = clientInfo.getOSName() + " " + clientInfo.getOSVer();
        }catch(Exception e) {}
        return cinfo;
    }

    public void doFilter(ServletRequest req, ServletResponse res,
            FilterChain chain) throws IOException, ServletException {
        try {
            HttpServletRequest request = (HttpServletRequest) req;
            // Strips the context path, so "/app/client/setup.exe" under context "/app" becomes
            // "/client/setup.exe", the key passed to UpdateManager and getRealPath.
            String requestUrl = request.getRequestURI().replace(request.getContextPath(), "");
            if(StringUtils.isNotBlank(requestUrl)) {
                // partial (ranged) requests are not counted as downloads
                String range=request.getHeader("Range");
                if(StringUtils.isNotBlank(range)) {
                    // The return still runs the finally block, so the request is served and only
                    // left uncounted.
                    return;
                }
                String[] cinfo = this.getClientInfo();
                if(lastAccessMap.containsKey(cinfo[0])) {
                    long lastAccess = lastAccessMap.get(cinfo[0]);
                    // Example: after a download is counted at t=0, a request at t=20000 ms is
                    // skipped since 20000 <= 30000, while one at t=31000 ms is counted.
                    if((System.currentTimeMillis()-lastAccess) <= MIN_DOWNLOAD_INTERVAL) {
                        return;
                    }
                }
                UpdateInfo updateInfo = UpdateManager.getInstance().getUpdate(requestUrl);
                if(updateInfo != null) {
                    String absolutePath = request.getRealPath(requestUrl);
                    if(new File(absolutePath).exists()) {
                        Integer vid = updateInfo.getId();
                        synchronized (objHelper) {
                            lastAccessMap.put(cinfo[0], System.currentTimeMillis());
                            downloads.add(new WytClientStatistics(vid, ClientActionType.getDownload(), cinfo[0], cinfo[1], cinfo[2]));
                        }
                    }
                }
            }
        } finally {
                // Kept in finally so that every path, including the early returns and any
                // exception above, passes the request on.
                chain.doFilter(req, res);
        }
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        new AccessCheck().start();
    }

    /** Periodically removes expired entries from the last-access map. */
    class AccessCheck extends Thread {

        /**
         * Every 30 seconds, removes entries older than MIN_DOWNLOAD_INTERVAL. Keys are gathered
         * first and removed after the scan, so the map is not changed while its entry set is
         * iterated. The loop never ends, and it ignores interrupts.
         */
        @Override
        public void run() {
            while(true) {
                synchronized (lastAccessMap) {
                Set<Map.Entry<String, Long>> h = lastAccessMap.entrySet();
                Iterator<Map.Entry<String, Long>> hnames = h.iterator();
                List<String> deleteKeys = new ArrayList<String>();
                while(hnames.hasNext()) {
                    Map.Entry<String, Long> hname = hnames.next();
                    if(hname != null) {
                        long access=hname.getValue();
                        if(System.currentTimeMillis()-access>MIN_DOWNLOAD_INTERVAL) {
                            deleteKeys.add(hname.getKey());
                        }
                    }
                }
                for(String key : deleteKeys) {
                    lastAccessMap.remove(key);
                }
                }
                try {
                    Thread.sleep(30000);
                }catch(InterruptedException e) {}
            }
        }
    }
}
