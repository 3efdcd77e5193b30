/*
 * Shows a scrolling home page: a list view with three fixed header views (an image carousel, a row
 * of shortcut links with a promotion image, and one featured product) above a list of products.
 * When the activity is created, and again on each pull-to-refresh, a background thread reads the
 * saved token and sends four Retrofit requests (carousel, featured product, product list,
 * promotion). Each reply fills its own header or the list adapter, and any reply or failure stops
 * the refresh spinner. Taps on the carousel, header links, promotion image, featured product and
 * list rows open web pages, another tab of MainActivity or a product detail screen. Scrolling
 * fades in the title bar's background as the carousel moves out of view.
 */
package com.selmetra.xiaoe.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmetra.xiaoe.Inet;
import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.StaCon;
import com.selmetra.xiaoe.activity.DisplayWebActiv;
import com.selmetra.xiaoe.activity.MainActivity;
import com.selmetra.xiaoe.activity.ProductDetailDeathActivity;
import com.selmetra.xiaoe.adapter.LvHomeAdpter;
import com.selmetra.xiaoe.bean.HomeBannerResps;
import com.selmetra.xiaoe.bean.HomeProTjResps;
import com.selmetra.xiaoe.bean.HomePromtResps;
import com.selmetra.xiaoe.bean.StickProResps;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.StringUtils;
import com.selmetra.xiaoe.util.TokenUtils;
import com.selmetra.xiaoe.view.FlyBanner;
import com.selmetra.xiaoe.view.VpSwipeRefreshLayout;
import com.selmetra.xiaoe.view.YusCircularProgressBar;
import com.selmetra.xiaoe.webview.DisplayWebWithJsClickActiv;
import com.socks.library.KLog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts one list and reacts to refresh, scroll, row clicks, header button clicks and carousel
 * clicks. The fields below keep the latest server data so that later taps can look up the item
 * that was tapped.
 */
public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, View.OnClickListener, FlyBanner.OnItemClickListener {
    /**
     * Wraps mDatas. It fills the list rows that follow the three header views.
     */
    private LvHomeAdpter homeAdpter;
    @BindView(R.id.lvHome)
    ListView lvHome;
    @BindView(R.id.swpHome)
    VpSwipeRefreshLayout swpHome;
    private View rootView;
    private View header2View;
    private View bannnerView;
    private View stickProView;
    private Handler mHandler;
    /**
     * Holds the image paths for the carousel. The list is cleared and rebuilt on each carousel
     * reply, so a refresh replaces the old images and does not add to them.
     */
    private List<String> bannerUrlList = new ArrayList<>();
    /**
     * The featured product from the last successful reply. onItemClick reads it when the header at
     * position 2 is tapped. It stays null until the first reply carries data.
     */
    private StickProResps.DataBean stickProBean;
    private List<HomeProTjResps.DataBean> mDatas;
    /**
     * Carousel entries from the last reply, in the same order as bannerUrlList, so a carousel
     * click position indexes straight into this list.
     */
    private List<HomeBannerResps.DataBean> dataBanner;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must follow inflation because ButterKnife looks up the annotated views inside
        // rootView.
        rootView = inflater.inflate(R.layout.frg_home, container, false);
        ButterKnife.bind(this, rootView);
        // Created on the main thread, so the runnable posted by onRefresh runs on the main thread.
        mHandler = new Handler();
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list must exist before initListView, because the adapter is built around it.
        mDatas = new ArrayList<>();
        initListView();
        loadNetData();
    }

    /**
     * Sets up the list and its headers. Header order fixes the row positions that onItemClick
     * relies on: carousel 0, shortcuts 1, featured product 2, product rows from 3.
     */
    private void initListView() {

        lvHome.setOnItemClickListener(this);
        swpHome.setOnRefreshListener(this);

        bannnerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_banner, null);
        // Headers are added before setAdapter, which ListView required on older Android versions.
        lvHome.addHeaderView(bannnerView);
        Log.d("alan", "header2View");
        header2View = LayoutInflater.from(getActivity()).inflate(R.layout.home_header2, null);
        lvHome.addHeaderView(header2View);
        header2View.findViewById(R.id.tvPro).setOnClickListener(this);
        header2View.findViewById(R.id.tvInv).setOnClickListener(this);
        header2View.findViewById(R.id.tvSev).setOnClickListener(this);

        stickProView = LayoutInflater.from(getActivity()).inflate(R.layout.home_stick_pro, null);
        lvHome.addHeaderView(stickProView);

        lvHome.setOnScrollListener(this);

        homeAdpter = new LvHomeAdpter(mDatas);
        lvHome.setAdapter(homeAdpter);
    }

    /**
     * Only the token lookup runs on the new thread. The four calls use enqueue, so each completes
     * on its own, in any order, and Retrofit on Android delivers the callbacks on the main thread.
     * That is why the callbacks can touch views directly.
     */
    private void loadNetData() {
        final Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = TokenUtils.getToken();
                KLog.d("                String token = TokenUtils.getToken();\n");
                getHomeBanner(inet, token);
                getStickPro(inet, token);
                getProList(inet, token);
                getPromote(inet, token);
            }
        }).start();
    }

    /**
     * Requests the promotion shown in the second header. A success code fills the image. An
     * expired-session code starts the re-login flow and shows the server message. Any other code
     * only shows the message.
     */
    private void getPromote(final Inet inet, final String token) {
        Map<String, String> hMap = getHMap(token);
        Call<HomePromtResps> homePromoteCall = inet.getHomePromote(hMap);
        homePromoteCall.enqueue(new Callback<HomePromtResps>() {
            @Override
            public void onResponse(Call<HomePromtResps> call, Response<HomePromtResps> response) {
                // A reply that arrives after the fragment has left its activity is dropped: the
                // image loader needs the activity.
                if (getActivity() == null) {
                    return;
                }
                // The first of the four replies to arrive stops the spinner. Later calls to
                // setRefreshing(false) have no further effect.
                swpHome.setRefreshing(false);
                // A non-2xx HTTP reply is ignored, and the header keeps its previous content.
                if (response.isSuccessful()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        updateHomePromote(response);
                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {//用户身份过期
                        TokenUtils.doTokenInvalidAndLogin(getActivity());
                        CommUtils.showToast(response.body().getErrormsg());
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<HomePromtResps> call, Throwable t) {
                swpHome.setRefreshing(false);

            }
        });
    }

    /**
     * Uses only the first promotion entry. The image loads only when the entry has an image path,
     * but the click handler is attached whenever the data is non-empty. A tap opens
     * DisplayWebActiv with the entry's url and title.
     */
    private void updateHomePromote(Response<HomePromtResps> response) {
        if (response.isSuccessful()) {
            if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                final ImageView ivPromote1 = (ImageView) header2View.findViewById(R.id.ivPromote1);
                if (response.body().getData() != null && response.body().getData().size() > 0) {
                    final HomePromtResps.DataBean dataBean = response.body().getData().get(0);
                    if (!TextUtils.isEmpty(dataBean.getImagePath())) {
                        Picasso.with(getActivity())
                                .load(response.body().getData().get(0).getImagePath())
                                .placeholder(R.drawable.default_pic_short)
                                .into(ivPromote1);
                    }
                    ivPromote1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intentSev = new Intent(getActivity(), DisplayWebActiv.class);
                            intentSev.putExtra("url", dataBean.getUrl());
                            intentSev.putExtra("title", dataBean.getTitle());
                            startActivity(intentSev);
                        }
                    });
                }

            } else {
                CommUtils.showToast(response.body().getErrormsg());
            }
        }
    }


    /**
     * Requests the product list rows. The reply is handed to updateProList, which checks the HTTP
     * status and the response code itself.
     */
    private void getProList(final Inet inet, final String token) {
        Map<String, String> hMap = getHMap(token);
        Call<HomeProTjResps> proListCall = inet.getProList(hMap);
        proListCall.enqueue(new Callback<HomeProTjResps>() {
            @Override
            public void onResponse(Call<HomeProTjResps> call, Response<HomeProTjResps> response) {
                //停止下拉刷新动画
                swpHome.setRefreshing(false);
                updateProList(response);
            }

            @Override
            public void onFailure(Call<HomeProTjResps> call, Throwable t) {
                swpHome.setRefreshing(false);
            }
        });
    }

    /**
     * Builds the header map that the promotion and product-list calls send. It holds the token and
     * the fixed device type. getHomeBanner and getStickPro build the same two entries inline.
     */
    private Map<String, String> getHMap(String token) {
        Map<String, String> hMap = new HashMap<>();
        hMap.put("token", token);
        hMap.put("deviceType", RetroManager.ANDROID);
        return hMap;
    }


    /**
     * On a success code, hands the product data to the adapter through refreshData. Any other code
     * shows the server message. An expired-session code gets no special handling on this path.
     */
    private void updateProList(Response<HomeProTjResps> response) {
        if (response.isSuccessful()) {
            if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                swpHome.setRefreshing(false);
                homeAdpter.refreshData(response.body().getData());
            } else {
                CommUtils.showToast(response.body().getErrormsg());
            }
        }
    }

    /**
     * Requests the carousel entries. It has the same three-way handling of the response code as
     * getPromote.
     */
    private void getHomeBanner(Inet inet, String token) {
        Map<String, String> hMap = new HashMap<>();
        hMap.put("token", token);
        hMap.put("deviceType", RetroManager.ANDROID);
        Call<HomeBannerResps> homeBannerCall = inet.getHomeBanner(hMap);
        homeBannerCall.enqueue(new Callback<HomeBannerResps>() {
            @Override
            public void onResponse(Call<HomeBannerResps> call, Response<HomeBannerResps> response) {
                KLog.d("线程----》" + Thread.currentThread());
                //停止下拉刷新动画
                swpHome.setRefreshing(false);
                if (response.isSuccessful()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        updateBanner(response.body());

                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {//用户身份过期
                        TokenUtils.doTokenInvalidAndLogin(getActivity());
                        CommUtils.showToast(response.body().getErrormsg());
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeBannerResps> call, Throwable t) {
                swpHome.setRefreshing(false);
            }
        });
    }

    /**
     * Requests the single featured product for the third header. It has the same three-way
     * handling of the response code as getPromote.
     */
    private void getStickPro(Inet inet, String token) {
        Map<String, String> hMap = new HashMap<>();
        hMap.put("token", token);
        hMap.put("deviceType", RetroManager.ANDROID);
        Call<StickProResps> stickProCall = inet.getStickPro(hMap);
        stickProCall.enqueue(new Callback<StickProResps>() {
            @Override
            public void onResponse(Call<StickProResps> call, Response<StickProResps> response) {
                //停止下拉刷新动画
                swpHome.setRefreshing(false);
                if (response.isSuccessful()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        updateStickPro(response.body());
                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {//用户身份过期
                        TokenUtils.doTokenInvalidAndLogin(getActivity());
                        CommUtils.showToast(response.body().getErrormsg());
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }
                }

            }

            @Override
            public void onFailure(Call<StickProResps> call, Throwable t) {
                swpHome.setRefreshing(false);

            }
        });
    }

    /**
     * This fills the stuck product header from the response. A response with no data leaves the
     * header as it was.
     */
    private void updateStickPro(StickProResps body) {
        stickProBean = body.getData();
        if (stickProBean == null) {
            return;
        }
        // All of these views live in the stickProView header, so they are looked up there and not
        // in rootView.
        TextView tv_recommend_title = (TextView) stickProView.findViewById(R.id.tv_recommend_title);
        TextView tvTime = (TextView) stickProView.findViewById(R.id.tvZdTime);
        TextView tvMinMon = (TextView) stickProView.findViewById(R.id.tvMinMon);
        TextView tvDes = (TextView) stickProView.findViewById(R.id.tvDes);
        TextView tvAnterest = (TextView) stickProView.findViewById(R.id.tvAnterest);
        TextView tvInterestAdd = (TextView) stickProView.findViewById(R.id.tvInterestAdd);
        YusCircularProgressBar cpbBig = (YusCircularProgressBar) stickProView.findViewById(R.id.cpbBig);
        YusCircularProgressBar cpbSmall = (YusCircularProgressBar) stickProView.findViewById(R.id.cpbSmall);
        TextView tvGoodLabel1 = (TextView) stickProView.findViewById(R.id.tvGoodLabel1);
        TextView tvGoodLabel2 = (TextView) stickProView.findViewById(R.id.tvGoodLabel2);
        TextView tvGoodLabel3 = (TextView) stickProView.findViewById(R.id.tvGoodLabel3);
        TextView tvGoodLabel4 = (TextView) stickProView.findViewById(R.id.tvGoodLabel4);
        LinearLayout llGoodLabelContain = (LinearLayout) stickProView.findViewById(R.id.llGoodLabelContain);
        TextView tvPlusZd = (TextView) stickProView.findViewById(R.id.tvPlusZd);
        TextView tvPercentZd = (TextView) stickProView.findViewById(R.id.tvPercentZd);
        //折标逻辑处理
        if (stickProBean != null && !TextUtils.isEmpty(stickProBean.getInterestAdd())) {
            // The extra rate arrives as a string. A value that is not numeric makes Double.valueOf
            // throw NumberFormatException. An empty string skips this block and leaves the three
            // views as they were.
            Double douInterestAdd = Double.valueOf(stickProBean.getInterestAdd());
            // A zero extra rate hides the plus sign, the value and the percent sign together. For
            // example, "0" or "0.00" hide all three, while "0.5" shows them with the value
            // formatted by StringUtils.formatDotTwo.
            if (douInterestAdd == 0) {
                tvPlusZd.setVisibility(View.GONE);
                tvInterestAdd.setVisibility(View.GONE);
                tvPercentZd.setVisibility(View.GONE);
            } else {

                tvPlusZd.setVisibility(View.VISIBLE);
                tvInterestAdd.setVisibility(View.VISIBLE);
                tvPercentZd.setVisibility(View.VISIBLE);
                String interestAddAfter = StringUtils.formatDotTwo(stickProBean.getInterestAdd());
                tvInterestAdd.setText(interestAddAfter);
            }

        }

        tv_recommend_title.setText(stickProBean.getName());

        if (stickProBean.getHomeLabels() == null || stickProBean.getHomeLabels().size() < 1) {

        } else {

        }
        //转换利率
        String interestAfter = StringUtils.formatDotTwo(String.valueOf(stickProBean.getInterest()));
        tvAnterest.setText(interestAfter);
        // Days and minimum amount get fixed unit characters appended to the raw numbers.
        tvTime.setText(stickProBean.getDays() + "天");
        tvMinMon.setText(stickProBean.getMinAmout() + "元");
        tvDes.setText(stickProBean.getDes());
        KLog.d();
        // The bars show how much has been taken, not how much remains. For example, a remaining
        // percent of 30 gives a progress of 70 on both bars.
        cpbBig.setProgressWithAnimation(100 - stickProBean.getRemainPercent());
        cpbSmall.setProgressWithAnimation(100 - stickProBean.getRemainPercent());
        // The labels go to fillGoodLabel, which reads their count before any check for null.
        fillGoodLabel(tvGoodLabel1, tvGoodLabel2, tvGoodLabel3, tvGoodLabel4, stickProBean.getGoodLabel(), llGoodLabelContain);

    }

    /**
     * At most four label slots exist, so a fifth or later label is dropped.
     */
    private void fillGoodLabel(TextView tvGoodLabel1, TextView tvGoodLabel2, TextView tvGoodLabel3, TextView tvGoodLabel4, List<StickProResps.DataBean.GoodLabelBean> goodLabelList, LinearLayout llGoodLabelContain) {
        // The label count picks the case. Zero hides the whole row. One to four fill that many
        // slots in list order and hide the unused slots.
        switch (goodLabelList.size()) {
            case 0:
                llGoodLabelContain.setVisibility(View.GONE);
                break;
            case 1:
                llGoodLabelContain.setVisibility(View.VISIBLE);
                tvGoodLabel1.setText(goodLabelList.get(0).getName());
                tvGoodLabel1.setVisibility(View.VISIBLE);
                tvGoodLabel2.setVisibility(View.GONE);
                tvGoodLabel3.setVisibility(View.GONE);
                tvGoodLabel4.setVisibility(View.GONE);
                break;

            case 2:
                llGoodLabelContain.setVisibility(View.VISIBLE);
                tvGoodLabel1.setText(goodLabelList.get(0).getName());
                tvGoodLabel2.setText(goodLabelList.get(1).getName());
                tvGoodLabel1.setVisibility(View.VISIBLE);
                tvGoodLabel2.setVisibility(View.VISIBLE);
                tvGoodLabel3.setVisibility(View.GONE);
                tvGoodLabel4.setVisibility(View.GONE);
                break;
            case 3:
                llGoodLabelContain.setVisibility(View.VISIBLE);
                tvGoodLabel1.setText(goodLabelList.get(0).getName());
                tvGoodLabel2.setText(goodLabelList.get(1).getName());
                tvGoodLabel3.setText(goodLabelList.get(2).getName());
                tvGoodLabel1.setVisibility(View.VISIBLE);
                tvGoodLabel2.setVisibility(View.VISIBLE);
                tvGoodLabel3.setVisibility(View.VISIBLE);
                tvGoodLabel4.setVisibility(View.GONE);
                break;
            case 4:
                llGoodLabelContain.setVisibility(View.VISIBLE);
                tvGoodLabel1.setText(goodLabelList.get(0).getName());
                tvGoodLabel2.setText(goodLabelList.get(1).getName());
                tvGoodLabel3.setText(goodLabelList.get(2).getName());
                tvGoodLabel4.setText(goodLabelList.get(3).getName());
                tvGoodLabel1.setVisibility(View.VISIBLE);
                tvGoodLabel2.setVisibility(View.VISIBLE);
                tvGoodLabel3.setVisibility(View.VISIBLE);
                tvGoodLabel4.setVisibility(View.VISIBLE);
                break;
            // Five or more labels show all four slots filled from the first four entries, the same
            // as the case for exactly four.
            default:
                llGoodLabelContain.setVisibility(View.VISIBLE);
                tvGoodLabel1.setText(goodLabelList.get(0).getName());
                tvGoodLabel2.setText(goodLabelList.get(1).getName());
                tvGoodLabel3.setText(goodLabelList.get(2).getName());
                tvGoodLabel4.setText(goodLabelList.get(3).getName());
                tvGoodLabel1.setVisibility(View.VISIBLE);
                tvGoodLabel2.setVisibility(View.VISIBLE);
                tvGoodLabel3.setVisibility(View.VISIBLE);
                tvGoodLabel4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Rebuilds the carousel from the reply. With no data, the carousel gets an empty list and only
     * the default picture, and no click handler is attached by this reply.
     */
    private void updateBanner(HomeBannerResps body) {
        final FlyBanner flyBanner = (FlyBanner) bannnerView.findViewById(R.id.bnHome);
        bannerUrlList.clear();
        dataBanner = body.getData();
        if (dataBanner != null && dataBanner.size() > 0) {
            // Paths are added in reply order, so carousel index i matches dataBanner index i in
            // the click handler.
            for (HomeBannerResps.DataBean data : dataBanner) {
                bannerUrlList.add(data.getImagePath());
            }
            flyBanner.setOnItemClickListener(this);
        }

        flyBanner.setDefaultPic(R.drawable.default_pic_high);
        flyBanner.setImagesUrl(bannerUrlList);
    }

    private void updateStickPro() {
    }

    /**
     * Waits StaCon.REFRESH_DELAY on the main thread, then repeats the full four-request load. The
     * spinner keeps turning until one of those replies or failures arrives.
     */
    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNetData();
            }
        }, StaCon.REFRESH_DELAY);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * While the carousel is the first visible row, its scrolled-off distance sets the title bar's
     * opacity. The title text stays hidden until the carousel has left the screen.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0) {
            // Child 0 is the first row on screen. Because firstVisibleItem is 0 here, that row is
            // the carousel header.
            View bannerView = lvHome.getChildAt(0);
            if (bannerView != null) {

                // getTop is zero or negative once the carousel scrolls up, so negating it gives
                // the hidden height in pixels.
                int top = -bannerView.getTop();
                int bannerViewHeight = bannerView.getHeight();
                if ((top <= bannerViewHeight) && (top >= 0)) {
                    tvTitle.setVisibility(View.INVISIBLE);
                    // The opacity grows in proportion to how much of the carousel is hidden. For
                    // example, with a 400 px carousel scrolled by 100 px, scale is 0.25 and alpha
                    // is 63.75, which is set as 63. At 400 px the alpha reaches 255.
                    float scale = ((float) top / (float) bannerViewHeight);
                    float alpha = 255 * scale;
                    llTitle.setBackgroundColor(Color.parseColor("#d9a336"));
                    llTitle.getBackground().setAlpha((int) alpha);
                }
            }
        } else if (firstVisibleItem > 0) {
            llTitle.getBackground().setAlpha(255);
            llTitle.setBackgroundColor(Color.parseColor("#d9a336"));
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a tapped row to a product id. Rows 0 and 1 do nothing, row 2 is the featured product,
     * and rows from 3 index the adapter data.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转到详情
        int realPostion = position - 3;
        // Rejects rows past the end of the adapter data. Negative header values pass this check
        // and are handled by the position tests below.
        if (realPostion > homeAdpter.getDatas().size() - 1) {
            return;
        }
        if (position == 0) {
            return;
        }
        if (position == 1) {
            return;
        }

        String proId = "";
        if (position == 2) {
            // Tapping the featured header before its data has loaded does nothing.
            if (stickProBean == null) return;
            proId = String.valueOf(stickProBean.getId());

        } else {
            proId = String.valueOf(homeAdpter.getDatas().get(realPostion).getId());
        }
        // The id travels as a string under ProductDetailDeathActivity.PRO_ID.
        Intent intent = new Intent(getActivity(), ProductDetailDeathActivity.class);
        intent.putExtra(ProductDetailDeathActivity.PRO_ID, proId);
        startActivity(intent);
    }

    /**
     * Handles the three shortcut buttons in the second header. Product switches MainActivity's
     * tab. The other two open DisplayWebActiv with a fixed page and title.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPro:
                ((MainActivity) getActivity()).switchFragment(MainActivity.FRAGMENT_MAKE_MON);
                break;
            case R.id.tvInv:
                Intent intentInv = new Intent(getActivity(), DisplayWebActiv.class);
                intentInv.putExtra("url", "https://www.portal.example:8080/about.html");
                intentInv.putExtra("title", "关于产品");
                startActivity(intentInv);
                break;
            case R.id.tvSev:
                Intent intentSev = new Intent(getActivity(), DisplayWebActiv.class);
                intentSev.putExtra("url", "https://www.portal.example:8080/security.html");
                intentSev.putExtra("title", "安全保障");
                startActivity(intentSev);
                break;
        }
    }

    /**
     * Carousel click. The position indexes dataBanner directly, because bannerUrlList was built
     * from it in the same order.
     */
    @Override
    public void onItemClick(int position) {
        //跳转到网页
        if (dataBanner != null && dataBanner.size() > 0) {
            String url = dataBanner.get(position).getUrl();
            // Entries without a link do nothing. Entries with a link open
            // DisplayWebWithJsClickActiv, not DisplayWebActiv.
            if (!TextUtils.isEmpty(url)) {
                Intent intentSev = new Intent(getActivity(), DisplayWebWithJsClickActiv.class);
                intentSev.putExtra("url", url);
                intentSev.putExtra("title", dataBanner.get(position).getTitle());
                startActivity(intentSev);
            }
        }

    }
}
