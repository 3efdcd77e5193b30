/*
 * Shows a paged list of messages fetched through Retrofit, with pull-to-refresh and load-more on
 * the same list. onCreate binds the views, wires the list listeners and starts the first fetch.
 * onRefresh and onLoadMore set the shared isRefresh flag and pageNow, then call loadNetData, which
 * reads the token on a new thread and enqueues the request in loadFromNet. The response callback
 * reads isRefresh to decide whether the page replaces the list or is appended to it. Tapping a row
 * that has a URL opens it in CommWvActivity.
 */
package com.selmetra.xiaoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetra.xiaoe.Inet;
import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.StaCon;
import com.selmetra.xiaoe.adapter.LvMsgAdapter;
import com.selmetra.xiaoe.bean.MsgListResps;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.HeaderMapHelper;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.TokenUtils;
import com.selmetra.xiaoe.view.LoadMoreListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息中心
 */
public class MsgActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.ILoadMoreListener, AdapterView.OnItemClickListener {

    @BindView(R.id.tvTitleComm)
    TextView tvTitleComm;
    @BindView(R.id.lvMsg)
    LoadMoreListView lvMsg;
    @BindView(R.id.swpMsg)
    SwipeRefreshLayout swpMsg;

    /**
     * Wraps mDatas; after setup the rows change only through refreshAdapter and loadMoreAdapter.
     */
    private LvMsgAdapter msgAdapter;
    private List<MsgListResps.DataBean> mDatas = new ArrayList<>();
    /**
     * Zero-based page index sent with each request: reset to 0 by a refresh, raised by one before
     * a load-more, and stepped back when a load-more gets an error code or fails.
     */
    private int pageNow = 0;
    /**
     * Set before each fetch and read when the request is made; it starts true so the first load
     * from onCreate takes the refresh path.
     */
    private boolean isRefresh = true;
    /**
     * Delays both refresh and load-more by one second before the fetch starts.
     */
    private Handler mHandler;
    private Inet inet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        ButterKnife.bind(this);

        // A Handler built with no arguments in onCreate posts to the main thread, so the delayed
        // runnables can touch the views.
        mHandler = new Handler();

        initTitle();
        //设置下拉刷新相关
        initLv();

        //网络加载数据
        loadNetData();
    }

    private void initTitle() {
        tvTitleComm.setText("消息中心");
    }

    private void initLv() {
        // inet must exist before loadFromNet runs, which is why onCreate calls initLv before
        // loadNetData.
        inet = RetroManager.getInstance().getRetrofit().create(Inet.class);

        //设置与下拉刷新组件相关的东西
        swpMsg.setOnRefreshListener(this);
        //设置与加载更多相关的东西
        lvMsg.setOnLoadMoreListener(this);
        lvMsg.setOnItemClickListener(this);

        msgAdapter = new LvMsgAdapter(mDatas);
        lvMsg.setAdapter(msgAdapter);
    }

    private void loadNetData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = TokenUtils.getToken();
                loadFromNet(token);
            }
        }).start();
    }

    private void loadFromNet(String token) {
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        // pageNow is read when the call is built, so the value set by onRefresh or onLoadMore just
        // before is the page requested.
        Call<MsgListResps> msgListCall = inet.getMsgList(hMap, pageNow);
        // A refresh started while this request runs does not change how its reply is applied.
        final boolean refresh = isRefresh;

        msgListCall.enqueue(new Callback<MsgListResps>() {
            @Override
            public void onResponse(Call<MsgListResps> call, Response<MsgListResps> response) {
                // Every reply to a refresh stops the swipe spinner; a load-more response goes
                // straight to the append.
                if (refresh) {
                    swpMsg.setRefreshing(false);
                }
                if (response.isSuccessful()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        if (refresh) {
                            onRefreshData(response.body());
                        } else {
                            onLoadMoreData(response.body());
                        }
                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        // This code hands the activity to TokenUtils.doTokenInvalidAndLogin, then
                        // still shows the server's message.
                        TokenUtils.doTokenInvalidAndLogin(MsgActivity.this);

                        CommUtils.showToast(response.body().getErrormsg());
                        if (!refresh) {    //上拉加载更多时页码之前已经++了,这里退回
                            onLoadMoreFailed();
                        }
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                        if (!refresh) {    //上拉加载更多时页码之前已经++了,这里退回
                            onLoadMoreFailed();
                        }
                    }
                } else if (!refresh) {
                    onLoadMoreFailed();
                }
            }

            @Override
            public void onFailure(Call<MsgListResps> call, Throwable t) {
                if (refresh) {
                    swpMsg.setRefreshing(false);
                } else {
                    onLoadMoreFailed();
                }
            }
        });
    }

    /**
     * Steps a rejected or failed load-more page back and lets the list ask for it again on the
     * next scroll to the bottom.
     */
    private void onLoadMoreFailed() {
        pageNow--;
        lvMsg.loadMoreComplete();
    }

    //加载更多后的数据填充
    private void onLoadMoreData(MsgListResps body) {
        msgAdapter.loadMoreAdapter(body.getData());

        // Fewer than 10 items, or none at all, marks the last page: 7 items calls loadNoMoreData,
        // while 10 calls loadMoreComplete so scrolling can ask for the next page.
        if (body.getData() == null || body.getData().size() < StaCon.DATA_SIZE) {
            lvMsg.loadNoMoreData();
        } else {
            lvMsg.loadMoreComplete();
        }
    }

    //刷新后的数据填充
    private void onRefreshData(MsgListResps body) {
        // A null or empty first page leaves the adapter untouched, so earlier rows stay, and only
        // the footer switches to no more data.
        if (body.getData() != null && body.getData().size() > 0) {
            msgAdapter.refreshAdapter(body.getData());

            if (body.getData().size() < StaCon.DATA_SIZE) {
                lvMsg.loadNoMoreData();
            } else {
                lvMsg.loadMoreComplete();
            }
        } else {
            lvMsg.loadNoMoreData();
        }
    }

    @OnClick(R.id.ivBackComm)
    public void onClickivBackComm() {
        finish();
    }

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The list's load-more state is reset before page 0 is fetched again.
                lvMsg.refreshStatusReset();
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
                isRefresh = false;
                // Raised before the fetch; the callback undoes it if the server returns an error
                // code.
                pageNow += 1;
                loadNetData();
            }
        }, StaCon.REFRESH_DELAY);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //获取当前点击的消息
        MsgListResps.DataBean dataBean = msgAdapter.getmDatas().get(position);
        //跳转页面
        if (!TextUtils.isEmpty(dataBean.getUrl())) {
            // Rows with an empty or null URL do nothing on tap.
            Intent intent = new Intent(this, CommWvActivity.class);
            intent.putExtra("title", dataBean.getTitle());
            intent.putExtra("url", dataBean.getUrl());
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session tracking is paired with the lifecycle: pause here, resume in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
