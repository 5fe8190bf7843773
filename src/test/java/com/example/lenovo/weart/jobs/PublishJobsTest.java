/*
 * Drives the publish flows end to end under Robolectric. Each test logs in through sheet, taps an
 * entry of the publish sheet, and fills the screens the app opens by typing, turning picker wheels
 * and picking pictures. It then confirms and checks either the toast or the rows and hit counts
 * kept by the base class's server. A screen the app launches is built from the intent it last
 * started, so each open or start must come right after the tap that launched it. Tests that return
 * to a form keep its ActivityController, so comeBack can replay the return before the form's
 * fields are read.
 */
package com.example.lenovo.weart.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.AppTestBase;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.uifabu.base.ChoseFaceActivity;
import com.example.lenovo.weart.uifabu.collect.activity.AddCardActivity;
import com.example.lenovo.weart.uifabu.collect.activity.ArtTypeActivity;
import com.example.lenovo.weart.uifabu.collect.activity.CardMannerActivity;
import com.example.lenovo.weart.uifabu.collect.activity.CollectArtActivity;
import com.example.lenovo.weart.uifabu.collect.activity.ProJectMateActivity;
import com.example.lenovo.weart.uifabu.collect.activity.ProJectMessageActivity;
import com.example.lenovo.weart.uifabu.origina.OriginArtActivity;
import com.example.lenovo.weart.uifabu.GridImageAdapter;
import com.example.lenovo.weart.uifabu.shareart.activitys.ShareArtActivity;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uimine.activity.showree.ShowReelActivity;
import com.example.lenovo.weart.uimine.activity.showree.ShowreelCloudActivity;
import com.example.lenovo.weart.uimine.project.ProjectAuthPeopleActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a work, an original article, a call for artworks and business cards. */
public class PublishJobsTest extends AppTestBase {
    /**
     * Login phone of the artist used on the original-article path; the ID card test edits users
     * row 0 and then logs in with it.
     */
    private static final String U1 = "13800000001";
    /**
     * Login phone of the account whose articles the server stores with userId u2; used for
     * sharing, calls and business cards.
     */
    private static final String U2 = "13800000002";

    @Test
    public void shareWithPicturesCreatesTheArticleAndOpensIt() throws Exception {
        // The sheet comes back with MainActivity set as its owner, so the test can reach the main
        // screen through it.
        Dialog sheet = sheet(U2);
        MainActivity main = (MainActivity) sheet.getOwnerActivity();
        click(sheet.findViewById(R.id.ll_first));
        // Built from the intent the tap just started, so this must follow the click on ll_first
        // with no other start in between.
        ShareArtActivity share = open(main, ShareArtActivity.class);
        type(share, R.id.et_title, "湖边写生");
        type(share, R.id.et_content, "清晨的湖面");
        // Two pictures are picked here, so the stored picOne must hold two comma-separated
        // entries.
        pickPictures(share, share.findViewById(R.id.recycler), 2);

        click(share.findViewById(R.id.iv_confirm));
        // Publishing runs through network calls, so the test polls until the detail screen is
        // started instead of checking at once.
        waitFor("the new article", () -> shadowOf(share).peekNextStartedActivity() != null);
        Intent detail = shadowOf(share).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), detail.getComponent().getClassName());
        Map<String, Object> article = server.rows("articles").get(0);
        // The artId extra must match the stored row; the default of 0 only passes if the row's id
        // is also 0.
        assertEquals(detail.getIntExtra("artId", 0), ((Number) article.get("artId")).intValue());
        assertEquals("湖边写生", article.get("title"));
        assertEquals("u2", article.get("userId"));
        assertEquals(2, String.valueOf(article.get("picOne")).split(",").length);
        assertTrue(share.isFinishing());
        // The page is built from the same intent, so its content can only show if the detail loads
        // from the id the share screen passed.
        ArticleDetailsActivity opened = Robolectric.buildActivity(ArticleDetailsActivity.class, detail).setup().get();
        waitFor("the new article's page", () -> texts(opened.getWindow().getDecorView()).contains("清晨的湖面"));
    }

    @Test
    public void aPictureThatFailsToUploadPublishesNothing() throws Exception {
        Dialog sheet = sheet(U2);
        click(sheet.findViewById(R.id.ll_first));
        ShareArtActivity share = open((Activity) sheet.getOwnerActivity(), ShareArtActivity.class);
        type(share, R.id.et_title, "湖边写生");
        type(share, R.id.et_content, "清晨的湖面");
        pickPictures(share, share.findViewById(R.id.recycler), 1);
        RecyclerView grid = share.findViewById(R.id.recycler);
        LocalMedia picked = ((GridImageAdapter) grid.getAdapter()).getData().get(0);
        // Removing the compressed file makes the first upload fail; the toast counts pictures from
        // 1, so index 0 shows as picture 1.
        new File(picked.getCompressPath()).delete();
        click(share.findViewById(R.id.iv_confirm));
        waitFor("the failed upload", () -> "第1张图片上传失败".equals(toast()));
        assertTrue(!share.isFinishing());
        // The latest dialog must be dismissed after the failure, so the screen stays usable and is
        // not finishing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        // Zero hits means the article request is never sent once any picture upload fails.
        assertEquals(0, server.hits("/art/article"));
    }

    @Test
    public void originalArticleFromAPortfolioWorkSpendsTheCopyrightQuota() throws Exception {
        OriginArtActivity origin = originArt();
        LinearLayout works = origin.findViewById(R.id.ll_addView);
        assertEquals("*作品申请版权认证次数还剩3次", text(works, R.id.tv_copyright_num));

        type(origin, R.id.et_yc_title, "秋山行旅");
        type(origin, R.id.et_yc_content, "一组山水新作");
        click(origin.findViewById(R.id.tv_chose_leixing));
        // Steps of 0,0 keep both wheels on their first items; the two-level type is written into
        // the field as both names joined.
        turnWheels(origin, 0, 0);
        assertEquals("绘画国画", text(origin.getWindow().getDecorView(), R.id.tv_chose_leixing));

        RecyclerView grid = works.getChildAt(0).findViewById(R.id.recycler_first);
        // With an empty grid, position 0 is the add cell, so the first tap opens the picture
        // source dialog.
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从作品集云盘选择");
        ShowreelCloudActivity cloud = open(origin, ShowreelCloudActivity.class);
        waitFor("the portfolio sources", () -> texts(cloud.getWindow().getDecorView()).contains("全部作品"));
        click(rowShowing(cloud.getWindow().getDecorView(), "全部作品"));
        ShowReelActivity reel = open(cloud, ShowReelActivity.class);
        View reelRoot = reel.getWindow().getDecorView();
        waitFor("the works", () -> texts(reelRoot).contains("秋山图"));
        View box = rowShowing(reelRoot, "秋山图").findViewById(R.id.checkbox);
        reach(box);
        box.performClick();
        click(reel.findViewById(R.id.iv_confirm));
        View work = works.getChildAt(0);
        assertEquals("秋山图", text(work, R.id.et_zuo_name));
        // The grid always ends with an add cell, so itemCount minus one counts the pictures; the
        // portfolio work brought two.
        assertEquals(2, grid.getAdapter().getItemCount() - 1);

        click(work.findViewById(R.id.tv_chose_copyright));
        turnWheels(origin, 0);
        assertEquals("*作品申请版权认证次数还剩2次", text(work, R.id.tv_copyright_num));

        // Adds a second work row, reached below as child 1 of the works container.
        click(origin.findViewById(R.id.iv_add_project));
        RecyclerView second = works.getChildAt(1).findViewById(R.id.recycler_first);
        click(second.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从作品集云盘选择");
        ShowreelCloudActivity cloud2 = open(origin, ShowreelCloudActivity.class);
        waitFor("the portfolio sources", () -> texts(cloud2.getWindow().getDecorView()).contains("全部作品"));
        click(rowShowing(cloud2.getWindow().getDecorView(), "全部作品"));
        ShowReelActivity reel2 = open(cloud2, ShowReelActivity.class);
        waitFor("the works", () -> texts(reel2.getWindow().getDecorView()).contains("松石小景"));
        rowShowing(reel2.getWindow().getDecorView(), "松石小景").findViewById(R.id.checkbox).performClick();
        click(reel2.findViewById(R.id.iv_confirm));
        // The gallery picture is added after the portfolio picture, so picTwo starts with the
        // portfolio URL and then the uploaded file.
        pickPictures(origin, second, 1);
        click(origin.findViewById(R.id.iv_confirm));
        waitFor("the new article", () -> shadowOf(origin).peekNextStartedActivity() != null);
        assertEquals(ArticleDetailsActivity.class.getName(),
                shadowOf(origin).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> article = server.rows("articles").get(0);
        assertEquals("秋山行旅", article.get("title"));
        assertEquals(1, ((Number) article.get("original")).intValue());
        // Pictures taken from the portfolio keep their stored URLs, and the work's size comes from
        // the portfolio as "40,30".
        assertEquals("https://img.artapp.example/w101a.jpg,https://img.artapp.example/w101b.jpg", article.get("picOne"));
        assertEquals("40,30", article.get("sizeOne"));
        assertTrue(String.valueOf(article.get("picTwo")).startsWith("https://img.artapp.example/w103.jpg," + server.base() + "/files/"));
        assertEquals(3, server.rows("copyrights").size());
    }

    @Test
    public void withoutQuotaTheCertificateIsOffAndTheWorksAreChecked() throws Exception {
        // Raising the seeded quota row to 2 is what makes the screen show zero requests left.
        server.rows("copyrightQuotas").get(0).put("quota", 2);
        OriginArtActivity origin = originArt();
        LinearLayout works = origin.findViewById(R.id.ll_addView);
        assertEquals("*作品申请版权认证次数还剩0次", text(works, R.id.tv_copyright_num));
        assertEquals("已无认证次数", ((TextView) works.findViewById(R.id.tv_chose_copyright)).getHint().toString());
        assertTrue(!works.findViewById(R.id.tv_chose_copyright).hasOnClickListeners());

        type(origin, R.id.et_yc_title, "秋山行旅");
        type(origin, R.id.et_yc_content, "一组山水新作");
        click(origin.findViewById(R.id.iv_confirm));
        // Validation runs in a fixed order: type first, then the first work's pictures, then each
        // work's name.
        assertEquals("请选择作品类型", toast());
        click(origin.findViewById(R.id.tv_chose_leixing));
        turnWheels(origin, 0, 0);
        // Confirm accepts only one tap a second, so every further attempt goes through
        // confirmAgain.
        confirmAgain(origin);
        assertEquals("请上传第一份作品图", toast());
        pickPictures(origin, works.getChildAt(0).findViewById(R.id.recycler_first), 1);
        confirmAgain(origin);
        assertEquals("第1份作品名不能为空", toast());

        click(origin.findViewById(R.id.iv_add_project));
        click(origin.findViewById(R.id.iv_add_project));
        // Two added rows plus the first make three, the limit; a fourth tap only shows the limit
        // toast.
        assertEquals(3, works.getChildCount());
        assertEquals("第三份作品", text(works.getChildAt(2), R.id.tv_first));
        click(origin.findViewById(R.id.iv_add_project));
        assertEquals("最多上传三份作品", toast());
        // None of the rejected confirms reached the server.
        assertEquals(0, server.hits("/art/article"));
    }

    @Test
    public void withoutAnIdCardNumberTheArticleLeadsToTheIdentityScreen() {
        // Clearing the flag on the first user makes the publish entry ask for an ID card number
        // instead of opening the article screen.
        server.rows("users").get(0).put("idCardNumberFlag", false);
        Dialog sheet = sheet(U1);
        MainActivity main = (MainActivity) sheet.getOwnerActivity();
        click(sheet.findViewById(R.id.ll_first));
        // The prompt shows after a check, so the test waits for any dialog other than the sheet
        // itself.
        waitFor("the ID card prompt", () -> ShadowDialog.getLatestDialog() != sheet);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("因用户协议调整，需上传身份证号才可进行发布原创作品"));
        click(prompt.findViewById(R.id.positive));
        assertEquals(ProjectAuthPeopleActivity.class, nextStarted(main));
    }

    @Test
    public void aWorkNeedsItsTypeNameAndPicturesAndSendsSizeAndCover() throws Exception {
        Dialog sheet = sheet(U2);
        click(sheet.findViewById(R.id.ll_first));
        ShareArtActivity share = open((Activity) sheet.getOwnerActivity(), ShareArtActivity.class);
        // An empty title is the first thing rejected, before pictures or type.
        click(share.findViewById(R.id.iv_confirm));
        assertEquals("请输入标题", toast());
        type(share, R.id.et_title, "湖边写生");
        type(share, R.id.et_content, "清晨的湖面");
        click(share.findViewById(R.id.iv_confirm));
        // With the default share type, only the missing pictures are reported; the work-type check
        // appears after switching to the work type.
        assertEquals("请上传作品图", toast());
        click(share.findViewById(R.id.tv_share_type));
        // One step on the single wheel moves from the first share type to the work type.
        turnWheels(share, 1);
        assertEquals("作品", text(share.getWindow().getDecorView(), R.id.tv_share_type));
        click(share.findViewById(R.id.iv_confirm));
        assertEquals("请选择作品类型", toast());
        click(share.findViewById(R.id.tv_chose_leixing));
        // The first wheel stays and the second moves one step, which yields typeOneName and
        // typeTwoName asserted below.
        turnWheels(share, 0, 1);
        pickPictures(share, share.findViewById(R.id.recycler), 2);
        click(share.findViewById(R.id.iv_confirm));
        assertEquals("请输入作品名", toast());
        type(share, R.id.et_zuo_name, "晨雾");
        // Only the length is given, so the size is incomplete; width is typed after the toast.
        type(share, R.id.et_chang, "30");
        click(share.findViewById(R.id.iv_confirm));
        assertEquals("请输入完整的作品尺寸", toast());
        type(share, R.id.et_kuan, "40");

        click(share.findViewById(R.id.tv_chose_face));
        ChoseFaceActivity face = open(share, ChoseFaceActivity.class);
        RecyclerView faces = face.findViewById(R.id.recycler);
        // Position 1 picks the second of the two pictures as cover; the face screen uploads it
        // before it finishes.
        click(faces.findViewHolderForAdapterPosition(1).itemView);
        click(face.findViewById(R.id.iv_confirm));
        waitFor("the uploaded cover", () -> face.isFinishing());
        assertEquals("已选择", text(share.getWindow().getDecorView(), R.id.tv_chose_face));
        // Choosing a cover uploads a file but must not publish the article.
        assertEquals(0, server.hits("/art/article"));

        click(share.findViewById(R.id.iv_confirm));
        waitFor("the new article", () -> share.isFinishing());
        Map<String, Object> article = server.rows("articles").get(0);
        assertEquals("绘画", article.get("typeOneName"));
        assertEquals("油画", article.get("typeTwoName"));
        assertEquals("晨雾", article.get("nameOne"));
        // sizeOne joins length then width, so 30 and 40 become "30,40".
        assertEquals("30,40", article.get("sizeOne"));
        String cover = String.valueOf(article.get("coverPic"));
        assertTrue(cover.startsWith(server.base() + "/files/"));
        // The cover is uploaded as its own file, so its URL is not one of the work's picture URLs.
        assertTrue(!String.valueOf(article.get("picOne")).contains(cover));
    }

    @Test
    public void callForArtworksWithProjectTypesAndCardIsPublished() throws Exception {
        Dialog sheet = sheet(U2);
        click(sheet.findViewById(R.id.ll_two));
        // start returns the controller so the form can later be returned to with comeBack.
        ActivityController<CollectArtActivity> screen = start((Activity) sheet.getOwnerActivity(), CollectArtActivity.class);
        CollectArtActivity collect = screen.get();

        ProJectMessageActivity project = projectMessage(collect);
        click(project.findViewById(R.id.tv_chose_project_type));
        // One step on the project type wheel selects the type asserted later in the stored call.
        turnWheels(project, 1);
        click(project.findViewById(R.id.iv_confirm));
        assertTrue(project.isFinishing());

        click(collect.findViewById(R.id.tv_on_cailiao));
        ProJectMateActivity materials = open(collect, ProJectMateActivity.class);
        pickPictures(materials, materials.findViewById(R.id.recycler_design), 2);
        pickPictures(materials, materials.findViewById(R.id.recycler_phe), 1);
        // The counter reflects only the design grid: two pictures out of a limit of 10.
        assertEquals("2/10", text(materials.getWindow().getDecorView(), R.id.tv_des_num));
        click(materials.findViewById(R.id.iv_confirm));
        assertTrue(materials.isFinishing());

        click(collect.findViewById(R.id.tv_art_type));
        ArtTypeActivity types = open(collect, ArtTypeActivity.class);
        clickText(types.getWindow().getDecorView(), "油画");
        click(types.findViewById(R.id.iv_confirm));

        click(collect.findViewById(R.id.tv_chose_mingP));
        CardMannerActivity cards = open(collect, CardMannerActivity.class);
        waitFor("the cards", () -> texts(cards.getWindow().getDecorView()).contains("周墨个人"));
        click(rowShowing(cards.getWindow().getDecorView(), "周墨个人"));
        // Tapping a card row chooses it and closes the list right away.
        assertTrue(cards.isFinishing());

        // Returning to the form is what shows the filled states checked below.
        comeBack(screen);
        View root = collect.getWindow().getDecorView();
        assertEquals("已填写", text(root, R.id.tv_input_mes));
        assertEquals("已选择", text(root, R.id.tv_art_type));
        assertEquals("周墨个人", text(root, R.id.tv_chose_mingP));
        assertEquals("已上传", text(root, R.id.tv_on_cailiao));
        type(collect, R.id.et_chose_num, "3");
        type(collect, R.id.et_art_size, "200x300");
        pickPictures(collect, collect.findViewById(R.id.recycler), 1);
        click(collect.findViewById(R.id.iv_confirm));
        waitFor("the published call", () -> collect.isFinishing());
        assertEquals("发布成功", toast());
        Map<String, Object> call = server.rows("artworkCalls").get(0);
        // The text typed into et_project_name is sent as projectAddress.
        assertEquals("西湖区", call.get("projectAddress"));
        assertEquals("商业综合体", call.get("projectType"));
        assertEquals("油画", call.get("artType"));
        // The chosen card's id is sent as a string in userCartId.
        assertEquals("2", call.get("userCartId"));
        // The start wheel was left as is and the end wheel moved one step, so start comes before
        // end.
        assertTrue(((Number) call.get("startTime")).longValue() < ((Number) call.get("endTime")).longValue());
        assertTrue(String.valueOf(call.get("pic")).startsWith(server.base() + "/files/"));
        assertEquals(2, String.valueOf(call.get("materialDesignImg")).split(",").length);
        assertTrue(String.valueOf(call.get("materialSiteImg")).startsWith(server.base() + "/files/"));
        // After publishing, the draft text kept in the "project" preferences is cleared.
        assertTrue(SPUtils.getInstance("project").getString("content").isEmpty());
    }

    @Test
    public void theFormAndTheProjectScreenCheckTheirFields() {
        Dialog sheet = sheet(U2);
        click(sheet.findViewById(R.id.ll_two));
        ActivityController<CollectArtActivity> screen = start((Activity) sheet.getOwnerActivity(), CollectArtActivity.class);
        CollectArtActivity collect = screen.get();
        click(collect.findViewById(R.id.iv_confirm));
        // The form asks for project information before any other field.
        assertEquals("请完善项目信息", toast());

        click(collect.findViewById(R.id.tv_input_mes));
        ProJectMessageActivity project = open(collect, ProJectMessageActivity.class);
        type(project, R.id.et_content, "酒店大堂壁画");
        click(project.findViewById(R.id.iv_confirm));
        // The typed content passes, but a missing start time keeps the screen open.
        assertEquals("请选择项目开始时间", toast());
        assertTrue(!project.isFinishing());
        click(project.findViewById(R.id.iv_cancel));
        assertTrue(project.isFinishing());
        comeBack(screen);
        // Nothing was confirmed, so the form still shows no project state.
        assertEquals("", text(collect.getWindow().getDecorView(), R.id.tv_input_mes));

        click(collect.findViewById(R.id.tv_input_mes));
        ProJectMessageActivity again = open(collect, ProJectMessageActivity.class);
        // The typed text returns even though the screen was cancelled, so it is kept outside that
        // activity.
        assertEquals("酒店大堂壁画", text(again.getWindow().getDecorView(), R.id.et_content));
        // No call was ever sent while the fields were incomplete.
        assertEquals(0, server.hits("/art/callForArtworks"));
    }

    @Test
    public void aChosenServiceTypeIsShownWhenTheProjectScreenReopens() {
        Dialog sheet = sheet(U2);
        click(sheet.findViewById(R.id.ll_two));
        ActivityController<CollectArtActivity> screen = start((Activity) sheet.getOwnerActivity(), CollectArtActivity.class);
        CollectArtActivity collect = screen.get();
        ProJectMessageActivity project = projectMessage(collect);
        click(project.findViewById(R.id.tv_service_type));
        Dialog services = ShadowDialog.getLatestDialog();
        // The service type dialog lists options with checkboxes; this one is ticked and confirmed
        // with tv_finish.
        View box = rowShowing(services.getWindow().getDecorView(), "现代").findViewById(R.id.cb);
        reach(box);
        box.performClick();
        click(services.findViewById(R.id.tv_finish));
        assertEquals("现代", text(project, R.id.tv_service_type));
        click(project.findViewById(R.id.iv_confirm));
        assertTrue(project.isFinishing());
        comeBack(screen);

        click(collect.findViewById(R.id.tv_input_mes));
        ProJectMessageActivity again = open(collect, ProJectMessageActivity.class);
        // The chosen service type is restored when the project screen is opened again from the
        // form.
        assertEquals("现代", text(again, R.id.tv_service_type));
    }

    @Test
    public void anAddedBusinessCardIsListedAndPickedForTheCall() throws Exception {
        Dialog sheet = sheet(U2);
        click(sheet.findViewById(R.id.ll_two));
        ActivityController<CollectArtActivity> screen = start((Activity) sheet.getOwnerActivity(), CollectArtActivity.class);
        click(screen.get().findViewById(R.id.tv_chose_mingP));
        // The list's controller is kept so the list can reload when the new card's screen closes.
        ActivityController<CardMannerActivity> list = start(screen.get(), CardMannerActivity.class);
        CardMannerActivity cards = list.get();
        View root = cards.getWindow().getDecorView();
        waitFor("the own cards", () -> texts(root).containsAll(List.of("周墨工作室", "周墨个人")));
        // Cards of other users are not listed, only the logged-in user's own.
        assertTrue(!texts(root).contains("林画画室"));

        click(cards.findViewById(R.id.iv_confirm));
        AddCardActivity add = open(cards, AddCardActivity.class);
        type(add, R.id.et_card_title, "展览名片");
        click(add.findViewById(R.id.iv_card_font));
        // Plays the picker with one picture for the card front opened by iv_card_font.
        pickPictures(add, 1);
        click(add.findViewById(R.id.iv_confirm));
        waitFor("the saved card", () -> add.isFinishing());
        Map<String, Object> card = server.rows("businessCards").get(0);
        assertEquals("展览名片", card.get("title"));
        assertTrue(String.valueOf(card.get("frontPic")).startsWith(server.base() + "/files/"));

        // Coming back to the list reloads it, so the new card appears without restarting it.
        comeBack(list);
        waitFor("the new card", () -> texts(root).contains("展览名片"));
        click(rowShowing(root, "展览名片"));
        comeBack(screen);
        assertEquals("展览名片", text(screen.get().getWindow().getDecorView(), R.id.tv_chose_mingP));
    }

    @Test
    public void aCardIsEditedAndDeletedAndNeedsATitleAndAFront() {
        Dialog sheet = sheet(U2);
        click(sheet.findViewById(R.id.ll_two));
        // Built with open rather than start, since this test never returns to the form.
        CollectArtActivity collect = open((Activity) sheet.getOwnerActivity(), CollectArtActivity.class);
        click(collect.findViewById(R.id.tv_chose_mingP));
        ActivityController<CardMannerActivity> list = start(collect, CardMannerActivity.class);
        View root = list.get().getWindow().getDecorView();
        waitFor("the own cards", () -> texts(root).contains("周墨工作室"));

        click(rowShowing(root, "周墨工作室").findViewById(R.id.iv_edit));
        AddCardActivity edit = open(list.get(), AddCardActivity.class);
        assertEquals("周墨工作室", text(edit.getWindow().getDecorView(), R.id.et_card_title));
        // A single space counts as an empty title, so the title must be trimmed before the check.
        type(edit, R.id.et_card_title, " ");
        click(edit.findViewById(R.id.iv_confirm));
        assertEquals("请输入名片名称", toast());
        type(edit, R.id.et_card_title, "周墨画室");
        click(edit.findViewById(R.id.iv_confirm));
        waitFor("the saved card", () -> edit.isFinishing());
        // Editing updates the existing card row with id 1 in place of adding a new one.
        assertEquals("周墨画室", server.find("businessCards", "id", "1").get("title"));
        comeBack(list);
        waitFor("the changed card", () -> texts(root).contains("周墨画室"));

        click(rowShowing(root, "周墨画室").findViewById(R.id.iv_del));
        // Deletion needs the confirm dialog's positive button before the request goes out.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        waitFor("the deleted card", () -> !texts(root).contains("周墨画室"));
        assertNull(server.find("businessCards", "id", "1"));

        click(list.get().findViewById(R.id.iv_confirm));
        AddCardActivity add = open(list.get(), AddCardActivity.class);
        type(add, R.id.et_card_title, "新名片");
        click(add.findViewById(R.id.iv_confirm));
        // A title alone is not enough; a new card also needs its front picture.
        assertEquals("请上传名片正面", toast());
    }

    // ---- helpers

    /** The confirm button of the article screen takes one tap a second. */
    private static void confirmAgain(Activity screen) {
        // Idling the main looper for 1100 ms moves the clock just past the one-second window, 100
        // ms of margin, so the next tap counts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        click(screen.findViewById(R.id.iv_confirm));
    }

    /** The project message screen of a call, opened from its form, with its text, dates and place filled. */
    private ProJectMessageActivity projectMessage(CollectArtActivity collect) {
        click(collect.findViewById(R.id.tv_input_mes));
        ProJectMessageActivity project = open(collect, ProJectMessageActivity.class);
        type(project, R.id.et_content, "酒店大堂壁画");
        click(project.findViewById(R.id.tv_project_start));
        // With no steps, no wheel moves and the picker is confirmed on its current date as the
        // start.
        turnWheels(project);
        click(project.findViewById(R.id.tv_project_end));
        // The end date is one step past its current item, so it lies after the start date.
        turnWheels(project, 1);
        type(project, R.id.et_project_name, "西湖区");
        type(project, R.id.et_yezhu, "西湖酒店");
        return project;
    }

    /** The original-article screen of the artist u1, from the publish sheet, with its first work. */
    private OriginArtActivity originArt() {
        Dialog sheet = sheet(U1);
        MainActivity main = (MainActivity) sheet.getOwnerActivity();
        click(sheet.findViewById(R.id.ll_first));
        // The tap first runs an ID check; a started activity shows the check passed and the
        // article screen was launched.
        waitFor("the ID check", () -> shadowOf(main).peekNextStartedActivity() != null);
        OriginArtActivity origin = open(main, OriginArtActivity.class);
        LinearLayout works = origin.findViewById(R.id.ll_addView);
        // The first work row is only added once the quota has loaded, so the screen is returned
        // after that.
        waitFor("the first work with the quota", () -> works.getChildCount() == 1);
        return origin;
    }

    /** Turns the wheels of the shown picker on by the given steps, as a finger drags them, and taps its finish button. */
    private static void turnWheels(Activity screen, int... steps) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        List<WheelView> wheels = new ArrayList<>();
        // The picker is the last child added to the content view; hidden wheels are skipped so
        // indices match the visible wheels.
        for (View v : views(content.getChildAt(content.getChildCount() - 1))) {
            if (v instanceof WheelView && v.getVisibility() == View.VISIBLE) {
                wheels.add((WheelView) v);
            }
        }
        int[] positions = new int[steps.length];
        for (int i = 0; i < steps.length; i++) {
            // Each target is the wheel's current item plus its step, e.g. item 3 with a step of 1
            // becomes 4.
            positions[i] = wheels.get(i).getCurrentItem() + steps[i];
        }
        pickWheels(screen, positions);
    }

    /** Logs in, starts the app and opens the publish sheet from the centre tab. */
    private Dialog sheet(String phone) {
        loggedInAs(phone);
        MainActivity main = startMain();
        // Clearing earlier dialogs makes sure the latest dialog found below is the sheet just
        // opened.
        ShadowDialog.reset();
        click(main.findViewById(R.id.ll_tab_fabu));
        waitFor("the publish sheet", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_first) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The owner is set here so tests can get MainActivity back from the returned sheet.
        sheet.setOwnerActivity(main);
        return sheet;
    }

    /** Starts the activity that the app started last from the given one. */
    private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        // Built from the intent the app started from the given activity, and set up to its resumed
        // state.
        ActivityController<T> controller = Robolectric.buildActivity(type, next(from, type)).setup();
        idle();
        return controller;
    }

    /** The user comes back to the screen from the one it opened. */
    private static void comeBack(ActivityController<?> screen) {
        // pause, stop, restart, resume replays the lifecycle a screen goes through when the user
        // returns to it.
        screen.pause().stop().restart().resume();
        idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the add cell of a picture grid, picks the gallery and plays the picker with n pictures. */
    private static void pickPictures(Activity screen, RecyclerView grid, int n) throws Exception {
        pickerRested();
        // The grid's last cell is always the add cell, whatever number of pictures is already in
        // it.
        RecyclerView.ViewHolder add = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1);
        click(add.itemView.findViewById(R.id.fiv));
        // Chooses the gallery entry of the source dialog that the add cell opens.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选取");
        pickPictures(screen, n);
    }
}
