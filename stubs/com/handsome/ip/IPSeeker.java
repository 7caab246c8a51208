/*
 * Stand-in for com.handsome.ip.IPSeeker of an IP-seeker library (not in any registry). It reads its own small text
 * data file (the one shipped is WEB-INF/res/QQWry.Dat): one range a line, "startIP,endIP,country,area", '#' starts a
 * comment. An address in no range (or a missing file) gives "未知国家" / "未知地区".
 */
package com.handsome.ip;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class IPSeeker {

	private final List<long[]> ranges = new ArrayList<long[]>();
	private final List<IPLocation> locations = new ArrayList<IPLocation>();

	public IPSeeker(String fileName, String dir) {
		File f = new File(dir, fileName);
		if (!f.isFile())
			return;
		try {
			BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));
			try {
				for (String line; (line = r.readLine()) != null;) {
					line = line.trim();
					if (line.length() == 0 || line.startsWith("#"))
						continue;
					String[] p = line.split(",", 4);
					if (p.length < 4)
						continue;
					ranges.add(new long[] { toLong(p[0]), toLong(p[1]) });
					locations.add(new IPLocation(p[2].trim(), p[3].trim()));
				}
			} finally {
				r.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public IPLocation getIPLocation(String ip) {
		long n = toLong(ip);
		if (n >= 0)
			for (int i = 0; i < ranges.size(); i++)
				if (n >= ranges.get(i)[0] && n <= ranges.get(i)[1])
					return locations.get(i);
		return new IPLocation("未知国家", "未知地区");
	}

	private static long toLong(String ip) {
		if (ip == null)
			return -1;
		String[] p = ip.trim().split("\\.");
		if (p.length != 4)
			return -1;
		long n = 0;
		try {
			for (String s : p) {
				int b = Integer.parseInt(s);
				if (b < 0 || b > 255)
					return -1;
				n = (n << 8) | b;
			}
		} catch (NumberFormatException e) {
			return -1;
		}
		return n;
	}
}
