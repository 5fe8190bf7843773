/*
 * Runs the app's main screen: a bottom bar of four tabs whose fragments share the fl_layout
 * container and are switched by hiding every fragment and then adding or showing the chosen one,
 * plus an llTabFabu button that opens a bottom sheet of actions. Tab state lives in curIndex (0
 * home, 1 find, 2 mess, 3 mine) and currentFragment, which selectHome, onViewClicked, the EventBus
 * handler and the saved instance state all read and write. The mess and mine tabs and the
 * llTabFabu button read the stored token first and open login when it is empty; the sheet also
 * needs a server reply giving the user's identity type, which decides its entries. At start-up the
 * activity caches JSON from two endpoints and asks the server whether an app update should be
 * offered. The theme string, read once in initView, decides throughout whether tab icons are plain
 * images or Lottie animations.
 */
package com.example.lenovo.weart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.AuthInfoModel;
import com.example.lenovo.weart.bean.InfoByTokenModel;
import com.example.lenovo.weart.bean.UpdateModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.CircleTopEvent;
import com.example.lenovo.weart.eventbean.HomeRefreshEvent;
import com.example.lenovo.weart.eventbean.MainStateBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.tabfragments.CirclesFragment;
import com.example.lenovo.weart.tabfragments.HomeFragment;
import com.example.lenovo.weart.tabfragments.MessFragment;
import com.example.lenovo.weart.tabfragments.MineFragment;
import com.example.lenovo.weart.uifabu.collect.activity.CollectArtActivity;
import com.example.lenovo.weart.uifabu.origina.OriginArtActivity;
import com.example.lenovo.weart.uifabu.shareart.activitys.ShareArtActivity;
import com.example.lenovo.weart.uihome.activity.CopyrightApplyActivity;
import com.example.lenovo.weart.uimine.project.ProjectAuthPeopleActivity;
import com.example.lenovo.weart.uimine.project.add.ProjectReportFirstActivity;
import com.example.lenovo.weart.utils.PointsUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.CustomDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views below are bound by ButterKnife; each tab has a clickable LinearLayout, a TextView label
 * and a LottieAnimationView that receives plain images instead of animations when theme is "1".
 */
public class MainActivity extends BaseActivity {

    //fabu
    @BindView(R.id.iv_tab_fabu)
    ImageView ivTabFabu;
    @BindView(R.id.ll_tab_fabu)
    LinearLayout llTabFabu;

    @BindView(R.id.ll_tab_home)
    LinearLayout llTabHome;
    @BindView(R.id.tv_tab_home)
    TextView tvTabHome;
    @BindView(R.id.ll_tab_find)
    LinearLayout llTabFind;
    @BindView(R.id.tv_tab_find)
    TextView tvTabFind;
    @BindView(R.id.ll_tab_mess)
    LinearLayout llTabMess;
    @BindView(R.id.tv_tab_mess)
    TextView tvTabMess;
    @BindView(R.id.ll_tab_mine)
    LinearLayout llTabMine;
    @BindView(R.id.tv_tab_mine)
    TextView tvTabMine;
    @BindView(R.id.lottie_tab_home)
    LottieAnimationView lottieTabHome;
    @BindView(R.id.lottie_tab_find)
    LottieAnimationView lottieTabFind;
    @BindView(R.id.lottie_tab_mess)
    LottieAnimationView lottieTabMess;
    @BindView(R.id.lottie_tab_mine)
    LottieAnimationView lottieTabMine;
    @BindView(R.id.fl_layout)
    FrameLayout flLayout;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.iv_red_hot)
    ImageView ivRedHot;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show it, since the current time is far above 2000.
     */
    private long mExitTime = 0;
    /**
     * Time of the last home-tab tap made while home was already current; a second such tap within
     * 1000 ms posts HomeRefreshEvent.
     */
    private long clickTime = 0;
    /**
     * Labels in curIndex order, so both coloring loops can treat the array index as the tab
     * number.
     */
    private TextView[] text;
    /**
     * Selected tab: 0 home, 1 find, 2 mess, 3 mine. Saved under "tag" in onSaveInstanceState and
     * read back in onCreate.
     */
    private int curIndex = 0;
    /**
     * This manager and transaction are used only by onViewClicked; selectHome opens its own local
     * transaction.
     */
    private FragmentManager supportFragmentManager;
    private FragmentTransaction transaction;
    private HomeFragment homeFragment;
    private CirclesFragment circlesFragment;
    private MessFragment messFragment;
    private MineFragment mineNewFragment;
    /**
     * Fragment shown after the last switch; onViewClicked compares against it to tell a tap on the
     * tab that is already open.
     */
    private Fragment currentFragment;
    /**
     * Value "1" selects the alternate bar background and plain image icons and hides ivTabFabu;
     * any other value uses the Lottie on and off animations.
     */
    private String theme;
    private String token;
    /**
     * One Intent is reused for every navigation: setClass replaces the target each time, while
     * extras added by login or the ID card prompt remain on it for later starts.
     */
    private Intent intent;
    private Gson gson;
    /**
     * The "userInfo" preferences: token is read before each gated action and identityType is
     * written after userInfoByToken succeeds.
     */
    private SPUtils spUtilsUserInfo;
    /**
     * Shared by the login prompt and the ID card prompt, so each use sets its own title, buttons
     * and listener before show.
     */
    private CancelDialog cancelDialog;
    private CustomDialog customDialog;
    /**
     * Sheet content inflated once; initClickDialog reuses it, so visibilities and listeners set by
     * one call stay until a later call changes them.
     */
    private View viewPublish;

    /**
     * Sets up what selectHome needs: text and theme must be assigned before any tab is selected,
     * since selectHome reads both without checking for null.
     */
    @Override
    protected void initView() {

        text = new TextView[]{tvTabHome, tvTabFind, tvTabMess, tvTabMine};
        // Lets getMainStateBean receive MainStateBean events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        intent = new Intent();
        spUtilsUserInfo = SPUtils.getInstance("userInfo");
        spUtilsUserInfo.remove("time");
        gson = new Gson();
        // Read once, so a later change to the stored style takes effect only when the activity is
        // created again.
        theme = SPUtils.getInstance("styleTheme").getString("styleTheme");
        if (theme.equals("1")) {
            lin.setBackgroundResource(R.mipmap.iv_home_bottom_avigation_bg_style);
            ivTabFabu.setVisibility(View.GONE);
        } else {
            lin.setBackgroundResource(R.mipmap.iv_home_bottom_avigation_bg);
            ivTabFabu.setVisibility(View.VISIBLE);
        }
        lottieTabHome.setRenderMode(RenderMode.SOFTWARE);
        lottieTabFind.setRenderMode(RenderMode.SOFTWARE);
        lottieTabMess.setRenderMode(RenderMode.SOFTWARE);
        lottieTabMine.setRenderMode(RenderMode.SOFTWARE);
        // Listeners and both dialogs exist before any tap can reach initClickDialog or a login
        // prompt.
        initClick();
        initDialog();
        //檢查更新
        initUpdate();
        //公共数据和省市区
        initAllJson(HttpApi.allCommon, "all_json");
        initAllJson(HttpApi.disGao, "city_json");
    }

    /**
     * Keeps the answer's body in the "allJson" preferences under the key, where the pickers read
     * it. Only an answer with status 1 replaces what is kept.
     */
    private void initAllJson(String url, String key) {
        OkGo.<String>get(url)
                .tag(this)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed into BaseEntity only to read status; the raw string
                        // is what gets stored, so readers must parse it again.
                        if (gson.fromJson(response.body(), BaseEntity.class).status == 1) {
                            SPUtils.getInstance("allJson").put(key, response.body());
                        }
                    }
                });
    }

    /**
     * Sets the login prompt's title and button again, since toCopyRight and toArticle also
     * reconfigure cancelDialog, then sets the listener.
     */
    private void initDialogClick() {
        // setSingle(true) gives the prompt one button; the positive button closes the prompt and
        // then opens login with the current tab.
        cancelDialog.setSingle(true)
                .setPositive("去登录")
                .setTitle("登录失效,请重新登录")
                .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                cancelDialog.dismiss();
                login();
            }

            @Override
            public void onNegtiveClick() {

            }
        })
                .show();
    }

    /**
     * Sends the running version name with type "2" and hands the reply to AppUpdateUtils, which
     * shows its own dialog when checkUpdate decides an update applies.
     */
    private void initUpdate() {
        OkGo.<UpdateModel>get(HttpApi.versionInfo)
                .params("versionNum", AppUtils.getAppVersionName())
                .params("type", "2")
                .execute(new JsonCallback<UpdateModel>(this) {
                    @Override
                    public void onSuccess(Response<UpdateModel> response) {
                        // Any missing level of the reply ends the check without a prompt.
                        if (response != null && response.body() != null && response.body().getData() != null) {
                            UpdateModel.DataBean dataBean = response.body().getData();
                            String androidDownUrl = dataBean.getAndroidDownUrl();
                            int androidIsForce = dataBean.getAndroidIsForce();
                            //0 不提示更新
                            if (androidIsForce == 0) {
                                return;
                            }
                            // Server value 2 is turned into flag 0, the value the flag comment
                            // below marks as not forced; any other nonzero value, such as 1, is
                            // passed on unchanged. Example: 2 gives setForceUpdateFlag(0); 1 gives
                            // setForceUpdateFlag(1).
                            if (androidIsForce == 2) {
                                androidIsForce = 0;
                            }
                            String androidVerName = dataBean.getAndroidVerName();
                            String androidDes = dataBean.getAndroidDes();
                            int androidVerCode = dataBean.getAndroidVerCode();
                            // The theme type is set on the shared update config before checkUpdate
                            // runs, so the dialog opened by that call picks it up.
                            AppUpdateUtils.getInstance().getUpdateConfig().setUiThemeType(302);
                            //设置下载对象的信息实体
                            DownloadInfo downloadInfo = new DownloadInfo()
                                    .setApkUrl(androidDownUrl)
                                    .setProdVersionCode(androidVerCode)
                                    .setProdVersionName(androidVerName)
                                    //0不强制更新,1是强制更新
                                    .setForceUpdateFlag(androidIsForce)
                                    .setUpdateLog(androidDes);
                            //开始检查
                            AppUpdateUtils.getInstance().checkUpdate(downloadInfo);
                        }
                    }
                });
    }

    /**
     * Builds both dialogs from initView; the login prompt starts with one button and its text, and
     * the sheet is a CustomDialog anchored at the bottom around the inflated dialog_fabu_more
     * view.
     */
    private void initDialog() {
        //未登录已失效提示
        cancelDialog = new CancelDialog(this);
        cancelDialog
                .setSingle(true)
                .setPositive("去登录")
                .setTitle("登录失效,请重新登录");
        //发布dialog
        if (customDialog == null || !customDialog.isShowing()) {
            viewPublish = LayoutInflater.from(this).inflate(R.layout.dialog_fabu_more, null);
            customDialog = new CustomDialog(this, viewPublish, Gravity.BOTTOM);

        }
    }

    /**
     * Asks the server for the current user by the stored token; the reply decides between the
     * login prompt and the sheet.
     */
    private void userInfoByToken() {
        OkGo.<String>get(HttpApi.userInfoByToken)
                .tag(this)
                .execute(new JsonCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        InfoByTokenModel infoByTokenModel = gson.fromJson(response.body(), InfoByTokenModel.class);
                        int code = infoByTokenModel.getCode();
                        // Status 0 with code 10008, 10009 or 10011 leads to the login prompt;
                        // status 0 with another code falls through to the data check. Example:
                        // status 1 with identityType "2" stores "2" and opens the sheet wired for
                        // share, collect and report.
                        if ((infoByTokenModel.getStatus() == 0) && (code == 10008 || code == 10009 || code == 10011)) {
                            initDialogClick();
                        }
                        else if (infoByTokenModel.getData() != null) {
                            // When data is null neither branch runs, so the tap ends with no
                            // dialog at all. The type is stored before the sheet is built, so
                            // later reads of "userInfo" see the same value.
                            String identityType = infoByTokenModel.getData().getIdentityType();
                            spUtilsUserInfo.put("identityType", identityType);
                            initClickDialog(viewPublish, identityType);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Reconfigures the shared sheet view for the given identity type and then shows it; because
     * the view is reused, any visibility or listener a branch does not set keeps the value from an
     * earlier call or from the layout.
     */
    private void initClickDialog(View view, String identityType) {
        ImageView iv_first = view.findViewById(R.id.iv_first);
        ImageView iv_two = view.findViewById(R.id.iv_two);
        ImageView iv_three = view.findViewById(R.id.iv_three);
        ImageView ivPublishCancel = view.findViewById(R.id.iv_publish_cancel);
        TextView tv_first = view.findViewById(R.id.tv_first);
        TextView tv_two = view.findViewById(R.id.tv_two);
        TextView tv_three = view.findViewById(R.id.tv_three);
        LinearLayout ll_first = view.findViewById(R.id.ll_first);
        LinearLayout ll_two = view.findViewById(R.id.ll_two);
        LinearLayout ll_three = view.findViewById(R.id.ll_three);
        LinearLayout ll_second = view.findViewById(R.id.ll_second);
        LinearLayout ll_five = view.findViewById(R.id.ll_five);
        LinearLayout ll_four = view.findViewById(R.id.ll_four);

        if (TextUtils.isEmpty(identityType) || identityType.equals("0")) {
            ll_second.setVisibility(View.GONE);
            ll_three.setVisibility(View.INVISIBLE);
            iv_first.setImageResource(R.mipmap.iv_art_share);
            tv_first.setText("艺术分享");
            iv_two.setImageResource(R.mipmap.iv_collect_art);
            tv_two.setText("征集艺术品");
            ll_first.setOnClickListener(v -> toShare());
            ll_two.setOnClickListener(v -> toCollect());
        } else if (identityType.equals("1")) {
            ll_second.setVisibility(View.VISIBLE);
            ll_three.setVisibility(View.VISIBLE);
            ll_five.setVisibility(View.INVISIBLE);
            ll_first.setOnClickListener(v -> toArticle());
            ll_two.setOnClickListener(v -> toShare());
            ll_three.setOnClickListener(v -> toCopyRight());
            ll_four.setOnClickListener(v -> toCollect());
        } else if (identityType.equals("2")) {
            ll_second.setVisibility(View.GONE);
            ll_three.setVisibility(View.VISIBLE);
            iv_first.setImageResource(R.mipmap.iv_art_share);
            tv_first.setText("艺术分享");
            iv_two.setImageResource(R.mipmap.iv_collect_art);
            tv_two.setText("征集艺术品");
            iv_three.setImageResource(R.mipmap.iv_project_report);
            tv_three.setText("项目报备");
            ll_first.setOnClickListener(v -> toShare());
            ll_two.setOnClickListener(v -> toCollect());
            ll_three.setOnClickListener(v -> toReport());
        } else if (identityType.contains("1") && identityType.contains("2")) {
            ll_second.setVisibility(View.VISIBLE);
            ll_three.setVisibility(View.VISIBLE);
            ll_five.setVisibility(View.VISIBLE);
            ll_first.setOnClickListener(v -> toArticle());
            ll_two.setOnClickListener(v -> toShare());
            ll_three.setOnClickListener(v -> toCopyRight());
            ll_four.setOnClickListener(v -> toCollect());
            ll_five.setOnClickListener(v -> toReport());
        }
        // Closing is wired on every call whatever the type, and show comes last so the sheet opens
        // with all its listeners in place.
        ivPublishCancel.setOnClickListener(v -> customDialog.dismiss());
        customDialog.show();
    }

    /**
     * Closes the sheet, then asks authInfo whether an ID card number is on file: with it,
     * toCopyRightApply runs; without it, the shared cancelDialog becomes a two-button prompt whose
     * positive button opens ProjectAuthPeopleActivity and whose negative button only closes the
     * prompt.
     */
    private void toCopyRight() {
        customDialog.dismiss();
        OkGo.<BaseEntity<AuthInfoModel.DataBean>>get(HttpApi.authInfo)
                .execute(new JsonCallback<BaseEntity<AuthInfoModel.DataBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<AuthInfoModel.DataBean>> response) {
                        AuthInfoModel.DataBean data = response.body().data;
                        if (data.isIdCardNumberFlag()) {
                            toCopyRightApply();
                        } else {
                            cancelDialog.setSingle(false)
                                    .setPositive("去完善")
                                    .setNegtive("稍后去")
                                    .setTitle("因用户协议调整，需上传身份证号才可进行发布原创作品")
                                    .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            cancelDialog.dismiss();
                                            intent.setClass(MainActivity.this, ProjectAuthPeopleActivity.class);
                                            // The card front, card back and real name from this
                                            // reply go to the auth screen under idCardFront,
                                            // idCardBack and realName.
                                            String idCardBack = data.getIdCardBack();
                                            String idCardFront = data.getIdCardFront();
                                            String realName = data.getRealName();
                                            intent.putExtra("idCardFront", idCardFront);
                                            intent.putExtra("idCardBack", idCardBack);
                                            intent.putExtra("realName", realName);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            cancelDialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
    }

    private void toCopyRightApply() {
        // PointsUtils is called with 5 before the screen opens; this path does not close the sheet
        // itself because toCopyRight already did.
        new PointsUtils().points(5);
        intent.setClass(this, CopyrightApplyActivity.class);
        startActivity(intent);
    }

    /**
     * Report needs no server check: the sheet closes and ProjectReportFirstActivity opens
     * directly.
     */
    private void toReport() {
        customDialog.dismiss();
        intent.setClass(this, ProjectReportFirstActivity.class);
        startActivity(intent);
    }

    /**
     * Same ID card check and prompt as toCopyRight, but a user with the number on file goes
     * straight to OriginArtActivity, without the PointsUtils call.
     */
    private void toArticle() {
        customDialog.dismiss();
        OkGo.<BaseEntity<AuthInfoModel.DataBean>>get(HttpApi.authInfo)
                .execute(new JsonCallback<BaseEntity<AuthInfoModel.DataBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<AuthInfoModel.DataBean>> response) {
                        AuthInfoModel.DataBean data = response.body().data;
                        if (data.isIdCardNumberFlag()) {
                            intent.setClass(MainActivity.this, OriginArtActivity.class);
                            startActivity(intent);
                        } else {
                            cancelDialog.setSingle(false)
                                    .setPositive("去完善")
                                    .setNegtive("稍后去")
                                    .setTitle("因用户协议调整，需上传身份证号才可进行发布原创作品")
                                    .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            cancelDialog.dismiss();
                                            intent.setClass(MainActivity.this, ProjectAuthPeopleActivity.class);
                                            String idCardBack = data.getIdCardBack();
                                            String idCardFront = data.getIdCardFront();
                                            String realName = data.getRealName();
                                            intent.putExtra("idCardFront", idCardFront);
                                            intent.putExtra("idCardBack", idCardBack);
                                            intent.putExtra("realName", realName);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            cancelDialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                });

    }

    /**
     * Collect and share also skip any server check; each closes the sheet before starting its
     * screen.
     */
    private void toCollect() {
        customDialog.dismiss();
        intent.setClass(MainActivity.this, CollectArtActivity.class);
        startActivity(intent);
    }

    private void toShare() {
        customDialog.dismiss();
        intent.setClass(MainActivity.this, ShareArtActivity.class);
        startActivity(intent);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the tab index is saved; the FragmentManager restores the fragments themselves, and
        // selectHome finds them again by tag.
        outState.putInt("tag", this.curIndex);
    }

    private int indexTag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved index is reselected, and selectHome reuses the restored
        // fragments by tag instead of adding duplicates to fl_layout. Both paths rely on theme and
        // text already set by initView.
        if (savedInstanceState != null) {
            indexTag = savedInstanceState.getInt("tag");
            curIndex = indexTag;
            selectHome(curIndex);
        } else {
            initFragment();
        }
    }

    /**
     * 初始化布局
     */
    private void initFragment() {
        selectHome(0);
    }


    /**
     * Full tab switch from any state: every icon is reset to off, every fragment hidden, then the
     * one for index is added or shown by tag and its icon turned on. Example: index 2 with no
     * "mess" fragment yet adds a new MessFragment tagged "mess" and plays message_on. An index
     * outside 0 to 3 matches no case, leaving every fragment hidden and every label grey.
     */
    private void selectHome(int index) {
        curIndex = index;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (theme.equals("1")) {
            lottieTabHome.setImageResource(R.mipmap.iv_bottom_first_unselect);
            lottieTabFind.setImageResource(R.mipmap.iv_bottom_two_unselect);
            lottieTabMess.setImageResource(R.mipmap.iv_bottom_three_unselect);
            lottieTabMine.setImageResource(R.mipmap.iv_bottom_four_unselect);
        } else {
            lottieTabHome.setAnimation(R.raw.homepage_off);
            lottieTabHome.playAnimation();
            lottieTabFind.setAnimation(R.raw.found_off);
            lottieTabFind.playAnimation();
            lottieTabMess.setAnimation(R.raw.message_off);
            lottieTabMess.playAnimation();
            lottieTabMine.setAnimation(R.raw.mine_off);
            lottieTabMine.playAnimation();
        }
        hideFragment(ft);
        switch (curIndex) {
            case 0:
                // Looks up by tag rather than by the field, so a fragment restored after
                // recreation is shown instead of being added a second time.
                if (getSupportFragmentManager().findFragmentByTag("home") == null) {
                    homeFragment = new HomeFragment();
                    ft.add(R.id.fl_layout, homeFragment, "home");
                } else {
                    homeFragment = (HomeFragment) (getSupportFragmentManager().findFragmentByTag("home"));
                    ft.show(homeFragment);
                }
                currentFragment = homeFragment;
                if (theme.equals("1")) {
                    lottieTabHome.setImageResource(R.mipmap.iv_bottom_first_select);
                } else {
                    lottieTabHome.setAnimation(R.raw.homepage_on);
                    lottieTabHome.playAnimation();
                }
                break;
            case 1://找TA
                if (getSupportFragmentManager().findFragmentByTag("circle") == null) {
                    circlesFragment = new CirclesFragment();
                    ft.add(R.id.fl_layout, circlesFragment, "circle");
                } else {
                    circlesFragment = (CirclesFragment) (getSupportFragmentManager().findFragmentByTag("circle"));
                    ft.show(circlesFragment);
                }
                currentFragment = circlesFragment;
                if (theme.equals("1")) {
                    lottieTabFind.setImageResource(R.mipmap.iv_bottom_two_select);
                } else {
                    lottieTabFind.setAnimation(R.raw.found_on);
                    lottieTabFind.playAnimation();
                }
                break;
            case 2:
                if (getSupportFragmentManager().findFragmentByTag("mess") == null) {
                    messFragment = new MessFragment();
                    ft.add(R.id.fl_layout, messFragment, "mess");
                } else {
                    messFragment = (MessFragment) (getSupportFragmentManager().findFragmentByTag("mess"));
                    ft.show(messFragment);
                }
                currentFragment = messFragment;
                if (theme.equals("1")) {
                    lottieTabMess.setImageResource(R.mipmap.iv_bottom_three_select);
                } else {
                    lottieTabMess.setAnimation(R.raw.message_on);
                    lottieTabMess.playAnimation();
                }
                break;
            case 3:
                if (getSupportFragmentManager().findFragmentByTag("mine") == null) {
                    mineNewFragment = new MineFragment();
                    ft.add(R.id.fl_layout, mineNewFragment, "mine");
                } else {
                    mineNewFragment = (MineFragment) (getSupportFragmentManager().findFragmentByTag("mine"));
                    ft.show(mineNewFragment);
                }
                currentFragment = mineNewFragment;
                if (theme.equals("1")) {
                    lottieTabMine.setImageResource(R.mipmap.iv_bottom_four_select);
                } else {
                    lottieTabMine.setAnimation(R.raw.mine_on);
                    lottieTabMine.playAnimation();
                }
                break;

        }
        // commitAllowingStateLoss lets the switch run even after state has been saved, at the cost
        // that the change may not be kept if the activity is then recreated.
        ft.commitAllowingStateLoss();
        // Every label turns grey first, then the one matching curIndex gets the selected color.
        for (int i = 0; i < text.length; i++) {
            text[i].setTextColor(getResources().getColor(R.color.color_B8B8B8));
            if (i == curIndex) {
                text[i].setTextColor(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
            }
        }

    }


    /**
     * Opens LoginActivity with this class's simple name under "tag" and the current tab under
     * "curIndex".
     */
    private void login() {
        intent.setClass(this, LoginActivity.class);
        intent.putExtra("tag", this.getClass().getSimpleName());
        intent.putExtra("curIndex", curIndex);
        startActivity(intent);
    }

    @Override
    protected void initData() {
    }


    /**
     * Runs on the main thread for each MainStateBean posted. Empty isClose only shows the bar; "1"
     * shows it and switches to home or find when isBackHome is "0" or "1"; "0" shows it and
     * switches to home. Any other isClose value leaves bar and tab untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMainStateBean(MainStateBean mainStateBean) {
        String isClose = mainStateBean.isClose;
        if (TextUtils.isEmpty(isClose)) {
            lin.setVisibility(View.VISIBLE);
        } else if ("1".equals(isClose)) {
            lin.setVisibility(View.VISIBLE);
            String isBackHome = mainStateBean.isBackHome;
            if ("0".equals(isBackHome)) {
                selectHome(0);
            } else if ("1".equals(isBackHome)) {
                selectHome(1);
            }
        } else if ("0".equals(isClose)) {
            lin.setVisibility(View.VISIBLE);
            selectHome(0);
        }
    }

    private void initClick() {
        llTabFabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read at each tap, so a login or logout made elsewhere takes effect
                // at once; with a token nothing shows until userInfoByToken replies.
                token = spUtilsUserInfo.getString("token");
                if (!TextUtils.isEmpty(token)) {
                    userInfoByToken();
                } else {
                    login();
                }
            }
        });
    }

    /**
     * Step-by-step tab switch: only the icon of the tab in curIndex is turned off, so curIndex
     * must still hold the previous tab while icons change and is overwritten afterwards.
     * hideFragment has already filled null fields from the FragmentManager by tag, so the null
     * tests below add a fragment only when none exists yet.
     */
    @OnClick({R.id.ll_tab_home, R.id.ll_tab_find, R.id.ll_tab_mess, R.id.ll_tab_mine})
    public void onViewClicked(View view) {
        supportFragmentManager = getSupportFragmentManager();
        transaction = supportFragmentManager.beginTransaction();
        //首先隐藏再来选择显示
        hideFragment(transaction);
        switch (view.getId()) {
            case R.id.ll_tab_home:
                //首页
                if (theme.equals("1")) {
                    if (curIndex == 1) {
                        lottieTabFind.setImageResource(R.mipmap.iv_bottom_two_unselect);
                    } else if (curIndex == 2) {
                        lottieTabMess.setImageResource(R.mipmap.iv_bottom_three_unselect);
                    } else if (curIndex == 3) {
                        lottieTabMine.setImageResource(R.mipmap.iv_bottom_four_unselect);
                    }
                    lottieTabHome.setImageResource(R.mipmap.iv_bottom_first_select);
                } else {
                    if (curIndex == 1) {
                        lottieTabFind.setAnimation(R.raw.found_off);
                        lottieTabFind.playAnimation();
                    } else if (curIndex == 2) {
                        lottieTabMess.setAnimation(R.raw.message_off);
                        lottieTabMess.playAnimation();
                    } else if (curIndex == 3) {
                        lottieTabMine.setAnimation(R.raw.mine_off);
                        lottieTabMine.playAnimation();
                    }
                    lottieTabHome.setAnimation(R.raw.homepage_on);
                    lottieTabHome.playAnimation();
                }
                curIndex = 0;
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fl_layout, homeFragment, "home");
                } else {
                    transaction.show(homeFragment);
                }
                // A refresh needs two taps on home while home is already current. Example: a tap
                // at 5000 ms records clickTime 5000; another at 5600 ms gives 600, under 1000, and
                // posts HomeRefreshEvent. The tap that first switches to home records no time.
                long curTime = System.currentTimeMillis();
                // 首页连续点击两次时刷新
                if (currentFragment == homeFragment) {
                    if (curTime - clickTime < 1000) {
                        EventBus.getDefault().post(new HomeRefreshEvent(true));
                    }
                    clickTime = System.currentTimeMillis();
                }
                currentFragment = homeFragment;
                break;
            case R.id.ll_tab_find:
                //找TA
                if (theme.equals("1")) {
                    if (curIndex == 0) {
                        lottieTabHome.setImageResource(R.mipmap.iv_bottom_first_unselect);
                    } else if (curIndex == 2) {
                        lottieTabMess.setImageResource(R.mipmap.iv_bottom_three_unselect);
                    } else if (curIndex == 3) {
                        lottieTabMine.setImageResource(R.mipmap.iv_bottom_four_unselect);
                    }
                    lottieTabFind.setImageResource(R.mipmap.iv_bottom_two_select);
                } else {
                    if (curIndex == 0) {
                        lottieTabHome.setAnimation(R.raw.homepage_off);
                        lottieTabHome.playAnimation();
                    } else if (curIndex == 2) {
                        lottieTabMess.setAnimation(R.raw.message_off);
                        lottieTabMess.playAnimation();
                    } else if (curIndex == 3) {
                        lottieTabMine.setAnimation(R.raw.mine_off);
                        lottieTabMine.playAnimation();
                    }
                    lottieTabFind.setAnimation(R.raw.found_on);
                    lottieTabFind.playAnimation();
                }
                curIndex = 1;
                if (circlesFragment == null) {
                    circlesFragment = new CirclesFragment();
                    transaction.add(R.id.fl_layout, circlesFragment, "circle");
                } else {
                    transaction.show(circlesFragment);
                }
                // A tap on find while it is already current posts CircleTopEvent, with no time
                // limit.
                if (currentFragment == circlesFragment) {
                    EventBus.getDefault().post(new CircleTopEvent());
                }
                currentFragment = circlesFragment;
                break;
            case R.id.ll_tab_mess:
                //消息
                token = spUtilsUserInfo.getString("token");
                // With a token the switch proceeds and leaves the switch early. Without one the
                // tab does not change: curIndex keeps 0 or 1 and currentFragment points back at
                // that tab, or curIndex becomes 0 when it was 2 or 3, and login opens.
                if (!TextUtils.isEmpty(token)) {
                    if (theme.equals("1")) {
                        if (curIndex == 0) {
                            lottieTabHome.setImageResource(R.mipmap.iv_bottom_first_unselect);
                        } else if (curIndex == 1) {
                            lottieTabFind.setImageResource(R.mipmap.iv_bottom_two_unselect);
                        } else if (curIndex == 3) {
                            lottieTabMine.setImageResource(R.mipmap.iv_bottom_four_unselect);
                        }
                        lottieTabMess.setImageResource(R.mipmap.iv_bottom_three_select);
                    } else {
                        if (curIndex == 0) {
                            lottieTabHome.setAnimation(R.raw.homepage_off);
                            lottieTabHome.playAnimation();
                        } else if (curIndex == 1) {
                            lottieTabFind.setAnimation(R.raw.found_off);
                            lottieTabFind.playAnimation();
                        } else if (curIndex == 3) {
                            lottieTabMine.setAnimation(R.raw.mine_off);
                            lottieTabMine.playAnimation();
                        }
                        lottieTabMess.setAnimation(R.raw.message_on);
                        lottieTabMess.playAnimation();
                    }
                    curIndex = 2;
                    if (messFragment == null) {
                        messFragment = new MessFragment();
                        transaction.add(R.id.fl_layout, messFragment, "mess");
                    } else {
                        transaction.show(messFragment);
                    }
                    currentFragment = messFragment;
                    break;
                } else {
                    if (curIndex == 1) {
                        currentFragment = circlesFragment;
                    } else if (curIndex == 0) {
                        currentFragment = homeFragment;
                    } else {
                        curIndex = 0;
                    }
                    login();
                }
                break;
            case R.id.ll_tab_mine:
                //我的
                token = spUtilsUserInfo.getString("token");
                // Same token gate and fallback as the mess tab, with curIndex 3 as the target.
                if (!TextUtils.isEmpty(token)) {
                    if (theme.equals("1")) {
                        if (curIndex == 0) {
                            lottieTabHome.setImageResource(R.mipmap.iv_bottom_first_unselect);
                        } else if (curIndex == 1) {
                            lottieTabFind.setImageResource(R.mipmap.iv_bottom_two_unselect);
                        } else if (curIndex == 2) {
                            lottieTabMess.setImageResource(R.mipmap.iv_bottom_three_unselect);
                        }
                        lottieTabMine.setImageResource(R.mipmap.iv_bottom_four_select);
                    } else {
                        if (curIndex == 0) {
                            lottieTabHome.setAnimation(R.raw.homepage_off);
                            lottieTabHome.playAnimation();
                        } else if (curIndex == 1) {
                            lottieTabFind.setAnimation(R.raw.found_off);
                            lottieTabFind.playAnimation();
                        } else if (curIndex == 2) {
                            lottieTabMess.setAnimation(R.raw.message_off);
                            lottieTabMess.playAnimation();
                        }
                        lottieTabMine.setAnimation(R.raw.mine_on);
                        lottieTabMine.playAnimation();
                    }
                    curIndex = 3;
                    if (mineNewFragment == null) {
                        mineNewFragment = new MineFragment();
                        transaction.add(R.id.fl_layout, mineNewFragment, "mine");
                    } else {
                        transaction.show(mineNewFragment);
                    }
                    currentFragment = mineNewFragment;
                    break;
                } else {
                    if (curIndex == 1) {
                        currentFragment = circlesFragment;
                    } else if (curIndex == 0) {
                        currentFragment = homeFragment;
                    } else {
                        curIndex = 0;
                    }
                    login();
                }
                break;
        }
        // One commit for whichever case ran, then the same label coloring as selectHome, using the
        // updated curIndex.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < text.length; i++) {
            text[i].setTextColor(getResources().getColor(R.color.color_B8B8B8));
            if (i == curIndex) {
                text[i].setTextColor(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
            }
        }
    }

    /**
     * 隐藏已经显示的fragment
     */
    private void hideFragment(FragmentTransaction ft) {
        // Fills any null fragment field from the FragmentManager by tag, then adds a hide for each
        // existing fragment to ft; the caller's add or show later in the same transaction decides
        // what ends up visible. The tags "home", "circle", "mess" and "mine" must match those used
        // when adding.
        if (homeFragment == null) {
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
        }
        if (circlesFragment == null) {
            circlesFragment = (CirclesFragment) getSupportFragmentManager().findFragmentByTag("circle");
        }
        if (messFragment == null) {
            messFragment = (MessFragment) getSupportFragmentManager().findFragmentByTag("mess");
        }
        if (mineNewFragment == null) {
            mineNewFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mine");
        }
        //隐藏全部的Fragment
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (circlesFragment != null) {
            ft.hide(circlesFragment);
        }
        if (messFragment != null) {
            ft.hide(messFragment);
        }
        if (mineNewFragment != null) {
            ft.hide(mineNewFragment);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled and consumed; repeats from holding the
        // key, and all other keys, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitApp() {
        // Two back presses within 2000 ms exit. Example: a press at 10000 ms shows the toast and
        // records 10000; a press at 11500 ms gives 1500, not over 2000, so the activity finishes
        // and System.exit(0) ends the process. A press at 12500 ms instead would only show the
        // toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            ActivityUtils.finishActivity(this);
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed activity receives no more
        // MainStateBean events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }
}
