/*
 * Pairs a mac with a name, both public and assigned in order.
 */
package com.dravilix.flowminer.bean.requestEntry;

public class MillDetail {
	public String mac;
	public String name;
	
	public MillDetail(String mac, String name)
	{
		this.mac = mac;
		this.name = name;
	}
}
