/*
 * Supplies two pages to a fragment pager, with position 0 showing the having fragment and position
 * 1 the alget fragment. getCount fixes the page count at two, so only those two positions are ever
 * requested.
 */
package com.selmetra.xiaoe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selmetra.xiaoe.fragment.MyMakeMonAlgetFrg;
import com.selmetra.xiaoe.fragment.MyMakeMonHavingFrg;

public class MyMakeMonVpAdapter extends FragmentPagerAdapter {
    public MyMakeMonVpAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            return MyMakeMonHavingFrg.newInstance();
        } else if (position == 1) {
            return MyMakeMonAlgetFrg.newInstance();
        }
        // Never reached through the pager, because getCount limits positions to 0 and 1.
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
