/*
 * Shows miner_notice messages. initView requests page 1. The list callback stores the parsed
 * ImportantMsg in the shared importantMsg field, taken from the response or from the "millWarnMsg"
 * cache, and hands it to showMessages. showMessages caches it, chooses between the empty layout
 * and the list, and installs a PagedMessageAdapter. A pull-down reload runs 1.5 seconds later, and
 * finishRefresh closes the header only for loads a pull started. Tapping mark-read first fetches
 * unread counts and shows a notice or a confirm dialog; on a confirmed success, every loaded item
 * is set to read, then the cache and adapter are updated and a MessageSumIndividual event is
 * posted.
 */
package com.dravilix.flowminer.activity;

import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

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
import com.dravilix.flowminer.util.TimerFormatUtil;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.dialog.NoTitleTwoButtonDialog;
import com.dravilix.flowminer.view.dialog.NormalDialog;
import com.dravilix.flowminer.view.pullwebview.PullToRefreshBase;
import com.dravilix.flowminer.view.pullwebview.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 矿机消息页面，请求失败时展示本地缓存，无缓存则显示空页面
 */
public class MillWarnListActivity extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener<ListView> {

  @BindView(R.id.img_warn_msg_back)
  ImageButton mImgWarnMsgBack;
  @BindView(R.id.warn_msg_back)
  RelativeLayout mWarnMsgBack;
  @BindView(R.id.img_marked_millwarn_read)
  ImageButton mImgMarkedMillwarnRead;
  @BindView(R.id.marked_millwarn_read)
  RelativeLayout mMarkedMillwarnRead;
  @BindView(R.id.refreshable_layout_mill_warn_list)
  PullToRefreshListView mRefreshMillWarnListView;
  @BindView(R.id.ll_no_import_msg)
  LinearLayout mLlNoImportMsg;
  /**
   * Holds the last loaded message page. Each list response or cache read replaces it, and
   * onMarkAllReadSuccess changes it in place.
   */
  ImportantMsg importantMsg;
  /**
   * The inner ListView of the pull-to-refresh widget. It is set in initView before any request,
   * and showMessages and onMarkAllReadSuccess both use it.
   */
  ListView listView;

  @Override
  public int getLayoutId() {
    return R.layout.activity_mill_warn;
  }

  @Override
  public void initListener() {
    mRefreshMillWarnListView.setOnRefreshListener(this);
  }

  @Override
  public void initView() {
    listView = mRefreshMillWarnListView.getRefreshableView();
    /** 接口请求缓存，有消息则显示，无消息则显示空页面 */
    listView.setDivider(getResources().getDrawable(R.color.line_background));
    // applyDimension scales by density and dpToPx truncates: at density 3.0, 0.5 dp gives 1.5 px,
    // which becomes 1 px.
    listView.setDividerHeight(dpToPx(0.5f));
    // false because the first load is not a pull, so finishRefresh leaves the refresh header
    // alone.
    loadMessageList(false);
  }

  /**
   * Always asks for page 1 of type miner_notice. isRefresh rides in the callback so the response
   * path knows whether to close the header.
   */
  private void loadMessageList(boolean isRefresh) {
    GetBuilder builder = OkHttpUtils.get();
    builder.url(Constant.messgeListUrl + "?type=miner_notice&page=1")
      .headers(HeadUtil.getHeadMap())
      .build()
      .execute(new MessageListCallback(isRefresh));
  }

  /**
   * Fetches the unread summary, so the dialog shown next depends on the current miner_notice
   * unread count.
   */
  private void loadMessageInfo() {
    GetBuilder builder = OkHttpUtils.get();
    builder.url(Constant.messageUrl)
      .headers(HeadUtil.getHeadMap())
      .build()
      .execute(new MessageInfoCallback());
  }

  @OnClick({R.id.warn_msg_back,R.id.img_warn_msg_back,R.id.marked_millwarn_read,R.id.img_marked_millwarn_read})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      //返回
      case R.id.warn_msg_back:
      case R.id.img_warn_msg_back:
        handleBackPressed();
        break;
      //标记已读
      case R.id.marked_millwarn_read:
      case R.id.img_marked_millwarn_read:
        // Marking read is not sent directly; the unread count from loadMessageInfo decides which
        // dialog appears.
        loadMessageInfo();
        break;
      default:
        break;
    }
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    // The label gets the current time in seconds, with milliseconds divided by 1000, since that is
    // the unit this formatter is passed.
    mRefreshMillWarnListView.setLastUpdatedLabel(TimerFormatUtil.timeStampToMutiStyle2(System.currentTimeMillis() / 1000));
    // The reload starts 1500 ms after the pull and uses isRefresh true, so finishRefresh closes
    // the header afterwards.
    UiUtils.postDelayed(new Runnable() {
      @Override
      public void run() {
        loadMessageList(true);
      }
    }, 1500);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
  }

  private class MessageInfoCallback extends StringCallback {
    @Override
    public void onResponse(String response, int id) {
      handleMessageInfoResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
      ToastUtils.showShortToast("网络异常，请稍后重试");
    }

    public void handleMessageInfoResponse(String response, int id) {
      JSONObject dataJsonObject;
      // A non-ok response still shows a dialog if the cached "messageInfo" has a data object. If
      // neither source yields data, nothing follows the error handling.
      if (!ResponceHandleUtil.parserOkNode(response)) {
        String reason = ResponceHandleUtil.parserReasonNode(response);
        ResponceErrHandleUtil.parserErrDoc(MillWarnListActivity.this, reason);
        //如果接口失败，展示缓存数据
        String localCache = CallBackSaveUtil.getLocalCache("messageInfo");
        dataJsonObject = ResponceHandleUtil.parserJSONObjectNode(localCache, "data");
      } else {
        dataJsonObject = ResponceHandleUtil.parserJSONObjectNode(response, "data");
      }
      if (dataJsonObject != null) {
        handleMessageInfo(dataJsonObject);
      }
    }
  }

  private void handleMessageInfo(JSONObject dataJsonObject) {
    try {
      // A missing miner_notice or unread_count throws JSONException, which is caught, and then no
      // dialog appears. For example, unread_count 3 opens the confirm dialog, and 0 opens the
      // notice.
      int unreadCount = dataJsonObject.getJSONObject("miner_notice").getInt("unread_count");
      if(unreadCount != 0){
        showMarkAllReadDialog();
      }else{
        showNoUnreadDialog();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void showNoUnreadDialog(){
    new NormalDialog.Builder(this)
      .setMessage("暂无未读消息")
      .setPositiveButton("确 认", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      }).create().show();
  }
  /**
   * 全部标为已读dialog
   */
  private void showMarkAllReadDialog() {
    // The positive button is labelled cancel and only dismisses. Only the negative confirm button
    // calls markAllRead.
    new NoTitleTwoButtonDialog.Builder(this).setMessage("全部设为已读")
    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          //全部标为已读
          markAllRead();
        }
    }).create().show();
  }

  private void markAllRead() {
    PostStringBuilder builder = OkHttpUtils.postString();
    // The body fixes the type to miner_notice, the same type the list requests, so the server is
    // asked to mark only this category.
    String content = "{\"type\":\"miner_notice\"}";
    PostStringBuilder postStringBuilder = builder.url(Constant.markAllReadUrl)
      .headers(HeadUtil.getHeadMap())
      .mediaType(MediaType.parse("application/json; charset=utf-8"))
      .content(content);
    postStringBuilder.build().execute(new MarkAllReadCallback());
  }

  private void onMarkAllReadSuccess() {
    // Sets is_read to true on every loaded item; items that are already read are left unchanged.
    for (ImportantMsg.DataBean.ListBean bean : importantMsg.data.list) {
      if (!bean.is_read) {
        bean.is_read= true;
      }
    }
    // The updated list is written to the millWarnMsg cache, so a later cached view shows these
    // items as read; the adapter is kept, as a new one would fetch page 2 again.
    CallBackSaveUtil.saveBeanLocalCache(importantMsg, "millWarnMsg");
    ((PagedMessageAdapter) listView.getAdapter()).notifyDataSetChanged();
    //全部设为已读成功
    EventBus.getDefault().post(new MessageSumIndividual("miner_notice",false,true));
  }

  private class MarkAllReadCallback extends StringCallback {
    @Override
    public void onResponse(String response, int id) {
      handleMarkAllReadResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
      ToastUtils.showShortToast("很抱歉, 发送失败!");
    }

    public void handleMarkAllReadResponse(String response, int id) {
      // Only an ok status changes local state; on error, the items keep their read flags.
      if (!ResponceHandleUtil.parserOkNode(response)) {
        String reason = ResponceHandleUtil.parserReasonNode(response);
        ResponceErrHandleUtil.parserErrDoc(MillWarnListActivity.this, reason);
      } else {
        /** 全部标为已读 */
        onMarkAllReadSuccess();
      }
    }
  }

  private class MessageListCallback extends StringCallback {
    /**
     * Copied from loadMessageList, so only loads started by a pull close the refresh header.
     */
    private boolean isRefresh;

    public MessageListCallback(boolean isRefresh) {
      this.isRefresh = isRefresh;
    }

    @Override
    public void onResponse(String response, int id) {
      handleMessageListResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
      ToastUtils.showShortToast("网络异常，请稍后重试");
      /** 接口请求失败，展示缓存, 有缓存展示缓存，无缓存展示空页面 */
      String string = CallBackSaveUtil.getLocalCache("millWarnMsg");
      ImportantMsg cachedMsg = JSON.parseObject(string, ImportantMsg.class);
      if (cachedMsg == null || cachedMsg.data.list.size() == 0) {
        mLlNoImportMsg.setVisibility(View.VISIBLE);
        mRefreshMillWarnListView.setVisibility(View.GONE);
      } else {
        importantMsg = cachedMsg;
        showMessages(cachedMsg, true);
      }
      finishRefresh(isRefresh);
    }

    public void handleMessageListResponse(String response, int id) {
      // On a non-ok status, the empty layout is shown first and the cache is loaded. If the cache
      // parses, showMessages below switches back to the list when the list has items.
      if (!ResponceHandleUtil.parserOkNode(response)) {
        //接口返回请求失败
        String reason = ResponceHandleUtil.parserReasonNode(response);
        ResponceErrHandleUtil.parserErrDoc(MillWarnListActivity.this, reason);
        //展示缓存
        mLlNoImportMsg.setVisibility(View.VISIBLE);
        mRefreshMillWarnListView.setVisibility(View.GONE);
        String localCache = CallBackSaveUtil.getLocalCache("millWarnMsg");
        importantMsg = JSON.parseObject(localCache, ImportantMsg.class);
        finishRefresh(isRefresh);
      } else {
        // A successful response replaces importantMsg entirely; the null check below covers a
        // missing cache.
        importantMsg = JSON.parseObject(response, ImportantMsg.class);
      }
      if (importantMsg!=null) {
        showMessages(importantMsg, isRefresh);
      }
    }
  }

  /**
   * Every result shown is saved back to millWarnMsg, including results read from that same cache.
   */
  private void showMessages(ImportantMsg importantMsg, boolean isRefresh) {
    /** 展示接口返回 */
    CallBackSaveUtil.saveBeanLocalCache(importantMsg, "millWarnMsg");
    int totalPage = importantMsg.data.total_page;
    // The empty layout appears only when both values are empty. For example, total_page 0 with 2
    // items still shows the list.
    if (totalPage == 0 && importantMsg.data.list.size() == 0) {
      mLlNoImportMsg.setVisibility(View.VISIBLE);
      mRefreshMillWarnListView.setVisibility(View.GONE);
    } else {
      // The mark-read button is shown once there are messages; no code here hides it again, so its
      // starting visibility comes from the layout.
      mMarkedMillwarnRead.setVisibility(View.VISIBLE);
      mLlNoImportMsg.setVisibility(View.GONE);
      mRefreshMillWarnListView.setVisibility(View.VISIBLE);
      // total_page 1 builds the adapter with page count 1 and flag false. Any other value, such as
      // 4, passes 4 and true, and a total_page of 0 with items passes 0 and true.
      if (totalPage == 1) {
        PagedMessageAdapter pagedAdapter = new PagedMessageAdapter(this, importantMsg.data.list, listView, 1, false,"miner_notice");
        listView.setAdapter(pagedAdapter);
      } else {
        PagedMessageAdapter pagedAdapter = new PagedMessageAdapter(this, importantMsg.data.list, listView, totalPage, true,"miner_notice");
        listView.setAdapter(pagedAdapter);
      }
      finishRefresh(isRefresh);
    }
  }

  public void finishRefresh(boolean isRefresh) {
    // Signals both pull-down and pull-up completion so neither indicator stays active. Loads that
    // a pull did not start change nothing here.
    if (isRefresh) {
      mRefreshMillWarnListView.onPullDownRefreshComplete();
      mRefreshMillWarnListView.onPullUpRefreshComplete();
    }
  }

  private int dpToPx(float dp) {
    // Multiplies dp by the display density; the int cast truncates toward zero.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
  }
}
