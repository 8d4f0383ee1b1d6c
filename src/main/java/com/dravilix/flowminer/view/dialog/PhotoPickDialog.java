/*
 * Builds a full-width bottom sheet with three tappable rows, all routed to one OnClickListener by
 * an index. create() inflates the pick layout and pins the window to the bottom edge at screen
 * width with its own animation. It then has bindRow wire each row to its number, so one listener
 * tells the rows apart by its second argument.
 */
package com.dravilix.flowminer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravilix.flowminer.R;

/**
 * Bottom sheet with two choices and a cancel row, e.g. gallery / camera for the avatar or scan /
 * paste for an address. It reports the choice as "which": 1 the first row (setImgText), 2 the
 * second row (setCameraText), 0 cancel. Closing is up to the listener; a touch outside or Back
 * closes it without a report.
 */
public class PhotoPickDialog extends Dialog {

    private PhotoPickDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String imgText;
        private String cameraText;
        private DialogInterface.OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setImgText(String imgText) {
            this.imgText = imgText;
            return this;
        }

        public Builder setCameraText(String cameraText) {
            this.cameraText = cameraText;
            return this;
        }

        /**
         * Gets 1, 2 or 0 (see the class comment); without a listener any row only closes the sheet.
         */
        public Builder setListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public PhotoPickDialog create() {
            final PhotoPickDialog dialog = new PhotoPickDialog(context, R.style.pay_dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_photo_pick_layout, null);
            dialog.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // getWindow() is checked because the placement changes below need the dialog's window.
            // Without one, the sheet keeps the theme's placement.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.pay_dialog_anim);
                WindowManager.LayoutParams lp = window.getAttributes();
                // MATCH_PARENT makes the sheet span the screen width, and WRAP_CONTENT keeps it
                // only as tall as its three rows.
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }

            bindRow(dialog, (TextView) layout.findViewById(R.id.tv_photo_pick_img), imgText, 1);
            bindRow(dialog, (TextView) layout.findViewById(R.id.tv_photo_pick_camera), cameraText, 2);
            bindRow(dialog, (TextView) layout.findViewById(R.id.tv_photo_pick_cancel), null, 0);
            return dialog;
        }

        /**
         * The anonymous handler reads the Builder's listener field at click time, not at bind
         * time, so a listener set after create() still receives the taps. The which value is what
         * that listener gets as its second argument.
         */
        private void bindRow(final PhotoPickDialog dialog, TextView row, String text, final int which) {
            // A null text keeps the layout's own text (the cancel row's "取消").
            if (text != null) {
                row.setText(text);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        // With no listener each row just closes the sheet, so a row never does
                        // nothing.
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
