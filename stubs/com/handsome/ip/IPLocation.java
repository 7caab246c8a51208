/*
 * Stand-in for com.handsome.ip.IPLocation of an IP-seeker library (not in any registry): the country and area of an
 * address as IPSeeker found them.
 */
package com.handsome.ip;

public class IPLocation {

	private final String country;
	private final String area;

	public IPLocation(String country, String area) {
		this.country = country;
		this.area = area;
	}

	public String getCountry() {
		return country;
	}

	public String getArea() {
		return area;
	}
}
