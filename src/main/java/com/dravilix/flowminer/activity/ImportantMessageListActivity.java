/*
 * Shows the notice-type message list, reloads it on pull-down, and marks every notice as read
 * after the user confirms. Loading runs loadMessageList → ImportantMsgCallback → showMessages,
 * which caches the parsed bean under "importantMsg" and installs a PagedMessageAdapter. On a
 * network or server failure, the cached bean is shown instead. The mark-read button first fetches
 * the unread count (requestUnreadCount → MessageListCallback → handleUnreadCount), and only a
 * non-zero count opens the confirm dialog that leads to markAllRead and then markAllReadLocally.
 * mImportantMsg is the state these paths share: the last bean shown, which the local mark-read
 * edits in place.
 */
package com.dravilix.flowminer.activity;

import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.PagedMessageAdapter;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.eventBean.MessageSumIndividual;
import com.dravilix.flowminer.bean.mssage.ImportantMsg;
import com.dravilix.flowminer.util.CallBackSaveUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonDialog;
import com.dravilix.flowminer.view.dialog.NormalDialog;
import com.dravilix.flowminer.view.pullwebview.PullToRefreshBase;
import com.dravilix.flowminer.view.pullwebview.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//重要信息列表
public class ImportantMessageListActivity extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener<ListView> {

    @BindView(R.id.img_important_msglist_back)
    ImageButton mImgImportantMsglistBack;
    @BindView(R.id.important_msglist_back)
    RelativeLayout mImportantMsglistBack;
    @BindView(R.id.img_marked_important_read)
    ImageButton mImgMarkedImportantRead;
    @BindView(R.id.marked_important_read)
    RelativeLayout mMarkedImportantRead;
    @BindView(R.id.refreshable_layout_important_msg_list)
    PullToRefreshListView mImpMsgRefreshListView;
    @BindView(R.id.ll_no_import_msg)
    LinearLayout mLlNoImportMsg;

    /**
     * Inner ListView of the pull-to-refresh wrapper, taken in initView; the divider and every
     * adapter are set on this view, not on the wrapper.
     */
    ListView mMsgListView;

    /**
     * Last message bean loaded from the server or the cache; markAllReadLocally changes its
     * entries and writes it back under the "importantMsg" cache key.
     */
    private ImportantMsg mImportantMsg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_important_msg;
    }

    @Override
    public void initView() {

        // Must run before loadMessageList, because showMessages sets its adapter on this view.
        mMsgListView = mImpMsgRefreshListView.getRefreshableView();
        //item之间的分割线
        mMsgListView.setDivider(getResources().getDrawable(R.color.line_background));
        //设置分割线高度
        mMsgListView.setDividerHeight(dpToPx(0.5f));

        //联网请求
        loadMessageList(false);

    }

    @Override
    public void initListener() {

        // Only the pull-down callback does any work; the pull-up callback is empty.
        mImpMsgRefreshListView.setOnRefreshListener(this);
    }

    /**
     * Always asks for page 1 of type=notice, with the shared headers and a 5000 ms connect
     * timeout; the adapter later receives the page count and the list view. isRefresh is false for
     * the first load from initView and true for a pull-down, and it only decides whether the pull
     * indicator is stopped at the end.
     */
    private void loadMessageList(final boolean isRefresh) {
        //联网操作
        Map<String,String> headerMap = HeadUtil.getHeadMap();
        OkHttpUtils
                .get()
                .url(Constant.messgeListUrl+ "?type=notice&page=1")
                .headers(headerMap)
                .build()
                .connTimeOut(5000)
                .execute(new ImportantMsgCallback(isRefresh));

    }

    /**
     * Handles the list response; each request gets its own instance, so that request's isRefresh
     * flag is the one that reaches stopRefreshing.
     */
    private class ImportantMsgCallback extends StringCallback {

        private boolean mIsRefresh;

        private ImportantMsgCallback(boolean isRefresh) {
            mIsRefresh = isRefresh;
        }

        /**
         * Falls back to the cached bean; a cached bean whose list is empty is treated like no
         * cache and shows the empty view. The pull indicator is stopped in both cases.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络异常，请稍后重试");
            //缓存里读取JSON
            ImportantMsg localMsg = JSON.parseObject(CallBackSaveUtil.getLocalCache("importantMsg"),ImportantMsg.class);
            if (localMsg != null && localMsg.data.list.size() != 0) {
                mImportantMsg = localMsg;
                showMessages(localMsg,mIsRefresh);
            } else {
                //无消息
                mLlNoImportMsg.setVisibility(View.VISIBLE);
            }

            //刷新停止
            stopRefreshing(mIsRefresh);
        }

        @Override
        public void onResponse(String response, int id) {
            parseResponse( response, id);
        }

        /**
         * When the ok node is false, the reason goes to the shared error handler, the empty view
         * is shown and the cached bean replaces mImportantMsg; the showMessages call below hides
         * the empty view again if that cache holds messages. When the ok node is true, the whole
         * response is parsed as the bean. If the result is null, showMessages is skipped.
         */
        public void parseResponse(String response, int id) {
            if(!ResponceHandleUtil.parserOkNode(response)){
                String error = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(ImportantMessageListActivity.this, error);
                //展示"无消息"
                mLlNoImportMsg.setVisibility(View.VISIBLE);
                //缓存里读取JSON
                mImportantMsg = JSON.parseObject(CallBackSaveUtil.getLocalCache("importantMsg"),ImportantMsg.class);
                //刷新停止
                stopRefreshing(mIsRefresh);
            } else {
                mImportantMsg = JSON.parseObject(response,ImportantMsg.class);
            }

            if (mImportantMsg != null) {
                showMessages(mImportantMsg,mIsRefresh);
            }
        }
    }



    @Override
    @OnClick({R.id.important_msglist_back,R.id.img_important_msglist_back,R.id.marked_important_read,R.id.img_marked_important_read})
    public void onClick(View v) {

        // The back views leave the screen. The mark-read views do not mark anything yet: they
        // first ask the server for the unread count, and that count picks the dialog.
        switch (v.getId()) {
            case R.id.important_msglist_back:
            case R.id.img_important_msglist_back:
                handleBackPressed();
                break;
            case R.id.marked_important_read:
            case R.id.img_marked_important_read:
                //首先获取当前未读消息数量
                requestUnreadCount();
                break;
        }
    }

    /**
     * Stamps the header with the current time in seconds, then reloads after 1500 ms with
     * isRefresh true, so the callback ends the pull indicator.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 下拉
        // 设置下拉刷新文本
        mImpMsgRefreshListView
                .setLastUpdatedLabel(TimerFormatUtil.timeStampToMutiStyle2(System.currentTimeMillis()/1000));
        //重新联网获取数据
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMessageList(true);
            }
        }, 1500);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //上拉
    }

    /**
     * Uses the shared headers and the default timeout, not the list request's 5000 ms.
     */
    private void requestUnreadCount() {

        //联网操作
        Map<String,String> headerMap = HeadUtil.getHeadMap();
        OkHttpUtils
                .get()
                .url(Constant.messageUrl)
                .headers(headerMap)
                .build()
                .execute(new MessageListCallback());
    }

    /**
     * Handles the unread-count response. A server-side failure falls back to the "data" object
     * cached under "ImportantMessageList", which is kept apart from the "importantMsg" list cache;
     * a network failure only shows a toast and opens no dialog.
     */
    private class MessageListCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
              ToastUtils.showShortToast("网络异常，请稍后重试");
        }

        @Override
        public void onResponse(String response, int id) {
            parseListResponse(response,id);
        }

        public void parseListResponse(String response, int id) {
            JSONObject data = null;
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String error = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(ImportantMessageListActivity.this,error);
                data = ResponceHandleUtil.parserJSONObjectNode(CallBackSaveUtil.getLocalCache("ImportantMessageList"),"data");
            } else {
                data = ResponceHandleUtil.parserJSONObjectNode(response, "data");
            }

            // When no data object is found, the click ends here with no dialog.
            if (data != null) {
                handleUnreadCount(data);
            }
        }
    }

    /**
     * Caches the data object first, so a later server failure can reuse it; on the fallback path
     * this rewrites the same cache. It then reads notice.unread_count: for example, 3 opens the
     * mark-all dialog and 0 opens the notice that nothing is unread. A missing key throws
     * JSONException, which is only logged, so no dialog appears.
     */
    private void handleUnreadCount(JSONObject data) {

        //保存JSONObject到本地
        CallBackSaveUtil.saveJSONObjectLocalCache(data,"ImportantMessageList");

        JSONObject notice = null;

        try {
            notice = data.getJSONObject("notice");
            int unreadCount = notice.getInt("unread_count");

            if (unreadCount != 0) {
                //当仅仅有未读消息的时候才弹出dialog
                showMarkAllReadDialog();
            } else {
                showNoUnreadDialog();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * The positive button carries the cancel label and only dismisses; the negative button carries
     * the confirm label and is the one that calls markAllRead after dismissing.
     */
    private void showMarkAllReadDialog() {
        new NoTitleTwoButtonDialog.Builder(ImportantMessageListActivity.this)
                .setMessage("全部设为已读")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //联网，标记为全部已读
                        markAllRead();
                    }
                })
                .create()
                .show();

    }


    /**
     * Single-button notice used when the unread count is 0; its button only dismisses.
     */
    private void showNoUnreadDialog(){
        new NormalDialog.Builder(ImportantMessageListActivity.this)
                .setMessage("暂无未读消息")
                .setPositiveButton("确 认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Sends only the stored Token header, an empty string when none is saved, instead of the full
     * HeadUtil map, with a JSON body naming the notice type.
     */
    private void markAllRead() {

        String token = SpUtils.getString(this, "Token", "");
        OkHttpUtils
                .postString()
                .url(Constant.markAllReadUrl)
                .addHeader("Token", token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("{\"type\":\"notice\"}")
                .build()
                .execute(new MarkAllReadCallback());
    }

    /**
     * Only a true ok node updates the local list. A server failure goes to the error handler and a
     * network failure shows a toast, and in both cases every message stays unread on screen.
     */
    private class MarkAllReadCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("很抱歉, 发送失败!");
        }

        @Override
        public void onResponse(String response, int id) {
            parseMarkAllResponse(response, id);
        }

        public void parseMarkAllResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String error = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(ImportantMessageListActivity.this, error);
            } else {
                //在线标记为全部已读
                //刷新本地数据，标记全部已读
               markAllReadLocally();
            }
        }
    }

    /**
     * Edits mImportantMsg in place, so a list must have been loaded before the dialog is
     * confirmed. The adapter is kept, as a new one would fetch page 2 again.
     */
    private void markAllReadLocally() {

        // After this loop the bean is cached again, so a later network failure still shows these
        // entries as read, and the posted event passes the notice type and two flags to other
        // subscribers.
        for (ImportantMsg.DataBean.ListBean listBean : mImportantMsg.data.list){
            if(!listBean.is_read)
                listBean.is_read = true;
        }
        //缓存并刷新界面
        CallBackSaveUtil.saveBeanLocalCache(mImportantMsg,"importantMsg");
        ((PagedMessageAdapter) mMsgListView.getAdapter()).notifyDataSetChanged();

        //发送该事件
        EventBus.getDefault().post(new MessageSumIndividual("notice",false,true));

    }

    /**
     * Caches the bean first, even when it is empty. The empty view is used only when total_page is
     * 0 and the list is empty. A total_page of 1 builds an adapter with one page and the flag
     * false; any other value, such as 3, passes 3 and true, and a total_page of 0 with a non-empty
     * list also takes that second form. The mark-read button becomes visible only here, once
     * messages exist.
     */
    private void showMessages(ImportantMsg importantMsg,boolean isRefresh) {
        //本地缓存消息
        CallBackSaveUtil.saveBeanLocalCache(importantMsg,"importantMsg");

        //根据求出的总页数判断
        int total_page = importantMsg.data.total_page;
        if(total_page == 0 && importantMsg.data.list.size() == 0){
            //没有消息
            mLlNoImportMsg.setVisibility(View.VISIBLE);
            stopRefreshing(isRefresh);
        } else {
            //创建对象
            mLlNoImportMsg.setVisibility(View.GONE);
            mMarkedImportantRead.setVisibility(View.VISIBLE);
            if(total_page == 1) {
                PagedMessageAdapter adapter = new PagedMessageAdapter(this, importantMsg.data.list, mMsgListView, 1, false, "notice");
                mMsgListView.setAdapter(adapter);
            } else {
                PagedMessageAdapter adapter = new PagedMessageAdapter(this, importantMsg.data.list, mMsgListView, total_page, true, "notice");
                mMsgListView.setAdapter(adapter);
            }

            //刷新完毕
            stopRefreshing(isRefresh);

        }
    }

    /**
     * Stops both pull directions, but only after pull-down reloads; the initial load passes false
     * and never touches the indicator.
     */
    public void stopRefreshing(boolean isRefresh) {
        //刷新完毕
        if (isRefresh) {
            mImpMsgRefreshListView.onPullDownRefreshComplete();
            mImpMsgRefreshListView.onPullUpRefreshComplete();
        }
    }

    /**
     * Converts dp to pixels with the display density and truncates the result; 0.5 dp at density
     * 3.0 gives 1.5, which becomes 1 px.
     */
    private int dpToPx(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
