/*
 * Lazily loads and shows the unused-coupon list for the typeId given to newInstance, with
 * pull-to-refresh and a footer that, when tapped, appends expired coupons. The root view is
 * inflated once and reused when the view is recreated. lazyLoad fetches only once the view is
 * built and the inherited isVisible flag is set, and it stops fetching after the first successful
 * response. Each fetch reads the token on a new thread and enqueues a Retrofit call. Its response
 * fills the adapter, starts re-login when the token is invalid, or shows the server's error
 * message.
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
import com.selmetra.xiaoe.adapter.LvCouponsNoUseAdapter;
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
 * Description:优惠券未使用
 */
public class CouponsNoUseFrg extends LazyFragment  implements SwipeRefreshLayout.OnRefreshListener {

    private LvCouponsNoUseAdapter lvCoupNoUseAdapter;
    private Handler mHandler;
    private View rootView;
    /**
     * Set only after the views and adapter exist; lazyLoad returns early until then, so no request
     * reaches views that are not yet bound.
     */
    private boolean isPrepared;
    /**
     * Becomes true only on a success code; failures and error codes leave it false, so the next
     * lazyLoad tries again.
     */
    private boolean mHasLoadedDataOnce;
    private List<CoupsListResps.DataBean> datas;
    private String typeId;
    private View overdueFooterView;
    /**
     * Tracks whether overdueFooterView is attached, so loadNetData adds it back only after
     * updateOverdue removed it and never adds it twice.
     */
    private boolean isHaveFooterView = false;

    @BindView(R.id.swpCoupons)
    SwipeRefreshLayout swpCoupons;
    @BindView(R.id.lvCoupons)
    ListView lvCoupons;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, binds, builds the adapter and starts the lazy load; later
        // calls reuse the cached rootView along with its list contents.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frg_coupons_nouse, container, false);
            ButterKnife.bind(this, rootView);
            mHandler = new Handler();
            initLv();
            isPrepared = true;
            lazyLoad();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding again points the view fields at the children of the cached view on every call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initLv() {
        // Inflated with a null parent because ListView.addFooterView attaches the footer itself.
        overdueFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.lv_nouse_cops_footer, null);
        isHaveFooterView = true;

        lvCoupons.addFooterView(overdueFooterView); // 只要加载listview的时候，都会给它【初始】添加一个footerview


        overdueFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickFooterView();
            }
        });
        swpCoupons.setOnRefreshListener(this);

        datas = new ArrayList<>();
        lvCoupNoUseAdapter = new LvCouponsNoUseAdapter(datas);
        lvCoupons.setAdapter(lvCoupNoUseAdapter);


    }

    private void clickFooterView() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = TokenUtils.getToken();
                yiguoqiLoadData(token);
            }
        }).start();



    }

    private void yiguoqiLoadData(String token) {

        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
        // The footer path always requests type "1", whatever typeId is, and appends the result
        // through seeMoreUpdate instead of going through updateData.
        Call<CoupsListResps> coupsListCall = inet.getCoupsList(hMap, "1");
        coupsListCall.enqueue(new Callback<CoupsListResps>() {
            @Override
            public void onResponse(Call<CoupsListResps> call, Response<CoupsListResps> response) {
                if (response.isSuccessful()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        updateOverdue(response.body());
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

            }
        });
    }

    private void updateOverdue(CoupsListResps body) {
        lvCoupNoUseAdapter.seeMoreUpdate(body.getData());
        // After the expired coupons are shown, the footer is removed and the flag cleared, so it
        // cannot be tapped again until loadNetData adds it back.
        lvCoupons.removeFooterView(overdueFooterView); // 从listview中删除一个footerview
        isHaveFooterView = false;
    }

    public static CouponsNoUseFrg newInstance(String typeId) {
        Bundle bundle = new Bundle();
        // typeId travels in the arguments Bundle so onCreate can read it back, including when the
        // system recreates the fragment.
        bundle.putString("TYPE_ID", typeId);
        CouponsNoUseFrg couponsCommfrg = new CouponsNoUseFrg();
        couponsCommfrg.setArguments(bundle);
        return couponsCommfrg;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in onCreate, before onCreateView starts the first request, so loadNoUseCoups has
        // the type by then.
        typeId = getArguments().getString("TYPE_ID");
    }

    @Override
    protected void lazyLoad() {
        // For example, visible but not prepared returns; prepared, visible and not yet loaded
        // fetches; after a successful response every later call returns, and only pull-to-refresh
        // reloads.
        if (!isPrepared || !isVisible || mHasLoadedDataOnce) {
            return;
        }
        loadNetData();
    }

    private void loadNetData() { // 刷新时需要先填上以前的“已过期“
        if (!isHaveFooterView) {
            lvCoupons.addFooterView(overdueFooterView);
            isHaveFooterView = true;
        }



        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = TokenUtils.getToken();
                loadNoUseCoups(token);
            }
        }).start();
    }

    private void loadNoUseCoups(String token) {

        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
        Call<CoupsListResps> call = inet.getCoupsList(hMap, typeId);
        call.enqueue(new Callback<CoupsListResps>() {
            @Override
            public void onResponse(Call<CoupsListResps> call, Response<CoupsListResps> response) {

                // The spinner is stopped for every response, error codes included, and in
                // onFailure too, so a refresh never leaves it spinning.
                swpCoupons.setRefreshing(false);
                if (response.isSuccessful()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        KLog.d();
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
                 swpCoupons.setRefreshing(false);

            }
        });

    }

    private void updateData(CoupsListResps body) {
        lvCoupNoUseAdapter.refreshAdapter(body.getData());
    }

    @Override
    public void onRefresh() {
        // The reload is posted on mHandler after StaCon.REFRESH_DELAY, so the spinner shows for at
        // least that long before loadNetData starts.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNetData();
            }
        }, StaCon.REFRESH_DELAY);
    }
}
