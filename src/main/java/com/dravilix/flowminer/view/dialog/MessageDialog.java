/*
 * Builds a titled one-button notice. The Builder records title, message and button. create()
 * inflates dialog_message_layout into a new dialog, sets the cancel flags, fills the two texts and
 * binds the button through DialogButtons. Values recorded once serve every later create() call.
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
 * Centred notice with a title ("温馨提示"): title, message and one button. Back closes it without
 * calling the listener; touching outside does not.
 */
public class MessageDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.create().
     */
    private MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The only button. Its listener gets BUTTON_POSITIVE and decides whether the dialog closes.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public MessageDialog create() {
            // With a listener set, pressing the button closes the dialog only if the listener
            // dismisses it.
            final MessageDialog dialog = new MessageDialog(context, R.style.CommonDialogStyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_message_layout, null);
            dialog.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);

            ((TextView) layout.findViewById(R.id.tv_dialog_title)).setText(title);
            ((TextView) layout.findViewById(R.id.tv_dialog_message)).setText(message);
            // A null button text hides the button, leaving Back as the only way to close.
            DialogButtons.bind(dialog, (TextView) layout.findViewById(R.id.btn_dialog_positive),
                    positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }
    }
}
