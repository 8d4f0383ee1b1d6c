/*
 * Shows a list with one marked row and reports the mark when confirmed. Builder.create() only
 * makes the dialog and hands all values to bindList. bindList inflates the layout, sets the cancel
 * flags, fills the title and wires an ItemAdapter to the ListView. The adapter's selected field is
 * the one piece of state: row taps change it through select(), getView draws it, and the confirm
 * handler reads it at press time. The listener therefore always gets the last tapped row.
 */
package com.dravilix.flowminer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dravilix.flowminer.R;

import java.util.List;

/**
 * Centred single-choice list: a title, the items (one of them marked as chosen) and a confirm
 * button. Tapping a row moves the mark; the confirm listener gets the marked position as "which",
 * e.g. 2 for the third item. Back closes it without a report.
 */
public class ListDialog extends Dialog {

    private ListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String title;
        private List<String> items;
        private int selectedIndex;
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
         * The position marked when the dialog opens (the setting in force); 0 if never called. A
         * position outside the list marks the first item.
         */
        public Builder setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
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

        public ListDialog create() {
            ListDialog dialog = new ListDialog(context, R.style.CommonDialogStyle);
            // Passes the values recorded so far; the builder keeps them, so create() can be called
            // again.
            bindList(context, dialog, title, items, selectedIndex, positiveText, positiveListener);
            return dialog;
        }
    }

    /**
     * Fills dialog_list_layout into the dialog; ShowListDialog shows the same list.
     */
    static void bindList(Context context, final Dialog dialog, String title, List<String> items, int selectedIndex,
                         String positiveText, final DialogInterface.OnClickListener positiveListener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_list_layout, null);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        // A touch outside is ignored, unlike Back.
        dialog.setCanceledOnTouchOutside(false);

        ((TextView) layout.findViewById(R.id.tv_dialog_title)).setText(title);
        // The start mark is clamped to a real row: with three items, 5 or -1 gives 0, and a null
        // list also gives 0.
        final ItemAdapter adapter = new ItemAdapter(items,
                items != null && selectedIndex >= 0 && selectedIndex < items.size() ? selectedIndex : 0);
        ListView listView = (ListView) layout.findViewById(R.id.lv_dialog_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only moves the mark and reports nothing; the choice reaches the listener
                // only through the confirm button.
                adapter.select(position);
            }
        });

        TextView positive = (TextView) layout.findViewById(R.id.btn_dialog_positive);
        // The text is set as given, without the hiding for a null text that DialogButtons does.
        positive.setText(positiveText);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    // Reads adapter.selected at press time; with an empty or null list there is no
                    // row, and 0 is still reported.
                    positiveListener.onClick(dialog, adapter.selected);
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Rows of item_dialog_list; the marked row is drawn activated.
     */
    private static class ItemAdapter extends BaseAdapter {
        private final List<String> items;
        /**
         * Index of the marked row, read directly by bindList's confirm handler.
         */
        private int selected;

        private ItemAdapter(List<String> items, int selected) {
            this.items = items;
            this.selected = selected;
        }

        private void select(int position) {
            selected = position;
            // Redraws the rows so the activated state moves with the mark.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows instead of failing.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_list, parent, false));
            row.setText(items.get(position));
            // Set to false as well as true, since a recycled row may still carry the mark of the
            // row it showed before.
            row.setActivated(position == selected);
            return row;
        }
    }
}
