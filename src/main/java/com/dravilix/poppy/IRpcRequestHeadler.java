/*
 * Server-side method handler that receives the controller and raw request body bytes.
 */
package com.dravilix.poppy;

public interface IRpcRequestHeadler {
	void run(RpcController controller, byte[] body);
}
