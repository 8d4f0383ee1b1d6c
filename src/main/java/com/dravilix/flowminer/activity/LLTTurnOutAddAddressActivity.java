/*
 * Collects a transfer-out address, an exchange password and a comment, and posts them as JSON to
 * the address-saving endpoint. The address can be cleared, pasted from the first clipboard item,
 * or filled from a QR scan. The scan only starts once the camera permission is held, and its
 * result comes back through onActivityResult. Text watchers and the focus listener keep the clear
 * buttons and the show-password toggle in step with the field contents, while passwordHidden
 * mirrors the password field's current input type. The save click checks the three fields in order
 * and leaves the screen only when the reply's ok node passes.
 */
package com.dravilix.flowminer.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.requestEntry.TurnOutLltAddrSave;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.view.dialog.PhotoPickDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class LLTTurnOutAddAddressActivity extends BaseActivity implements View.OnFocusChangeListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.img_llt_turn_out_add_addr_back)
    ImageButton mImgLltTurnOutAddAddrBack;
    @BindView(R.id.rl_llt_turn_out_add_addr_back)
    RelativeLayout mRlLltTurnOutAddAddrBack;
    @BindView(R.id.tv_turn_out_llt_add_addr_address)
    TextView mTvTurnOutLltAddress;
    @BindView(R.id.imgbtn_turn_out_llt_add_addr_address_clear)
    ImageButton mImgbtnTurnOutLltAddAddrAddressClear;
    @BindView(R.id.ll_turn_out_llt_add_addr_address_clear)
    LinearLayout mLlTurnOutLltAddAddrAddressClear;
    @BindView(R.id.edt_turn_out_llt_add_addr_password)
    EditText mEdtTurnOutLltAddAddrPassword;
    @BindView(R.id.imgbtn_turn_out_llt_add_addr_password_clear)
    ImageButton mImgbtnTurnOutLltAddAddrPasswordClear;
    @BindView(R.id.imgbtn_turn_out_llt_password_show_or_not)
    ImageButton mImgbtnTurnOutLltPasswordShowOrNot;
    @BindView(R.id.edt_turn_out_llt_add_addr_comment)
    EditText mEdtTurnOutLltAddAddrComment;
    @BindView(R.id.btn_turn_out_llt_add_addr_save)
    Button mBtnTurnOutLltAddAddr;
    // 管理是否显示密码的
    private boolean passwordHidden = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_llt_turn_out_add_addr;
    }

    /**
     * Starts the password field masked with the normal eye icon, and disables the toggle so it
     * cannot be pressed before any text exists; the password watcher re-enables it.
     */
    @Override
    public void initView() {
        //开始设置密码输入框不可见
        mEdtTurnOutLltAddAddrPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mImgbtnTurnOutLltPasswordShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);
        //显现不可用状态
        mImgbtnTurnOutLltPasswordShowOrNot.setEnabled(false);
    }

    @Override
    public void initListener() {
        // onTextChanged runs before afterTextChanged, so the later length-only check decides where
        // the address clear button ends up. Any non-empty text shows it and empty text hides it,
        // whatever the focus test in refreshAddressClear did, and this also covers text set by
        // paste, scan or the clear button.
        mTvTurnOutLltAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshAddressClear(mTvTurnOutLltAddress, mImgbtnTurnOutLltAddAddrAddressClear);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mTvTurnOutLltAddress.getText().toString().length() != 0) {
                    mImgbtnTurnOutLltAddAddrAddressClear.setVisibility(View.VISIBLE);
                } else {
                    mImgbtnTurnOutLltAddAddrAddressClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        mEdtTurnOutLltAddAddrPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshPasswordField(mEdtTurnOutLltAddAddrPassword, mImgbtnTurnOutLltAddAddrPasswordClear, mImgbtnTurnOutLltPasswordShowOrNot);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses trim, so whitespace-only text counts as empty here. For "  ",
                // refreshPasswordField has already taken its non-empty branch, yet this block
                // still hides the clear button, restores the normal icon and disables the toggle.
                if ("".equals(mEdtTurnOutLltAddAddrPassword.getText().toString().trim())) {
                    mImgbtnTurnOutLltAddAddrPasswordClear.setVisibility(View.INVISIBLE);
                    mImgbtnTurnOutLltPasswordShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);
                    mImgbtnTurnOutLltPasswordShowOrNot.setEnabled(false);
                } else {
                    mImgbtnTurnOutLltPasswordShowOrNot.setEnabled(true);
                }
            }
        });
        // Only the password field reports focus changes to onFocusChange, which hides its clear
        // button when focus leaves.
        mEdtTurnOutLltAddAddrPassword.setOnFocusChangeListener(this);

    }



    /**
     * 密码输入框内容变化的时候触发的事件：没有内容时隐藏清除按钮并恢复密码隐藏状态，有内容且获得焦点时显示清除按钮
     */

    public void refreshPasswordField(EditText edittext, ImageButton imgbtnTurnOutLltAddAddrPasswordClear, ImageButton btnShowPassword) {
        //如果密码输入框没有内容的话，清除按钮应该不可见
        if (edittext.getText().toString().length() == 0) {
            imgbtnTurnOutLltAddAddrPasswordClear.setVisibility(View.INVISIBLE);
            //同时密码输入框默认设置成不可见，将控锁密码是否可见的按钮默认换张图片
            btnShowPassword.setBackgroundResource(R.mipmap.show_password_normal);
            //设置密码输入框不可见
            edittext.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Resetting the flag together with the input type keeps setPwdToSure in step. Without
            // it, a field emptied while revealed would be masked, and the next toggle would try to
            // mask it again instead of revealing it.
            passwordHidden = true;
        } else if (edittext.hasFocus() && edittext.getText().toString().length() != 0) {
            //如果密码输入框有内容的话，而且获取了焦点，清除按钮应该可见，
            imgbtnTurnOutLltAddAddrPasswordClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the clear button only when the view has text and focus. With text but no focus there
     * is no else branch, so the current visibility is left as it is rather than hidden.
     */
    public void refreshAddressClear(TextView textView, ImageButton imgbtnTurnOutLltAddAddrAddressClear) {
        //如果地址没有内容的话，清除按钮应该不可见
        if (textView.getText().toString().length() == 0) {
            imgbtnTurnOutLltAddAddrAddressClear.setVisibility(View.INVISIBLE);

        } else if (textView.hasFocus() && textView.getText().toString().length() != 0) {
            //如果地址有内容的话，而且获取了焦点，清除按钮应该可见，
            imgbtnTurnOutLltAddAddrAddressClear.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.img_llt_turn_out_add_addr_back, R.id.rl_llt_turn_out_add_addr_back, R.id.ll_turn_out_llt_add_addr_address_clear, R.id.imgbtn_turn_out_llt_add_addr_address_clear, R.id.imgbtn_turn_out_llt_add_addr_password_clear, R.id.imgbtn_turn_out_llt_password_show_or_not, R.id.btn_turn_out_llt_add_addr_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_llt_turn_out_add_addr_back:
            case R.id.rl_llt_turn_out_add_addr_back:
                // Both the back icon and its surrounding layout are bound to this case, so a tap
                // on either leaves the screen.
                onBackPressed();
                break;


            /****** 地址输入相关 ******/
            case R.id.ll_turn_out_llt_add_addr_address_clear:
                //弹出的dialog有两个选项，一个是扫一扫获取二维码地址内容，另一个是从粘贴板粘贴内容
                showAddressSourceDialog();
                break;
            //清除图标按钮直接清除地址的内容
            case R.id.imgbtn_turn_out_llt_add_addr_address_clear:
                // Setting empty text fires the address watcher, which then hides this clear
                // button.
                mTvTurnOutLltAddress.setText("");
                break;


            /**** 交换密码输入相关 *******/
            //密码内容输入框右端清除按钮， 点击后直接清除密码输入框内容
            case R.id.imgbtn_turn_out_llt_add_addr_password_clear:
                // Clearing the Editable fires the password watcher, which hides the clear button,
                // masks the field, resets passwordHidden and disables the toggle.
                mEdtTurnOutLltAddAddrPassword.getText().clear();
                break;
            //密码是否可见的按钮，点击后切换按钮图片和密码的明文/暗文显示，默认是暗文
            case R.id.imgbtn_turn_out_llt_password_show_or_not:
                setPwdToSure(mEdtTurnOutLltAddAddrPassword, mImgbtnTurnOutLltPasswordShowOrNot);
                break;

            /***保存转出地址***/
            case R.id.btn_turn_out_llt_add_addr_save:
                //进行数据校验之后，将数据保存下来
                String turnOutLSLAddress = mTvTurnOutLltAddress.getText().toString();
                // Checks run address, then password, then comment. The first one that fails the
                // StringUtils.isEmptyOrNull check shows its toast, and nothing is sent.
                if (StringUtils.isEmptyOrNull(turnOutLSLAddress)) {
                    ToastUtils.showShortToast("转出地址不能为空");
                } else {
                    String pwd = mEdtTurnOutLltAddAddrPassword.getText().toString();
                    if (StringUtils.isEmptyOrNull(pwd)) {
                        ToastUtils.showShortToast("交换密码不能为空");
                    } else {
                        String comment = mEdtTurnOutLltAddAddrComment.getText().toString();
                        if (StringUtils.isEmptyOrNull(comment)) {
                            ToastUtils.showShortToast("备注不能为空");
                        } else {
                            //网络请求，保存转出地址
                            PostStringBuilder postStringBuilder = OkHttpUtils.postString().url(Constant.setTurnOutLltAddr);
                            // The three values go out as one JSON object built by Gson from
                            // TurnOutLltAddrSave, with the headers from HeadUtil and a UTF-8 JSON
                            // content type.
                            postStringBuilder.headers(HeadUtil.getHeadMap()).mediaType(MediaType.parse("application/json; charset=utf-8"))
                                    .content(new Gson().toJson(new TurnOutLltAddrSave(turnOutLSLAddress, pwd, comment))).build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // Every transport failure gets the same toast; the form keeps
                                    // its contents, so save can be pressed again.
                                    ToastUtils.showShortToast("网络不可用");
                                }


                                @Override
                                public void onResponse(String response, int id) {
                                    //判断ok节点数值
                                    if (ResponceHandleUtil.parserOkNode(response)) {
                                        ToastUtils.showShortToast("保存成功");
                                        // The screen is left only after a confirmed save.
                                        handleBackPressed();
                                    } else {
                                        String result = ResponceHandleUtil.parserReasonNode(response);
                                        ResponceErrHandleUtil.parserErrDoc(LLTTurnOutAddAddressActivity.this, result);
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    //切换密码输入框的明文/暗文显示
    private void setPwdToSure(EditText editText, ImageButton imgbtnTurnOutLltPasswordShowOrNot) {
        // The flag, not the field's current input type, chooses the branch. That is why every
        // place that changes the input type must also keep passwordHidden right.
        if (passwordHidden) {
            //当前是暗文，切换成明文
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            //图标是单击变化的，默认一张图片，点击之后换另一张图片
            imgbtnTurnOutLltPasswordShowOrNot.setBackgroundResource(R.mipmap.show_password_pressed);
        } else {
            //当前是明文，切换回暗文
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            //换图片，换图标
            imgbtnTurnOutLltPasswordShowOrNot.setBackgroundResource(R.mipmap.show_password_normal);
        }
        //把光标移到文字末尾
        Editable etable = editText.getText();
        // Places the cursor after the last character, for example at index 5 for a five-character
        // password, so typing after a toggle appends to the text.
        Selection.setSelection(etable, etable.length());
        //记住状态切换回来，为下次点击做准备
        passwordHidden = !passwordHidden;
    }


    //弹出的dialog有两个选项，一个是扫一扫获取二维码地址内容，另一个是从粘贴板粘贴内容
    private void showAddressSourceDialog() {
        // The builder's image and camera text slots are used as the scan and paste labels. The
        // listener maps which 1 to scanning and 2 to pasting, and any other value only dismisses
        // the dialog.
        new PhotoPickDialog.Builder(this).setImgText("扫一扫").setCameraText("粘贴")
                .setListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 1:
                                //扫一扫获取地址
                                scanQrCode();
                                break;
                            case 2:
                                //粘贴获取地址
                                pasteFromClipboard();
                                break;
                            default:
                                break;
                        }
                        // Dismissed after every choice, including one that starts the permission
                        // request or the scanner.
                        dialog.dismiss();
                    }
                }).create().show();
    }

    //粘贴获取地址
    private void pasteFromClipboard() {
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // getSystemService may return null, and in that case nothing happens.
        if (cm != null) {
            ClipData clip = cm.getPrimaryClip();
            // An empty or missing clip leaves the address unchanged.
            if (clip == null || clip.getItemCount() == 0) {
                return;
            }
            // 获取剪贴板中，第一条的内容
            ClipData.Item item = clip.getItemAt(0);
            // getText is null for an item without text, such as a URI-only item, and that item is
            // ignored. Text that is set fires the address watcher, which shows the clear button.
            CharSequence text = item.getText();
            if (text != null) {
                String address = text.toString();
                mTvTurnOutLltAddress.setText(address);
            }
        }
    }

    /*******************************   二维码扫描  **********************************/
    /**
     * 开启扫描二维码前需要动态申请相机权限
     */
    private static final int RC_QRCODE_PERMISSIONS = 1;


    /**
     * Scanning always goes through the permission check first.
     */
    private void scanQrCode() {
        requestCodeQRCodePermissions();
    }

    /**
     * The annotation makes EasyPermissions call this method again once the permission is granted
     * under RC_QRCODE_PERMISSIONS, so the scanner opens right after the user agrees.
     */
    @AfterPermissionGranted(RC_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA};
        // Without the camera permission, the request is made with its rationale, and the return
        // keeps the scanner closed until the annotated re-call.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            //如果没有相机权限就申请，同时显示申请理由
            EasyPermissions.requestPermissions(this, "扫描二维码需要开启相机和闪光灯权限", RC_QRCODE_PERMISSIONS, perms);
            return;
        }

        //已有权限，跳转到扫描二维码的Activity
        Intent intent = new Intent(this, ScanActivity.class);
        // Tags the launch with FormActivity=forEdtAddress for ScanActivity. Request code 1 pairs
        // with onActivityResult, which reads the scanAddress extra.
        intent.putExtra("FormActivity", "forEdtAddress");
        ActivityUtil.toAnotherActivityForResult(this, intent, 1);
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to EasyPermissions. It dispatches to onPermissionsGranted or
        // onPermissionsDenied and re-runs the annotated method when every requested permission is
        // granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //同意权限
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Only logs; the scanner launch comes from the @AfterPermissionGranted re-call, not from
        // here.
        Log.d("XXXOP", "权限允许");
    }


    //不同意权限
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        Log.d("XXXOP", "权限不允许");
        // The denial toast asks the user to enable the permission in settings, and no retry is
        // made.
        ToastUtils.showShortToast("扫描二维码需要开启相机和闪光灯权限, 请在设置中开启!");
    }

    /**
     * 扫描二维码返回后，把扫描到的地址填入地址输入框
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and a non-null Intent are tested. An empty or missing scanAddress
        // keeps the current address, while any other value replaces it and fires the address
        // watcher.
        if (requestCode == 1 && data != null) {
            String address = data.getStringExtra("scanAddress");
            if (!StringUtils.isEmptyOrNull(address)) {
                mTvTurnOutLltAddress.setText(address);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus with text shows the password clear button. Losing focus, or gaining it
        // with an empty field, hides it.
        if (hasFocus && mEdtTurnOutLltAddAddrPassword.getText().toString().length() != 0) {
            mImgbtnTurnOutLltAddAddrPasswordClear.setVisibility(View.VISIBLE);
        } else {
            mImgbtnTurnOutLltAddAddrPasswordClear.setVisibility(View.INVISIBLE);
        }
    }
}
