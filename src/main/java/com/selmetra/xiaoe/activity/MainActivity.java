/*
 * Hosts the app's bottom tabs (home, MakeMon and my) in one container and shows one fragment at a
 * time by hiding the others in the same transaction. Each tab fragment is created on its first
 * selection and tagged, and after that it is only hidden and shown; after recreation the fragments
 * are found again by tag. The my tab needs the stored login flag and otherwise opens
 * LoginActivity. On creation a background thread fetches the latest app version and may show a
 * forced or optional update dialog, and an EventBus subscription returns the screen to the home
 * tab on logout.
 */
package com.selmetra.xiaoe.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.selmetra.xiaoe.Inet;
import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.StaCon;
import com.selmetra.xiaoe.bean.GetVersionBean;
import com.selmetra.xiaoe.dialog.CommomDialog;
import com.selmetra.xiaoe.dialog.OnlyConfirmDialog;
import com.selmetra.xiaoe.event.LoginOutEvent;
import com.selmetra.xiaoe.event.MyFrgEvent;
import com.selmetra.xiaoe.fragment.HomeFragment;
import com.selmetra.xiaoe.fragment.MakeMonFragment;
import com.selmetra.xiaoe.fragment.MyFragment;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.HeaderMapHelper;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.SPUtils;
import com.selmetra.xiaoe.util.TokenUtils;
import com.selmetra.xiaoe.view.LlMainBottom;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends BaseActivity {

    /**
     * Tab ids passed to switchFragment and LlMainBottom.initIvAndTv. switchFragment has cases for
     * HOME, MAKE_MON and MY; any other value, FRAGMENT_ACTIV included, reaches default and commits
     * nothing.
     */
    public static final int FRAGMENT_HOME = 1;
    public static final int FRAGMENT_MAKE_MON = 2;
    public static final int FRAGMENT_ACTIV = 3;
    public static final int FRAGMENT_MY = 4;

    @BindView(R.id.flContain)
    FrameLayout flContain;
    @BindView(R.id.llBottomHome)
    LlMainBottom llBottomHome;
    @BindView(R.id.llBottomMakeMon)
    LlMainBottom llBottomMakeMon;
    @BindView(R.id.llBottomMy)
    LlMainBottom llBottomMy;


    //记录当前正在显示的Fragment 默认在首页
    private int currentFragment = FRAGMENT_HOME;
    /**
     * Created lazily by switchFragment and reused. A null value means the tab has not been added
     * to the container yet, which decides between add and show.
     */
    private Fragment frgHome = null;
    private Fragment frgMakeMon = null;
    private Fragment frgActiv = null;
    private Fragment frgMy = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onLoginOutEvent runs only while this
        // activity exists.
        EventBus.getDefault().register(this);
        KLog.d("MainActivity  onCreate");
        StatService.start(this);
        // The version check is asynchronous, so it does not hold up the tab setup that follows.
        checkAppUpdate();
        initBottom();
        if (savedInstanceState != null) {
            // Tabs restored by the fragment manager are found again by their tags, so they are
            // hidden and shown instead of being added a second time.
            FragmentManager fm = getSupportFragmentManager();
            frgHome = fm.findFragmentByTag("home");
            frgMakeMon = fm.findFragmentByTag("makeMon");
            frgMy = fm.findFragmentByTag("my");
        }
        // currentFragment is still FRAGMENT_HOME on every new instance, so home is shown first.
        // After recreation the restored fragments are hidden and home is shown again.
        switchFragment(currentFragment);
        KLog.d("注册id----->" + JPushInterface.getRegistrationID(CommUtils.getContext()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KLog.d("MainActivity  onNewIntent");
        // Any new intent delivered to this existing instance brings it back to the home tab.
        switchFragment(FRAGMENT_HOME);
    }

    /**
     * The token is read on a new thread and the version request is then enqueued. Retrofit on
     * Android delivers its callbacks on the main thread, so the dialogs can be shown from them.
     */
    private void checkAppUpdate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = TokenUtils.getToken();
                getAppVersion(token);
            }
        }).start();
    }

    private void getAppVersion(String token) {
        // The token is put into the request headers built by HeaderMapHelper.
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
        Call<GetVersionBean> versionCall = inet.getVersion(hMap);
        versionCall.enqueue(new retrofit2.Callback<GetVersionBean>() {
            @Override
            public void onResponse(Call<GetVersionBean> call, Response<GetVersionBean> response) {
                // A reply that arrives after this activity is destroyed shows no dialog on it.
                if (response.isSuccessful() && !isDestroyed()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        GetVersionBean.DataBean data = response.body().getData();
                        if (data != null) {
                            String localVersionName = CommUtils.getLocalVersionName(CommUtils.getContext());
                            String appVersion = data.getAppVersion();
                            // Any difference in version text counts as an update, whether the
                            // server version is older or newer. For example local "1.2.0" against
                            // server "1.2.1" opens a dialog; equal strings open none.
                            if (!localVersionName.equals(appVersion)) {
                                // isUpdate 1 uses OnlyConfirmDialog, whose confirm opens the
                                // download link in a browser without dismissing the dialog. Values
                                // other than 0 and 1 show nothing.
                                if (data.getIsUpdate() == 1) {//1强制更新
                                    new OnlyConfirmDialog(MainActivity.this, R.style.dialog, data.getContent(), false, new OnlyConfirmDialog.ICloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean confirm) {
                                            if (confirm) {
                                                CommUtils.openBrowser(MainActivity.this, "https://www.app.example:8080/android/lyt.apk");
                                            }
                                        }
                                    }).setTitle(data.getTitle()).show();
                                } else if (data.getIsUpdate() == 0) {//0非强制强制更新
                                    String content = data.getContent();
                                    // isUpdate 0 uses CommomDialog, which is dismissed whichever
                                    // button is pressed; the browser opens only on confirm.
                                    new CommomDialog(MainActivity.this, R.style.dialog, content, true, new CommomDialog.ICloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean confirm) {
                                            if (confirm) {
                                                CommUtils.openBrowser(MainActivity.this, "https://www.app.example:8080/android/lyt.apk");
                                                dialog.dismiss();
                                            } else {
                                                dialog.dismiss();
                                            }
                                        }
                                    }).setTitle(data.getTitle()).show();
                                }
                            }
                        }
                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        // An invalid-token code hands off to TokenUtils.doTokenInvalidAndLogin and
                        // then shows the server's message; other codes only show the message.
                        // Network failures are ignored.
                        TokenUtils.doTokenInvalidAndLogin(MainActivity.this);
                        CommUtils.showToast(response.body().getErrormsg());
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetVersionBean> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread on logout. It hides every tab and, if the home fragment exists,
     * shows it and checks only the home item; if home was never created, nothing is committed.
     * commitAllowingStateLoss still commits after the activity state has been saved, where commit
     * would throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent event) {
        KLog.d("onLoginOutEvent");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        if (frgHome != null) {
            KLog.d();
            transaction.show(frgHome);
            llBottomHome.setChecked(true);
            llBottomMakeMon.setChecked(false);
            llBottomMy.setChecked(false);
            transaction.commitAllowingStateLoss();
        }

    }

    /**
     * Tells each bottom item which tab id it stands for, before any setChecked call.
     */
    private void initBottom() {
        llBottomHome.initIvAndTv(MainActivity.FRAGMENT_HOME);
        llBottomMakeMon.initIvAndTv(MainActivity.FRAGMENT_MAKE_MON);
        llBottomMy.initIvAndTv(MainActivity.FRAGMENT_MY);
    }

    /**
     * Hides every existing tab, then adds the chosen one on first use or shows it again, checks
     * only its bottom item and commits. For example, choosing FRAGMENT_MY while logged in with
     * only home added hides home and adds a new MyFragment tagged "my". The requested id is stored
     * in currentFragment even when the my tab redirects to login.
     */
    public void switchFragment(int currentFragment) {
        this.currentFragment = currentFragment;
        boolean homeIsChecked = false;
        boolean makeMonIsChecked = false;
        boolean myIsChecked = false;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        switch (currentFragment) {
            case FRAGMENT_HOME:
                homeIsChecked = true;
                if (frgHome == null) {
                    frgHome = new HomeFragment();
                    transaction.add(R.id.flContain, frgHome, "home");
                } else {
                    transaction.show(frgHome);
                }
                llBottomHome.setChecked(homeIsChecked);
                llBottomMakeMon.setChecked(makeMonIsChecked);
                llBottomMy.setChecked(myIsChecked);
                transaction.commit();
                break;
            case FRAGMENT_MAKE_MON:
                makeMonIsChecked = true;
                if (frgMakeMon == null) {
                    frgMakeMon = new MakeMonFragment();
                    transaction.add(R.id.flContain, frgMakeMon, "makeMon");
                } else {
                    transaction.show(frgMakeMon);
                }
                llBottomHome.setChecked(homeIsChecked);
                llBottomMakeMon.setChecked(makeMonIsChecked);
                llBottomMy.setChecked(myIsChecked);
                transaction.commit();
                break;
            case FRAGMENT_MY:
                KLog.d("isLogin-->" + SPUtils.isLogin(CommUtils.getContext()));
                // Without the login flag the transaction is dropped uncommitted, so the visible
                // tab and checked items stay as they were. LoginActivity opens with
                // isFromTokenInvalid false, so its back only closes it.
                if (!SPUtils.isLogin(getApplicationContext())) {
                    // 如果未登录,跳转到登录界面
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    intent.putExtra("isFromTokenInvalid", false);
                    startActivity(intent);

                    return;
                } else {
                    myIsChecked = true;
                    if (frgMy == null) {
                        frgMy = new MyFragment();
                        transaction.add(R.id.flContain, frgMy, "my");
                    } else {
                        transaction.show(frgMy);
                        // Posted only when an existing MyFragment is shown again; a newly added
                        // one gets no event.
                        EventBus.getDefault().post(new MyFrgEvent());
                    }
                    llBottomHome.setChecked(homeIsChecked);
                    llBottomMakeMon.setChecked(makeMonIsChecked);
                    llBottomMy.setChecked(myIsChecked);
                    transaction.commit();
                    break;
                }

            default:
                break;
        }
    }

    /**
     * Hides every tab created so far. It runs at the start of each transaction so that only the
     * tab shown afterwards is visible.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (frgHome != null) {
            transaction.hide(frgHome);
        }
        if (frgMakeMon != null) {
            transaction.hide(frgMakeMon);
        }
        if (frgMy != null) {
            transaction.hide(frgMy);
        }

    }


    /**
     * ButterKnife binds the three bottom items to this handler, and each one maps to its tab id.
     */
    @OnClick({R.id.llBottomHome, R.id.llBottomMakeMon, R.id.llBottomMy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBottomHome:
                switchFragment(FRAGMENT_HOME);
                break;
            case R.id.llBottomMakeMon:
                switchFragment(FRAGMENT_MAKE_MON);
                break;
            case R.id.llBottomMy:
                switchFragment(FRAGMENT_MY);

                break;
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Reports pause and resume of this screen to the analytics library, paired with the call
        // in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
