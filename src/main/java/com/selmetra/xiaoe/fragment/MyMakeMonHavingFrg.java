/*
 * Lists the user's entries with status "0" in a pull-to-refresh list, and a tap on a row opens
 * that order's detail screen. The layout is inflated and bound only on the first onCreateView.
 * lazyLoad starts a request only once the views exist, isVisible is set, and no load has yet
 * succeeded. Each load reads the token on a worker thread and enqueues a Retrofit call whose
 * callback updates the adapter, handles an invalid token, or shows the error text. Pull-to-refresh
 * waits StaCon.REFRESH_DELAY and then reloads unconditionally.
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
import com.selmetra.xiaoe.adapter.LvMyMakeMonHavingAdapter;
import com.selmetra.xiaoe.bean.MyMakeMonResps;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.HeaderMapHelper;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.TokenUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的投标——投标中
 * Use the {@link MyMakeMonHavingFrg#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyMakeMonHavingFrg extends LazyFragment implements
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    @BindView(R.id.lvHaving)
    ListView lvHaving;
    @BindView(R.id.swpHaving)
    SwipeRefreshLayout swpHaving;
    /**
     * Kept between onCreateView calls so the same list and adapter are returned whenever the view
     * is re-created.
     */
    private View rootView;
    private Handler mHandler;
    private LvMyMakeMonHavingAdapter lvHavingAdapter;
    private List<MyMakeMonResps.DataBean> datas;
    private boolean isPrepared;
    /**
     * Becomes true only when the server answers with RESPS_OK, so a lazyLoad after a failed or
     * rejected request tries again.
     */
    private boolean mHasLoadedDataOnce;


    public MyMakeMonHavingFrg() {
    }

    public static MyMakeMonHavingFrg newInstance() {
        MyMakeMonHavingFrg fragment = new MyMakeMonHavingFrg();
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
        // Setup and the first lazyLoad run only on the first onCreateView; isPrepared is set just
        // before that lazyLoad so its check can pass.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frg_my_makemon_having, container, false);
            ButterKnife.bind(this, rootView);
            mHandler = new Handler();
            initLv();
            isPrepared = true;
            lazyLoad();//加载数据
        }
        // The cached view may still sit in the container it was added to last time, and adding a
        // view that has a parent throws, so it is removed from that parent first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initLv() {
        swpHaving.setOnRefreshListener(this);
        datas = new ArrayList<>();
        lvHavingAdapter = new LvMyMakeMonHavingAdapter(datas);
        lvHaving.setAdapter(lvHavingAdapter);
        lvHaving.setOnItemClickListener(this);
    }


    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible && !mHasLoadedDataOnce) {
            loadNetData();
        }
    }

    private void loadNetData() {
        // Getting the token happens off the main thread; the Retrofit callback then comes back on
        // the main thread, where swpHaving and the adapter are used.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = TokenUtils.getToken();
                loadDataDoing(token);
            }
        }).start();
    }

    /**
     * 网络请求投标中数据
     *
     * @param token 用户令牌
     */
    private void loadDataDoing(String token) {
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);

        Call<MyMakeMonResps> myMakeMonListCall = RetroManager.getInstance().getRetrofit()
                .create(Inet.class)
                .getMyMakeMonList(hMap, "0");//0投标中,1已完成
        myMakeMonListCall.enqueue(new Callback<MyMakeMonResps>() {

            @Override
            public void onResponse(Call<MyMakeMonResps> call, Response<MyMakeMonResps> response) {
                // Stopping the spinner first ends it for every HTTP outcome; a non-2xx response
                // goes no further than this.
                swpHaving.setRefreshing(false);
                if (response.isSuccessful()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        mHasLoadedDataOnce = true;
                        // Replaces the adapter's rows with the returned data.
                        lvHavingAdapter.refershAdapter(response.body().getData());
                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        TokenUtils.doTokenInvalidAndLogin(MyMakeMonHavingFrg.this.getActivity());
                        CommUtils.showToast(response.body().getErrormsg());
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }

                }

            }

            @Override
            public void onFailure(Call<MyMakeMonResps> call, Throwable t) {
                // Network or parse failures only stop the spinner and log the throwable, with no
                // message to the user.
                swpHaving.setRefreshing(false);
                KLog.d(t.toString());
            }
        });
    }


    @Override
    public void onRefresh() {
        // The Handler was created on the main thread in onCreateView. The delayed run calls
        // loadNetData without going through lazyLoad, so a refresh ignores mHasLoadedDataOnce.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNetData();
            }
        }, StaCon.REFRESH_DELAY);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(getActivity(), OrderDetailActiv.class);
        // The tapped position is used as an index into the adapter's current rows to pick the
        // order number for OrderDetailActiv.
        i.putExtra("orderNo",lvHavingAdapter.getmDatas().get(position).getOrderno());
        startActivity(i);
    }
}
