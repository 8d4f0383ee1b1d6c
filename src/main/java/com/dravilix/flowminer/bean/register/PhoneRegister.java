/*
 * Holds mobile, password and yzm for a registration, plus an optional bind_token, in
 * package-private fields.
 */
package com.dravilix.flowminer.bean.register;

public class PhoneRegister {
	String mobile;
	String password;
	String yzm;
	String bind_token;
	
	public PhoneRegister(String mobile, String password, String yzm, String bind_token)
	{
		this.mobile = mobile;
		this.password = password;
		this.yzm = yzm;
		this.bind_token = bind_token;
	}
	
	/**
	 * Unlike the four-argument form above, this leaves bind_token null.
	 */
	public PhoneRegister(String mobile, String password, String yzm)
	{
		this.mobile = mobile;
		this.password = password;
		this.yzm = yzm;
	}
}
