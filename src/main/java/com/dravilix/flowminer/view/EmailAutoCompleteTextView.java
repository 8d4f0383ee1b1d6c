/*
 * Suggests complete e-mail addresses while the user types, built from the name typed so far and
 * the domain list in R.array.email_domains. The AutoCompleteTextView sends the text to
 * EmailAdapter's Filter, which calls suggest and publishes the resulting list as dropdown rows;
 * choosing a row replaces the whole text with that address.
 */
package com.dravilix.flowminer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dravilix.flowminer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 邮箱输入框：边输入边提示常用邮箱后缀
 * 输入 "abc" 提示 abc@qq.com、abc@163.com ……；输入 "abc@1" 只提示以 1 开头的后缀。
 * 后缀表在 R.array.email_domains。点选一项，整个输入框换成该地址。
 */
public class EmailAutoCompleteTextView extends AutoCompleteTextView {

    private String[] mDomains;

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mDomains = context.getResources().getStringArray(R.array.email_domains);
        // Suggestions start with the first character.
        setThreshold(1);
        setAdapter(new EmailAdapter(context));
    }

    /**
     * 按已输入的文字生成提示地址
     * Empty input, input starting with "@" or holding a second "@" gives no suggestion, nor does
     * an address that already equals a suggestion.
     */
    static List<String> suggest(String text, String[] domains) {
        if (text == null) {
            return Collections.emptyList();
        }
        // Trimmed, so "  abc " suggests the same addresses as "abc".
        text = text.trim();
        int at = text.indexOf('@');
        // "@abc" has no name, and "a@b@c" has a second "@", so neither gets suggestions.
        if (text.isEmpty() || at == 0 || text.indexOf('@', at + 1) >= 0) {
            return Collections.emptyList();
        }
        String name = at < 0 ? text : text.substring(0, at);
        // Only the domain part is lowercased, so "Abc@QQ" keeps the name "Abc" and matches a
        // lowercase entry "qq.com". The name keeps its case.
        String typedDomain = at < 0 ? "" : text.substring(at + 1).toLowerCase();
        List<String> result = new ArrayList<>();
        for (String domain : domains) {
            if (domain.startsWith(typedDomain) && !domain.equals(typedDomain)) {
                result.add(name + "@" + domain);
            }
        }
        return result;
    }

    private class EmailAdapter extends BaseAdapter implements Filterable {
        private final LayoutInflater mInflater;
        private List<String> mItems = new ArrayList<>();
        private final Filter mFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<String> list = suggest(constraint == null ? null : constraint.toString(), mDomains);
                FilterResults results = new FilterResults();
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; mItems is replaced here and read by getCount and getView.
                mItems = results.values == null ? new ArrayList<String>() : (List<String>) results.values;
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    // An empty result marks the data invalid instead of changed, and the dropdown
                    // closes.
                    notifyDataSetInvalidated();
                }
            }
        };

        EmailAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public String getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a row view when one is offered; otherwise it inflates the platform's one-line
            // dropdown row, whose root is a TextView.
            TextView textView = (TextView) (convertView != null ? convertView
                    : mInflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false));
            textView.setText(getItem(position));
            return textView;
        }

        @Override
        public Filter getFilter() {
            return mFilter;
        }
    }
}
