/*
 * Wraps one public pwd string, passed in unchanged.
 */
package com.dravilix.flowminer.bean.requestEntry;

public class DealPwd {
	public String pwd;
	
	public DealPwd(String pwd)
	{
		this.pwd = pwd;
	}
}
