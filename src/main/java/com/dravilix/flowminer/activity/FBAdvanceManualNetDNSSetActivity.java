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
 * Edits a primary and a spare DNS entry, which arrive and are returned under the
 * "Net_Dns_Set_Data" extra.
 */
public class FBAdvanceManualNetDNSSetActivity extends BaseActivity {


    @BindView(R.id.img_fb_advance_manual_dns_back)
    ImageButton mImgFbAdvanceManualDnsBack;
    @BindView(R.id.rl_fb_advance_manual_dns_back)
    RelativeLayout mRlFbAdvanceManualDnsBack;
    @BindView(R.id.edt_fb_advance_manual_dns_first)
    EditText mEdtFbAdvanceManualFirstDns;
    @BindView(R.id.edt_fb_advance_manual_dns_spare)
    EditText mEdtFbAdvanceManualSpareDns;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fb_advance_manual_net_dns_set;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String[] netDns = intent.getStringArrayExtra("Net_Dns_Set_Data");
        // Only a two-element array prefills the fields. Any other length leaves both fields empty.
        if (netDns.length == 2) {
            // values starting with "请" are hint texts, not DNS addresses
            if (!TextUtils.isEmpty(netDns[0]) && !netDns[0].startsWith("请")) {
                mEdtFbAdvanceManualFirstDns.setText(netDns[0]);
            }
            if (!TextUtils.isEmpty(netDns[1]) && !netDns[1].startsWith("请")) {
                mEdtFbAdvanceManualSpareDns.setText(netDns[1]);
            }
        }
    }

    @OnClick({R.id.rl_fb_advance_manual_dns_back, R.id.img_fb_advance_manual_dns_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fb_advance_manual_dns_back:
            case R.id.img_fb_advance_manual_dns_back:
                handleBackPressed();
                break;
        }
    }


    /**
     * Always returns a two-element array of trimmed text under the same key as the input, with
     * result code 1002, and either entry may be empty. The result is set before
     * super.handleBackPressed so it is already in place if that call ends the activity.
     */
    @Override
    public void handleBackPressed() {
        String fDNS = mEdtFbAdvanceManualFirstDns.getText().toString().trim();
        String sDNS = mEdtFbAdvanceManualSpareDns.getText().toString().trim();
        setResult(1002, new Intent().putExtra("Net_Dns_Set_Data", new String[]{fDNS, sDNS}));
        super.handleBackPressed();
    }
}
