/*
 * Formats numbers for display as speed strings in Kbps or Mbps, rounded decimals and comma-grouped
 * integers. The double-based speed formatter passes its value through oneDecimalFormat, which also
 * multiplies by 8.
 */
package com.dravilix.flowminer.util;

import java.util.Locale;

public class DataFormatUtil {
    /**
     * 网速转换 Kbps  int
     *
     * @param speed
     * @return
     */
    public static String speedFormatToInt(int speed) {
        // Negative input gives an empty string. Mbps uses integer division, so 2500 becomes
        // 2500/1024 = 2, giving "2 Mbps".
        if (speed < 0) {
            return "";
        } else if (speed == 0) {
            return "0 Kbps";
        } else if (speed > 0 && speed < 1024) {
            return speed + " Kbps";
        } else if (speed >= 1024) {
            //Mbps
            int tem = speed / 1024;
            return tem + " Mbps";
        } else {
            return "";
        }
    }

    /**
     * 网速转换 Kbps  double
     * @param speed
     * @return
     */
    public static String speedFormatToOneDec(double speed) {
        if (speed < 0) {
            return "";
        } else if (speed == 0) {
            return "0.0 Kbps";
        } else if (speed > 0 && speed < 1024) {
            // The unit is chosen before oneDecimalFormat multiplies by 8, so 100 gives "800.0
            // Kbps" and 2048 gives 2.0*8, that is "16.0 Mbps".
            double d = speed;
            String tem = oneDecimalFormat(d) + " Kbps";
            return tem;
        } else if (speed >= 1024) {
            //Mbps
            String tem = oneDecimalFormat(speed / 1024) + " Mbps";
            return tem;
        } else {
            return "";
        }
    }

    /**
     * 乘以8（字节转比特）并保留一位小数
     *
     * @param originalDec
     */
    public static double oneDecimalFormat(double originalDec) {
        // For example, 12.34 becomes 98.72, then 987.2, which rounds to 987 and returns as 98.7.
        return Math.round(originalDec * 8 * 10) / (double) 10;
    }

    /**
     * 保留两位小数
     *
     * @param originalDec
     */
    public static String twoDecimalFormat(double originalDec) {
        // Rounds to hundredths, so 3.456 becomes 345.6, which rounds to 346 and gives "3.46".
        String tem = (double) Math.round(originalDec * 10 * 10) / (double) 100 + "";
        // Pads a single fractional digit: "2.5" has length 3, which equals the dot index 1 plus 2,
        // so it becomes "2.50".
        if (tem.length() == tem.indexOf(".") + 2) {
            tem += "0";
        }
        return tem;
    }
    /**
     * 每隔三位添加一个逗号
     * @param number 需要添加逗号的int number
     */
    public static String addCommaDecimalFormat(int  number){
        // Negative numbers also take this branch and are returned without commas.
        if(number<1000){
            return String.valueOf(number);
        }else if(number>=1000&&number<1000000){
            int yu=number%1000;
            // "%03d" keeps the zeros inside a group, so 1005 gives "1,005" rather than "1,5".
            return number/1000+","+String.format(Locale.US, "%03d", yu);
        }else if(number>=1000000&&number<1000000000){
            int yu2 =number%1000000;
            int yu=yu2%1000;
            return number/1000000+","+String.format(Locale.US, "%03d", yu2/1000)+","+String.format(Locale.US, "%03d", yu);
        }else if(number>=1000000000&&number<Integer.MAX_VALUE){
            int yu3 =number%1000000000;
            int yu2 =yu3%1000000;
            int yu=yu2%1000;
            return number/1000000000+","+String.format(Locale.US, "%03d", yu3/1000000)+","+String.format(Locale.US, "%03d", yu2/1000)+","+String.format(Locale.US, "%03d", yu);
        }
        // Only Integer.MAX_VALUE reaches this line, and it is returned without commas.
        return String.valueOf(number);
    }
}
