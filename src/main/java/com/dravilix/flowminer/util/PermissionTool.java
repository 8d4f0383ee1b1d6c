/*
 * Probes the camera by actually opening it.
 */
package com.dravilix.flowminer.util;

import android.hardware.Camera;

/**
 * 权限检测工具
 */
public class PermissionTool {

    /**
     * 相机能否使用: 打开相机并设置参数, 失败说明没有权限或被占用 (部分系统拒绝权限时不报错, 只在打开时失败)
     */
    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            // Camera.open returns null on a device without a back-facing camera; the next line
            // then throws and the method returns false.
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                // Always released in finally, so the probe does not keep the camera locked.
                camera.release();
            }
        }
    }
}
