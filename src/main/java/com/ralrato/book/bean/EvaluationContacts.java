/*
 * Builds the reading-report address by appending a type parameter chosen from the current base
 * address in Constants.lemon_url.
 */
package com.ralrato.book.bean;

import com.ralrato.teacherbase.bean.Constants;

public class EvaluationContacts {

    /**
     * 由主页面地址拼接得到阅读分析地址
     * 先根据baseUrl判断出环境，再拼接相应地址。
     * @return 阅读分析地址
     */
    public static  String getEvaluationBaseUrl(){
        String url = "http://chart.bookclub.example/#/readReport?platform=3&";
        // A String switch compares with equals, so a null lemon_url throws NullPointerException.
        switch (Constants.lemon_url){
            case  "http://teacher.api.bookclub.example:80":
                url += "type=1";
                break;
            case "http://203.0.113.24:3200":
                url += "type=2";
                break;
            case "http://192.168.0.16:3200":
                url += "type=3";
                break;
            // Unmatched base addresses get type=1, the same as the first case.
            default:
                url += "type=1";
                break;
        }
        return url;
    }

}
