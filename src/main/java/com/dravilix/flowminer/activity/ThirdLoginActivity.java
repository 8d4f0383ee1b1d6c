/*
 * Shows who signed in through a third-party provider and lets them create a new account or bind an
 * existing one. initData reads the provider type stored through SpUtils and the avatar and
 * nickname from the data node of the ThirdUserInfo extra, then fills the title, labels and
 * circular avatar. The back views run handleBackPressed, which posts LoginDismissDialog on
 * EventBus and finishes before calling the base class. The two buttons open the register screen
 * with a bind extra, or BindOldAccountActivity.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.eventBean.LoginDismissDialog;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

//第三方登录选择页面
public class ThirdLoginActivity extends BaseActivity{


    @BindView(R.id.third_login_back)
    RelativeLayout mThirdLoginBack;
    @BindView(R.id.img_third_login_back)
    ImageButton mImgThirdLoginBack;
    @BindView(R.id.tv_title_third_type)
    TextView mTvTitleThirdType;
    @BindView(R.id.img_third_user_logo)
    CircleImageView mImgThirdUserLogo;
    @BindView(R.id.tv_third_user_nickname)
    TextView mTvThirdUserNickname;
    @BindView(R.id.tv_third_type)
    TextView mTvThirdType;
    @BindView(R.id.btn_bind_newaccount)
    Button mBtnBindNewaccount;
    @BindView(R.id.btn_bind_oldaccount)
    Button mBtnBindOldaccount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_login;
    }




    @Override
    public void initData() {
        //获取第三方登录类型数据
        int thirdType = SpUtils.getInt(UiUtils.getContext(), "THIRD_LOGIN_TYPE", -1);

        String thirdUserInfo = getIntent().getStringExtra("ThirdUserInfo");
        JSONObject data = ResponceHandleUtil.parserJSONObjectNode(thirdUserInfo, "data");
        String logoUrl = null;
        String nickName = null;
        // If avatar is missing, getString throws before nick is read, so both stay null. If only
        // nick is missing, the avatar still loads but the nickname label keeps its layout text.
        try {
            logoUrl = data.getString("avatar");
            nickName = data.getString("nick");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Any exception while loading the image or setting labels is printed and does not stop the
        // screen from opening.
        try {

            // Glide runs only for a non-empty URL; the result is cropped to a circle, and the
            // head_icon mipmap is shown if loading fails.
            if (!StringUtils.isEmptyOrNull(logoUrl)) {
                Glide.with(this)
                        .load(logoUrl)
                        .bitmapTransform(new CropCircleTransformation(UiUtils.getContext()))
                        .error(R.mipmap.head_icon)
                        .into(mImgThirdUserLogo);
            }

                if (!StringUtils.isEmptyOrNull(nickName)) {
                    mTvThirdUserNickname.setText(nickName);
                }

                switch (thirdType) {
                    case -1:
                        mTvTitleThirdType.setText(R.string.third_login);
                        mTvThirdType.setText(R.string.third_login);
                        break;
                    case 0:
                        mTvTitleThirdType.setText(R.string.qq_login);
                        mTvThirdType.setText(R.string.qq_login);
                        break;
                    case 1:
                        mTvTitleThirdType.setText(R.string.wechat_login);
                        mTvThirdType.setText(R.string.wechat_login);
                        break;
                    case 2:
                        mTvTitleThirdType.setText(R.string.weibo_login);
                        mTvThirdType.setText(R.string.weibo_login);
                        break;
                }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.third_login_back, R.id.img_third_login_back, R.id.btn_bind_newaccount, R.id.btn_bind_oldaccount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.third_login_back:
            case R.id.img_third_login_back:
                handleBackPressed();
                break;
            case R.id.btn_bind_newaccount:
                goToBindNewAccount();
                break;
            case R.id.btn_bind_oldaccount:
                goToBindOldAccount();
                break;
        }
    }

    //没有以前的账号，跳转到注册界面，并绑定新账号
    private void goToBindNewAccount() {
        // The registerOrBind extra carries the value bind to RegisterActivity.
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("registerOrBind", "bind");
        ActivityUtil.toAnotherActivityForIntent(this, intent);
    }

    //有以前的账号，跳转到绑定已有账号界面
    private void goToBindOldAccount() {
        ActivityUtil.toAnotherActivity(this, BindOldAccountActivity.class);
    }

    //通知关闭登录对话框，并关闭当前界面
    @Override
    public void handleBackPressed() {
        // LoginDismissDialog is sent only while the activity is not finishing, so repeated calls
        // send it once. super.handleBackPressed runs every time.
        if (!isFinishing()) {
            // Posted before finish so subscribers can close the login dialog as this screen goes
            // away.
            EventBus.getDefault().post(new LoginDismissDialog());
            finish();
        }
        super.handleBackPressed();
    }
}
