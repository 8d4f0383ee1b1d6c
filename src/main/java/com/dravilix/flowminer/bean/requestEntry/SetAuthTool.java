/*
 * Holds type, auth_tool and code as public fields, set through the constructors, the setters or
 * direct assignment; no getters are declared.
 */
package com.dravilix.flowminer.bean.requestEntry;

public class SetAuthTool {
	public String type;
	public String auth_tool;
	public String code;

	/**
	 * All three fields start null.
	 */
	public SetAuthTool() {}

	/**
	 * code stays null until setCode or the three-argument form supplies it.
	 */
	public SetAuthTool(String type, String auth_tool) {
		this.type = type;
		this.auth_tool = auth_tool;
	}

	public SetAuthTool(String type, String auth_tool, String code) {
		this.type = type;
		this.auth_tool = auth_tool;
		this.code = code;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setAuth_tool(String auth_tool) {
		this.auth_tool = auth_tool;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
}
