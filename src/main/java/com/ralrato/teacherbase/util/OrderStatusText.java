/*
 * Maps an order status code to its fixed Chinese display text. Codes 0 to 3 each have their own
 * text, and any other code gets the same text as 0.
 */
package com.ralrato.teacherbase.util;

public class OrderStatusText {

    public static String getStatusText(int status) {
        String s = "已创建，未购买";
        switch (status) {
            case 0:
                s = "已创建，未购买";
                break;
            case 1:
                s = "已完成";
                break;
            case 2:
                s = "已取消";
                break;
            case 3:
                s = "被拒绝";
                break;
        }
        return s;

    }
}
