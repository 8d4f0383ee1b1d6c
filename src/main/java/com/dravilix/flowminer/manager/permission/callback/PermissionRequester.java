/*
 * Declares four operations on Android permission name strings: request all, request some, grant,
 * and deny.
 */
package com.dravilix.flowminer.manager.permission.callback;

public interface PermissionRequester {
    void requestAll();
    void request(String... permissions);
    void grant(String... permissions);
    void deny(String... permissions);
}
