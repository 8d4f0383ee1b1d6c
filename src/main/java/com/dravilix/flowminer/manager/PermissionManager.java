/*
 * Offers a static init method whose body is empty, so calling it does nothing.
 */
package com.dravilix.flowminer.manager;

public class PermissionManager {
    public static void init() {
    }
}
