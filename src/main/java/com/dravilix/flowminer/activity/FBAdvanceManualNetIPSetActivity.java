/*
 * Shows an editor for three manual network values, prefilled from the Net_Set_Data string array in
 * the launching intent. It returns the edited values under the same key with result code 8848
 * whenever handleBackPressed runs, including from either back control.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;

/**
 * 高级设置->网络设置->IP地址->手动设置
 */

public class FBAdvanceManualNetIPSetActivity extends BaseActivity {

	@BindView(R.id.img_fb_advance_manual_back)
	ImageButton mImgFbAdvanceManualBack;
	@BindView(R.id.rl_fb_advance_manual_back)
	RelativeLayout mRlFbAdvanceManualBack;
	@BindView(R.id.edt_fb_advance_manual_ip)
	EditText mEdtFbAdvanceManualIp;
	@BindView(R.id.edt_fb_advance_manual_yanma)
	EditText mEdtFbAdvanceManualYanma;
	@BindView(R.id.edt_fb_advance_manual_wangguan)
	EditText mEdtFbAdvanceManualWangguan;

	@Override
	public int getLayoutId() {
		return R.layout.activity_fb_advance_manual_net_ip_set;
	}

	@Override
	public void initData() {
		// Only a three-element array is applied, in order to the first, second and third field;
		// any other length leaves all three fields empty.
		String[] net_data = this.getIntent().getStringArrayExtra("Net_Set_Data");
		if (net_data.length==3){
			// values starting with "请" are hint texts, not entered settings
			if (!TextUtils.isEmpty(net_data[0])&&!net_data[0].startsWith("请")){
				mEdtFbAdvanceManualIp.setText(net_data[0]);
			}

			if (!TextUtils.isEmpty(net_data[1])&&!net_data[1].startsWith("请")){
				mEdtFbAdvanceManualYanma.setText(net_data[1]);
			}
			if (!TextUtils.isEmpty(net_data[2])&&!net_data[2].startsWith("请")){
				mEdtFbAdvanceManualWangguan.setText(net_data[2]);
			}

		}

	}

	@OnClick({R.id.rl_fb_advance_manual_back, R.id.img_fb_advance_manual_back})
	public void onViewClicked(View view) {
		// Both ids lead to the same save-and-return path.
		switch (view.getId()) {
			case R.id.rl_fb_advance_manual_back:
				handleBackPressed();
				break;
			case R.id.img_fb_advance_manual_back:
				handleBackPressed();
				break;
		}
	}

	@Override
	public void handleBackPressed() {
		String ip=mEdtFbAdvanceManualIp.getText().toString().trim();
		String yanma=mEdtFbAdvanceManualYanma.getText().toString().trim();
		String wangguan=mEdtFbAdvanceManualWangguan.getText().toString().trim();
		setResult(8848,new Intent().putExtra("Net_Set_Data",new String[]{ip,yanma,wangguan}));
		super.handleBackPressed();
	}
}
