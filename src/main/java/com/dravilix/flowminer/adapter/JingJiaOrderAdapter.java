/*
 * Shows auction orders as rows of a ListView and sends taps on four controls in each row to one
 * listener, together with the row's position. For each row, getView first fills the fields that
 * every order has (number, time, image, title, price). It then chooses what the three info lines
 * show from the auction type, and sets the shipping line, the expiry banner and the status label
 * from the order status. Branches set visibility both to VISIBLE and to GONE because a recycled
 * row keeps whatever the previous order left on it. The listener is read only when a tap happens,
 * so setListener has to be called before the rows can be tapped.
 */
package com.dravilix.flowminer.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.bean.JingJiaOrderEntry;
import com.dravilix.flowminer.util.StringUtils;
import com.dravilix.flowminer.util.UiUtils;

import java.util.List;

public class JingJiaOrderAdapter extends BaseAdapter {
    /**
     * The list is kept by reference and getCount reads its size on every call, so a caller that
     * changes the list must call notifyDataSetChanged for the rows to follow.
     */
    private List<JingJiaOrderEntry.DataBean.ListBean> orders;
    /**
     * Stays null until setListener is called; it receives taps from the express-copy, confirm,
     * secret-copy and after-sale controls.
     */
    private OnOrderActionListener listener;
    /**
     * Used to bind Glide image loads to this activity and to look up colour resources for the
     * status label.
     */
    private Activity activity;

    public JingJiaOrderAdapter(Activity activity, List<JingJiaOrderEntry.DataBean.ListBean> orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView shows nothing instead of throwing.
        return orders != null ? orders.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        OrderViewHolder orderViewHolder;
        // Views are inflated and looked up only when the ListView has no row to recycle; the
        // holder caches the lookups in the row's tag.
        if (view == null) {
            view = UiUtils.getInflater().inflate(R.layout.layout_listview_item_jingjia_order, viewGroup, false);
            orderViewHolder = new OrderViewHolder();
            orderViewHolder.orderNum = (TextView) view.findViewById(R.id.tv_jingjia_order_order_num);
            orderViewHolder.orderTime = (TextView) view.findViewById(R.id.tv_jingjia_order_order_time);
            orderViewHolder.goodsImage = (ImageView) view.findViewById(R.id.img_jingjia_order_order_goods_img);
            orderViewHolder.info1 = (TextView) view.findViewById(R.id.tv_jingjia_order_order_info_1);
            orderViewHolder.info2 = (TextView) view.findViewById(R.id.tv_jingjia_order_order_info_2);
            orderViewHolder.info3 = (TextView) view.findViewById(R.id.tv_jingjia_order_order_info_3);
            orderViewHolder.info4 = (TextView) view.findViewById(R.id.tv_jingjia_order_order_info_4);
            orderViewHolder.info5 = (TextView) view.findViewById(R.id.tv_jingjia_order_order_info_5);
            orderViewHolder.expressLayout = (RelativeLayout) view.findViewById(R.id.rl_jingjia_order_express_info);
            orderViewHolder.expressInfo = (TextView) view.findViewById(R.id.tv_jingjia_order_express_info);
            orderViewHolder.expressNumCopy = (TextView) view.findViewById(R.id.tv_jingjia_order_express_num_copy);
            orderViewHolder.orderState = (TextView) view.findViewById(R.id.tv_jingjia_order_order_state);
            orderViewHolder.confirmButton = (TextView) view.findViewById(R.id.tv_jingjia_order_order_confirm);
            orderViewHolder.secretCopy = (TextView) view.findViewById(R.id.tv_jingjia_order_secret_copy);
            orderViewHolder.afterSale = (TextView) view.findViewById(R.id.tv_jingjia_order_after_sale);
            orderViewHolder.expTimeLayout = (RelativeLayout) view.findViewById(R.id.rl_jingjia_order_exp_time_area);
            orderViewHolder.expTime = (TextView) view.findViewById(R.id.tv_jingjia_order_exp_time);
            view.setTag(orderViewHolder);
        }
        // The tag is read back for new and recycled rows alike, so the code below runs the same
        // way for both.
        orderViewHolder = (OrderViewHolder) view.getTag();
        // Click handlers are bound again on every call because the captured position changes when
        // a row is reused for another order. The listener tells the four actions apart by the view
        // it receives.
        orderViewHolder.expressNumCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOrderAction(view, position);
            }
        });
        orderViewHolder.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOrderAction(view, position);
            }
        });
        orderViewHolder.secretCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOrderAction(view, position);
            }
        });
        orderViewHolder.afterSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOrderAction(view, position);
            }
        });
        // position is always below getCount, so this get stays inside the list.
        JingJiaOrderEntry.DataBean.ListBean listBean = orders.get(position);
        orderViewHolder.orderNum.setText(listBean.getO_sn());
        orderViewHolder.orderTime.setText(listBean.getCreate_time());
        // Binding the load to the activity ties the request to its lifecycle; centerCrop fills the
        // image view and cuts off the overflow.
        Glide.with(activity)
                .load(listBean.getImg())
                .centerCrop()
                .into(orderViewHolder.goodsImage);
        // String.concat is called with the title and the price as arguments, so both must be
        // non-null.
        orderViewHolder.info1.setText("名称: ".concat(listBean.getTitle()));
        orderViewHolder.info2.setText("成交价: ".concat(listBean.getPrice()).concat("个LLT"));
        // REAL rows show the consignee, phone and address. MOBILE rows show the price attribute
        // and the top-up phone. Every other type shows the price attribute, the card secret and
        // its expiry. A switch on a null String throws, so auc_type must be set.
        switch (listBean.getAuc_type()) {
            case "REAL":
                // 用户姓名
                String consignee = listBean.getConsignee();
                // Each optional field hides its line when it is empty or null, so the row
                // collapses and no bare label is left behind.
                if (!StringUtils.isEmptyOrNull(consignee)) {
                    orderViewHolder.info3.setVisibility(View.VISIBLE);
                    orderViewHolder.info3.setText("收货人: ".concat(consignee));
                } else {
                    orderViewHolder.info3.setVisibility(View.GONE);
                }

                // 联系电话
                String tel0 = listBean.getTel();
                if (!StringUtils.isEmptyOrNull(tel0)) {
                    orderViewHolder.info4.setVisibility(View.VISIBLE);
                    orderViewHolder.info4.setText("联系方式: ".concat(tel0));
                } else {
                    orderViewHolder.info4.setVisibility(View.GONE);
                }

                // 地址
                String address = listBean.getAddress();
                if (!StringUtils.isEmptyOrNull(address)) {
                    orderViewHolder.info5.setVisibility(View.VISIBLE);
                    orderViewHolder.info5.setText("收货地址: ".concat(address));
                } else {
                    orderViewHolder.info5.setVisibility(View.GONE);
                }
                // Physical orders never show the copy-secret or after-sale controls.
                orderViewHolder.secretCopy.setVisibility(View.GONE);
                orderViewHolder.afterSale.setVisibility(View.GONE);
                break;
            case "MOBILE":
                // price_attr must be non-null here. The line reads name, ": ", then value and unit
                // joined together; for example, name "Size", value 5 and unit "GB" give "Size:
                // 5GB".
                JingJiaOrderEntry.DataBean.ListBean.PriceAttrBean priceAttrBean0 = listBean.getPrice_attr();
                String deno = priceAttrBean0.getName();
                if (!StringUtils.isEmptyOrNull(deno)) {
                    orderViewHolder.info3.setVisibility(View.VISIBLE);
                    orderViewHolder.info3.setText(deno.concat(": ").concat(String.valueOf(priceAttrBean0.getValue()).concat(priceAttrBean0.getUnit())));
                } else {
                    orderViewHolder.info3.setVisibility(View.GONE);
                }

                // 联系电话
                String tel1 = listBean.getTel();
                if (!StringUtils.isEmptyOrNull(tel1)) {
                    orderViewHolder.info4.setVisibility(View.VISIBLE);
                    orderViewHolder.info4.setText("充值手机: ".concat(tel1));
                } else {
                    orderViewHolder.info4.setVisibility(View.GONE);
                }

                // MOBILE rows have no third detail line.
                orderViewHolder.info5.setVisibility(View.GONE);
                orderViewHolder.secretCopy.setVisibility(View.GONE);
                // The after-sale hint appears only for failed MOBILE orders. Html.fromHtml turns
                // the font tag into styled spans, so only part of the text is coloured.
                if ("FAIL".equals(listBean.getO_status())) {
                    orderViewHolder.afterSale.setText(Html.fromHtml("请联系<font color=\"#008cff\" size=\"30\">售后客服</font>咨询"));
                    orderViewHolder.afterSale.setVisibility(View.VISIBLE);
                } else {
                    orderViewHolder.afterSale.setVisibility(View.GONE);
                }
                break;
            default:
                JingJiaOrderEntry.DataBean.ListBean.PriceAttrBean priceAttrBean = listBean.getPrice_attr();
                String deno2 = priceAttrBean.getName();
                if (!StringUtils.isEmptyOrNull(deno2)) {
                    orderViewHolder.info3.setVisibility(View.VISIBLE);
                    orderViewHolder.info3.setText(deno2.concat(": ").concat(String.valueOf(priceAttrBean.getValue()).concat(priceAttrBean.getUnit())));
                } else {
                    orderViewHolder.info3.setVisibility(View.GONE);
                }

                // 商品卡密
                String secret = listBean.getSecret();
                // The copy button appears and disappears together with the secret, so it is never
                // shown with no text to copy.
                if (!StringUtils.isEmptyOrNull(secret)) {
                    orderViewHolder.info4.setVisibility(View.VISIBLE);
                    orderViewHolder.info4.setText("商品卡密: ".concat(secret));
                    orderViewHolder.secretCopy.setVisibility(View.VISIBLE);
                } else {
                    orderViewHolder.info4.setVisibility(View.GONE);
                    orderViewHolder.secretCopy.setVisibility(View.GONE);
                }

                // 卡密有效期
                String secretExpired = listBean.getSecret_exp();
                // An empty expiry hides the expiry line on its own; the secret line stays if it is
                // present.
                if (!StringUtils.isEmptyOrNull(secretExpired)) {
                    orderViewHolder.info5.setVisibility(View.VISIBLE);
                    orderViewHolder.info5.setText("截止有效期: ".concat(secretExpired));
                } else {
                    orderViewHolder.info5.setVisibility(View.GONE);
                }
                orderViewHolder.afterSale.setVisibility(View.GONE);
                break;
        }
        // 快递信息
        String shippingCom = listBean.getShipping_com();
        String shippingNum = listBean.getShipping_num();
        // The shipping block needs both the carrier and the tracking number; if either is empty,
        // the whole block is hidden. A carrier "SF" and a number "123" give "SF | 123".
        if (!StringUtils.isEmptyOrNull(shippingCom) && !StringUtils.isEmptyOrNull(shippingNum)) {
            orderViewHolder.expressInfo.setText(shippingCom.concat(" | ").concat(shippingNum));
            orderViewHolder.expressLayout.setVisibility(View.VISIBLE);
        } else {
            orderViewHolder.expressLayout.setVisibility(View.GONE);
        }

        // equals is called on the status, so o_status must be non-null. Only NEW orders show the
        // expiry banner, with exp_time placed into the %s slot.
        if(listBean.getO_status().equals("NEW")){
            orderViewHolder.expTimeLayout.setVisibility(View.VISIBLE);
            orderViewHolder.expTime.setText(String.format("商品将于%s过期，请尽快确认",listBean.getExp_time()));
        }else{
            orderViewHolder.expTimeLayout.setVisibility(View.GONE);
        }

        // Only NEW hides the status label and shows the confirm button. Each other listed status
        // shows a coloured label and hides the button. An unlisted status falls to default, which
        // changes nothing, so the label and button keep the state left by the order the row showed
        // before.
        switch (listBean.getO_status()) {
            case "NEW":
                orderViewHolder.orderState.setVisibility(View.GONE);
                orderViewHolder.confirmButton.setVisibility(View.VISIBLE);
                break;
            case "SHIPPING":
                orderViewHolder.orderState.setTextColor(activity.getResources().getColor(R.color.text_green));
                orderViewHolder.orderState.setVisibility(View.VISIBLE);
                // The SHIPPING and FAIL labels read differently for MOBILE top-ups than for other
                // auction types.
                if ("MOBILE".equals(listBean.getAuc_type()))
                    orderViewHolder.orderState.setText("充值中");
                else
                    orderViewHolder.orderState.setText("已发货");
                orderViewHolder.confirmButton.setVisibility(View.GONE);
                break;
            case "SUCCESS":
                orderViewHolder.orderState.setTextColor(activity.getResources().getColor(R.color.text_green));
                orderViewHolder.orderState.setVisibility(View.VISIBLE);
                orderViewHolder.orderState.setText("已成功");
                orderViewHolder.confirmButton.setVisibility(View.GONE);
                break;
            case "EXP":
                orderViewHolder.orderState.setTextColor(activity.getResources().getColor(R.color.text_gray));
                orderViewHolder.orderState.setVisibility(View.VISIBLE);
                orderViewHolder.orderState.setText("已过期");
                orderViewHolder.confirmButton.setVisibility(View.GONE);
                break;
            case "CANCEL":
                orderViewHolder.orderState.setTextColor(activity.getResources().getColor(R.color.text_red));
                orderViewHolder.orderState.setVisibility(View.VISIBLE);
                orderViewHolder.orderState.setText("已关闭");
                orderViewHolder.confirmButton.setVisibility(View.GONE);
                break;
            case "FAIL":
                orderViewHolder.orderState.setTextColor(activity.getResources().getColor(R.color.text_red));
                orderViewHolder.orderState.setVisibility(View.VISIBLE);
                if ("MOBILE".equals(listBean.getAuc_type()))
                    orderViewHolder.orderState.setText("充值失败");
                else
                    orderViewHolder.orderState.setText("审核失败（已退款）");
                orderViewHolder.confirmButton.setVisibility(View.GONE);
                break;
            case "CONFIRMED":
                orderViewHolder.orderState.setTextColor(activity.getResources().getColor(R.color.text_red));
                orderViewHolder.orderState.setVisibility(View.VISIBLE);
                orderViewHolder.orderState.setText("已提交待审核");
                orderViewHolder.confirmButton.setVisibility(View.GONE);
                break;
            case "AUDITED":
                orderViewHolder.orderState.setTextColor(activity.getResources().getColor(R.color.text_green));
                orderViewHolder.orderState.setVisibility(View.VISIBLE);
                orderViewHolder.orderState.setText("审核成功");
                orderViewHolder.confirmButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        return view;
    }

    public void setListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * operateView is the control that was tapped, so an implementation can tell the actions apart
     * by its id and find the order by position.
     */
    public interface OnOrderActionListener {
        void onOrderAction(View operateView, int position);
    }

    /**
     * Caches the row's child views in the row's tag, so findViewById runs only once per inflated
     * row.
     */
    private static class OrderViewHolder {
        private TextView orderNum;
        private TextView orderTime;
        private ImageView goodsImage;
        private TextView info1;
        private TextView info2;
        private TextView info3;
        private TextView info4;
        private TextView info5;
        private RelativeLayout expressLayout;
        private TextView expressInfo;
        private TextView expressNumCopy;
        private TextView orderState;
        private TextView confirmButton;
        private TextView secretCopy;
        private TextView afterSale;
        private RelativeLayout expTimeLayout;
        private TextView expTime;
    }
}
