/*
 * Holds worth, send_sms and pwd as public strings, assigned in that order.
 */
package com.dravilix.flowminer.bean.requestEntry;

public class JDECardEntry {
	public String worth;
	public String send_sms;
	public String pwd;
	
	public JDECardEntry(String worth, String send_sms, String pwd)
	{
		this.worth = worth;
		this.send_sms = send_sms;
		this.pwd = pwd;
	}
}
