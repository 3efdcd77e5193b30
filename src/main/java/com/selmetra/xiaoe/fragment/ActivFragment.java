/*
 * Shows a pull-to-refresh list with load-more paging, filled with placeholder strings.
 * onCreateView inflates and binds the views, and onActivityCreated then sets the refresh listener,
 * layout manager and adapter. Reaching the end of the list appends five more strings after
 * StaCon.REFRESH_DELAY. Pulling to refresh only stops the spinner after the same delay and leaves
 * the data as it is.
 */
package com.selmetra.xiaoe.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.StaCon;
import com.selmetra.xiaoe.adapter.RvActivAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.rvActiv)
    RecyclerView rvActiv;
    @BindView(R.id.swpActiv)
    SwipeRefreshLayout swpActiv;

    private View rootView;
    private RvActivAdapter activAdapter;
    private Handler mHandler = new Handler();
    private List<String> datas = new ArrayList<>();
    private int mCurrentCounter = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.frg_activ,container,false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        swpActiv.setOnRefreshListener(this);

        rvActiv.setLayoutManager(new LinearLayoutManager(getActivity()));

        initRvAdapter();
    }

    private void initRvAdapter() {

        // Seeds two items, "0" and "1", so the list is not empty before the first load-more.
        for (int i = 0; i < 2; i++) {
            datas.add("" + i);
        }
        activAdapter = new RvActivAdapter(datas);


        activAdapter.setOnLoadMoreListener(this);//设置数据加载监听
        activAdapter.openLoadAnimation(1);

        rvActiv.setAdapter(activAdapter);

        mCurrentCounter = activAdapter.getData().size();
    }

    @Override
    public void onRefresh()
    {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swpActiv.setRefreshing(false);


            }
        }, StaCon.REFRESH_DELAY);
    }

    /**
     * Reused buffer for each page; it is cleared before refilling, so each load-more appends
     * exactly the five items "0" to "4" and the list grows from 2 to 7 to 12 entries.
     */
    private List<String> moreDatas = new ArrayList<>();
    @Override
    public void onLoadMoreRequested()
    {
        rvActiv.postDelayed(new Runnable() {
            @Override
            public void run() {
                moreDatas.clear();
                for (int i = 0; i < 5; i++) {
                    moreDatas.add("" + i);
                }
                activAdapter.addData(moreDatas);
                // loadMoreComplete resets the adapter's load-more state so the next scroll to the
                // end can ask for another page.
                activAdapter.loadMoreComplete();
            }
        }, StaCon.REFRESH_DELAY);
    }
}
