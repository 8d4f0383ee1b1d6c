package com.dravilix.flowminer.manager.permission;

/**
 * 一项权限的请求结果 (PermissionResultListener 的列表元素类型; 没有调用方读取其内容)
 */
public class PermissionInfo {
}
