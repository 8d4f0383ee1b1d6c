/*
 * Shows a vertical pager with two child fragments and starts a camera-gated scan flow. A click on
 * either scan view asks for the CAMERA permission through EasyPermissions. Once it is granted, the
 * annotated method runs again and opens ScanActivity. Permission results must be routed back
 * through onRequestPermissionsResult for that re-entry to happen.
 */
package com.dravilix.flowminer.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.activity.ScanActivity;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.view.VerticalViewPager;
import com.dravilix.flowminer.view.pager.FragmentAdapterBuilder;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MillFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    private HomeFragment homeFragment;
    private MillFragmentSecond secondFragment;
    @BindView(R.id.img_mill_scan_flowbox)
    ImageView mImgMillScanFlowbox;
    @BindView(R.id.rl_mill_scan_flowbox)
    RelativeLayout mRlMillScanFlowbox;
    @BindView(R.id.vertical_viewpager)
    VerticalViewPager mVerticalViewPager;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before initViewPager, because mVerticalViewPager is only assigned by
        // ButterKnife.bind.
        ButterKnife.bind(this, root);
        initViewPager();
        return root;
    }

    /**
     * The child fragments are created only once and reused if the view is rebuilt, while a new
     * adapter is set each time. Home is page 0 and the second fragment is page 1.
     */
    @SuppressLint("RestrictedApi")
    public void initViewPager() {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }

        if (secondFragment == null) {
            secondFragment = new MillFragmentSecond();
        }

        mVerticalViewPager.setAdapter(new FragmentAdapterBuilder.Builder(getChildFragmentManager())
                .add(homeFragment)
                .add(secondFragment)
                .build());
    }

    @OnClick({R.id.rl_mill_scan_flowbox, R.id.img_mill_scan_flowbox})
    public void onClick(View view) {
        // Both the container and its image start the same scan, so a tap on either area behaves
        // the same.
        switch (view.getId()) {
            case R.id.rl_mill_scan_flowbox://二维码扫描
            case R.id.img_mill_scan_flowbox://二维码扫描
                startQRCodeScan();
                break;
        }
    }

    private void startQRCodeScan() {
        requestCodeQRCodePermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d("XXXOP", "权限允许");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d("XXXOP", "权限不允许");
        ToastUtils.showShortToast("扫描二维码需要开启相机和闪光灯权限, 请在设置中开启!");
    }

    /**
     * The value 1 must match the request code passed to requestPermissions below, or a grant will
     * not re-invoke this method.
     */
    @AfterPermissionGranted(1)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA};
        // If permission is missing, a request with a rationale is shown and this call ends; the
        // scan starts only on the branch where permission is already held.
        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要开启相机和闪光灯权限", 1, perms);
        } else {
            Intent intent = new Intent(getActivity(), ScanActivity.class);
            // The extra marks the scan as launched for binding a box, so ScanActivity can tell
            // this entry point apart.
            intent.putExtra("FormActivity", "forBindBox");
            ActivityUtil.toAnotherActivityForIntent(getActivity(), intent);
        }
    }
}
