package com.dravilix.flowminer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.util.ActivityUtil;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.img_about_back)//返回按钮
    ImageButton mImgAboutBack;
    @BindView(R.id.about_back)//操作区
    RelativeLayout mAboutBack;
    @BindView(R.id.btn_user_agreement)//用户协议
    Button mBtnUserAgreement;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @OnClick({R.id.about_back, R.id.img_about_back, R.id.btn_user_agreement})
    public void onClick(View view) {
        // The whole back area and the icon inside it both close the screen, so a tap on either one
        // ends up in handleBackPressed().
        switch (view.getId()) {
            case R.id.about_back:
            case R.id.img_about_back:
                handleBackPressed();
                break;
            case R.id.btn_user_agreement:
                toUserAgreement();
                break;
        }
    }

    /**
     * 界面跳转：用户协议
     */
    private void toUserAgreement() {
        // Opens the agreement screen on top of this one, so going back from it returns here.
        ActivityUtil.toAnotherActivity(this, UserAgreementActivity.class);
    }
}//end
