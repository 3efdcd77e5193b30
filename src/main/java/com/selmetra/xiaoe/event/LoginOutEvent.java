package com.selmetra.xiaoe.event;

/**
 * Description:退出登录事件
 */
public class LoginOutEvent {
}
