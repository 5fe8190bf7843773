package com.example.lenovo.weart.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.AppTestBase;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.tabfragments.MineFragment;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uimine.activity.AttentionFansActivity;
import com.example.lenovo.weart.uimine.activity.BasicInfoActivity;
import com.example.lenovo.weart.uimine.activity.FeedbackActivity;
import com.example.lenovo.weart.uimine.activity.MineActivity;
import com.example.lenovo.weart.uimine.activity.MineFabuActivity;
import com.example.lenovo.weart.uimine.activity.MineFavoriteActivity;
import com.example.lenovo.weart.uimine.activity.MineRecommendActivity;
import com.example.lenovo.weart.uimine.activity.MineResumeActivity;
import com.example.lenovo.weart.uimine.activity.MinesystemActivity;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.uimine.activity.fragment.MineFavorWorkFragment;
import com.example.lenovo.weart.uimine.activity.fragment.VideoFabuFragment;
import com.example.lenovo.weart.uimine.project.MyProjcetCenterActivity;
import com.example.lenovo.weart.uimine.project.ProjectAuthPeopleActivity;
import com.example.lenovo.weart.video.activity.VideoTiktokActivity;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U1–U5: the mine tab, the basic info, follows and fans, favourites and recommendations. */
public class MineJobsTest extends AppTestBase {
    static final String U1 = "13800000001";
    static final String U2 = "13800000002";

    private MainActivity main;

    @Test
    public void u1_mineTabShowsTheSummaryAndOpensEveryPage() {
        View mine = mineTab(U1);
        assertEquals("林画", text(mine, R.id.tv_name));
        assertEquals("画家  男  杭州市", text(mine, R.id.tv_description));
        assertEquals(String.valueOf(fansOf("u1")), text(mine, R.id.tv_fans_num));
        assertEquals(String.valueOf(((List<?>) user("u1").get("concerns")).size()), text(mine, R.id.tv_collect_num));
        assertEquals(String.valueOf(articlesOf("u1")), text(mine, R.id.tv_works_num));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_auth_one).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.rl_auth_to).getVisibility());

        assertEquals(2, entry(mine, R.id.ll_fans, AttentionFansActivity.class).getIntExtra("seleType", -1));
        assertEquals(1, entry(mine, R.id.ll_collect, AttentionFansActivity.class).getIntExtra("seleType", -1));
        assertEquals(0, entry(mine, R.id.ll_fans_to, AttentionFansActivity.class).getIntExtra("seleType", -1));
        entry(mine, R.id.ll_collect_to, MineFavoriteActivity.class);
        entry(mine, R.id.ll_recommend, MineRecommendActivity.class);
        assertTrue(entry(mine, R.id.ll_works, MineFabuActivity.class).getBooleanExtra("art", false));
        assertEquals("u1", entry(mine, R.id.ll_activity, MineActivity.class).getStringExtra("userId"));
        entry(mine, R.id.tv_home_page, UserHomePageActivity.class);
        assertEquals("林画", entry(mine, R.id.iv_mine_head, BasicInfoActivity.class).getStringExtra("nickName"));
        entry(mine, R.id.ll_auto_one_one, MineResumeActivity.class);
        entry(mine, R.id.ll_feedback, FeedbackActivity.class);
        assertEquals(U1, entry(mine, R.id.ll_system_settings, MinesystemActivity.class).getStringExtra("phone"));
    }

    @Test
    public void u1_theRoleShortcutsFollowTheIdentity() {
        View mine = mineTab(U2);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_auth_to).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.rl_auth_one).getVisibility());
        entry(mine, R.id.rl_auth_to, ProjectAuthPeopleActivity.class);

        user("u2").put("identityType", "2");
        refreshTab();
        waitFor("the project role", () -> mine.findViewById(R.id.rl_auth_one).getVisibility() == View.VISIBLE);
        assertEquals("我的项目", text(mine, R.id.tv_auth_one_one));
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.ll_auto_one_three).getVisibility());
        entry(mine, R.id.ll_auto_one_one, MyProjcetCenterActivity.class);

        user("u2").put("identityType", "1,2");
        refreshTab();
        waitFor("both roles", () -> mine.findViewById(R.id.rl_auth_two).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.rl_auth_one).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_visible).getVisibility());
    }

    @Test
    public void u2_basicInfoChangesAvatarNameSexRegionAndJob() throws Exception {
        cacheDictionaries();
        View mine = mineTab(U1);
        click(mine.findViewById(R.id.iv_mine_head));
        BasicInfoActivity info = open(main, BasicInfoActivity.class);
        assertEquals("林画", text(info, R.id.et_nick_name));
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("浙江省 杭州市 西湖区", text(info, R.id.tv_loction));
        assertEquals("画家", text(info, R.id.tv_job_name));
        assertEquals("林画", text(info, R.id.tv_real_name));

        ImageView head = info.findViewById(R.id.iv_basic_mine_head);
        Object before = head.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        click(info.findViewById(R.id.iv_photo));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选取");
        pickPictures(info, 1);
        waitFor("the avatar upload", () -> head.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != before);
        ((EditText) info.findViewById(R.id.et_nick_name)).setText("林小画");
        click(info.findViewById(R.id.tv_sex));
        pickWheels(info, 1);
        click(info.findViewById(R.id.tv_loction));
        pickWheels(info, 0, 0, 0);
        click(info.findViewById(R.id.tv_job_name));
        pickWheels(info, 1);
        List<String> place = firstPlace();
        assertEquals(String.join(" ", place), text(info, R.id.tv_loction));
        click(info.findViewById(R.id.iv_confirm));
        waitFor("the saved profile", info::isFinishing);

        Map<String, Object> u1 = user("u1");
        assertEquals("林小画", u1.get("nickName"));
        assertEquals(2, ((Number) u1.get("sex")).intValue());
        assertEquals(place.get(2), u1.get("countyName"));
        assertEquals(job(1), u1.get("jobName"));
        assertTrue(String.valueOf(u1.get("headPic")).startsWith(server.base() + "/files/"));
        click(main.findViewById(R.id.ll_tab_home));
        click(main.findViewById(R.id.ll_tab_mine));
        assertEquals("林小画", text(mine, R.id.tv_name));
        assertEquals(job(1) + "  女  " + place.get(1), text(mine, R.id.tv_description));
    }

    @Test
    public void u2_anEmptyNameIsRefusedAndUnsavedChangesAskBeforeLeaving() {
        View mine = mineTab(U1);
        click(mine.findViewById(R.id.iv_mine_head));
        BasicInfoActivity info = open(main, BasicInfoActivity.class);
        ((EditText) info.findViewById(R.id.et_nick_name)).setText("");
        click(info.findViewById(R.id.iv_confirm));
        assertEquals("请输入昵称", toast());
        click(info.findViewById(R.id.iv_cancel));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("您还未提交修改后的信息？"));
        click(ask.findViewById(R.id.negtive));
        assertTrue(info.isFinishing());
        assertEquals(0, server.hits("/user/improveInfo"));
        assertEquals("林画", user("u1").get("nickName"));
    }

    @Test
    public void u3_fansAreFollowedBackAndFollowsUnfollowed() {
        concerns("u1").add("u3");
        View mine = mineTab(U1);
        click(mine.findViewById(R.id.ll_fans));
        AttentionFansActivity fans = open(main, AttentionFansActivity.class);
        assertEquals("我的粉丝", text(fans, R.id.tv_title));
        View list = fans.findViewById(R.id.recycler);
        waitFor("the fans", () -> row(list, "周墨") != null);
        assertFalse(texts(list).contains("陈溪"));
        assertEquals("关注", text(row(list, "周墨"), R.id.tv_guanzhu));
        click(row(list, "周墨").findViewById(R.id.tv_guanzhu));
        waitFor("the follow back", () -> "互相关注".equals(text(row(list, "周墨"), R.id.tv_guanzhu)));
        assertTrue(concerns("u1").contains("u2"));

        click(mine.findViewById(R.id.ll_collect));
        AttentionFansActivity follows = open(main, AttentionFansActivity.class);
        assertEquals("我的关注", text(follows, R.id.tv_title));
        View followed = follows.findViewById(R.id.recycler);
        waitFor("the follows", () -> row(followed, "陈溪") != null && row(followed, "周墨") != null);
        assertEquals("已关注", text(row(followed, "陈溪"), R.id.tv_guanzhu));
        click(row(followed, "陈溪").findViewById(R.id.tv_guanzhu));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("确定不再关注陈溪吗？"));
        click(ask.findViewById(R.id.positive));
        waitFor("the unfollow", () -> "关注".equals(text(row(followed, "陈溪"), R.id.tv_guanzhu)));
        assertFalse(concerns("u1").contains("u3"));
    }

    @Test
    public void u3_allUsersAreSearchedByNameAndFilteredByRelation() {
        View mine = mineTab(U1);
        click(mine.findViewById(R.id.ll_fans_to));
        AttentionFansActivity all = open(main, AttentionFansActivity.class);
        assertEquals("全部用户", text(all, R.id.tv_select_type));
        View list = all.findViewById(R.id.recycler);
        waitFor("all users", () -> row(list, "周墨") != null && row(list, "陈溪") != null);
        assertFalse(texts(list).contains("林画"));

        search(all, "陈");
        waitFor("the found user", () -> row(list, "陈溪") != null && row(list, "周墨") == null);
        click(all.findViewById(R.id.tv_select_type));
        pickPopup("我的粉丝");
        waitFor("no fan by that name", () -> texts(list).contains("这里什么都没有......"));
        assertEquals("我的粉丝", text(all, R.id.tv_select_type));
    }

    @Test
    public void u4_favouritesListTheFavouredArticlesFoundByTitle() {
        marks(103, "collectors").add("u1");
        View mine = mineTab(U1);
        click(mine.findViewById(R.id.ll_collect_to));
        MineFavoriteActivity favourites = open(main, MineFavoriteActivity.class);
        assertEquals(View.GONE, favourites.findViewById(R.id.rl_have).getVisibility());
        View list = favourites.findViewById(R.id.recycler);
        waitFor("the favourites", () -> row(list, "城市速写") != null);
        assertEquals("周墨", text(row(list, "城市速写"), R.id.tv_nickName));
        assertFalse(texts(list).contains("山水之间"));
        click(row(list, "城市速写"));
        assertEquals(103, next(favourites, ArticleDetailsActivity.class).getIntExtra("artId", 0));

        search(favourites, "山");
        waitFor("nothing by that title", () -> texts(list).contains("这里什么都没有......"));
    }

    @Test
    public void u4_withFavouredVideosTheWorksAndVideosTabsShow() {
        marks(103, "collectors").add("u1");
        videoCollectors(204).add("u1");
        View mine = mineTab(U1);
        click(mine.findViewById(R.id.ll_collect_to));
        MineFavoriteActivity favourites = open(main, MineFavoriteActivity.class);
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.rl_have).getVisibility());
        assertEquals(View.GONE, favourites.findViewById(R.id.rl_no_have).getVisibility());
        View works = page(favourites, MineFavorWorkFragment.class);
        waitFor("the favoured works", () -> texts(works).contains("城市速写"));
        clickTab(favourites.findViewById(R.id.tab_layout), 1);
        View videos = page(favourites, VideoFabuFragment.class);
        waitFor("the videos", () -> row(videos.findViewById(R.id.recycler), "湖边一日") != null);
        click(row(videos.findViewById(R.id.recycler), "湖边一日"));
        assertEquals(0, next(favourites, VideoTiktokActivity.class).getIntExtra("index", -1));
    }

    @Test
    public void u5_recommendationsListTheRecommendedArticlesFoundByTitle() {
        View mine = mineTab(U1);
        click(mine.findViewById(R.id.ll_recommend));
        MineRecommendActivity recommended = open(main, MineRecommendActivity.class);
        View list = recommended.findViewById(R.id.recycler);
        waitFor("the recommended", () -> row(list, "城市速写") != null);
        assertFalse(texts(list).contains("山水之间"));
        click(row(list, "城市速写"));
        assertEquals(103, next(recommended, ArticleDetailsActivity.class).getIntExtra("artId", 0));

        search(recommended, "山水");
        waitFor("nothing by that title", () -> texts(list).contains("这里什么都没有......"));
    }

    // ---- helpers

    /** Logs in as the stand-in's login does: the token and the profile the login answer carries. */
    private void signIn(String phone) {
        loggedInAs(phone);
        storeProfile(server, phone);
    }

    /** The profile that the login stores with the token. */
    static void storeProfile(ApiServer server, String phone) {
        Map<String, Object> u = null;
        for (Map<String, Object> row : server.rows("users")) {
            u = phone.equals(row.get("phone")) ? row : u;
        }
        SPUtils info = SPUtils.getInstance("userInfo");
        for (String key : new String[]{"headPic", "identityName", "identityType", "nickName", "phone", "realName", "uid",
                "provinceCode", "provinceName", "cityCode", "cityName", "countyCode", "countyName", "jobCode", "jobName"}) {
            info.put(key, u.get(key) == null ? "" : String.valueOf(u.get(key)));
        }
        info.put("sex", ((Number) u.get("sex")).intValue());
    }

    /** Logs in, starts the app and opens the mine tab once its summary has arrived. */
    private View mineTab(String phone) {
        signIn(phone);
        main = startMain();
        click(main.findViewById(R.id.ll_tab_mine));
        waitFor("the mine summary", () -> server.hits("/user/mineInfo") > 0 && !text(tab(main), R.id.tv_fans_num).isEmpty());
        return tab(main);
    }

    static View tab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** Leaves the mine tab and comes back to it, which reloads its summary. */
    private void refreshTab() {
        int before = server.hits("/user/mineInfo");
        click(main.findViewById(R.id.ll_tab_home));
        click(main.findViewById(R.id.ll_tab_mine));
        waitFor("the summary again", () -> server.hits("/user/mineInfo") > before);
    }

    /** Taps an entry of the mine tab; the intent of the page it opens. */
    private Intent entry(View mine, int id, Class<?> page) {
        click(mine.findViewById(id));
        return next(main, page);
    }

    static Intent next(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Activity from, Class<T> type) {
        T activity = Robolectric.buildActivity(type, next(from, type)).setup().get();
        idle();
        return activity;
    }

    /** The page of a tab screen that is of the fragment type. */
    static View page(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Taps the i-th tab of a tab bar (its tabs are the children of its first child). */
    static void clickTab(ViewGroup tabs, int i) {
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
    }

    /** Types the word into the screen's search box and presses the keyboard's search key. */
    static void search(Activity screen, String word) {
        EditText box = screen.findViewById(R.id.et_title);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** Picks the entry of the shown drop-down list. */
    static void pickPopup(String entry) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no drop-down list", popup);
        View list = popup.getContentView().findViewById(R.id.recycler);
        waitFor("the drop-down rows", () -> row(list, entry) != null);
        click(row(list, entry));
    }

    /** The list row (a child of the RecyclerView) that shows the text, or null. */
    static View row(View list, String text) {
        RecyclerView recycler = list instanceof RecyclerView ? (RecyclerView) list : list.findViewById(R.id.recycler);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (texts(recycler.getChildAt(i)).contains(text)) {
                return recycler.getChildAt(i);
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return root == null ? null : ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void clickText(View root, String text) {
        View found = find(root, text);
        assertNotNull("no view shows " + text, found);
        click(found);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        TextView text = t.getView() == null ? null : t.getView().findViewById(R.id.tv_message_toast);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Plays the picture picker that the screen opened: it returns n new pictures. */
    static List<File> pickPictures(Activity screen, int n) throws Exception {
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no picture picker", picker);
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        List<LocalMedia> picked = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File file = File.createTempFile("pick", ".jpg");
            Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i, (byte) 0xFF, (byte) 0xD9});
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCutPath(file.getPath());
            media.setCompressPath(file.getPath());
            media.setCompressed(true);
            media.setMimeType("image/jpeg");
            picked.add(media);
            files.add(file);
        }
        PictureSelectionConfig.listener.onResult(picked);
        idle();
        return files;
    }

    /** Sets the wheels of the shown option picker to the positions and taps its finish button. */
    private static void pickWheels(Activity screen, int... positions) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        View picker = content.getChildAt(content.getChildCount() - 1);
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(picker, wheels);
        for (int i = 0; i < positions.length; i++) {
            wheels.get(i).setCurrentItem(positions[i]);
        }
        click(picker.findViewById(R.id.tv_finish));
    }

    private static void collectWheels(View v, List<WheelView> out) {
        if (v instanceof WheelView && v.getVisibility() == View.VISIBLE) {
            out.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectWheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The dictionary (jobs) and the region tree that the app keeps in its "allJson" cache. */
    private void cacheDictionaries() {
        SPUtils cache = SPUtils.getInstance("allJson");
        cache.put("all_json", envelope(server.rows("dictionary").get(0)));
        cache.put("city_json", envelope(server.rows("districts").get(0)));
    }

    private static String envelope(Object data) {
        Map<String, Object> all = new LinkedHashMap<>();
        all.put("code", 200);
        all.put("status", 1);
        all.put("data", data);
        return new Gson().toJson(all);
    }

    /** The names of the first province, its first city and that city's first county. */
    @SuppressWarnings("unchecked")
    private List<String> firstPlace() {
        Map<String, Object> tree = server.rows("districts").get(0);
        Map<String, Object> level = ((List<Map<String, Object>>) tree.get("districts")).get(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            level = ((List<Map<String, Object>>) level.get("districts")).get(0);
            names.add(String.valueOf(level.get("name")));
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private String job(int i) {
        return String.valueOf(((List<Map<String, Object>>) server.rows("dictionary").get(0).get("two")).get(i).get("valueName"));
    }

    private Map<String, Object> user(String uid) {
        return user(server, uid);
    }

    static Map<String, Object> user(ApiServer server, String uid) {
        for (Map<String, Object> u : server.rows("users")) {
            if (uid.equals(u.get("uid"))) {
                return u;
            }
        }
        throw new AssertionError("no user " + uid);
    }

    @SuppressWarnings("unchecked")
    private List<Object> concerns(String uid) {
        return (List<Object>) user(uid).computeIfAbsent("concerns", k -> new ArrayList<>());
    }

    private int fansOf(String uid) {
        int n = 0;
        for (Map<String, Object> u : server.rows("users")) {
            n += ((List<?>) u.getOrDefault("concerns", Collections.emptyList())).contains(uid) ? 1 : 0;
        }
        return n;
    }

    private int articlesOf(String uid) {
        int n = 0;
        for (Map<String, Object> a : server.rows("articles")) {
            n += uid.equals(a.get("userId")) ? 1 : 0;
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    private List<Object> videoCollectors(int id) {
        for (Map<String, Object> v : server.rows("videos")) {
            if (((Number) v.get("id")).intValue() == id) {
                return (List<Object>) v.computeIfAbsent("collectors", k -> new ArrayList<>());
            }
        }
        throw new AssertionError("no video " + id);
    }

    /** The users who favoured (collectors) or recommended (recommenders) the article. */
    @SuppressWarnings("unchecked")
    private List<Object> marks(int artId, String who) {
        for (Map<String, Object> a : server.rows("articles")) {
            if (((Number) a.get("artId")).intValue() == artId) {
                return (List<Object>) a.computeIfAbsent(who, k -> new ArrayList<>());
            }
        }
        throw new AssertionError("no article " + artId);
    }
}
