package com.norveren.tongji.widget.gridpasswordview;

/**
 * 输入类型
 */
public enum PasswordType {
    NUMBER, //数字密码
    TEXT,
    /**
     * TEXTVISIBLE shows the password in plain text; the other types have no shown behaviour here.
     */
    TEXTVISIBLE,  //明文显示
    TEXTWEB
}
