/*
 * Builds a non-cancellable dialog with a styled title, a scrolling message and one button, from
 * fields the Builder stores. create() inflates the content layout, locks cancelling and sets the
 * title and message. It applies a title colour and background only when the caller gave them, then
 * binds the button through DialogButtons.bind. The setters only store values, so they can be
 * called in any order before create().
 */
package com.dravilix.flowminer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravilix.flowminer.R;

/**
 * Centred notice for long texts such as the auction notice and rules: a title whose colour and
 * background the caller chooses, a scrolling message and one button. It cannot be cancelled with
 * Back or by touching outside, so the reader has to confirm with the button.
 */
public class ScrollOneButtonDialog extends Dialog {

    private ScrollOneButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String title;
        private int titleColor;
        /**
         * Records that setTitleColor was called. Every int is a valid colour, so titleColor alone
         * cannot mean "not set"; 0, for example, is fully transparent.
         */
        private boolean titleColorSet;
        private Drawable titleBackground;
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

        /**
         * A colour value (not a resource id), e.g. getResources().getColor(R.color.white).
         */
        public Builder setTitleColor(int color) {
            this.titleColor = color;
            this.titleColorSet = true;
            return this;
        }

        public Builder setTitleBackground(Drawable background) {
            this.titleBackground = background;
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

        public ScrollOneButtonDialog create() {
            final ScrollOneButtonDialog dialog = new ScrollOneButtonDialog(context, R.style.CommonDialogStyle);
            // The layout is inflated with a null parent, so the root's own layout_* attributes are
            // not turned into layout params, and setContentView sizes it inside the dialog window.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_content_layout, null);
            dialog.setContentView(layout);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            // The title is set even when it is null, which leaves the title view empty instead of
            // showing the layout's own text.
            TextView titleView = (TextView) layout.findViewById(R.id.tv_dialog_title);
            titleView.setText(title);
            // Without a colour or background the layout's own title look stays.
            if (titleColorSet) {
                titleView.setTextColor(titleColor);
            }
            if (titleBackground != null) {
                titleView.setBackground(titleBackground);
            }
            ((TextView) layout.findViewById(R.id.tv_dialog_message)).setText(message);
            // The button reports BUTTON_POSITIVE, like the other one-button dialogs, so a single
            // listener can serve several of them.
            DialogButtons.bind(dialog, (TextView) layout.findViewById(R.id.btn_dialog_positive),
                    positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }
    }
}
