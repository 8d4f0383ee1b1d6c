/*
 * Builds a full-width dialog anchored to the bottom of the screen. It shows a product's picture,
 * price, title, current color and count, and offers two grids for picking a color and a count. The
 * builder gathers its inputs through chained setters, and create() reads them all in one pass, so
 * product, goodsBean, colors, amounts and listener must be set before create() is called. Every
 * tap is handed straight to the DialogItemListener, together with the dialog's views and option
 * lists, so changing what the header shows is up to that listener. The adapters paint the first
 * highlight, and highlightSelected repaints the grid on each later tap.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.responseEntry.flowbox.LatestProductEntry;
import com.dravilix.flowminer.listener.DialogItemListener;
import com.dravilix.flowminer.util.UiUtils;

import java.util.List;

/**
 * The constructor is private, so instances come only from FlowBoxDialogBuilder.create().
 */
public class FlowBoxDialog extends Dialog {
    private FlowBoxDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Grid adapter for the color labels. getItem returns null, so the clicked position together
     * with the colors list handed to the listener is what identifies the chosen color.
     */
    private static class FlowBoxColorAdapter extends BaseAdapter {
        private List<String> colors;
        /**
         * Position drawn in the selected style. The value -1, which indexOf returns for a missing
         * color, matches no position, so no cell is highlighted.
         */
        private int selectedIndex;

        private FlowBoxColorAdapter(List<String> colors, int selectedIndex) {
            this.colors = colors;
            this.selectedIndex = selectedIndex;
        }

        @Override
        public int getCount() {
            // A null list gives an empty grid here, not an exception.
            return colors != null ? colors.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is ignored. Each cell therefore
            // starts in the layout's default style, and only the cell at selectedIndex is restyled
            // below.
            TextView textView = (TextView) UiUtils.getInflater().inflate(R.layout.item_girdview_flow_box, parent, false);
            textView.setText(colors.get(position));
            if(position == selectedIndex) {
                textView.setBackgroundResource(R.drawable.shape_bg_mymill_mingxi_selected);
                textView.setTextColor(0xff008cff);
            }
            return textView;
        }
    }

    /**
     * Same scheme as the color adapter, but for counts. Each label is the number followed by a
     * unit suffix, so 5 is shown as "5台".
     */
    private static class FlowBoxNumAdapter extends BaseAdapter {
        private List<Integer> amounts;
        private int selectedIndex;

        private FlowBoxNumAdapter(List<Integer> amounts, int selectedIndex) {
            this.amounts = amounts;
            this.selectedIndex = selectedIndex;
        }

        @Override
        public int getCount() {
            return amounts != null ? amounts.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) UiUtils.getInflater().inflate(R.layout.item_girdview_flow_box, parent, false);
            textView.setText(String.valueOf(amounts.get(position)).concat("台"));
            if(position == selectedIndex) {
                textView.setBackgroundResource(R.drawable.shape_bg_mymill_mingxi_selected);
                textView.setTextColor(0xff008cff);
            }
            return textView;
        }
    }

    public static class FlowBoxDialogBuilder {
        private Context context;
        private LatestProductEntry product;
        private LatestProductEntry.DataBean.GoodsBean goodsBean;
        /**
         * When true, the confirm button is enabled whatever the mode and stock are.
         */
        private boolean confirmed;
        private List<String> colors;
        private List<Integer> amounts;
        /**
         * The mode is read only when confirmed is false. In that case only the value 3 lets the
         * stock decide the button; any other value disables it.
         */
        private int mode;
        private DialogItemListener listener;

        public FlowBoxDialogBuilder(Context context) {
            this.context = context;
        }

        public FlowBoxDialogBuilder setProduct(LatestProductEntry product) {
            this.product = product;
            return this;
        }

        public FlowBoxDialogBuilder setGoodsBean(LatestProductEntry.DataBean.GoodsBean bean) {
            this.goodsBean = bean;
            return this;
        }

        public FlowBoxDialogBuilder setConfirmed(boolean confirmed) {
            this.confirmed = confirmed;
            return this;
        }

        public FlowBoxDialogBuilder setColors(List<String> colors) {
            this.colors = colors;
            return this;
        }

        public FlowBoxDialogBuilder setAmounts(List<Integer> amounts) {
            this.amounts = amounts;
            return this;
        }

        public FlowBoxDialogBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public FlowBoxDialogBuilder setListener(DialogItemListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call inflates a new view tree and attaches new listeners. Nothing here is cached
         * between calls, so two calls give two independent dialogs.
         */
        public FlowBoxDialog create() {
            final FlowBoxDialog dialog = new FlowBoxDialog(context, R.style.pay_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_flow_box_layout, null);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The same pair is written into the
            // window attributes below, so the sheet spans the screen width and is as tall as its
            // content.
            dialog.addContentView(view, new ViewGroup.LayoutParams(-1, -2));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            // If getWindow returns null, the bottom placement and the animation are skipped and
            // the theme's defaults apply.
            if(window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.pay_dialog_anim);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = -1;
                params.height = -2;
                params.gravity = Gravity.BOTTOM;
                params.alpha = 9;
                window.setAttributes(params);
            }
            final ImageView icon = (ImageView) view.findViewById(R.id.img_flow_box_dialog_icon);
            final TextView offPrice = (TextView) view.findViewById(R.id.tv_flow_box_dialog_off_price);
            final TextView name = (TextView) view.findViewById(R.id.tv_flow_box_dialog_name);
            final TextView color = (TextView) view.findViewById(R.id.tv_flow_box_dialog_color);
            final TextView num = (TextView) view.findViewById(R.id.tv_flow_box_dialog_num);
            final Button confirmButton = (Button) view.findViewById(R.id.btn_flow_box_buy_confirm);

            // Traced cases: confirmed true enables the button and sets its text. Confirmed false
            // with mode 2 disables it. Mode 3 with stock 0 disables it and shows an out-of-stock
            // text. Mode 3 with stock 5 enables it and keeps the layout's own text.
            if(confirmed) {
                confirmButton.setEnabled(true);
                confirmButton.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
                confirmButton.setText("确定");
            } else if(mode != 3) {
                confirmButton.setEnabled(false);
                confirmButton.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
            } else if(goodsBean.getStock() == 0) {
                confirmButton.setEnabled(false);
                confirmButton.setBackgroundResource(R.drawable.shape_bg_buy_now_disable);
                confirmButton.setText("没货了");
            } else {
                confirmButton.setEnabled(true);
                confirmButton.setBackgroundResource(R.drawable.selector_bg_rectangle_bule);
            }

            // Glide shows the default icon while the picture loads and also if the load fails.
            Glide.with(context).load(goodsBean.getG_pic()).placeholder(R.mipmap.flow_box_default_icon).centerCrop().error(R.mipmap.flow_box_default_icon).into(icon);
            offPrice.setText("¥ ".concat(goodsBean.getPrice()));
            name.setText(product.getData().getTitle());
            color.setText(goodsBean.getColor());
            // The count gets a multiplication sign in front, so an amount of 2 reads "×2".
            num.setText("×".concat(String.valueOf(goodsBean.getAmount())));

            // The icon, both exit views and the confirm button all call onDialogClick with the
            // tapped view, so the listener tells them apart by the view. None of these handlers
            // dismisses the dialog itself, although back and outside touches cancel it because it
            // is cancelable.
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogClick(dialog, v);
                }
            });

            view.findViewById(R.id.rl_flow_box_buy_exit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogClick(dialog, v);
                }
            });
            view.findViewById(R.id.btn_flow_box_buy_exit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogClick(dialog, v);
                }
            });

            GridView colorView = (GridView) view.findViewById(R.id.gv_flow_box_dialog_color);
            // The first highlight comes from the goods entry's current color. colors must be
            // non-null here even though the adapter accepts null, because indexOf is called on it
            // directly.
            colorView.setAdapter(new FlowBoxColorAdapter(colors, colors.indexOf(goodsBean.getColor())));
            colorView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The cell is highlighted before the listener runs. The listener receives the
                    // header views, the confirm button and both option lists, so any refresh of
                    // price, picture or stock state happens there.
                    highlightSelected(parent, view);
                    listener.onDialogItemSelected(parent, view, position, id, icon, offPrice, name, color, num, confirmButton, colors, amounts);
                }
            });
            colorView.setSelection(3);

            GridView numView = (GridView) view.findViewById(R.id.gv_flow_box_dialog_num);
            // Same -1 rule as the color grid: an amount that is not in the list leaves no count
            // cell highlighted.
            numView.setAdapter(new FlowBoxNumAdapter(amounts, amounts.indexOf(goodsBean.getAmount())));
            numView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    highlightSelected(parent, view);
                    listener.onDialogItemSelected(parent, view, position, id, icon, offPrice, name, color, num, confirmButton, colors, amounts);
                }
            });
            numView.setSelection(3);

            view.findViewById(R.id.btn_flow_box_buy_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogClick(dialog, v);
                }
            });

            dialog.setContentView(view);
            return dialog;
        }
    }

    /**
     * Resets every laid-out child to the normal style, then marks the tapped one. It expects each
     * child to be a TextView, as both adapters produce.
     */
    private static void highlightSelected(AdapterView<?> parent, View seletedView) {
        // Only the children currently laid out are reset. A cell that scrolls back into view is
        // drawn again by getView, which highlights only the adapter's original selectedIndex.
        for(int i = 0; i < parent.getChildCount(); i++) {
            parent.getChildAt(i).setBackgroundResource(R.drawable.shape_bg_mymill_mingxi_nomal);
            ((TextView) parent.getChildAt(i)).setTextColor(0xff333333);
        }
        // The tapped view is painted after the loop, because the loop would otherwise overwrite
        // its selected style.
        seletedView.setBackgroundResource(R.drawable.shape_bg_mymill_mingxi_selected);
        ((TextView) seletedView).setTextColor(0xff008cff);
    }
}
