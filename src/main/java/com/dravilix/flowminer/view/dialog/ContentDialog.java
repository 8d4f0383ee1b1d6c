/*
 * Builds a one-button text dialog. The Builder only records what its setters are given. create()
 * then inflates dialog_content_layout into a new dialog, applies the cancel flag, fills the title
 * and content, and hands the button to DialogButtons.bind. Each create() call makes a fresh dialog
 * from the values recorded so far, so one Builder can make several alike dialogs. After create()
 * all behaviour sits in the button's click handler; the dialog itself keeps no state.
 */
package com.dravilix.flowminer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravilix.flowminer.R;

/**
 * Centred dialog for a longer text: title, a scrolling content (an update description, a command
 * result) and one button. The content is left-aligned unless setCentered(true). It cannot be
 * cancelled unless setCancelable(true), so by default a forced update can only go on through its
 * button.
 */
public class ContentDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.create().
     */
    private ContentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        /**
         * Both flags start false. A Builder that never calls setCentered or setCancelable gives
         * left-aligned content and a dialog that only its button can close.
         */
        private boolean centered;
        private boolean cancelable;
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
         * true centres the content, for short results such as "恢复成功".
         */
        public Builder setCentered(boolean centered) {
            this.centered = centered;
            return this;
        }

        /**
         * true lets Back and a touch outside close the dialog without calling the listener.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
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

        public ContentDialog create() {
            final ContentDialog dialog = new ContentDialog(context, R.style.CommonDialogStyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_content_layout, null);
            dialog.setContentView(layout);
            // One flag governs both Back and a touch outside, so the two are always allowed or
            // refused together.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);

            ((TextView) layout.findViewById(R.id.tv_dialog_title)).setText(title);
            TextView content = (TextView) layout.findViewById(R.id.tv_dialog_message);
            content.setText(message);
            content.setGravity(centered ? Gravity.CENTER : Gravity.START);
            // Bound after setContentView, since the button is looked up in the inflated layout.
            // Without a listener, a press just dismisses.
            DialogButtons.bind(dialog, (TextView) layout.findViewById(R.id.btn_dialog_positive),
                    positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }
    }
}
