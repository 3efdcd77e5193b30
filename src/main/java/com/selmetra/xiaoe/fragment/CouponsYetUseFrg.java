/*
 * Lazily loads and shows the used-coupon list with pull-to-refresh. It works like the
 * unused-coupon fragment but has no footer. The root view is built once and reused, and lazyLoad
 * fetches once the view is ready and the fragment is visible, stopping after the first success.
 * Each fetch reads the token on a new thread and enqueues a Retrofit call. Its response refreshes
 * the adapter, starts re-login when the token is invalid, or shows the error message.
 */
package com.selmetra.xiaoe.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmetra.xiaoe.Inet;
import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.StaCon;
import com.selmetra.xiaoe.adapter.LvCouponsYetUseAdapter;
import com.selmetra.xiaoe.bean.CoupsListResps;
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
 * Description:优惠券已使用页面
 */
public class CouponsYetUseFrg extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener{

    private LvCouponsYetUseAdapter lvCoupYetAdapter;

    private Handler mHandler;
    private View rootView;
    private boolean isPrepared;
    private boolean mHasLoadedDataOnce;
    private List<CoupsListResps.DataBean> datas;
    /**
     * Every request from this class sends this fixed type value.
     */
    private String typeId = "2";


    @BindView(R.id.swpCouponsYet)
    SwipeRefreshLayout swpCouponsYet;
    @BindView(R.id.lvCouponsYet)
    ListView lvCouponsYet;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, binds, builds the adapter and starts the lazy load; later
        // calls return the cached view with its data.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frg_coupons_yetuse, container, false);
            ButterKnife.bind(this, rootView);
            mHandler = new Handler();
            initLv();

            KLog.d("onCreateView");
            isPrepared = true;
            lazyLoad();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initLv() {
        // initLv runs only inside the first onCreateView, after ButterKnife has bound
        // swpCouponsYet and lvCouponsYet.
        swpCouponsYet.setOnRefreshListener(this);
        
        datas = new ArrayList<>();
        lvCoupYetAdapter = new LvCouponsYetUseAdapter(datas);
        lvCouponsYet.setAdapter(lvCoupYetAdapter);
    }

    public static CouponsYetUseFrg newInstance(String typeId) {
        Bundle bundle = new Bundle();
        bundle.putString("TYPE_ID", typeId);
        CouponsYetUseFrg couponsCommfrg = new CouponsYetUseFrg();
        couponsCommfrg.setArguments(bundle);
        return couponsCommfrg;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        // Skips the fetch until the view is built and the fragment is visible, and after any
        // successful fetch; pull-to-refresh calls loadNetData directly.
        if (!isPrepared || !isVisible || mHasLoadedDataOnce) {
            return;
        }
        loadNetData();
    }

    private void loadNetData() {
        // The token is read on a new thread; Retrofit's enqueue then queues the request
        // asynchronously.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = TokenUtils.getToken();
                loadDataDoing(token);
            }
        }).start();
    }

    private void loadDataDoing(String token) {
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
        KLog.d();
        inet.getCoupsList(hMap, typeId).enqueue(new Callback<CoupsListResps>() {
            @Override
            public void onResponse(Call<CoupsListResps> call, Response<CoupsListResps> response) {

                // Stopped for every outcome, here and in onFailure, so a refresh never leaves the
                // spinner running.
                swpCouponsYet.setRefreshing(false);
                if (response.isSuccessful()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        // Only a success code marks the data as loaded; error codes leave it
                        // false, so the next lazyLoad tries again.
                        mHasLoadedDataOnce = true;
                        updateData(response.body());
                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        TokenUtils.doTokenInvalidAndLogin(getActivity());
                        CommUtils.showToast(response.body().getErrormsg());
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<CoupsListResps> call, Throwable t) {
                swpCouponsYet.setRefreshing(false);
                KLog.d(t.toString());
            }
        });

    }

    private void updateData(CoupsListResps body) {
        lvCoupYetAdapter.refreshAdapter(body.getData());
    }

    @Override
    public void onRefresh() {
        // The reload starts StaCon.REFRESH_DELAY after the pull gesture, and the spinner stays on
        // until the response or failure arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNetData();
            }
        }, StaCon.REFRESH_DELAY);
    }

}
