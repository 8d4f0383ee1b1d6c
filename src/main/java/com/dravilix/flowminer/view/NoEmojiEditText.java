/*
 * An EditText that removes emoji from typed or pasted text. init appends an EmojiFilter to the
 * filters the layout already set. The filter walks the inserted text one code point at a time with
 * isEmoji and returns the text with the emoji dropped.
 */
package com.dravilix.flowminer.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不能输入表情的输入框（工单、意见反馈）
 * 输入或粘贴的内容里的 emoji 被去掉，其余文字照常输入。
 */
public class NoEmojiEditText extends EditText {

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Appended, so a maxLength from the layout keeps working.
        InputFilter[] old = getFilters();
        // The copy grows the array by one, keeping existing filters in their order.
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new EmojiFilter();
        setFilters(filters);
    }

    /**
     * Drops emoji code points from the text being inserted; returns null (keep as typed) when
     * there are none.
     */
    static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            int i = start;
            while (i < end) {
                // Works in code points, so a surrogate pair such as U+1F600 is tested as one
                // character and skipped as two chars.
                int codePoint = Character.codePointAt(source, i);
                int count = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    // The builder is created at the first emoji and receives the text before it.
                    // For "a😀b", "a" is copied, the emoji is skipped and "b" is appended, giving
                    // "ab".
                    if (kept == null) {
                        kept = new StringBuilder(end - start);
                        kept.append(source, start, i);
                    }
                } else if (kept != null) {
                    kept.appendCodePoint(codePoint);
                }
                i += count;
            }
            // The replacement is a plain String, so spans in the inserted text are lost only when
            // an emoji was removed.
            return kept == null ? null : kept.toString();
        }
    }

    /**
     * 是否是表情字符：表情和符号平面、杂项符号与装饰符号、变体选择符、连接符、组合键帽等
     */
    static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)   // 表情、交通、国旗、扑克等
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)  // 杂项符号、装饰符号
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)  // ⌚ ⏰ 等
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)  // ⭐ ⬆ 等
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)  // 变体选择符
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F) // 标签字符
                || codePoint == 0x200D                           // 零宽连接符
                || codePoint == 0x20E3                           // 组合键帽
                || codePoint == 0x3030 || codePoint == 0x303D
                || codePoint == 0x3297 || codePoint == 0x3299;
    }
}
