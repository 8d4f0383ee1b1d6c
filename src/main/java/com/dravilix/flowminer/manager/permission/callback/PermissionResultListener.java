/*
 * Declares a callback that receives one permission outcome split into three PermissionInfo lists:
 * granted, denied and ignored.
 */
package com.dravilix.flowminer.manager.permission.callback;

import java.util.List;

import com.dravilix.flowminer.manager.permission.PermissionInfo;

public interface PermissionResultListener {
    public void onPermissionsResult(List<PermissionInfo> granted, List<PermissionInfo> denied, List<PermissionInfo> ignored);
}
