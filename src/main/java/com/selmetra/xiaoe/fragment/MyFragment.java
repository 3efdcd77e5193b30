/*
 * Shows the signed-in user's account figures and one recommended product from the server, and lets
 * the user replace their profile picture. Data loads in onActivityCreated, on each MyFrgEvent
 * received through EventBus, and on pull-to-refresh. Each of these runs refreshDoing, which reads
 * the token on a worker thread and enqueues a Retrofit call. That call's callback fills the views
 * and caches the person and recProBean fields that the click handlers read later. A stored
 * preference decides whether amounts are shown or masked with asterisks, and ivSee flips it.
 * Tapping the avatar picks a camera or gallery image, asks for storage permission when needed, and
 * uploads a small bitmap whose returned URL is saved and displayed.
 */
package com.selmetra.xiaoe.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetra.xiaoe.Inet;
import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.StaCon;
import com.selmetra.xiaoe.activity.AccountBalanceActivity;
import com.selmetra.xiaoe.activity.CouponsActivity;
import com.selmetra.xiaoe.activity.MsgActivity;
import com.selmetra.xiaoe.activity.MyMakeMonActivity;
import com.selmetra.xiaoe.activity.ProductDetailDeathActivity;
import com.selmetra.xiaoe.activity.SettingActiv;
import com.selmetra.xiaoe.activity.TradRecordActivity;
import com.selmetra.xiaoe.bean.HeaderImgResps;
import com.selmetra.xiaoe.bean.InitDataBean;
import com.selmetra.xiaoe.event.MyFrgEvent;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.HeaderMapHelper;
import com.selmetra.xiaoe.util.ImageUtils;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.SPUtils;
import com.selmetra.xiaoe.util.StringUtils;
import com.selmetra.xiaoe.util.TokenUtils;
import com.selmetra.xiaoe.view.LlMyBottom;
import com.selmetra.xiaoe.webview.ProtocolCommWvActiv;
import com.socks.library.KLog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnRefreshListener so the SwipeRefreshLayout wired up in onCreateView calls onRefresh
 * when the user pulls down.
 */
public class MyFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The bound views are filled by ButterKnife.bind in onCreateView and stay unset before that
     * call.
     */
    @BindView(R.id.ivMsg)
    ImageView ivMsg;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.ivSee)
    ImageView ivSee;
    @BindView(R.id.tvMyProRecTitle)
    TextView tvMyProRecTitle;
    @BindView(R.id.tvInterest)
    TextView tvInterest;
    @BindView(R.id.llMyMakeMon)
    LlMyBottom llMyMakeMon;
    @BindView(R.id.llAccountBalance)
    LlMyBottom llAccountBalance;
    @BindView(R.id.llCoupons)
    LlMyBottom llCoupons;
    @BindView(R.id.llRecomm)
    LinearLayout llRecomm;
    @BindView(R.id.tvDays)
    TextView tvDays;
    @BindView(R.id.tvMinMon)
    TextView tvMinMon;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.llHelp)
    LlMyBottom llHelp;
    @BindView(R.id.llSerCen)
    LlMyBottom llSerCen;
    @BindView(R.id.swp)
    SwipeRefreshLayout swp;
    @BindView(R.id.cIvHeader)
    CircleImageView cIvHeader;

    /**
     * One request code serves both the camera and the gallery; onActivityResult tells them apart
     * by whether the result intent carries a URI.
     */
    public static final int HEAD = 0;
    public static final int CARD = 8;

    private View rootView;
    /**
     * Holds the MediaStore row created by callCamera just before the camera starts;
     * onActivityResult falls back to it when the result has no data URI.
     */
    private Uri photoUri;
    /**
     * Created in onCreateView on the main thread, so runnables posted to it from onRefresh also
     * run on the main thread.
     */
    private Handler mHandler;
    /**
     * The person block from the last response with an OK code; it stays null until the first such
     * response and is read by the ivSee toggle and the balance and earnings click handlers.
     */
    private InitDataBean.DataBean.PersonBean person;
    /**
     * Replaced on every OK response, possibly with null, and read by onClickllRecomm to pick the
     * product id.
     */
    private InitDataBean.DataBean.RecommendProductBean recProBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.frg_my, container, false);
        ButterKnife.bind(this, rootView);
        mHandler = new Handler();
        // Registered here and unregistered in onDestroy, not onDestroyView. Events may arrive
        // while no view exists, and a view made again for the same fragment registers nothing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        swp.setOnRefreshListener(this);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        KLog.d("onActivityCreated");
        // The network refresh is started first, and the avatar is then shown at once from the URL
        // saved in preferences, without waiting for any request.
        refreshDoing();
        fillHeader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收 MyFrgEvent 后刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyFrgEvent event) {
        KLog.d("onMessageEvent");
        refreshDoing();
    }

    private void refreshDoing() {
        // A new thread is started per refresh; it only reads the token and enqueues the call, and
        // Retrofit on Android delivers the callbacks back on the main thread, where touching views
        // is allowed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = TokenUtils.getToken();
                loadNetData(token);
            }
        }).start();
    }

    private void fillHeader() {
        String headerUrl = SPUtils.getHeader(CommUtils.getContext());
        if (!TextUtils.isEmpty(headerUrl)) {
            Picasso.with(CommUtils.getContext()).load(headerUrl).into(cIvHeader);
        }
    }

    private void loadNetData(String token) {
        // The request headers are built from the token, so each refresh uses whatever token
        // TokenUtils holds at that moment.
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
        Call<InitDataBean> initDataCall = inet.getInitData(hMap);
        initDataCall.enqueue(new Callback<InitDataBean>() {
            @Override
            public void onResponse(Call<InitDataBean> call, final Response<InitDataBean> response) {
                // The spinner is stopped on every response, including non-2xx responses and error
                // codes, so a pull-to-refresh never stays spinning after the server answers.
                swp.setRefreshing(false);
                if (response.isSuccessful()) {
                    // 服务器成功响应才执行.否则不管

                    // 直到 code=="0" 才进行之后的代码
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {

                        // The recommended product is filled before the person figures; both read
                        // from the same response body.
                        updateRecPro(response);

                        person = response.body().getData().getPerson();
                        updateMon(person);

                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        // For an expired token, TokenUtils gets the host activity to handle
                        // re-login, and the server's error message is then shown as a toast.
                        TokenUtils.doTokenInvalidAndLogin(MyFragment.this.getActivity());
                        CommUtils.showToast(response.body().getErrormsg());
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }
                }

            }

            @Override
            public void onFailure(Call<InitDataBean> call, Throwable t) {
                // A network failure only stops the spinner and logs the error, so every view keeps
                // the values it showed before.
                swp.setRefreshing(false);
                KLog.d(t.toString());
            }
        });
    }

    /**
     * When the response carries no recommended product, the product views keep their previous
     * text, but recProBean becomes null, so tapping llRecomm then does nothing.
     */
    private void updateRecPro(Response<InitDataBean> response) {
        // 我的推荐理财(只有一个)
        recProBean = response.body().getData().getRecommendProduct();
        if (recProBean != null) {
            tvMyProRecTitle.setText(recProBean.getName());
            // The interest value is turned into a string, passed through formatDotTwo, and given a
            // percent sign.
            String interestAfter = StringUtils.formatDotTwo(String.valueOf(recProBean.getInterest()));
            tvInterest.setText(interestAfter + "%");
            tvDes.setText(recProBean.getDes());

            // The day count and the minimum amount are shown raw, with the unit suffixes for days
            // and yuan.
            tvDays.setText(recProBean.getDays() + "天");
            tvMinMon.setText(recProBean.getMinAmout() + "元");
        }
    }



    /**
     * Reads the visibility preference on every call, so the mask the user chose still holds after
     * each refresh; this method never changes the ivSee icon.
     */
    private void updateMon(InitDataBean.DataBean.PersonBean person) {
        boolean isSee = SPUtils.getMySee();
        KLog.d("isSee-->" + isSee);
        if (isSee) {
            if (person != null) {
                KLog.d();
                // The total, the balance and the financial price all go through addCommaWithDot
                // before display, and the balance and financial price then get the yuan suffix.
                String rawTotal = String.valueOf(person.getTotal());
                tvTotal.setText(StringUtils.addCommaWithDot(rawTotal));
                if (person != null) {
                    llAccountBalance.setRightText(StringUtils.addCommaWithDot(person.getBalance()) + "元");
                }
                // When the financial price is null, llMyMakeMon keeps whatever text it already
                // had.
                if (person.getFinancialPrice() != null) {
                    String fPrice = StringUtils.addCommaWithDot(String.valueOf(person.getFinancialPrice()));
                    // If formatting returns null, the row falls back to a zero amount in yuan.
                    if (fPrice != null) {
                        llMyMakeMon.setRightText(fPrice + "元");
                    } else {
                        llMyMakeMon.setRightText("0.00元");
                    }
                }
            }
        } else {
            // With amounts hidden, all three fields are masked whether or not person has loaded.
            tvTotal.setText("******");
            llAccountBalance.setRightText("******");
            llMyMakeMon.setRightText("******");
        }
    }

    @OnClick(R.id.ivMsg)
    public void onClickivMsg() {
        Intent intent = new Intent(getActivity(), MsgActivity.class);
        startActivity(intent);
    }

    /**
     * Nothing starts until a product has loaded; the product id is sent as a string extra under
     * PRO_ID.
     */
    @OnClick(R.id.llRecomm)
    public void onClickllRecomm() {
        Intent intent = new Intent(getActivity(), ProductDetailDeathActivity.class);
        if (recProBean != null) {
            intent.putExtra(ProductDetailDeathActivity.PRO_ID, String.valueOf(recProBean.getId()));
            startActivity(intent);
        }
    }

    /**
     * Toggles amount visibility using only the cached person, with no network call, and stores the
     * new choice so updateMon keeps it on later refreshes.
     */
    @OnClick(R.id.ivSee)
    public void onClickivSee() {
        boolean isSee = SPUtils.getMySee();
        if (isSee) {
            tvTotal.setText("******");
            llAccountBalance.setRightText("******");
            llMyMakeMon.setRightText("******");
            SPUtils.setMySee(false);
            ivSee.setImageResource(R.drawable.personal_center_none);
        } else {

            // If person has not loaded yet, only the preference and the icon change; the fields
            // stay masked until the next refresh runs updateMon with the visible setting.
            if (person != null) {
                String rawTotal = "" + person.getTotal();
                tvTotal.setText(StringUtils.addCommaWithDot(rawTotal));

                if (!TextUtils.isEmpty(person.getBalance())) {
                    // The balance is skipped when empty; it gets the "元" suffix as in updateMon.
                    llAccountBalance.setRightText(StringUtils.addCommaWithDot(person.getBalance()) + "元");
                }

                if (person.getFinancialPrice() != null) {
                    String fPrice = StringUtils.addCommaWithDot(String.valueOf(person.getFinancialPrice()));
                    // Here an empty formatted string also falls back to the zero amount, where
                    // updateMon checks only for null.
                    if (!TextUtils.isEmpty(fPrice)) {
                        llMyMakeMon.setRightText(fPrice + "元");
                    } else {
                        llMyMakeMon.setRightText("0.00元");
                    }
                }
            }

            SPUtils.setMySee(true);
            ivSee.setImageResource(R.drawable.personal_center_display);
        }
    }

    @OnClick(R.id.llCoupons)
    public void onClickllCoupons() {
        Intent intentCoupons = new Intent(getActivity(), CouponsActivity.class);
        startActivity(intentCoupons);
    }

    @OnClick(R.id.llMyMakeMon)
    public void onClick_llMyMakeMon() {
        Intent intent = new Intent(getActivity(), MyMakeMonActivity.class);
        // The three financial figures are added only after person has loaded; before that,
        // MyMakeMonActivity starts without these extras.
        if (person != null) {
            intent.putExtra("financialPrice", person.getFinancialPrice());
            intent.putExtra("financialEar", person.getFinancialEar());
            intent.putExtra("backEar", person.getBackEar());
        }
        startActivity(intent);
    }

    @OnClick(R.id.llHelp)
    public void onClickllHelp() {
        Intent intent = new Intent(getActivity(), ProtocolCommWvActiv.class);
        // The web view activity receives the page to load and the title to show through the url
        // and title extras.
        intent.putExtra("url", "https://www.help-center.example:8080/help/index.html");
        intent.putExtra("title", "帮助中心");
        startActivity(intent);
    }

    @OnClick(R.id.llSerCen)
    public void onClickllSerCen() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is needed.
        Intent intentCall = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + "000-00000000"));
        intentCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentCall);
    }

    @OnClick(R.id.llAccountBalance)
    public void onClickllAccountBalance() {
        Intent intent = new Intent(getActivity(), AccountBalanceActivity.class);
        if (person != null) {
            // The raw balance string is passed under ACC_BAL, not the comma-formatted text shown
            // on screen.
            intent.putExtra(AccountBalanceActivity.ACC_BAL, person.getBalance());
        }
        startActivity(intent);
    }

    @OnClick(R.id.ivSetting)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), SettingActiv.class);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onRefresh() {
        // The reload starts only after StaCon.REFRESH_DELAY, and the spinner stays on until
        // loadNetData's callback stops it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshDoing();
            }
        }, StaCon.REFRESH_DELAY);
    }

    @OnClick(R.id.llTradRec)
    public void onClickllTradRec() {
        Intent intent = new Intent(getActivity(), TradRecordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.cIvHeader)
    public void onClickcIvHeader() {
        showDialog();
    }

    /**
     * The positive button leads to the camera and the negative button to the gallery; each
     * dismisses the dialog before continuing.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("选择头像");

        builder.setPositiveButton("拍照选择", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                clickCamera();
            }
        });

        builder.setNegativeButton("相册选择", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                clickAlbum();
            }
        });

        builder.create().show();
    }

    private void clickCamera() {
        // Both image paths need WRITE_EXTERNAL_STORAGE; request code 0 means camera and 1 means
        // gallery, so onRequestPermissionsResult can resume the right action.
        int checkSelfPerm = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkSelfPerm != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            // 有权限
            callCamera();
        }
    }

    private void clickAlbum() {
        int checkSelfPerm = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkSelfPerm != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            // 有权限
            callAlbum();
        }
    }

    private void callCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The pattern gives a name made of year, month, day, hour, minute and second joined by
        // underscores, used only as the MediaStore title.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.CHINA);
        String filename = timeStampFormat.format(Calendar.getInstance().getTime());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, filename);
        // Inserting creates an empty image row whose URI is passed as EXTRA_OUTPUT, so the camera
        // writes the photo there; the URI is kept in photoUri for the result.
        photoUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, HEAD);
    }

    private void callAlbum() {
        Intent intentFromGallery = new Intent();
        intentFromGallery.setAction(Intent.ACTION_PICK);
        // ACTION_PICK on the external image collection returns the chosen image's URI as the
        // result intent's data.
        intentFromGallery.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intentFromGallery, HEAD);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked because each request asks for a single permission; a
        // denial or an empty array shows a toast instead.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 0) {
                callCamera();
            } else if (requestCode == 1) {
                callAlbum();
            }
        } else {
            CommUtils.showToast("需要读取图片的权限");
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes or a non-OK result code, such as a cancelled capture,
        // are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == MyFragment.HEAD) {
            Uri uri = null;
            // A gallery pick returns its URI in data; when no URI comes back, as with a camera
            // capture into EXTRA_OUTPUT, photoUri is used instead.
            if (data != null && data.getData() != null) {
                uri = data.getData();
            }
            if (uri == null) {
                if (photoUri != null) {
                    uri = photoUri;
                }
            }
            if (uri != null) {
                KLog.d("url--->" + uri);
                // The image file is resolved from the URI, decoded into a bitmap bounded by 200 by
                // 200, encoded to a string and posted as the new avatar.
                File file = ImageUtils.getFileFromMediaUri(getActivity(), uri);
                try {
                    Bitmap photoHead = ImageUtils.getBitmapFormFile(getActivity(), file, 0, 200, 200);
                    String headStr = ImageUtils.bitmapToString(photoHead);
                    Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
                    Call<HeaderImgResps> postHeaderCall = inet.postHeader(headStr);
                    postHeaderCall.enqueue(new Callback<HeaderImgResps>() {
                        @Override
                        public void onResponse(Call<HeaderImgResps> call, Response<HeaderImgResps> response) {
                            if (response.isSuccessful()) {
                                // On an OK code, the returned URL is saved in preferences so
                                // fillHeader shows it on later starts, and it is also loaded into
                                // the avatar now.
                                if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                                    String headerUrl = response.body().getData().getUrl();
                                    SPUtils.setHeader(CommUtils.getContext(), headerUrl);// 存储头像Url
                                    // 加载头像
                                    if (!TextUtils.isEmpty(headerUrl)) {
                                        Picasso.with(CommUtils.getContext()).load(headerUrl).into(cIvHeader);
                                    }
                                } else {
                                    CommUtils.showToast(response.body().getErrormsg());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<HeaderImgResps> call, Throwable t) {

                        }
                    });
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
