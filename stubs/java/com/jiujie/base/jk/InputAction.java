/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base (jk: text input action).
 */
package com.jiujie.base.jk;

/**
 * 输入框提交（例如键盘的发送键）的回调
 */
public interface InputAction {
    void send(String text);
}
