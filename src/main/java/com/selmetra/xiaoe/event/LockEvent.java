package com.selmetra.xiaoe.event;

/**
 * Description:锁住事件
 */
public class LockEvent {
}
