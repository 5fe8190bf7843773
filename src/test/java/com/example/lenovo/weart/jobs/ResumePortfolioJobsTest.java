package com.example.lenovo.weart.jobs;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lenovo.weart.AppTestBase;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.uihome.activity.CopyrightApplyActivity;
import com.example.lenovo.weart.uimine.MineAuthCopyRightListActivity;
import com.example.lenovo.weart.uimine.activity.MineCopyRightActivity;
import com.example.lenovo.weart.uimine.activity.MineResumeActivity;
import com.example.lenovo.weart.uimine.activity.showree.ShowReelActivity;
import com.example.lenovo.weart.uimine.activity.showree.ShowReelAddProDetailActivity;
import com.example.lenovo.weart.uimine.activity.showree.ShowReelAddProjectActivity;
import com.example.lenovo.weart.uimine.activity.showree.ShowreelCloudActivity;
import com.example.lenovo.weart.uimine.project.ProjectAuthPeopleActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.lenovo.weart.jobs.ResumeJobsTest.U1;
import static com.example.lenovo.weart.jobs.ResumeJobsTest.U2;
import static com.example.lenovo.weart.jobs.ResumeJobsTest.closeAll;
import static com.example.lenovo.weart.jobs.ResumeJobsTest.enter;
import static com.example.lenovo.weart.jobs.ResumeJobsTest.inDialog;
import static com.example.lenovo.weart.jobs.ResumeJobsTest.item;
import static com.example.lenovo.weart.jobs.ResumeJobsTest.pickWith;
import static com.example.lenovo.weart.jobs.ResumeJobsTest.row;
import static com.example.lenovo.weart.jobs.ResumeJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The portfolio cloud, its works and their copyright, reached from the mine tab. */
public class ResumePortfolioJobsTest extends AppTestBase {
    @After
    public void closeScreens() {
        // Needed because CONTROLLERS is static and shared with ResumeJobsTest; screens left open
        // would stay on the event bus for the next test.
        closeAll();
    }

    @Test
    public void foldersAreCreatedAndDeleted() {
        ShowreelCloudActivity cloud = openCloud();
        RecyclerView grid = cloud.findViewById(R.id.recycler);
        // Footer at position 5 carries both the add button and the nested list of the user's
        // folders.
        View footer = item(grid, 5);
        click(footer.findViewById(R.id.iv_add));
        ((EditText) inDialog(R.id.et_title)).setText("新作");
        // Ticking the box in the new folder dialog is what stores privacy 1, checked below.
        toggle(inDialog(R.id.checkbox));
        click(inDialog(R.id.tv_confirm));
        waitFor("the folder added", () -> texts(cloud.getWindow().getDecorView()).contains("新作"));
        Map<String, Object> added = row(server.rows("portfolioFolders"), "name", "新作");
        assertEquals(1, ((Number) added.get("privacy")).intValue());

        // After this top button tap the folder items show their delete icons.
        click(cloud.findViewById(R.id.iv_confirm));
        RecyclerView mine = footer.findViewById(R.id.recycler_mine);
        click(item(mine, 0).findViewById(R.id.iv_del));
        // Confirmation names the folder and its two seeded works.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定删除山水集作品集册共2份作品吗？"));
        click(inDialog(R.id.positive));
        waitFor("the folder deleted", () -> "删除成功".equals(toast()));
        assertNull(row(server.rows("portfolioFolders"), "name", "山水集"));
        assertFalse(texts(cloud.getWindow().getDecorView()).contains("山水集"));
    }

    @Test
    public void folderNeedsAName() {
        ShowreelCloudActivity cloud = openCloud();
        click(item(cloud.findViewById(R.id.recycler), 5).findViewById(R.id.iv_add));
        // Counting first lets the check show that an empty name sends no request.
        int calls = server.hits("/portfolio/renewFolder");
        click(inDialog(R.id.tv_confirm));
        assertEquals("请输入作品集册名", toast());
        assertEquals(calls, server.hits("/portfolio/renewFolder"));
    }

    @Test
    public void pickModeHandsPortfolioPicturesToTheResume() {
        // Same path as ResumeJobsTest.openResume, which is private there.
        loggedInAs(U1);
        MineResumeActivity resume = enter(startMain(), R.id.ll_auto_one_one, MineResumeActivity.class);
        waitFor("the resume", () -> texts(resume.getWindow().getDecorView()).contains("自幼习画，专注山水十余年。"));
        ShowreelCloudActivity cloud = pickModeCloud(resume);
        waitFor("the sources", () -> texts(cloud.getWindow().getDecorView()).contains("全部作品"));
        // In pick mode the cloud hides the add-folder button.
        assertEquals(View.GONE, item(cloud.findViewById(R.id.recycler), 5).findViewById(R.id.iv_add).getVisibility());
        // Position 1 is the source with all works.
        click(item(cloud.findViewById(R.id.recycler), 1));
        ShowReelActivity works = start(cloud, ShowReelActivity.class);
        RecyclerView list = works.findViewById(R.id.recycler);
        waitFor("the works", () -> list.getAdapter().getItemCount() >= 3);
        toggle(item(list, 1).findViewById(R.id.checkbox));
        click(works.findViewById(R.id.iv_confirm));
        // Confirming closes the list at once; the grid save is then awaited on the server.
        assertTrue(works.isFinishing());
        waitFor("the grid saved", () -> String.valueOf(server.rows("resumes").get(0).get("rePic"))
                .endsWith(",https://img.artapp.example/w102.jpg") && answered());
        // Picking for the grid leaves the background empty.
        assertEquals("", user("u1").get("backPic"));

        // Saved so the background pick below can be shown not to touch the grid.
        Object grid = server.rows("resumes").get(0).get("rePic");
        click(resume.findViewById(R.id.iv_bg));
        clickText(ShadowDialog.getLatestDialog(), "从作品集云盘选择");
        ShowreelCloudActivity again = start(resume, ShowreelCloudActivity.class);
        waitFor("the sources", () -> texts(again.getWindow().getDecorView()).contains("全部作品"));
        click(item(again.findViewById(R.id.recycler), 1));
        ShowReelActivity background = start(again, ShowReelActivity.class);
        RecyclerView pick = background.findViewById(R.id.recycler);
        waitFor("the works", () -> pick.getAdapter().getItemCount() >= 3);
        toggle(item(pick, 1).findViewById(R.id.checkbox));
        click(background.findViewById(R.id.iv_confirm));
        waitFor("the background saved", () -> "修改背景图成功".equals(toast()) && answered());
        assertEquals("https://img.artapp.example/w102.jpg", user("u1").get("backPic"));
        assertEquals(grid, server.rows("resumes").get(0).get("rePic"));
    }

    /** The portfolio cloud in pick mode, opened from the resume's picture grid. */
    private static ShowreelCloudActivity pickModeCloud(MineResumeActivity resume) {
        // Grid position 2 is the add slot after the two seeded pictures; tv_ori_select opens the
        // cloud instead of the album.
        click(item(resume.findViewById(R.id.recycler_pic), 2).findViewById(R.id.fiv));
        click(inDialog(R.id.tv_ori_select));
        return start(resume, ShowreelCloudActivity.class);
    }

    @Test
    public void pickModeFolderInEditModeAsksBeforeDeleting() {
        loggedInAs(U1);
        MineResumeActivity resume = enter(startMain(), R.id.ll_auto_one_one, MineResumeActivity.class);
        waitFor("the resume", () -> texts(resume.getWindow().getDecorView()).contains("自幼习画，专注山水十余年。"));
        ShowreelCloudActivity cloud = pickModeCloud(resume);
        waitFor("the folders", () -> texts(cloud.getWindow().getDecorView()).contains("山水集"));
        RecyclerView mine = item(cloud.findViewById(R.id.recycler), 5).findViewById(R.id.recycler_mine);
        View folder = item(mine, 0);
        reach(folder);
        // In pick mode a long press turns on edit mode; the item is looked up again below because
        // the list rebinds.
        assertTrue(folder.performLongClick());
        idle();
        click(item(mine, 0).findViewById(R.id.iv_del));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定删除山水集作品集册共2份作品吗？"));
    }

    @Test
    public void folderWorksAreSearchedRenamedAndRemoved() {
        ShowReelActivity works = openFolder(0);
        RecyclerView list = works.findViewById(R.id.recycler);
        assertEquals(3, list.getAdapter().getItemCount());

        EditText search = works.findViewById(R.id.et_title);
        search.setText("春江");
        // Search runs from the keyboard's search action rather than a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(list).contains("春江帆影"));
        assertFalse(texts(list).contains("秋山图"));
        // Clear icon drops the query and the full three items come back.
        click(works.findViewById(R.id.iv_del_et));
        waitFor("the full list", () -> list.getAdapter().getItemCount() == 3);

        click(works.findViewById(R.id.iv_confirm));
        // tv_update in the top menu opens the rename dialog.
        click(inDialog(R.id.tv_update));
        ((EditText) inDialog(R.id.et_title)).setText("山水精选");
        click(inDialog(R.id.tv_confirm));
        waitFor("the rename", () -> "山水精选".equals(((TextView) works.findViewById(R.id.tv_title)).getText().toString()));
        // Folder at position 0 is the one with id 1.
        assertEquals("山水精选", row(server.rows("portfolioFolders"), "id", 1).get("name"));

        click(works.findViewById(R.id.iv_confirm));
        // tv_del_project turns on selection; mShadowLayout is the button that removes the ticked
        // works.
        click(inDialog(R.id.tv_del_project));
        toggle(item(list, 1).findViewById(R.id.checkbox));
        click(works.findViewById(R.id.mShadowLayout));
        // Dialog counts one work and its two pictures.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定删除1份作品，共2张作品图吗？"));
        click(inDialog(R.id.positive));
        waitFor("the work removed", () -> list.getAdapter().getItemCount() == 2);
        // Removal from a folder shows on the server as work 101's folder links going empty.
        assertTrue(folders(101).isEmpty());
    }

    @Test
    public void deletingFromASourceWarnsOfItsFoldersAndDeletesTheWork() {
        // Source 1 lists all works; position 0 there is work 101, which belongs to a folder, hence
        // the warning.
        ShowReelActivity works = openSource(1);
        RecyclerView list = works.findViewById(R.id.recycler);
        click(works.findViewById(R.id.iv_confirm));
        click(inDialog(R.id.tv_del_project));
        toggle(item(list, 0).findViewById(R.id.checkbox));
        click(works.findViewById(R.id.mShadowLayout));
        waitFor("the warning", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("同时将会删除\"山水集\"集册中的作品。"));
        click(inDialog(R.id.positive));
        waitFor("the work deleted", () -> list.getAdapter().getItemCount() == 2);
        // Deleting from a source removes the work row itself, not only its folder link.
        assertNull(row(server.rows("portfolioWorks"), "workId", 101));
    }

    @Test
    public void localPicturesBecomeANewWork() throws Exception {
        ShowReelActivity works = openSource(4);
        RecyclerView list = works.findViewById(R.id.recycler);
        click(item(list, 0));
        // Position 0 of the uploads source opens the picture source dialog; two local pictures
        // lead to the picture list and then the detail form.
        click(inDialog(R.id.tv_local));
        pickPictures(works, 2);
        ShowReelAddProjectActivity chosen = start(works, ShowReelAddProjectActivity.class);
        click(chosen.findViewById(R.id.tv_next_to));
        ShowReelAddProDetailActivity detail = start(chosen, ShowReelAddProDetailActivity.class);
        ((EditText) detail.findViewById(R.id.et_zuo_name)).setText("雪霁");
        // Type comes from the picker's current choice, asserted as 国画 below.
        pickWith(detail, R.id.tv_chose_leixing);
        ((EditText) detail.findViewById(R.id.et_chang)).setText("60");
        ((EditText) detail.findViewById(R.id.et_kuan)).setText("45");
        click(detail.findViewById(R.id.iv_confirm));
        waitFor("the work added", detail::isFinishing);
        Map<String, Object> added = row(server.rows("portfolioWorks"), "name", "雪霁");
        // Length and width are stored joined by a comma, in that order.
        assertEquals("60,45", added.get("size"));
        assertEquals("国画", added.get("typeTwoName"));
        assertEquals(2, ((List<?>) added.get("files")).size());
        waitFor("the list refreshed", () -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void workAttributesAndPicturesAreEdited() throws Exception {
        ShowReelActivity works = openFolder(0);
        ShowReelAddProDetailActivity detail = openWork(works, 1);
        assertEquals("1/3", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        click(detail.findViewById(R.id.iv_confirm));
        // tv_editor makes the attributes editable; confirming again saves them.
        click(inDialog(R.id.tv_editor));
        ((EditText) detail.findViewById(R.id.et_zuo_name)).setText("秋山晚照");
        click(detail.findViewById(R.id.iv_confirm));
        waitFor("the attributes saved", detail::isFinishing);
        Map<String, Object> work = row(server.rows("portfolioWorks"), "workId", 101);
        assertEquals("秋山晚照", work.get("name"));
        // Size was not touched, so the seeded value remains.
        assertEquals("40,30", work.get("size"));

        ShowReelAddProDetailActivity again = openWork(works, 1);
        click(again.findViewById(R.id.iv_confirm));
        // tv_editor_pic opens the picture list; slot 2 follows the two existing pictures and adds
        // a third.
        click(inDialog(R.id.tv_editor_pic));
        ShowReelAddProjectActivity pictures = start(again, ShowReelAddProjectActivity.class);
        click(item(pictures.findViewById(R.id.recycler), 2).findViewById(R.id.fiv));
        clickText(ShadowDialog.getLatestDialog(), "从相册选取");
        pickPictures(pictures, 1);
        click(pictures.findViewById(R.id.tv_next_to));
        waitFor("the pictures saved", pictures::isFinishing);
        // work was read before the picture edit, so this relies on the server updating that row in
        // place.
        List<?> files = (List<?>) work.get("files");
        assertEquals(3, files.size());
        assertEquals("https://img.artapp.example/w101a.jpg", files.get(0));
        assertTrue(String.valueOf(files.get(2)).contains("/files/"));
    }

    @Test
    public void portfolioWorksAreLinkedIntoAFolder() {
        ShowReelActivity folder = openFolder(1);
        click(folder.findViewById(R.id.iv_confirm));
        // Adding a work to a folder goes through the cloud in pick mode, chosen with
        // tv_ori_select.
        click(inDialog(R.id.tv_add_project));
        click(inDialog(R.id.tv_ori_select));
        ShowreelCloudActivity cloud = start(folder, ShowreelCloudActivity.class);
        waitFor("the sources", () -> texts(cloud.getWindow().getDecorView()).contains("全部作品"));
        click(item(cloud.findViewById(R.id.recycler), 1));
        ShowReelActivity pick = start(cloud, ShowReelActivity.class);
        RecyclerView list = pick.findViewById(R.id.recycler);
        waitFor("the works", () -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, item(list, 1).findViewById(R.id.checkbox2).getVisibility());
        toggle(item(list, 0).findViewById(R.id.checkbox));
        click(pick.findViewById(R.id.iv_confirm));
        waitFor("the link", () -> "添加成功".equals(toast()));
        assertTrue(pick.isFinishing());
        // Work 101, position 0 of all works, is now linked to two folders.
        assertEquals(2, folders(101).size());
        waitFor("the folder refreshed", () -> folder.<RecyclerView>findViewById(R.id.recycler).getAdapter().getItemCount() == 3);
    }

    @Test
    public void copyrightIsAppliedForAWorkWithinTheQuota() {
        ShowReelAddProDetailActivity detail = openWork(openFolder(0), 1);
        click(detail.findViewById(R.id.iv_confirm));
        click(inDialog(R.id.tv_copy_right));
        // Dialog text carries the remaining quota read from the server before anything is applied.
        waitFor("the apply dialog", () -> "*作品申请版权认证次数还剩3次".equals(textIn(R.id.tv_copy_right_num)));
        assertEquals("您将申请作品《秋山图》的版权，确认申请吗？", textIn(R.id.tv_title));
        click(inDialog(R.id.tv_confirm));
        waitFor("the application", () -> server.rows("copyrights").size() == 3);
        Map<String, Object> cert = server.rows("copyrights").get(2);
        assertEquals(101, ((Number) cert.get("resourceId")).intValue());
        // New application is stored with status 1 for work 101.
        assertEquals(1, ((Number) cert.get("certStatus")).intValue());
        waitFor("the success dialog", () -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("申请版权成功,请等待审核通过"));
    }

    @Test
    public void copyrightNeedsQuotaAndAnIdNumber() {
        // With u1's quota row set to 2, the app refuses by toast and adds no application.
        row(server.rows("copyrightQuotas"), "uid", "u1").put("quota", 2);
        ShowReelAddProDetailActivity detail = openWork(openFolder(0), 1);
        click(detail.findViewById(R.id.iv_confirm));
        click(inDialog(R.id.tv_copy_right));
        waitFor("the refusal", () -> "已无认证次数".equals(toast()));
        assertEquals(2, server.rows("copyrights").size());

        // Clearing the ID flag makes the next attempt ask for an ID number; its positive button
        // starts ProjectAuthPeopleActivity.
        row(server.rows("users"), "uid", "u1").put("idCardNumberFlag", false);
        click(detail.findViewById(R.id.iv_confirm));
        click(inDialog(R.id.tv_copy_right));
        waitFor("the ID request", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("因用户协议调整，需上传身份证号才可申请版权认证"));
        click(inDialog(R.id.positive));
        assertEquals(ProjectAuthPeopleActivity.class, nextStarted(detail));
    }

    @Test
    public void appliedWorksShowReviewOrTheirCertificate() {
        Map<String, Object> pending = new LinkedHashMap<>();
        pending.put("id", 3);
        pending.put("uid", "u1");
        pending.put("resourceType", "1");
        pending.put("resourceId", 102);
        pending.put("certStatus", 1);
        // Pending status-1 application for work 102, position 1 of all works, makes the menu
        // answer with a review toast.
        server.rows("copyrights").add(pending);
        ShowReelActivity works = openSource(1);
        ShowReelAddProDetailActivity review = openWork(works, 1);
        click(review.findViewById(R.id.iv_confirm));
        click(inDialog(R.id.tv_copy_right));
        assertEquals("审核中", toast());

        ShowReelAddProDetailActivity certified = openWork(works, 2);
        click(certified.findViewById(R.id.iv_confirm));
        assertEquals("版权信息", textIn(R.id.tv_copy_right));
        click(inDialog(R.id.tv_copy_right));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(inDialog(R.id.iv_down) != null);
    }

    @Test
    public void certificatesListWithQuotaSearchAndCertificate() {
        loggedInAs(U1);
        MineAuthCopyRightListActivity certs = enter(startMain(), R.id.ll_copy_right, MineAuthCopyRightListActivity.class);
        RecyclerView list = certs.findViewById(R.id.recycler);
        LinearLayout digits = certs.findViewById(R.id.layout_chart_num);
        // Two certificates are listed and the quota is drawn as one digit view.
        waitFor("the certificates and the quota", () -> list.getAdapter().getItemCount() == 2 && digits.getChildCount() == 1);
        assertTrue(texts(list).containsAll(List.of("合作合同", "松石小景")));
        // Digit is shown through its background drawable, checked by the resource it was created
        // from.
        assertEquals(R.mipmap.iv_copy_right_num_three,
                shadowOf(digits.getChildAt(0).getBackground()).getCreatedFromResId());

        EditText search = certs.findViewById(R.id.et_title);
        search.setText("合同");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search", () -> list.getAdapter().getItemCount() == 1);
        // Quota row is hidden while search results are shown.
        assertEquals(View.GONE, certs.findViewById(R.id.rl_num).getVisibility());
        click(item(list, 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(inDialog(R.id.iv_close));

        click(certs.findViewById(R.id.rl_right));
        MineCopyRightActivity about = start(certs, MineCopyRightActivity.class);
        // u1 is not offered the verify entry, unlike u2 in the next test.
        assertEquals(View.GONE, about.findViewById(R.id.rl_go_auth).getVisibility());
        click(certs.findViewById(R.id.iv_add));
        // The add tap first records buried point 6 on the server, then starts the apply screen.
        waitFor("the buried point", () -> server.hits("/common/buriedPoint/6") == 1);
        assertEquals(CopyrightApplyActivity.class, nextStarted(certs));
    }

    @Test
    public void userWithoutArtistIdentityIsSentToVerify() {
        loggedInAs(U2);
        MineCopyRightActivity about = enter(startMain(), R.id.ll_copy_right, MineCopyRightActivity.class);
        assertEquals(View.VISIBLE, about.findViewById(R.id.rl_go_auth).getVisibility());
        click(about.findViewById(R.id.rl_go_auth));
        assertEquals(ProjectAuthPeopleActivity.class, nextStarted(about));
    }

    // ---- helpers

    private ShowreelCloudActivity openCloud() {
        loggedInAs(U1);
        ShowreelCloudActivity cloud = enter(startMain(), R.id.ll_auto_one_two, ShowreelCloudActivity.class);
        // Waiting for the seeded folder name means the folder list has loaded.
        waitFor("the folders", () -> texts(cloud.getWindow().getDecorView()).contains("山水集"));
        return cloud;
    }

    /** Opens one of the own folders (by position) from the portfolio cloud. */
    private ShowReelActivity openFolder(int position) {
        ShowreelCloudActivity cloud = openCloud();
        RecyclerView mine = item(cloud.findViewById(R.id.recycler), 5).findViewById(R.id.recycler_mine);
        // rl_to is the part of a folder item that opens the folder.
        click(item(mine, position).findViewById(R.id.rl_to));
        return loaded(start(cloud, ShowReelActivity.class));
    }

    /** Opens one of the work sources (1 all, 4 uploads) from the portfolio cloud. */
    private ShowReelActivity openSource(int source) {
        ShowreelCloudActivity cloud = openCloud();
        click(item(cloud.findViewById(R.id.recycler), source));
        return loaded(start(cloud, ShowReelActivity.class));
    }

    private ShowReelActivity loaded(ShowReelActivity works) {
        // Both the request count and a non-empty list are required, so an adapter showing an
        // earlier state is not mistaken for loaded works.
        waitFor("the works", () -> server.hits("/portfolio/getWorkList/") > 0
                && works.<RecyclerView>findViewById(R.id.recycler).getAdapter().getItemCount() > 0);
        return works;
    }

    private ShowReelAddProDetailActivity openWork(ShowReelActivity works, int position) {
        click(item(works.findViewById(R.id.recycler), position));
        ShowReelAddProDetailActivity detail = start(works, ShowReelAddProDetailActivity.class);
        // Non-empty name means the detail has been filled from the server.
        waitFor("the work", () -> ((TextView) detail.findViewById(R.id.tv_name)).getText().length() > 0);
        return detail;
    }

    /** Ticks a check box as a tap does (a check box answers a tap without a click listener). */
    private static void toggle(View box) {
        reach(box);
        box.performClick();
        idle();
    }

    private static String textIn(int id) {
        View v = inDialog(id);
        // null when the latest dialog lacks the view, so waits can poll before it appears.
        return v == null ? null : ((TextView) v).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private List<Object> folders(int workId) {
        // Each work row keeps the folders it belongs to in its "folders" list.
        return (List<Object>) row(server.rows("portfolioWorks"), "workId", workId).get("folders");
    }
}
