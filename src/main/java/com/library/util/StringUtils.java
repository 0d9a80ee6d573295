/*
 * Joins strings with commas and no spaces.
 */
package com.library.util;

import java.util.List;

/**
 * 字符串工具
 */
public class StringUtils {

    /** ["1","2"] -> "1,2" */
    public static String list2String(List<String> list) {
        StringBuilder sb = new StringBuilder();
        // The comma goes before every element except the first; an empty list yields an empty
        // string, and a null element is appended as the text null.
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
