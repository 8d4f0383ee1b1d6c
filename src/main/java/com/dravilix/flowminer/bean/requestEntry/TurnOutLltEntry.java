/*
 * Holds amount, address, deal_pwd and code, each fixed by the one constructor; no setters or
 * getters are declared.
 */
package com.dravilix.flowminer.bean.requestEntry;

public class TurnOutLltEntry {
	private String amount;
	private String address;
	private String deal_pwd;
	private String code;

	public TurnOutLltEntry(String amount, String address, String deal_pwd,
			String code) {
		this.amount = amount;
		this.address = address;
		this.deal_pwd = deal_pwd;
		this.code = code;
	}

}
