/*
 * Shows the user's list entries for status "1" in a pull-to-refresh list and opens an order's
 * detail screen when a row is tapped. onCreateView inflates and binds the layout once. lazyLoad
 * then starts a load only when the view is ready, isVisible is set, and no load has succeeded yet.
 * A load reads the token on a worker thread and enqueues a Retrofit call. Its callback stops the
 * spinner and then fills the adapter, sends the user to log in, or shows the server's error
 * message.
 */
package com.selmetra.xiaoe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmetra.xiaoe.Inet;
import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.StaCon;
import com.selmetra.xiaoe.activity.OrderDetailActiv;
import com.selmetra.xiaoe.adapter.LvMyMakeMonAlgetAdapter;
import com.selmetra.xiaoe.bean.MyMakeMonResps;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.HeaderMapHelper;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.TokenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyMakeMonAlgetFrg extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {


    @BindView(R.id.lvAlget)
    ListView lvAlget;
    @BindView(R.id.swpAlget)
    SwipeRefreshLayout swpAlget;
    /**
     * Cached across onCreateView calls so the list, adapter and loaded rows survive re-creation of
     * the view.
     */
    private View rootView;
    private Handler mHandler;
    private LvMyMakeMonAlgetAdapter lvAlgetAdapter;
    private List<MyMakeMonResps.DataBean> datas;
    /**
     * Set once the views and adapter exist, so lazyLoad cannot start a request before there is a
     * list to fill.
     */
    private boolean isPrepared;
    /**
     * Only a response with code RESPS_OK sets this, so failed or rejected loads are tried again on
     * the next lazyLoad.
     */
    private boolean mHasLoadedDataOnce;

    public MyMakeMonAlgetFrg() {
    }

    public static MyMakeMonAlgetFrg newInstance() {
        MyMakeMonAlgetFrg fragment = new MyMakeMonAlgetFrg();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflation, listener setup and the first lazyLoad happen only the first time; later calls
        // reuse rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frg_my_makemon_alget, container, false);
            ButterKnife.bind(this, rootView);
            mHandler = new Handler();
            initLv();
            isPrepared = true;
            lazyLoad();//加载数据
        }
        // A view can have only one parent, and adding one that still has a parent throws, so the
        // cached view is detached from its previous container before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initLv() {
        swpAlget.setOnRefreshListener(this);
        // The adapter starts with this empty list; rows arrive later through refreshAdapter.
        datas = new ArrayList<>();
        lvAlgetAdapter = new LvMyMakeMonAlgetAdapter(datas);
        lvAlget.setAdapter(lvAlgetAdapter);
        lvAlget.setOnItemClickListener(this);
    }


    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible && !mHasLoadedDataOnce) {
            loadNetData();
        }
    }

    private void loadNetData() {
        // The token is read on a worker thread. Retrofit on Android delivers the callback on the
        // main thread, which is where the views are touched.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = TokenUtils.getToken();
                loadDataFromNet(token);
            }
        }).start();
    }

    private void loadDataFromNet(String token) {
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);

        // The second argument is the status code sent to the server.
        Call<MyMakeMonResps> myMakeMonListCall = RetroManager.getInstance().getRetrofit()
                .create(Inet.class)
                .getMyMakeMonList(hMap, "1");
        myMakeMonListCall.enqueue(new Callback<MyMakeMonResps>() {
            @Override
            public void onResponse(Call<MyMakeMonResps> call, Response<MyMakeMonResps> response) {
                // The spinner is stopped before any branch so it ends on every outcome; a non-2xx
                // HTTP response does nothing further.
                swpAlget.setRefreshing(false);
                if (response.isSuccessful()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        mHasLoadedDataOnce = true;
                        lvAlgetAdapter.refreshAdapter(response.body().getData());
                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        TokenUtils.doTokenInvalidAndLogin(MyMakeMonAlgetFrg.this.getActivity());
                        CommUtils.showToast(response.body().getErrormsg());
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<MyMakeMonResps> call, Throwable t) {
                swpAlget.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Waits REFRESH_DELAY on the Handler created in onCreateView, then calls loadNetData
        // directly, so a pull reloads even after a successful first load.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNetData();
            }
        }, StaCon.REFRESH_DELAY);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), OrderDetailActiv.class);
        // position indexes straight into the adapter's current rows, and that row's orderno is
        // passed as the "orderNo" extra to OrderDetailActiv.
        intent.putExtra("orderNo", lvAlgetAdapter.getmDatas().get(position).getOrderno());
        startActivity(intent);
    }
}
