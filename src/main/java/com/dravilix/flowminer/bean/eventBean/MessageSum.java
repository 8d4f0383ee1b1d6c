/*
 * Holds an int message count, with two inner classes that each pair a single-message read flag
 * with an all-read flag. The inner classes are not static, so creating one needs an enclosing
 * MessageSum instance, as in outer.new ImportantMessageSum(true, false).
 */
package com.dravilix.flowminer.bean.eventBean;

public class MessageSum {
    public int messageSum;

    /**
     * 重要消息
     * msg.is_read：当前消息是否已读【true已读，false未读】
     * msg.is_all_read：多个消息是否全部已读【true全部已读，false部分未读】
     */
    public class ImportantMessageSum {
        public boolean is_read;
        public boolean is_all_read;

        public ImportantMessageSum(boolean is_read, boolean is_all_read) {
            this.is_read = is_read;
            this.is_all_read = is_all_read;
        }
    }

    /**
     * 消息小铃铛
     * msg.is_read：当前消息是否已读【本地处理】
     * msg.is_all_read：多个消息是否全部已读【true全部已读，false部分未读】
     */
    public class MillWarnMessageSum {
        public boolean is_read;
        public boolean is_all_read;

        public MillWarnMessageSum(boolean is_read, boolean is_all_read) {
            this.is_read = is_read;
            this.is_all_read = is_all_read;
        }
    }

    /**
     * Leaves messageSum at its default of 0.
     */
    public MessageSum() {
    }

    public MessageSum(int messageSum) {
        this.messageSum = messageSum;
    }

}
