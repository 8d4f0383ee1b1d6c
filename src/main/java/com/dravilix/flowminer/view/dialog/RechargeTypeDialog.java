/*
 * Builds a full-width menu dialog pinned to the bottom of the screen, with seven option buttons
 * and a cancel button; one option can be shown as the current choice. The builder records the
 * listener and an int that picks which button to highlight. build inflates the layout, sizes the
 * window to its measured height, restyles the matching button, and sends every click, cancel
 * included, to DialogButtonListener.onDialogConfirm with the dialog and the clicked view. No
 * handler dismisses the dialog, so the listener must do so, using the view's id to tell the
 * buttons apart.
 */
package com.dravilix.flowminer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.listener.DialogButtonListener;

public class RechargeTypeDialog extends Dialog {
    /**
     * Private, so dialogs come only from the builder.
     */
    private RechargeTypeDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class RechargeTypeDialogBuilder {
        private Context context;
        /**
         * Index, 0 to 6, of the button to highlight, counting in the order the buttons are wired
         * in build. It defaults to 0, so without setSelectedType the first button is highlighted;
         * any value outside 0 to 6 highlights none.
         */
        private int selectedType;
        /**
         * Must be set before any button is clicked, because every handler calls it without a null
         * check.
         */
        private DialogButtonListener listener;

        public RechargeTypeDialogBuilder(Context context) {
            this.context = context;
        }

        public RechargeTypeDialogBuilder setListener(DialogButtonListener listener) {
            this.listener = listener;
            return this;
        }

        public RechargeTypeDialogBuilder setSelectedType(int type) {
            this.selectedType = type;
            return this;
        }

        public RechargeTypeDialog build() {

            final RechargeTypeDialog dialog = new RechargeTypeDialog(context, R.style.pay_dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_selected_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Back presses and touches outside both cancel the dialog without reaching the
            // listener.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp;
            if(window != null){
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.pay_dialog_anim);
                lp = window.getAttributes();
                lp.x = 0;
                lp.y = -100;
                lp.width = context.getResources().getDisplayMetrics().widthPixels;
                // An unspecified measure gives the layout's natural height, which the window uses
                // at full display width.
                layout.measure(0, 0);
                lp.height = layout.getMeasuredHeight();
                lp.alpha = 9.0f;
                window.setAttributes(lp);
            }
            Button btn_kuaibi_recharge = (Button) layout.findViewById(R.id.btn_kuaibi_recharge);
            //设置默认被点击
            if(selectedType == 0) {
                // The selected look is a background drawable plus white text. Unselected buttons
                // keep the layout's own styling.
                btn_kuaibi_recharge.setBackgroundResource(R.drawable.selector_bg_btn_record);
                btn_kuaibi_recharge.setTextColor(context.getResources().getColor(R.color.white));
            }
            btn_kuaibi_recharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogConfirm(dialog,v);
                }
            });

            Button btn_kuaibi_buiness = (Button) layout.findViewById(R.id.btn_kuaibi_buiness);
            // Each block repeats the same pattern with the next index; setSelectedType(4), for
            // example, highlights btn_selected_activity only.
            if(selectedType == 1) {
                btn_kuaibi_buiness.setBackgroundResource(R.drawable.selector_bg_btn_record);
                btn_kuaibi_buiness.setTextColor(context.getResources().getColor(R.color.white));
            }
            btn_kuaibi_buiness.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogConfirm(dialog,v);
                }
            });

            Button btn_exchange_gifs = (Button) layout.findViewById(R.id.btn_exchange_gifs);
            if(selectedType == 2) {
                btn_exchange_gifs.setBackgroundResource(R.drawable.selector_bg_btn_record);
                btn_exchange_gifs.setTextColor(context.getResources().getColor(R.color.white));
            }
            btn_exchange_gifs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogConfirm(dialog,v);
                }
            });

            Button btn_kuaibi_give = (Button) layout.findViewById(R.id.btn_kuaibi_give);
            if(selectedType == 3) {
                btn_kuaibi_give.setBackgroundResource(R.drawable.selector_bg_btn_record);
                btn_kuaibi_give.setTextColor(context.getResources().getColor(R.color.white));
            }
            btn_kuaibi_give.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogConfirm(dialog,v);
                }
            });

            Button btn_selected_activity = (Button) layout.findViewById(R.id.btn_selected_activity);
            if(selectedType == 4) {
                btn_selected_activity.setBackgroundResource(R.drawable.selector_bg_btn_record);
                btn_selected_activity.setTextColor(context.getResources().getColor(R.color.white));
            }
            btn_selected_activity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogConfirm(dialog,v);
                }
            });

            Button btn_game_center = (Button) layout.findViewById(R.id.btn_game_center);
            if(selectedType == 5) {
                btn_game_center.setBackgroundResource(R.drawable.selector_bg_btn_record);
                btn_game_center.setTextColor(context.getResources().getColor(R.color.white));
            }
            btn_game_center.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogConfirm(dialog,v);
                }
            });

            Button btn_flow_box = (Button) layout.findViewById(R.id.btn_flow_box);
            if(selectedType == 6) {
                btn_flow_box.setBackgroundResource(R.drawable.selector_bg_btn_record);
                btn_flow_box.setTextColor(context.getResources().getColor(R.color.white));
            }
            btn_flow_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogConfirm(dialog,v);
                }
            });

            // Cancel reports through the same callback as the options, so the listener must handle
            // its id too.
            layout.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogConfirm(dialog,v);
                }
            });

            // Makes layout the content view. Showing the dialog is left to the caller.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
