/*
 * Shows one of seven record lists inside a single container, chosen first from the integer extra
 * "mForAsk" and later from a type dialog. initData reads the extra into recordType, sets the title
 * text and adds the matching fragment in one transaction. The two back views call
 * handleBackPressed, and the two "other" views open RechargeTypeDialog with recordType
 * preselected. Confirming a button in that dialog swaps the fragment with replace, retitles the
 * header and writes the new index back to recordType, so the next dialog opens on that choice. The
 * view fields are set from outside by ExchangeHallRecordActivity_ViewBinding.
 */
package com.dravilix.flowminer.activity;

import android.app.Dialog;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.listener.DialogButtonListener;
import com.dravilix.flowminer.fragment.exchangeHallRecord.FlowBoxFragment;
import com.dravilix.flowminer.fragment.exchangeHallRecord.GameCenterFragment;
import com.dravilix.flowminer.fragment.exchangeHallRecord.GiftsExFragment;
import com.dravilix.flowminer.fragment.exchangeHallRecord.KbGiveFragment;
import com.dravilix.flowminer.fragment.exchangeHallRecord.RecordKbDealFragment;
import com.dravilix.flowminer.fragment.exchangeHallRecord.RecordKbRechargeFragment;
import com.dravilix.flowminer.fragment.exchangeHallRecord.SelectedActivityFragment;
import com.dravilix.flowminer.view.dialog.RechargeTypeDialog;

public class ExchangeHallRecordActivity extends BaseActivity {


    @BindView(R.id.img_exchange_hall_record_back)
    ImageButton mImgExchangeHallRecordBack;
    @BindView(R.id.rl_exchange_hall_record_back)
    RelativeLayout mRlExchangeHallRecordBack;
    @BindView(R.id.tv_exchange_hall_record_other)
    TextView mTvExchangeHallRecordOther;
    @BindView(R.id.rl_exchange_hall_record_other)
    RelativeLayout mRlExchangeHallRecordOther;
    @BindView(R.id.fl_exchange_hall_record)
    FrameLayout mFlExchangeHallRecord;
    @BindView(R.id.tv_record_fragment_name)
    TextView mTvRecordFragmentName;
    /**
     * Holds an index from 0 to 6, matching the dialog's buttons in order, or -1 when the extra is
     * absent. It is shared by initData, the dialog's preselection and the dialog's confirm
     * callback.
     */
    private int recordType;


    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_hall_record;
    }

    @Override
    public void initData() {

        // -1 matches no case below, so the title keeps its layout text and no fragment is handed
        // to the transaction. The trailing commit() call still runs.
        recordType = getIntent().getIntExtra("mForAsk", -1);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The switch only queues the add on this transaction, and nothing appears on screen until
        // commit runs.
        FragmentTransaction fmSaction = fragmentManager.beginTransaction();

        // Example: mForAsk 3 sets the title to the fourth label and adds KbGiveFragment. Any value
        // above 6 behaves like -1.
        switch (recordType) {
            case 0:
                mTvRecordFragmentName.setText("快币充值");
                fmSaction.add(R.id.fl_exchange_hall_record, new RecordKbRechargeFragment());
                break;
            case 1:
                mTvRecordFragmentName.setText("快币买卖");
                fmSaction.add(R.id.fl_exchange_hall_record, new RecordKbDealFragment());
                break;
            case 2:
                mTvRecordFragmentName.setText("兑换礼品");
                fmSaction.add(R.id.fl_exchange_hall_record, new GiftsExFragment());
                break;
            case 3:
                mTvRecordFragmentName.setText("快币赠送");
                fmSaction.add(R.id.fl_exchange_hall_record, new KbGiveFragment());
                break;
            case 4:
                mTvRecordFragmentName.setText("活动精选");
                fmSaction.add(R.id.fl_exchange_hall_record, new SelectedActivityFragment());
                break;
            case 5:
                mTvRecordFragmentName.setText("游戏中心");
                fmSaction.add(R.id.fl_exchange_hall_record, new GameCenterFragment());
                break;
            case 6:
                mTvRecordFragmentName.setText("流量宝盒");
                fmSaction.add(R.id.fl_exchange_hall_record, new FlowBoxFragment());
                break;
        }
        fmSaction.commit();
    }

    /**
     * Four views map to two actions. Any other id falls through the switch with no effect, so a
     * new clickable id needs its own case.
     */
    @OnClick({R.id.rl_exchange_hall_record_back, R.id.img_exchange_hall_record_back, R.id.rl_exchange_hall_record_other, R.id.tv_exchange_hall_record_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_exchange_hall_record_back:
            case R.id.rl_exchange_hall_record_back:
                handleBackPressed();
                break;
            case R.id.tv_exchange_hall_record_other:
            case R.id.rl_exchange_hall_record_other:
                showTypeDialog();
                break;
        }
    }

    /**
     * Builds a new dialog on each call. setSelectedType receives the current recordType, which is
     * -1 if the extra was missing and no type has been chosen yet.
     */
    private void showTypeDialog() {
        new RechargeTypeDialog.RechargeTypeDialogBuilder(this)
                .setSelectedType(recordType)
                .setListener(new DialogButtonListener() {
                    @Override
                    public void onDialogConfirm(Dialog dialog, View v) {
                        // Each confirm starts and commits its own transaction.
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fmSaction = fragmentManager.beginTransaction();
                        // A button id not listed leaves recordType and the title unchanged, while
                        // commit() still runs on a transaction that was given no fragment.
                        switch (v.getId()) {
                            // Example: with recordType 1 and RecordKbDealFragment showing,
                            // pressing btn_game_center replaces it with GameCenterFragment and
                            // sets recordType to 5, so reopening the dialog preselects that
                            // button.
                            case R.id.btn_kuaibi_recharge:
                                mTvRecordFragmentName.setText("快币充值");
                                // replace removes whatever fragment is already in the container
                                // before adding the new one, so switching types never stacks
                                // lists. The add used in initData would leave the old one
                                // underneath.
                                fmSaction.replace(R.id.fl_exchange_hall_record, new RecordKbRechargeFragment());
                                // Each case updates recordType together with the fragment, so
                                // recordType stays equal to the index of the list on screen.
                                recordType = 0;
                                break;
                            case R.id.btn_kuaibi_buiness:
                                mTvRecordFragmentName.setText("快币买卖");
                                fmSaction.replace(R.id.fl_exchange_hall_record, new RecordKbDealFragment());
                                recordType = 1;
                                break;
                            case R.id.btn_exchange_gifs:
                                mTvRecordFragmentName.setText("兑换礼品");
                                fmSaction.replace(R.id.fl_exchange_hall_record, new GiftsExFragment());
                                recordType = 2;
                                break;
                            case R.id.btn_kuaibi_give:
                                mTvRecordFragmentName.setText("快币赠送");
                                fmSaction.replace(R.id.fl_exchange_hall_record, new KbGiveFragment());
                                recordType = 3;
                                break;
                            case R.id.btn_selected_activity:
                                mTvRecordFragmentName.setText("精选活动");
                                fmSaction.replace(R.id.fl_exchange_hall_record, new SelectedActivityFragment());
                                recordType = 4;
                                break;
                            case R.id.btn_game_center:
                                mTvRecordFragmentName.setText("游戏中心");
                                fmSaction.replace(R.id.fl_exchange_hall_record, new GameCenterFragment());
                                recordType = 5;
                                break;
                            case R.id.btn_flow_box:
                                mTvRecordFragmentName.setText("流量宝盒");
                                fmSaction.replace(R.id.fl_exchange_hall_record, new FlowBoxFragment());
                                recordType = 6;
                                break;
                        }
                        // The dialog is dismissed first, and commit only schedules the change, so
                        // the new list appears after the dialog closes.
                        dialog.dismiss();
                        fmSaction.commit();
                    }
                })
                .build()
                .show();
    }
}
