/*
 * Wraps one private aid string that only the constructor sets.
 */
package com.dravilix.flowminer.bean.requestEntry;

public class AddressOpearEntry {
	private String aid;
	
	public AddressOpearEntry(String aid) {
		this.aid = aid;
	}
}
