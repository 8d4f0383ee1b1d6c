/*
 * Fixed header byte counts that are added to the body size to get the packet length.
 */
package com.dravilix.poppy;

public class PacketHeaderSize {
	public static final int REQUEST_HEADER_SIZE = 44;
	public static final int RESPONSE_HEADER_SIZE = 28;
}
