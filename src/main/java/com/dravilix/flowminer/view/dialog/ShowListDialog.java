/*
 * Builds a single-choice list dialog. The Builder collects a title, the items and a confirm
 * button, and create() hands them, with 0 as the marked position, to ListDialog.bindList, which
 * fills the dialog created here. The items keep the order of the list passed to setItems, so
 * position 0 is its first element.
 */
package com.dravilix.flowminer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dravilix.flowminer.R;

import java.util.List;

/**
 * The ListDialog list without a preset choice: a title, the items with the first one marked, and
 * a confirm button whose listener gets the marked position as "which".
 */
public class ShowListDialog extends Dialog {

    private ShowListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String title;
        private List<String> items;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        /**
         * Confirm button. Its listener gets the marked position and decides whether the dialog
         * closes.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public ShowListDialog create() {
            ShowListDialog dialog = new ShowListDialog(context, R.style.CommonDialogStyle);
            // Passing 0 is what marks the first item. It is also why the confirm listener reports
            // 0 when the user changes nothing.
            ListDialog.bindList(context, dialog, title, items, 0, positiveText, positiveListener);
            return dialog;
        }
    }
}
