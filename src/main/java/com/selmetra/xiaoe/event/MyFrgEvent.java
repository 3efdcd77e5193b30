/*
 * Empty marker class; an instance carries no data, only its type.
 */
package com.selmetra.xiaoe.event;

public class MyFrgEvent {
}
