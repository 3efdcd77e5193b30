package com.selmetra.xiaoe.dialog;

    /*dialog的按键ID编号*/
public class DialogButton {
    /**
     * 按键：左
     */
    public final static int LEFT = 0;
    /**
     * 按键：右
     */
    public final static int RIGHT = 1;

    /**
     * 按键：中间
     */
    public static final int MIDDLE = 2;



}
