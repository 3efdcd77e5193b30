/*
 * Shows a scrollable product list under two list headers, a picture banner and a sort bar, plus a
 * floating copy of the sort bar that replaces the in-list one once the banner scrolls away.
 * loadNetData starts two Retrofit calls: the recommended call fills the banner and the list call
 * fills the adapter. currentSort is shared state: switchSortBtnStatus styles both sort bars from
 * it. Earnings and time sorting reorder the adapter's items in place, while default order is
 * restored by fetching again. Views must be bound in onCreateView and the headers built in initLv
 * before any response arrives, because the handlers use them.
 */
package com.selmetra.xiaoe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetra.xiaoe.Inet;
import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.StaCon;
import com.selmetra.xiaoe.activity.DisplayWebActiv;
import com.selmetra.xiaoe.activity.ProductDetailDeathActivity;
import com.selmetra.xiaoe.adapter.LvMakeMonAdapter;
import com.selmetra.xiaoe.bean.ProListMResps;
import com.selmetra.xiaoe.bean.ProTopResps;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.HeaderMapHelper;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.TokenUtils;
import com.selmetra.xiaoe.view.FlyBanner;
import com.selmetra.xiaoe.view.VpSwipeRefreshLayout;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 赚钱
 */
public class MakeMonFragment extends Fragment implements AbsListView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, AdapterView.OnItemClickListener, FlyBanner.OnItemClickListener {
    /**
     * Values of currentSort; SORT_DEFAULT means the order the server returned.
     */
    private static final int SORT_DEFAULT = 0;
    private static final int SORT_EARN = 1;
    private static final int SORT_TIME = 2;
    /**
     * Bound in onCreateView; the views named Hover form the floating sort bar over the list,
     * separate from the sort header added inside the list.
     */
    @BindView(R.id.lvMakeMon)
    ListView lvMakeMon;
    @BindView(R.id.swpMakeMon)
    VpSwipeRefreshLayout swpMakeMon;
    @BindView(R.id.llSortHover)
    LinearLayout llSortHover;
    @BindView(R.id.llDefaultHover)
    LinearLayout llDefaultHover;
    @BindView(R.id.llEarningsHover)
    LinearLayout llEarningsHover;
    @BindView(R.id.llTimeHover)
    LinearLayout llTimeHover;
    @BindView(R.id.tvDefaultHover)
    TextView tvDefaultHover;
    @BindView(R.id.tvEarnHover)
    TextView tvEarnHover;
    @BindView(R.id.tvTimeHover)
    TextView tvTimeHover;
    @BindView(R.id.ivEarnHover)
    ImageView ivEarnHover;
    @BindView(R.id.ivTimeHover)
    ImageView ivTimeHover;
    /**
     * Highlight color for the active sort label; inactive labels use R.color.font66.
     */
    @BindColor(R.color.a77335)
    int fonta77;
    /**
     * Posts the delayed reload after a pull-to-refresh.
     */
    private Handler mHandler = new Handler();
    /**
     * List handed to the adapter when it is created in initLv.
     */
    private List<ProListMResps.DataBean> mDatas = new ArrayList<ProListMResps.DataBean>();
    private List<String> bannerUrls = new ArrayList<>();
    private View rootView;
    /**
     * Sort bar inflated on its own as the list's second header; its labels and arrows are found by
     * hand in initheaderSortViewEvent because they are not bound by ButterKnife.
     */
    private View headerSortView;
    private TextView tvEarningsHeader;
    private TextView tvDefaultHeader;
    private TextView tvTimeHeader;
    private ImageView ivEarningsHeader;
    private ImageView ivTimeHeader;
    private Inet inet;

    private LvMakeMonAdapter makeMonAdapter;
    private View header1TopView;
    /**
     * Banner items from the last successful recommended call, index-aligned with bannerUrls; null
     * until then.
     */
    private List<ProTopResps.DataBean> picList;
    private int currentSort = SORT_DEFAULT;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding here must come before initLv, which uses swpMakeMon and lvMakeMon.
        rootView = inflater.inflate(R.layout.frg_make_mon, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLv must run first: the response handlers use makeMonAdapter, header1TopView and the
        // header labels it sets up.
        initLv();
        loadNetData();
    }

    private void initLv() {
        swpMakeMon.setOnRefreshListener(this);
        // Header order matters: the banner is list position 0 and the sort bar position 1, which
        // onScroll and onItemClick rely on.
        header1TopView = LayoutInflater.from(getActivity()).inflate(R.layout.make_mon_top, null);
        lvMakeMon.addHeaderView(header1TopView);
        headerSortView = LayoutInflater.from(getActivity()).inflate(R.layout.make_mon_header_sort, null);
        lvMakeMon.addHeaderView(headerSortView);
        initheaderSortViewEvent(headerSortView);
        makeMonAdapter = new LvMakeMonAdapter(mDatas);
        lvMakeMon.setAdapter(makeMonAdapter);
        lvMakeMon.setOnScrollListener(this);
        lvMakeMon.setOnItemClickListener(this);
    }

    /**
     * Routes the in-list sort buttons to onClick and keeps their labels and arrows so
     * switchSortBtnStatus can style them together with the floating copies; the default button has
     * no arrow.
     */
    private void initheaderSortViewEvent(View headerSortView) {
        LinearLayout llEarningsHeader = (LinearLayout) headerSortView.findViewById(R.id.llEarningsHeader);
        LinearLayout llDefaultHeader = (LinearLayout) headerSortView.findViewById(R.id.llDefaultHeader);
        LinearLayout llTimeHeader = (LinearLayout) headerSortView.findViewById(R.id.llTimeHeader);
        llEarningsHeader.setOnClickListener(this);
        llDefaultHeader.setOnClickListener(this);
        llTimeHeader.setOnClickListener(this);
        tvEarningsHeader = (TextView) headerSortView.findViewById(R.id.tvEarningsHeader);
        tvDefaultHeader = (TextView) headerSortView.findViewById(R.id.tvDefaultHeader);
        tvTimeHeader = (TextView) headerSortView.findViewById(R.id.tvTimeHeader);
        ivEarningsHeader = (ImageView) headerSortView.findViewById(R.id.ivEarningsHeader);
        ivTimeHeader = (ImageView) headerSortView.findViewById(R.id.ivTimeHeader);
    }

    /**
     * Runs on first load, after pull-to-refresh and when default sort is chosen; the token is read
     * on a new thread, and enqueue then runs each request in the background, with Retrofit on
     * Android delivering callbacks on the main thread where views are touched.
     */
    private void loadNetData() {
        inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = TokenUtils.getToken();
                getPromotePro(inet, token);
                getProList(inet, token);
            }
        }).start();
    }

    /**
     * 赚钱_标准宝
     */
    private void getProList(Inet inet, String token) {
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        Call<ProListMResps> proListMakeMonCall = inet.getProListMakeMon(hMap, "1");
        proListMakeMonCall.enqueue(new Callback<ProListMResps>() {
            @Override
            public void onResponse(Call<ProListMResps> call, Response<ProListMResps> response) {
                // A reply that arrives after the fragment has left its activity is dropped.
                if (getActivity() == null) {
                    return;
                }
                // Every reply clears the refresh spinner, as a transport failure does.
                swpMakeMon.setRefreshing(false);
                // A non-2xx reply only stops the spinner; otherwise the body code decides:
                // RESPS_OK replaces the list, TOKEN_INVALID starts re-login and shows the server
                // message, and any other code shows the server message.
                if (response.isSuccessful()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        updateProList(response.body());
                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        //token无效或过期
                        TokenUtils.doTokenInvalidAndLogin(getActivity());
                        CommUtils.showToast(response.body().getErrormsg());
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ProListMResps> call, Throwable t) {
                swpMakeMon.setRefreshing(false);
            }
        });
    }

    /**
     * Fresh data comes in server order, so the sort state returns to default and the buttons are
     * restyled before the adapter gets the new items.
     */
    private void updateProList(ProListMResps body) {
        currentSort = SORT_DEFAULT;
        switchSortBtnStatus();
        makeMonAdapter.updateAdapter(body.getData(), true);
    }

    /**
     * 赚钱_推荐
     */
    private void getPromotePro(Inet inet, String token) {
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        Call<ProTopResps> proTopCall = inet.getProTop(hMap);
        proTopCall.enqueue(new Callback<ProTopResps>() {
            @Override
            public void onResponse(Call<ProTopResps> call, Response<ProTopResps> response) {
                // Same detached check as the list call; this call leaves the refresh spinner to
                // the list call.
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        updateProTop(response.body());
                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        //token无效或过期
                        TokenUtils.doTokenInvalidAndLogin(getActivity());
                        CommUtils.showToast(response.body().getErrormsg());
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }
                }
            }

            // On failure the banner keeps whatever it last showed.
            @Override
            public void onFailure(Call<ProTopResps> call, Throwable t) {

            }
        });
    }

    /**
     * Rebuilds the URL list from scratch so repeated loads do not pile up; picList and bannerUrls
     * share indexes, e.g. data [A, B] gives URLs [A, B] and a click at position 1 reads
     * picList.get(1).
     */
    private void updateProTop(ProTopResps body) {
        bannerUrls.clear();
        FlyBanner flyBanner = (FlyBanner) header1TopView.findViewById(R.id.fBanMakeMon);
        picList = body.getData();
        flyBanner.setOnItemClickListener(this);
        for (ProTopResps.DataBean dataBean : body.getData()) {
            bannerUrls.add(dataBean.getImagePath());
        }
        flyBanner.setDefaultPic(R.drawable.default_pic_short);
        flyBanner.setImagesUrl(bannerUrls);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Keeps exactly one sort bar visible: with firstVisibleItem 0 the banner shows and the in-list
     * bar is used; at 1 or more the banner is gone and the floating bar takes over at the top.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem >= 1) {
            llSortHover.setVisibility(View.VISIBLE);
            headerSortView.setVisibility(View.GONE);
        } else {
            llSortHover.setVisibility(View.GONE);
            headerSortView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onRefresh() {
        // The reload is delayed by StaCon.REFRESH_DELAY; the spinner is cleared later by the list
        // call's callbacks.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNetData();
            }
        }, StaCon.REFRESH_DELAY);
    }

    /**
     * Clicks from the in-list sort bar; the floating bar goes through onClickSortHover, and both
     * reach the same switch methods so the two bars stay in step.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llDefaultHeader:
                switchDefaultSort();
                break;
            case R.id.llEarningsHeader:
                switchEarningsSort();
                break;
            case R.id.llTimeHeader:
                switchTimeSort();
                break;
        }
    }

    /**
     * 根据收益排序
     */
    private void switchEarningsSort() {
        // State and button styles are set before sorting; the comparator puts higher getInterest
        // first, e.g. 5.0, 8.0, 6.5 becomes 8.0, 6.5, 5.0, and equal values keep their order since
        // Collections.sort is stable.
        currentSort = SORT_EARN;
        switchSortBtnStatus();
        Collections.sort(makeMonAdapter.getmDatas(), new Comparator<ProListMResps.DataBean>() {
            @Override
            public int compare(ProListMResps.DataBean lhs, ProListMResps.DataBean rhs) {
                return new Double(rhs.getInterest()).compareTo(new Double(lhs.getInterest()));//倒序
            }
        });
        makeMonAdapter.afterSort();
    }

    /**
     * 根据期限排序
     */
    private void switchTimeSort() {
        // Ascending by getDays, e.g. 90, 30, 60 becomes 30, 60, 90.
        currentSort = SORT_TIME;
        switchSortBtnStatus();
        Collections.sort(makeMonAdapter.getmDatas(), new Comparator<ProListMResps.DataBean>() {
            @Override
            public int compare(ProListMResps.DataBean lhs, ProListMResps.DataBean rhs) {
                return new Integer(lhs.getDays()).compareTo(new Integer(rhs.getDays()));//正序
            }
        });
        makeMonAdapter.afterSort();
    }

    /**
     * 切换按钮状态
     */
    private void switchSortBtnStatus() {
        // Each button's floating and in-list copies are styled alike: the active label gets
        // fonta77 and the rest font66; the earnings arrow is arr_three when active, else arr_one,
        // and the time arrow arr_four when active, else arr_two. getActivity() must be non-null
        // here.
        if (currentSort == SORT_DEFAULT) {
            tvDefaultHover.setTextColor(fonta77);
            tvDefaultHeader.setTextColor(fonta77);
            tvEarnHover.setTextColor(getActivity().getResources().getColor(R.color.font66));
            tvEarningsHeader.setTextColor(getActivity().getResources().getColor(R.color.font66));
            tvTimeHover.setTextColor(getActivity().getResources().getColor(R.color.font66));
            tvTimeHeader.setTextColor(getActivity().getResources().getColor(R.color.font66));
            ivEarnHover.setImageResource(R.drawable.arr_one);
            ivEarningsHeader.setImageResource(R.drawable.arr_one);
            ivTimeHeader.setImageResource(R.drawable.arr_two);
            ivTimeHover.setImageResource(R.drawable.arr_two);
        } else if (currentSort == SORT_EARN) {
            tvDefaultHover.setTextColor(getActivity().getResources().getColor(R.color.font66));
            tvDefaultHeader.setTextColor(getActivity().getResources().getColor(R.color.font66));
            tvEarnHover.setTextColor(fonta77);
            tvEarningsHeader.setTextColor(fonta77);
            tvTimeHover.setTextColor(getActivity().getResources().getColor(R.color.font66));
            tvTimeHeader.setTextColor(getActivity().getResources().getColor(R.color.font66));
            ivEarnHover.setImageResource(R.drawable.arr_three);
            ivEarningsHeader.setImageResource(R.drawable.arr_three);
            ivTimeHeader.setImageResource(R.drawable.arr_two);
            ivTimeHover.setImageResource(R.drawable.arr_two);
        } else if (currentSort == SORT_TIME) {
            tvDefaultHover.setTextColor(getActivity().getResources().getColor(R.color.font66));
            tvDefaultHeader.setTextColor(getActivity().getResources().getColor(R.color.font66));
            tvEarnHover.setTextColor(getActivity().getResources().getColor(R.color.font66));
            tvEarningsHeader.setTextColor(getActivity().getResources().getColor(R.color.font66));
            tvTimeHover.setTextColor(fonta77);
            tvTimeHeader.setTextColor(fonta77);
            ivEarnHover.setImageResource(R.drawable.arr_one);
            ivEarningsHeader.setImageResource(R.drawable.arr_one);
            ivTimeHeader.setImageResource(R.drawable.arr_four);
            ivTimeHover.setImageResource(R.drawable.arr_four);
        }

    }

    /**
     * Handler for the floating sort bar, wired through MakeMonFragment_ViewBinding.
     */
    @OnClick({R.id.llDefaultHover, R.id.llEarningsHover, R.id.llTimeHover})
    public void onClickSortHover(View view) {
        switch (view.getId()) {
            case R.id.llDefaultHover:
                switchDefaultSort();
                break;
            case R.id.llEarningsHover:
                switchEarningsSort();
                break;
            case R.id.llTimeHover:
                switchTimeSort();
                break;
        }
    }

    /**
     * 默认排序
     */
    private void switchDefaultSort() {
        // Default order is not computed locally; both calls are made again, and updateProList
        // resets currentSort once the list arrives.
        currentSort = SORT_DEFAULT;
        switchSortBtnStatus();
        loadNetData();
    }

    /**
     * 赚钱列表listItem点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KLog.d("position--->" + position);
        // 减去两个headerView
        int realPosition = position - 2;
        if (realPosition >= 0) {
            int proId = makeMonAdapter.getmDatas().get(realPosition).getId();
            if (makeMonAdapter.getmDatas().get(realPosition).getType() != 1) {
                Intent intent = new Intent(getActivity(), ProductDetailDeathActivity.class);
                intent.putExtra(ProductDetailDeathActivity.PRO_ID, String.valueOf(proId));
                startActivity(intent);
            }
        }
    }

    /**
     * banner点击事件，有url时跳转
     */
    @Override
    public void onItemClick(int position) {
        // The banner position indexes picList directly; an empty URL means no navigation,
        // otherwise DisplayWebActiv opens with the url and title extras.
        if (picList != null && picList.size() > 0) {
            String url = picList.get(position).getUrl();
            if (!TextUtils.isEmpty(url)) {
                Intent intentSev = new Intent(getActivity(), DisplayWebActiv.class);
                intentSev.putExtra("url", url);
                intentSev.putExtra("title", picList.get(position).getTitle());
                startActivity(intentSev);
            }
        }
    }
}
