package com.dravilix.flowminer.manager.permission;

/**
 * 一项权限的请求结果中的权限名
 */
public class PermissionInfo {
    private final String name;

    public PermissionInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
