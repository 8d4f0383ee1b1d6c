/*
 * Stores title, content and pwd in private fields fixed at construction.
 */
package com.dravilix.flowminer.bean.requestEntry;

public class TurnOutLltAddrSave {
	private String title;   // 标题
	private String content; // 地址
	private String pwd; // 交易密码
	
	/**
	 * The parameters run content, pwd, title, unlike the field order, so callers must pass content
	 * first.
	 */
	public TurnOutLltAddrSave(String content, String pwd, String title) {
		this.content = content;
		this.pwd = pwd;
		this.title = title;
	}
}
