/*
 * Lets the user edit a nickname and save it to the account server. initData fills the edit box
 * from the "NickName" intent extra. The back image or back bar closes the screen, while the save
 * button runs saveNick. saveNick checks the input locally and posts it as JSON; on a success reply
 * it hands the new name back to the caller with result code 10003 and closes. Server refusals go
 * to the shared error handler, network failures show a toast, and in both cases the screen stays
 * open.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.RegUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 修改昵称界面
 */
public class ModifyNickActivity extends BaseActivity {


    @BindView(R.id.img_modify_nick)
    ImageButton mImgModifyNick;
    @BindView(R.id.rl_modify_nick)
    RelativeLayout mRlModifyNick;
    @BindView(R.id.edt_modify_nick)
    EditText mEdtModifyNick;
    @BindView(R.id.btn_save_nick)
    Button mBtnSaveNick;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nick;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra gives null here, which shows an empty box; saving then stops at the
        // empty check.
        String nick = intent.getStringExtra("NickName");
        mEdtModifyNick.setText(nick);
    }

    @OnClick({R.id.img_modify_nick,R.id.rl_modify_nick,R.id.btn_save_nick})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.img_modify_nick:
            case R.id.rl_modify_nick:
                handleBackPressed();
                break;
            case R.id.btn_save_nick:
                saveNick();
                break;
        }
    }


    private void saveNick() {
        // Trimmed first, so a name of only spaces counts as empty and surrounding spaces are never
        // sent.
        final String nick = mEdtModifyNick.getText().toString().trim();
        if(StringUtils.isEmptyOrNull(nick)){
            ToastUtils.showShortToast("没有输入昵称, 请重新填写");
        }else if(!RegUtil.startCheck("^[a-zA-Z0-9_\\u4e00-\\u9fa5]{1,25}$", nick)){
            ToastUtils.showShortToast("昵称只能包含1-25位中文、数字、字母、下划线");
        }else if(!NetworkUtil.isNetworkAvailable(this)){
            ToastUtils.showShortToast("网络不可用");
        }else{
            PostStringBuilder builder = OkHttpUtils.postString().url(Constant.userAccountInfoUrl);
            // The body is built by concatenation; the pattern check above keeps quotes and
            // backslashes out of nick, so the text stays valid JSON.
            String nickJson = "{\"nick\":\"" + nick + "\"}";
            builder.headers(HeadUtil.getHeadMap()).
                    mediaType(MediaType.parse("application/json; charset=utf-8")).
                    content(nickJson).build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    handleResponse(response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showShortToast("网络不可用");
                }

                public void handleResponse(String response, int id) {
                    // Only a false ok node counts as failure; the reason node is then handed to
                    // the shared error handler, and the screen stays open.
                    boolean isOk = ResponceHandleUtil.parserOkNode(response);
                    if(!isOk) {
                        String reason = ResponceHandleUtil.parserReasonNode(response);
                        ResponceErrHandleUtil.parserErrDoc(ModifyNickActivity.this, reason);
                    }else{
                        // The new name goes back under the "nick" extra with result code 10003. It
                        // is the trimmed value captured when saving began, not whatever the box
                        // holds now.
                        ModifyNickActivity.this.setResult(10003,new Intent().putExtra("nick",nick));
                        handleBackPressed();
                    }
                }
            });
        }

    }
}
