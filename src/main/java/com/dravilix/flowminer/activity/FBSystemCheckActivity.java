/*
 * Shows a device system-check report that the launching screen passes in the extra
 * SysCheckResEntry. initData copies each field of the report's data into its own text view,
 * replacing blank disk and speed values with 0, and the only action is going back. Without the
 * extra, the text views keep what the layout gives them.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.responseEntry.flowbox.FBSysCheckResEntry;
import com.dravilix.flowminer.util.StringUtils;

public class FBSystemCheckActivity extends BaseActivity {
    @BindView(R.id.img_fb_system_check_back)
    ImageButton mImgFbSystemCheckBack;
    @BindView(R.id.rl_fb_system_check_back)
    RelativeLayout mRlFbSystemCheckBack;
    @BindView(R.id.tv_fb_system_check_gujian_version)
    TextView mTvFbSystemCheckGujianVersion;
    @BindView(R.id.tv_fb_system_check_residual_space)
    TextView mTvFbSystemCheckResidualSpace;
    @BindView(R.id.tv_fb_system_check_file_nomber)
    TextView mTvFbSystemCheckFileNomber;
    @BindView(R.id.tv_fb_system_check_net_state)
    TextView mTvFbSystemCheckNetState;
    @BindView(R.id.tv_fb_system_check_nat_type)
    TextView mTvFbSystemCheckNatType;
    @BindView(R.id.tv_fb_system_check_connection_number)
    TextView mTvFbSystemCheckConnectionNumber;
    @BindView(R.id.tv_fb_system_check_test_speed)
    TextView mTvFbSystemCheckTestSpeed;
    @BindView(R.id.tv_fb_system_check_io_test_speed)
    TextView mTvFbSystemCheckIoTestSpeed;


    @Override
    public int getLayoutId() {
        return R.layout.activity_fb_system_check;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        FBSysCheckResEntry fbSysCheckResEntry =  (FBSysCheckResEntry) intent.getSerializableExtra("SysCheckResEntry");
        // A missing extra skips all filling rather than failing, so the screen still opens.
        if(null !=fbSysCheckResEntry ){
            FBSysCheckResEntry.DataBean data = fbSysCheckResEntry.getData();
            mTvFbSystemCheckGujianVersion.setText(data.getSys());
            String nfree_dk = data.getFree_dk();
            String all_dk = data.getAll_dk();
            // Blank or null parts become 0 so the label always has both sides: an empty free value
            // with a total of 500 shows 0/500, and with both missing it shows 0/0.
            nfree_dk = StringUtils.isEmptyOrNull(nfree_dk) ? "0" : nfree_dk;
            all_dk = StringUtils.isEmptyOrNull(all_dk) ? "0" : all_dk;
            mTvFbSystemCheckResidualSpace.setText(nfree_dk.concat("/").concat(all_dk));
            mTvFbSystemCheckFileNomber.setText(data.getFile_block());
            mTvFbSystemCheckNetState.setText(data.getNet());
            mTvFbSystemCheckNatType.setText(data.getNat());
            mTvFbSystemCheckConnectionNumber.setText(data.getConnect());
            // Speed follows the same blank-to-0 rule before the unit is added, so 120 shows
            // 120KB/S and a missing value 0KB/S. The I/O value below is shown as received, with no
            // unit and no default.
            mTvFbSystemCheckTestSpeed.setText((StringUtils.isEmptyOrNull(data.getSpeed()) ? "0" : data.getSpeed()).concat("KB/S"));
            mTvFbSystemCheckIoTestSpeed.setText(data.getIo());
        }

    }


    /**
     * Both back views take the same path, and the default branch ignores any other id.
     */
    @OnClick({R.id.rl_fb_system_check_back, R.id.img_fb_system_check_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fb_system_check_back:
            case R.id.img_fb_system_check_back:
                handleBackPressed();
                break;
            default:
                break;
        }
    }
}
