/*
 * Holds email, password and yzm for a registration, plus an optional bind_token, in
 * package-private fields with no accessors.
 */
package com.dravilix.flowminer.bean.register;

public class EmailRegister {
	String email;
	String password;
	String yzm;
	String bind_token;
	
	/**
	 * With this constructor, bind_token stays null.
	 */
	public EmailRegister(String email, String password, String yzm)
	{
		this.email = email;
		this.password = password;
		this.yzm = yzm;
	}
	
	public EmailRegister(String email, String password, String yzm, String bind_token)
	{
		this.email = email;
		this.password = password;
		this.yzm = yzm;
		this.bind_token = bind_token;
	}
}
