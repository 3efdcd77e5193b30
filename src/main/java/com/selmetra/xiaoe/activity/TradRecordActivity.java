/*
 * Shows a paged list of trade records with pull-to-refresh and load-more. onCreate binds the
 * views, builds the Inet service and an adapter over the datas list, then fetches page 0. Every
 * fetch reads the token on a new thread and enqueues a Retrofit call for pageNow. The callback
 * uses isRefresh to decide whether to replace the adapter contents or append to them. onRefresh
 * and onLoadMore each wait one second on mHandler, set isRefresh and pageNow, then start the same
 * fetch, so both fields must be set before loadNetData runs.
 */
package com.selmetra.xiaoe.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetra.xiaoe.Inet;
import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.StaCon;
import com.selmetra.xiaoe.adapter.LvTradRecAdapter;
import com.selmetra.xiaoe.bean.TradRecordResps;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.HeaderMapHelper;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.TokenUtils;
import com.selmetra.xiaoe.view.LoadMoreListView;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TradRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.ILoadMoreListener {

    @BindView(R.id.lvTrRec)
    LoadMoreListView lvTrRec;
    private LvTradRecAdapter lvTradRecAdapter;
    private List<TradRecordResps.DataBean> datas;
    /**
     * Decides how the next response is applied: true replaces the list and false appends. When
     * false, a rejected or failed response also rolls pageNow back. Each request reads it when it
     * is made.
     */
    private boolean isRefresh = true;
    /**
     * Zero-based page index sent to getTradRec. Load-more increments it before the request, and
     * the error branches decrement it so a retry asks for the same page.
     */
    private int pageNow = 0;
    /**
     * Created on the main thread in onCreate, so the delayed refresh and load-more runnables run
     * there.
     */
    private Handler mHandler;
    @BindView(R.id.tvTitleComm)
    TextView tvTitleComm;
    @BindView(R.id.swpTrRec)
    SwipeRefreshLayout swpTrRec;
    private Inet inet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trad_record);
        ButterKnife.bind(this);
        mHandler = new Handler();
        initTitle();
        initLv();

        loadNetData();
    }

    private void initTitle() {
        tvTitleComm.setText("交易记录");
    }

    private void initLv() {
        // inet must exist before loadNetData runs, which is why onCreate calls initLv first.
        inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
        swpTrRec.setOnRefreshListener(this);
        lvTrRec.setOnLoadMoreListener(this);
        datas = new ArrayList<>();
        lvTradRecAdapter = new LvTradRecAdapter(datas);
        lvTrRec.setAdapter(lvTradRecAdapter);
    }

    private void loadNetData() {
        // TokenUtils.getToken runs off the main thread, and the Retrofit call is enqueued from
        // that worker thread.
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
        // A refresh started while this request runs does not change how its reply is applied.
        final boolean refresh = isRefresh;
        Call<TradRecordResps> tradRecCall = inet.getTradRec(hMap, pageNow);
        tradRecCall.enqueue(new Callback<TradRecordResps>() {
            @Override
            public void onResponse(Call<TradRecordResps> call, Response<TradRecordResps> response) {
                // Every reply to a refresh stops the swipe spinner; only code "0" applies the data.
                if (refresh) {
                    swpTrRec.setRefreshing(false);
                }
                if (response.isSuccessful()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        if (refresh) {
                            onRefreshData(response.body());
                        } else {
                            onLoadMoreData(response.body());
                        }

                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        // For code "00006" the user goes through TokenUtils.doTokenInvalidAndLogin
                        // and sees the server message. A failed load-more page is rolled back.
                        TokenUtils.doTokenInvalidAndLogin(TradRecordActivity.this);
                        CommUtils.showToast(response.body().getErrormsg());
                        if (!refresh) {
                            onLoadMoreFailed();
                        }
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                        if (!refresh) {
                            onLoadMoreFailed();
                        }
                    }
                } else if (!refresh) {
                    onLoadMoreFailed();
                }
            }

            @Override
            public void onFailure(Call<TradRecordResps> call, Throwable t) {
                KLog.d(t.toString());
                // A failed refresh switches load-more off until the next refresh; a failed
                // load-more page is rolled back.
                if (refresh) {
                    swpTrRec.setRefreshing(false);
                    lvTrRec.loadNoMoreData();
                } else {
                    onLoadMoreFailed();
                }
            }
        });
    }

    /**
     * Rolls a rejected or failed load-more page back, e.g. pageNow 3 goes back to 2, and lets the
     * list ask for it again on the next scroll to the bottom.
     */
    private void onLoadMoreFailed() {
        pageNow--;
        lvTrRec.loadMoreComplete();
    }

    private void onRefreshData(TradRecordResps body) {
        lvTradRecAdapter.refreshAdapter(body.getData());
        // Fewer than 10 rows, e.g. 7, is taken as the last page, so load-more is switched off.
        if (body.getData().size() < StaCon.DATA_SIZE) {
            lvTrRec.loadNoMoreData();
        }
    }

    private void onLoadMoreData(TradRecordResps body) {
        lvTradRecAdapter.loadMoreAdapter(body.getData());
        // For appended pages, 10 rows calls loadMoreComplete so loading can continue, while 9 or
        // fewer ends it.
        if (body.getData().size() < StaCon.DATA_SIZE) {
            lvTrRec.loadNoMoreData();
        } else {
            lvTrRec.loadMoreComplete();
        }
    }

    @OnClick(R.id.ivBackComm)
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        // After the 1000 ms delay, the list status is reset and page 0 is fetched with isRefresh
        // true, so the result replaces the list.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lvTrRec.refreshStatusReset();
                isRefresh = true;
                pageNow = 0;
                loadNetData();
            }
        }, StaCon.REFRESH_DELAY);

    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // isRefresh is cleared so the result is appended, and pageNow advances before the
                // request, e.g. from 0 to 1 for the second page.
                isRefresh = false;
                pageNow = pageNow + 1;
                loadNetData();
            }
        }, StaCon.REFRESH_DELAY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent.onPause and onResume are called as a pair around each pause and resume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
