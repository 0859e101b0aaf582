/*
 * Robolectric tests of screens that run as fragments: NiuDanFragment's ticket draws,
 * DollMachineFragment's plays, and the video and shopping lists. They also test
 * PictureDetailActivity's share reward. show attaches each fragment to Host, a minimal
 * BaseActivity. The tests read results through SpScore, SpNiuDan and ScoreManager, and through tip
 * dialogs found on host. setUp starts the server, turns ads off and logs in a tourist before host
 * is built.
 */
package com.pritania.niudan;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.TestSupport;
import com.pritania.activity.PictureDetailActivity;
import com.pritania.cache.niudan.SpNiuDan;
import com.pritania.cache.score.SpScore;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.dialog.MoreNiuDanRewardDialog;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.entity.Picture;
import com.pritania.fragment.DollMachineFragment;
import com.pritania.fragment.NiuDanFragment;
import com.pritania.fragment.ShoppingWelfareFragment;
import com.pritania.fragment.VideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.JzvdStd;

import static com.pritania.TestSupport.click;
import static com.pritania.TestSupport.confirm;
import static com.pritania.TestSupport.find;
import static com.pritania.TestSupport.follow;
import static com.pritania.TestSupport.text;
import static com.pritania.TestSupport.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NiuDanScreensTest {

    /**
     * Nothing in the app hosts these fragments; its screens are BaseActivities like this one (a bare
     * AppCompatActivity would not do: DialogUtil.showFreeDialog casts its context to BaseActivity).
     */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayout() {
            // The toolbar layout is enough, because show adds fragments into android.R.id.content
            // rather than into this layout.
            return R.layout.layout_toolbar;
        }

        @Override
        protected void initLayout() {
        }
    }

    private Host host;

    @Before
    public void setUp() {
        TestSupport.startServer();
        Constant.OPEN_AD = false;
        TestSupport.touristLogin();
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @Test
    public void drawOneSpendsATicketAndAShortCountIsRefused() {
        View v = show(new NiuDanFragment());
        // A new tourist holds 3 draws, and with ads off the ticket button is hidden.
        assertEquals("3", text(v, R.id.tv_num));
        assertEquals(View.GONE, v.findViewById(R.id.tv_get_ticket).getVisibility());
        double before = SpScore.getScore();

        v.findViewById(R.id.ll_draw_1).performClick();
        // Three seconds cover the draw before the reward tip opens.
        TestSupport.idleFor(3000);
        TestSupport.waitUntil("reward", () -> find(host, SimpleTipDialog.class) != null);
        assertEquals("2", text(v, R.id.tv_num));
        double got = SpScore.getScore() - before;
        // One draw pays 10 to 50 and leaves 2 tickets.
        assertTrue(got >= 10 && got <= 50);
        // got is a double, so the expected text prints it the way Java does, such as 30.0.
        assertEquals("恭喜您 获得迷你点" + got, tip(host));
        dismiss(find(host, SimpleTipDialog.class));

        v.findViewById(R.id.ll_draw_5).performClick();
        TestSupport.idleFor(3000);
        // Five draws on 2 tickets are refused, and both the ticket count and the score stay as
        // they were.
        assertEquals("次数不足，明天再来吧(每天赠送3次)", tip(host));
        assertEquals(2, SpNiuDan.getTimes());
        assertEquals(before + got, SpScore.getScore(), 0);

        // iv_more opens the dialog listing further rewards.
        v.findViewById(R.id.iv_more).performClick();
        TestSupport.idleFor(100);
        assertNotNull(find(host, MoreNiuDanRewardDialog.class));
    }

    @Test
    public void videosBuyTicketsAndDrawFiveSpendsFive() {
        Constant.OPEN_AD = true;
        View v = show(new NiuDanFragment());
        // With ads on, each video adds one ticket, so the count reads 1 to 5 in turn.
        for (int i = 1; i <= 5; i++) {
            v.findViewById(R.id.tv_get_ticket).performClick();
            TestSupport.idleFor(500);
            assertEquals(i, SpNiuDan.getTimes());
        }
        assertEquals("5", text(v, R.id.tv_num));
        double before = SpScore.getScore();

        v.findViewById(R.id.ll_draw_5).performClick();
        TestSupport.idleFor(3000);
        TestSupport.waitUntil("reward", () -> find(host, ScoreChangeTipDialog.class) != null);
        assertEquals("0", text(v, R.id.tv_num));
        double got = SpScore.getScore() - before;
        // Five draws use up all 5 tickets. The payout must be at least 30 and a multiple of 3.
        assertTrue("five draws pay three times: " + got, got >= 30 && got % 3 == 0);
    }

    @Test
    public void clawMachineSpendsAPlayAndGivesActivityOrNothing() {
        View v = show(new DollMachineFragment());
        assertEquals("1", text(v, R.id.tv_doll_times));
        boolean gained = false, empty = false;
        // Plays at most 40 rounds, stopping once both outcomes have been seen. Each round after
        // the first buys a play and confirms its tip.
        for (int round = 0; round < 40 && !(gained && empty); round++) {
            if (round > 0) {
                click(v, R.id.tv_get_doll_times);
                TestSupport.idleFor(100);
                confirm(host, "恭喜您 获得次数+1");
            }
            assertEquals("1", text(v, R.id.tv_doll_times));
            int active = ScoreManager.getInstance().getActive();
            click(v, R.id.tv_start);
            // Starting spends the play at once, before the outcome is shown.
            assertEquals("0", text(v, R.id.tv_doll_times));
            TestSupport.idleFor(100);
            SimpleTipDialog d = find(host, SimpleTipDialog.class);
            // A win adds 1 to the activity score; an empty catch leaves it unchanged.
            if ("恭喜您 获得1活跃度".equals(tip(host))) {
                TestSupport.idleFor(100);
                confirm(host, "恭喜您 获得1活跃度");
                assertEquals(active + 1, ScoreManager.getInstance().getActive());
                gained = true;
            } else {
                assertEquals("啊哦~ 抓到了空空的团子哦", tip(host));
                dismiss(d);
                assertEquals(active, ScoreManager.getInstance().getActive());
                empty = true;
            }
        }
        assertTrue(gained && empty);

        // With no plays left, start is refused by a toast and the count stays at 0.
        click(v, R.id.tv_start);
        assertEquals("啊哦~当前次数不够哦~", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(v, R.id.tv_doll_times));
    }

    @Test
    public void videoListShowsTheVideosOfTheAsset() {
        View v = show(VideoFragment.newInstance());
        // Built by newInstance, the list hides its own title and shows the sub-title frame.
        assertEquals(View.GONE, v.findViewById(R.id.tv_title_name).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.fl_title_sub).getVisibility());
        RecyclerView rv = v.findViewById(R.id.rv_video);
        // Three videos are listed, and the first player's title comes from that data.
        assertEquals(3, rv.getAdapter().getItemCount());
        JzvdStd player = rv.getChildAt(0).findViewById(R.id.jz_video);
        assertEquals("迷你世界 新手教程", player.titleTextView.getText().toString());
    }

    @Test
    public void shoppingListShowsItsNoticeOnATap() {
        View v = show(new ShoppingWelfareFragment());
        RecyclerView rv = v.findViewById(R.id.rv_welfare);
        // Four goods are listed. Tapping the second with a zero score shows the not-enough tip.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("零食大礼包", text(rv.getChildAt(0), R.id.tvName));
        assertEquals("3000", text(rv.getChildAt(0), R.id.tvPrice));
        rv.getChildAt(1).performClick();
        TestSupport.idleFor(100);
        assertEquals("迷你点不足，赶紧赚迷你点吧", tip(host));
    }

    @Test
    public void pictureDetailSharesForARewardAtMostFiveTimesADay() throws InterruptedException {
        Picture pic = new Gson().fromJson("{\"id\":7,\"title\":\"迷你世界壁纸\",\"imgurl\":\"http://img.example/p.png\",\"text\":\"<p>好看</p>\"}", Picture.class);
        PictureDetailActivity.start(host, pic, true, true);
        PictureDetailActivity a = follow(host, PictureDetailActivity.class);
        // The subject view shows the title parsed from the JSON, and the toolbar's right-hand text
        // is the share button.
        assertEquals("迷你世界壁纸", text(a.getWindow().getDecorView(), R.id.tv_pic_detail_subject));
        TextView share = a.findViewById(R.id.tv_title_right);
        assertEquals("分享", share.getText().toString());

        // Each of five shares raises the score, by at most 20 each time.
        for (int i = 1; i <= 5; i++) {
            double before = SpScore.getScore();
            share.performClick();
            TestSupport.waitUntil("share reward " + i, () -> SpScore.getScore() > before);
            assertTrue(SpScore.getScore() - before <= 20);
        }
        double before = SpScore.getScore();
        share.performClick();
        // Half a second alternates looper idling with real sleeps, so work finishing off the main
        // thread can post back and run. The sixth share must leave the score unchanged.
        for (int i = 0; i < 25; i++) {
            TestSupport.idleFor(20);
            Thread.sleep(20);
        }
        assertEquals(before, SpScore.getScore(), 0);
    }

    private View show(Fragment f) {
        // commitNow attaches the fragment synchronously; the 100 ms idle then lets queued work run
        // before the view is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        TestSupport.idleFor(100);
        return f.getView();
    }

    private static void dismiss(SimpleTipDialog d) {
        // Closes the tip with its quit button, then idles so the dismissal completes.
        d.getView().findViewById(R.id.btn_quit).performClick();
        TestSupport.idleFor(100);
    }
}
