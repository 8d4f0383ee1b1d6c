/*
 * Fetches the user's LLT deposit address when the screen opens, then shows either a button to
 * create one or the address as text and a QR code. The user can copy the address or open the
 * record list. The GET reply decides between showNoAddressView and showAddress. The button posts
 * an empty JSON body to the bind endpoint behind a loading dialog, and a successful reply goes
 * through the same showAddress path. showAddress stores the address in lltAddress, which
 * copyAddressToClipboard reads later, and starts a task that encodes the QR image off the UI
 * thread.
 */
package com.dravilix.flowminer.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.responseEntry.llt.LltAddress;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * desc:转入LLT
 */
public class TurnInLLTActivity extends BaseActivity {
    @BindView(R.id.img_turn_in_llt_back)
    ImageButton mImgTurnInLltBack;
    @BindView(R.id.rl_turn_in_llt_record)
    RelativeLayout mRlTurnInLltRecord;
    @BindView(R.id.tv_turn_in_llt_record)
    TextView mTvTurnInLltRecord;
    @BindView(R.id.btn_get_llt_address)
    Button mBtnGetLltAddress;
    @BindView(R.id.rl_have_llt_address)
    RelativeLayout mRlHaveLltAddress;
    @BindView(R.id.img_turn_in_llt_qr_address)
    ImageView mImgTurnInLltQrAddress;
    @BindView(R.id.tv_copy_turn_in_llt_address)
    TextView mTvCopyTurnInLltAddress;
    @BindView(R.id.ll_copy_turn_in_llt_address)
    LinearLayout mLlCopyTurnInLltAddress;
    @BindView(R.id.rl_turn_in_llt_back)
    RelativeLayout mRlTurnInLltBack;
    @BindView(R.id.tv_turn_in_llt_address)
    TextView mTvTurnInLltAddress;
    /**
     * Created once in initData and reused for every bind request, so bindLltAddress relies on
     * initData having run before any click.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set by showAddress from a successful reply; stays null until then, and while it is null or
     * empty the copy action does nothing.
     */
    private String lltAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_turn_in_llt;
    }

    @Override
    public void initData() {
        // Built before any request so that bindLltAddress can check isAdded on an existing
        // instance.
        loadingDialog = LoadingDialog.newInstance("获取中");
        loadLltAddress();
    }

    private void loadLltAddress() {
        // Plain GET with the shared header map; the reply body is handled as a string and parsed
        // by the helpers below.
        OkHttpUtils.get().url(Constant.getLltAddress).headers(HeadUtil.getHeadMap()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast; neither the bind button nor the address
                // panel is switched.
                ToastUtils.showShortToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            private void handleResponse(String response, int id) {
                // Success is read from the response's ok node, not from the HTTP status alone; on
                // failure the reason node selects the branch.
                boolean isOk = ResponceHandleUtil.parserOkNode(response);
                if (!isOk) {//请求失败
                    String reason = ResponceHandleUtil.parserReasonNode(response);
                    // A missing address is treated as an expected state that reveals the bind
                    // button, not as an error. Putting the constant first in equals sends a null
                    // reason to the else branch instead of throwing.
                    if ("ERR_LLT_ADDRESS_NOT_EXIST".equals(reason)) {//LLT 地址不存在
                        showNoAddressView();
                    } else {
                        // Every other reason goes to the shared error handler, with this activity
                        // as its context.
                        ResponceErrHandleUtil.parserErrDoc(TurnInLLTActivity.this, reason);
                    }
                } else {//请求成功
                    showAddress(response);
                }
            }
        });
    }

    /**
     * 显示没有 LLT 地址的界面
     */
    private void showNoAddressView() {
        mBtnGetLltAddress.setVisibility(View.VISIBLE);
        mRlHaveLltAddress.setVisibility(View.GONE);
    }

    private void showAddress(String response) {
        // The layout is switched before parsing, so if data or the address is empty the address
        // panel shows with no text and no QR image.
        mBtnGetLltAddress.setVisibility(View.GONE);
        mRlHaveLltAddress.setVisibility(View.VISIBLE);
        // fastjson maps the whole reply onto LltAddress; the address itself sits under
        // data.llt_address.
        LltAddress lltAddressEntry = JSON.parseObject(response, LltAddress.class);
        LltAddress.DataBean data = lltAddressEntry.getData();
        if(data!=null){
            lltAddress = data.getLlt_address();
            // For a null or empty address, lltAddress is still assigned but the text and QR stay
            // untouched.
            if (!StringUtils.isEmptyOrNull(lltAddress)) {
                mTvTurnInLltAddress.setText(lltAddress);
                //LLT 地址存在，开始显示二维码
                GenerateQrTask task = new GenerateQrTask(mImgTurnInLltQrAddress, lltAddress);
                task.execute();
            }
        }

    }

    /**
     * One handler serves seven views. Back, record and copy each list two ids, a container and its
     * inner view, so a tap on either one does the same thing.
     */
    @OnClick({R.id.rl_turn_in_llt_back, R.id.img_turn_in_llt_back, R.id.rl_turn_in_llt_record, R.id.tv_turn_in_llt_record, R.id.btn_get_llt_address, R.id.tv_copy_turn_in_llt_address, R.id.ll_copy_turn_in_llt_address})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_turn_in_llt_back:
            case R.id.img_turn_in_llt_back:
                handleBackPressed();
                break;
            case R.id.rl_turn_in_llt_record:
            case R.id.tv_turn_in_llt_record://点击交易记录
                openRecordPage();
                break;
            case R.id.btn_get_llt_address://点击获取 LLT 地址
                bindLltAddress();
                break;
            case R.id.tv_copy_turn_in_llt_address:
            case R.id.ll_copy_turn_in_llt_address://复制 地址
                copyAddressToClipboard();
                break;
            default:
                break;
        }
    }

    /**
     * 第一次打开转入LLT功能，点击绑定 LLT 地址
     */
    private void bindLltAddress() {
        // The isAdded check stops a second tap from adding the same dialog fragment again while it
        // is still showing. commitAllowingStateLoss lets the add go through even after the
        // activity state has been saved.
        if (!loadingDialog.isAdded()) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.add(loadingDialog, "mGetLoadingDialog");
            beginTransaction.commitAllowingStateLoss();
        }
        // POST with an empty string body typed as JSON. A successful reply is parsed by the same
        // showAddress used for the initial GET.
        OkHttpUtils.postString()
                .url(Constant.bindLltAddress)
                .headers(HeadUtil.getHeadMap())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("网络不可用，请检查网络");
                        // Dismisses only while the dialog is attached and the activity is not
                        // finishing, so a callback that arrives after the user has left does not
                        // act on the dialog.
                        if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    private void handleResponse(String response, int id) {
                        boolean isOk = ResponceHandleUtil.parserOkNode(response);
                        if (!isOk) {//请求失败
                            String reason = ResponceHandleUtil.parserReasonNode(response);
                            // Unlike the initial load, every failure reason here, including a
                            // missing address, goes to the shared error handler.
                            ResponceErrHandleUtil.parserErrDoc(TurnInLLTActivity.this, reason);
                        } else {//请求成功
                            showAddress(response);
                        }
                        // Runs after both branches, so the dialog is closed whether or not binding
                        // succeeded.
                        if (loadingDialog != null && loadingDialog.isAdded() && !isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 打开交易记录界面
     */
    private void openRecordPage() {
        ActivityUtil.toAnotherActivity(this, TurnInLLTRecordActivity.class);
    }

    /**
     * 复制地址到剪切板
     */
    private void copyAddressToClipboard() {
        if (!StringUtils.isEmptyOrNull(lltAddress)) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // getSystemService may return null; in that case the copy is skipped silently and no
            // toast appears.
            if (cmb == null) return;
            ClipData mClipData = ClipData.newPlainText(null, lltAddress);
            cmb.setPrimaryClip(mClipData);
            ToastUtils.showShortToast("复制成功");
        }
    }

    /**
     * 异步生成二维码
     */
    private static class GenerateQrTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Because the class is static and the view is held weakly, the encoding result is simply
         * dropped if the image view has been collected by the time it finishes.
         */
        private final WeakReference<ImageView> imageViewRef;
        private final String address;

        private GenerateQrTask(ImageView imageView, String address) {
            this.imageViewRef = new WeakReference<>(imageView);
            this.address = address;
        }

        /**
         * 创建二维码图片
         */
        public Bitmap createQrBitmap(Void... params) {
            // The app icon is decoded again on every run and passed as the logo that the encoder
            // draws over the code.
            Bitmap mBitmap = BitmapFactory.decodeResource(UiUtils.getResource(), R.mipmap.appicon);
            // Converts 180 dp to pixels so the code has the same physical size on any screen; at a
            // density of 2.0 this gives 360 px.
            int width = cn.bingoogolapple.qrcode.core.BGAQRCodeUtil.dp2px(UiUtils.getContext(),
                    180);
            // Encodes the address black on white; the bitmap goes to onPostExecute, where a null
            // result is ignored.
            return cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode(address, width,
                    Color.BLACK, Color.WHITE, mBitmap);
        }

        @Override
        public Bitmap doInBackground(Void... aVoid) {
            // Runs on the AsyncTask worker thread; the params array carries nothing the encoder
            // uses.
            return createQrBitmap(aVoid);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // onPostExecute runs on the UI thread, which is why the image can be set here.
            showQrBitmap(bitmap);
        }

        /**
         * 显示二维码图片
         *
         * @param bitmap bitmap
         */
        public void showQrBitmap(Bitmap bitmap) {
            ImageView imageView = imageViewRef.get();

            // Skips when encoding produced no bitmap or the image view is no longer reachable.
            if (bitmap != null && imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }


    }

}
