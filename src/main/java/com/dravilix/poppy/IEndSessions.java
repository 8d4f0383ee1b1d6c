/*
 * Callback wired by RpcChannel to fail all pending sessions through endSessions.
 */
package com.dravilix.poppy;

public interface IEndSessions {
	void run();
}
