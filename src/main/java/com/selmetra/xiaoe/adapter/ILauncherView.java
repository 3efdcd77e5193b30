/*
 * Declares one callback, gotoMain, for a launcher view.
 */
package com.selmetra.xiaoe.adapter;

public interface ILauncherView {
    void gotoMain();
}
