/*
 * Wraps one private f_code string, fixed at construction because there is no setter.
 */
package com.dravilix.flowminer.bean.requestEntry;

public class BindFCode {
	private String f_code;
	
	public BindFCode(String f_code)
	{
		this.f_code = f_code;
	}
}
