/*
 * Builds a two-button question without a title on the same layout as NoTitleTwoButtonDialog,
 * dialog_no_title_two_button_layout; only the cancel flags differ. The Builder records the message
 * and both buttons. create() binds each button through DialogButtons, with BUTTON_POSITIVE or
 * BUTTON_NEGATIVE as the which code.
 */
package com.dravilix.flowminer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravilix.flowminer.R;

/**
 * The NoTitleTwoButtonDialog question (a message, the positive button on the left and the
 * negative one on the right) that can also be cancelled with Back or by touching outside, which
 * closes it without calling either listener.
 */
public class NoTitleTwoButtonCancelableDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.create().
     */
    private NoTitleTwoButtonCancelableDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Left button. Its listener gets BUTTON_POSITIVE.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Right button. Its listener gets BUTTON_NEGATIVE.
         */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public NoTitleTwoButtonCancelableDialog create() {
            final NoTitleTwoButtonCancelableDialog dialog = new NoTitleTwoButtonCancelableDialog(context, R.style.CommonDialogStyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_no_title_two_button_layout, null);
            dialog.setContentView(layout);
            // Cancelling skips both listeners, so a caller that must react to every way out needs
            // an OnCancelListener or OnDismissListener on the dialog.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            ((TextView) layout.findViewById(R.id.tv_dialog_message)).setText(message);
            // A listener that does not dismiss keeps the dialog open, though Back and an outside
            // touch still close it.
            DialogButtons.bind(dialog, (TextView) layout.findViewById(R.id.btn_dialog_positive),
                    positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            // A null negative text hides the right button, leaving one button plus cancelling.
            DialogButtons.bind(dialog, (TextView) layout.findViewById(R.id.btn_dialog_negative),
                    negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }
    }
}
