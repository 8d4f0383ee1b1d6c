package com.dravilix.flowminer.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.MessageListAdapter;
import com.dravilix.flowminer.adapter.MessageListAdapter2;
import com.dravilix.flowminer.activity.MessageFQAActivity;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.Constant;
import com.dravilix.flowminer.bean.eventBean.MessageAdapterClickType;
import com.dravilix.flowminer.bean.eventBean.MessageSum;
import com.dravilix.flowminer.listener.MessageAdapterClickCallback;
import com.dravilix.flowminer.listener.MessageAdapterClickListener;
import com.dravilix.flowminer.util.CallBackSaveUtil;
import com.dravilix.flowminer.util.HeadUtil;
import com.dravilix.flowminer.util.NetworkUtil;
import com.dravilix.flowminer.util.ResponceErrHandleUtil;
import com.dravilix.flowminer.util.ResponceHandleUtil;
import com.dravilix.flowminer.util.SpUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.util.UiUtils;
import com.dravilix.flowminer.view.NoTouchListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.lv_message)
    NoTouchListView mMsgLv;
    private JSONObject activityInfo;
    private JSONObject jobsInfo;
    private JSONObject noticeInfo;
    private JSONObject minerNoticeInfo;
    private boolean jobsOpen;  //工作offer 消息入口是否开关
    private LinearLayout fqaHeadView;
    private TextView fqaTitleView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_message, container, false);
        fqaHeadView = (LinearLayout) inflater.inflate(R.layout.layout_listview_headitem_fqa, null);
        fqaHeadView.setOnClickListener(this);
        fqaTitleView = (TextView) fqaHeadView.findViewById(R.id.tv_msg_fqa);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void initData() {

        boolean fqa_open = SpUtils.getBoolean(getActivity(), "msg_question_is_open", false);

        if (fqa_open) {
            fqaHeadView.setVisibility(View.VISIBLE);
            String title = SpUtils.getString(getActivity(), "msg_question_title", "");
            fqaTitleView.setText(title);
            mMsgLv.addHeaderView(fqaHeadView);
        } else {
            fqaHeadView.setVisibility(View.GONE);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        if (!NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            showEmptyAdapter();
            ToastUtils.showShortToast("网络不可用， 请检查网络");
        } else {
            fetchMessageData();
        }
    }

    private void fetchMessageData() {
        jobsOpen = SpUtils.getBoolean(getActivity(), "msg_jobs_is_open", false);
        requestMessageInfo();
    }

    private void requestMessageInfo() {
        GetBuilder getBuilder = OkHttpUtils.get().url(Constant.messageUrl);
        getBuilder.headers(HeadUtil.getHeadMap());
        getBuilder.build().execute(new MessageInfoCallback());
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(getActivity(), MessageFQAActivity.class));
    }

    private class MessageInfoCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShortToast("网络异常，请稍后重试");
            JSONObject jsonObject = ResponceHandleUtil.parserJSONObjectNode(CallBackSaveUtil.getLocalCache("messageInfo"), "data");
            if (jsonObject != null) {
                applyMessageData(jsonObject);
            } else {
                showEmptyAdapter();
            }
            e.printStackTrace();
        }

        public void handleResponse(String response, int id) {
            if (!ResponceHandleUtil.parserOkNode(response)) {
                String reason = ResponceHandleUtil.parserReasonNode(response);
                ResponceErrHandleUtil.parserErrDoc(getActivity(), reason);
                JSONObject jsonObject = ResponceHandleUtil.parserJSONObjectNode(CallBackSaveUtil.getLocalCache("messageInfo"), "data");
                if (jsonObject != null) {
                    applyMessageData(jsonObject);
                } else {
                    showEmptyAdapter();
                }
            } else {
                JSONObject jsonObject1 = ResponceHandleUtil.parserJSONObjectNode(response, "data");
                if (jsonObject1 != null) {
                    applyMessageData(jsonObject1);
                } else {
                    showEmptyAdapter();
                }

            }
        }
    }

    private void applyMessageData(JSONObject jsonObject1) {
        CallBackSaveUtil.saveJSONObjectLocalCache(jsonObject1, "messageInfo");

        try {
            activityInfo = jsonObject1.getJSONObject("activity");
            jobsInfo = jsonObject1.getJSONObject("jobs");
            noticeInfo = jsonObject1.getJSONObject("notice");
            minerNoticeInfo = jsonObject1.getJSONObject("miner_notice");
            int jobsUnreadCount = 0;
            if (jobsOpen) {
                jobsUnreadCount = jobsInfo.getInt("unread_count");
            }

            int activityUnreadCount = activityInfo.getInt("unread_count");
            int systemNoticeUnreadCount = noticeInfo.getInt("unread_count");
            int minerNoticeUnreadCount = minerNoticeInfo.getInt("unread_count");

            EventBus.getDefault().post(new MessageSum(jobsUnreadCount + activityUnreadCount + systemNoticeUnreadCount + minerNoticeUnreadCount));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        showMessageAdapter(jobsOpen, activityInfo, jobsInfo, noticeInfo, minerNoticeInfo);
    }

    private void showMessageAdapter(boolean jobFlag, JSONObject activityInfo, JSONObject jobsInfo, JSONObject noticeInfo, JSONObject minerNoticeInfo) {
        if (jobFlag) {
            MessageListAdapter2 adapter = new MessageListAdapter2(getActivity(), activityInfo, jobsInfo, noticeInfo, minerNoticeInfo);
            adapter.notifyDataSetChanged();
            adapter.setCallback(jobsClickListener);
            adapter.dispatchClickType(jobsClickListener);
            mMsgLv.setAdapter(adapter);
        } else {
            MessageListAdapter adapter = new MessageListAdapter(getActivity(), activityInfo, noticeInfo, minerNoticeInfo);
            adapter.notifyDataSetChanged();
            adapter.setClickListener(noticeClickListener);
            adapter.dispatchClickType(noticeClickListener);
            mMsgLv.setAdapter(adapter);
        }
    }

    private void showEmptyAdapter() {
        JSONObject activityInfo = null;
        JSONObject noticeInfo = null;
        JSONObject minerNoticeInfo = null;

        try {
            activityInfo = new JSONObject();
            activityInfo.put("unread_count", 0);
            activityInfo.putOpt("last", new JSONObject());

            noticeInfo = new JSONObject();
            noticeInfo.put("unread_count", 0);
            noticeInfo.putOpt("last", new JSONObject());

            minerNoticeInfo = new JSONObject();
            minerNoticeInfo.put("unread_count", 0);
            minerNoticeInfo.putOpt("last", new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MessageListAdapter adapter2 = new MessageListAdapter(getActivity(), activityInfo, noticeInfo, minerNoticeInfo);
        adapter2.notifyDataSetChanged();
        mMsgLv.setAdapter(adapter2);
    }

    // Click handler for the list without the jobs entry
    public MessageAdapterClickListener noticeClickListener = new MessageAdapterClickListener() {
        @Override
        public void onMessageClick(MessageAdapterClickType type) {
            try {
                if (type != null) {
                    switch (type.position) {
                        case 1:
                            noticeInfo.put("unread_count", 0);
                            break;
                        case 2:
                            minerNoticeInfo.put("unread_count", 0);
                            break;
                    }
                    int systemNoticeUnreadCount = noticeInfo.getInt("unread_count");
                    int minerNoticeUnreadCount = minerNoticeInfo.getInt("unread_count");

                    EventBus.getDefault().post(new MessageSum(systemNoticeUnreadCount + minerNoticeUnreadCount));

                    MessageListAdapter adapter2 = new MessageListAdapter(getActivity(), activityInfo, noticeInfo, minerNoticeInfo);
                    adapter2.notifyDataSetChanged();
                    adapter2.setClickListener(this);
                    adapter2.dispatchClickType(this);
                    mMsgLv.setAdapter(adapter2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    // Click handler for the list with the jobs entry
    public MessageAdapterClickCallback jobsClickListener = new MessageAdapterClickCallback() {
        @Override
        public void onMessageItemClick(MessageAdapterClickType itemClickType) {
            try {
                if (itemClickType != null) {
                    switch (itemClickType.position) {
                        case 2:
                            noticeInfo.put("unread_count", 0);
                            break;
                        case 3:
                            minerNoticeInfo.put("unread_count", 0);
                            break;
                    }

                    int jobsUnreadCount = jobsInfo.getInt("unread_count");
                    int systemNoticeUnreadCount = noticeInfo.getInt("unread_count");
                    int minerNoticeUnreadCount = minerNoticeInfo.getInt("unread_count");
                    EventBus.getDefault().post(new MessageSum(jobsUnreadCount + systemNoticeUnreadCount + minerNoticeUnreadCount));

                    MessageListAdapter2 adapter = new MessageListAdapter2(getActivity(), activityInfo, jobsInfo, noticeInfo, minerNoticeInfo);
                    adapter.notifyDataSetChanged();
                    adapter.setCallback(this);
                    adapter.dispatchClickType(this);
                    mMsgLv.setAdapter(adapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
