package com.norveren.tongji.widget.gridpasswordview;

/**
 * 密码控件
 */
interface PasswordView {

    /**
     * 密码
     */
    void setPassword(String password);

    /**
     * 清空密码
     */
    void clearPassword();

    /**
     * 获取密码
     */
    String getPassWord();

    /**
     * 设置密码可见模式
     */
    void setPasswordVisibility(boolean ifVisible);

    /**
     * 切换密码显示模式
     */
    void togglePasswordVisibility();

    /**
     * 设置密码栏输入类型
     */
    void setPasswordType(PasswordType type);

    /**
     * 密码内容改变监听
     */
    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);

}
