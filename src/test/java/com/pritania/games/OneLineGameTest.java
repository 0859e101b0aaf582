/*
 * Robolectric tests of a game in which a stage is solved by one drag through grid cells. They
 * reach RoadActivity either from the home screen through SelectLevelActivity, or directly from an
 * Intent whose "level" and "level_detail" index RoadValuesUtil.roadValuesList. draw turns a list
 * of cell indexes into a touch gesture on the Grid_Yibi view. Each outcome is then read from
 * dialogs found by fragment tag, from ScoreManager, and from the progress and energy kept by
 * UserInfo. setUp must run before each test: it starts the server, logs in a tourist and resets
 * the static Constant.OPEN_AD, which the video tests switch on themselves.
 */
package com.pritania.games;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.pritania.R;
import com.pritania.TestSupport;
import com.pritania.activity.OneLineActivity;
import com.pritania.activity.RoadActivity;
import com.pritania.activity.SelectLevelActivity;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfo;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.dialog.GameDialog;
import com.pritania.game.Util.RoadValuesUtil;
import com.pritania.game.UtilView.Grid_Yibi;
import com.pritania.game.bean.Bean_Road;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static com.pritania.TestSupport.follow;
import static com.pritania.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OneLineGameTest {

    /**
     * Id of the tourist logged in by setUp; UserInfo reads and spends game energy by it.
     */
    private String uid;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // OPEN_AD is static and outlives a test, so every test starts with ads off and only the
        // video tests turn them on.
        Constant.OPEN_AD = false;
        TestSupport.touristLogin();
        uid = SpUser.getUserInfo().getId();
    }

    @Test
    public void solvingAStageScoresSavesProgressAndOpensTheNext() {
        OneLineActivity home = Robolectric.buildActivity(OneLineActivity.class).setup().get();
        home.findViewById(R.id.btPrimary).performClick();
        SelectLevelActivity select = follow(home, SelectLevelActivity.class);
        RecyclerView stages = select.findViewById(R.id.recyclerView);
        // The first stage is clicked twice; only after the second click is the for-result start of
        // RoadActivity taken from the shadow.
        item(stages, 0).performClick();
        item(stages, 0).performClick();
        // The request Intent is kept because receiveResult below needs it to route RoadActivity's
        // result back to select.
        Intent toRoad = shadowOf(select).getNextStartedActivityForResult().intent;
        RoadActivity road = Robolectric.buildActivity(RoadActivity.class, toRoad).setup().get();
        // Energy reads 4 on entry. The last energy test shows a fresh tourist holds 5, since four
        // subGameEnergy calls leave 1, so entering a stage costs one.
        assertEquals("4", text(road, R.id.tv_energy));

        Bean_Road stage = RoadValuesUtil.roadValuesList.get(0).get(0);
        // Drawing the stage's own stored road must solve it.
        draw(road, stage, stage.getRoad());
        GameDialog passed = dialog(road, "game_dialog");
        // The score is what the first clear paid; the dialog shows only its integer part, so 12.0
        // would read as 12.
        double score = ScoreManager.getInstance().getScore();
        assertTrue(score >= 10);
        assertEquals("获得" + (int) score + "迷你点", text(passed, R.id.tv_game_content));
        // Level 0's stored progress moves from 0 to 1 cleared stage.
        assertEquals(1, UserInfo.getGameLevelDetail(0));

        // Confirming the pass dialog loads stage 1-2 in the same activity and charges one more
        // energy, from 4 to 3.
        passed.getView().findViewById(R.id.tv_game_confirm).performClick();
        assertEquals("1-2", text(road, R.id.roadHint));
        assertEquals("3", text(road, R.id.tv_energy));
        road.onBackPressed();
        // Robolectric does not deliver activity results on its own, so RoadActivity's code and
        // intent are handed to select by hand. Afterwards the second stage is unlocked and the
        // third is still locked.
        shadowOf(select).receiveResult(toRoad, shadowOf(road).getResultCode(), shadowOf(road).getResultIntent());
        assertTrue(item(stages, 1).isEnabled());
        assertFalse(item(stages, 2).isEnabled());
    }

    @Test
    public void wrongPathFailsHintShowsTheWayAndTimeoutOffersRetry() {
        // Built straight from an Intent for level 0, stage index 0, without the home and selection
        // screens.
        RoadActivity road = Robolectric.buildActivity(RoadActivity.class, new Intent()
                .putExtra("level", 0).putExtra("level_detail", 0)).setup().get();
        Bean_Road stage = RoadValuesUtil.roadValuesList.get(0).get(0);
        // 1 → 2 is blocked, and 1-4-7-6-3-0 ends in a corner with 5 and 8 left over
        draw(road, stage, List.of(1, 2, 4, 7, 6, 3, 0));
        // Half a second is allowed for a reaction. A failed path opens no game_dialog and leaves
        // level 0's progress at 0.
        TestSupport.idleFor(500);
        assertNull(road.getSupportFragmentManager().findFragmentByTag("game_dialog"));
        assertEquals(0, UserInfo.getGameLevelDetail(0));

        // With ads off, cancelling the tip dialog still turns the hint on, and energy then reads
        // 3.
        road.findViewById(R.id.helpButton).performClick();
        dialog(road, "tip_dialog").getView().findViewById(R.id.tv_game_cancel).performClick();
        assertTrue(road.isHelping());
        assertEquals(3, UserInfo.getGameEnergy(uid));
        TestSupport.idleFor(1000);
        // A second press on help, one idle second later, turns the hint off.
        road.findViewById(R.id.helpButton).performClick();
        assertFalse(road.isHelping());

        // With ads on, confirming the tip dialog plays a video and the hint comes back
        // asynchronously, hence waitUntil. Energy stays at 3, so the video hint costs no energy.
        Constant.OPEN_AD = true;
        TestSupport.idleFor(1000);
        road.findViewById(R.id.helpButton).performClick();
        dialog(road, "tip_dialog").getView().findViewById(R.id.tv_game_confirm).performClick();
        TestSupport.waitUntil("hint after the video", road::isHelping);
        assertEquals(3, UserInfo.getGameEnergy(uid));

        // 31 seconds runs past the 30-second clock that tv_time shows after a restart, so the
        // failure dialog opens.
        TestSupport.idleFor(31_000);
        GameDialog timeout = dialog(road, "game_dialog");
        assertEquals("闯关失败", text(timeout, R.id.tv_game_title));
        // Confirming retries the stage: energy drops from 3 to 2, and 100 ms later the clock reads
        // 30 again.
        timeout.getView().findViewById(R.id.tv_game_confirm).performClick();
        assertEquals(2, UserInfo.getGameEnergy(uid));
        TestSupport.idleFor(100);
        assertEquals("30", text(road, R.id.tv_time));
    }

    @Test
    public void replayingAnOpenStageGivesNoScoreAndKeepsProgress() {
        // Marks three stages of level 0 as cleared before the screen opens, so stage index 1 is a
        // replay.
        UserInfo.setGameLevelDetail(0, 3);
        RoadActivity road = Robolectric.buildActivity(RoadActivity.class, new Intent()
                .putExtra("level", 0).putExtra("level_detail", 1)).setup().get();
        Bean_Road stage = RoadValuesUtil.roadValuesList.get(0).get(1);
        draw(road, stage, stage.getRoad());
        // A replay pays 0, and progress stays at 3 rather than dropping to 2.
        assertEquals("获得0迷你点", text(dialog(road, "game_dialog"), R.id.tv_game_content));
        assertEquals(0, ScoreManager.getInstance().getScore(), 0);
        assertEquals(3, UserInfo.getGameLevelDetail(0));
    }

    @Test
    public void nextAfterTheLastStageStaysOnIt() {
        // The last level and its last stage are taken from the list sizes, so the test follows
        // whatever stage data is loaded.
        int last = RoadValuesUtil.roadValuesList.size() - 1, lastStage = RoadValuesUtil.roadValuesList.get(last).size() - 1;
        RoadActivity road = Robolectric.buildActivity(RoadActivity.class, new Intent()
                .putExtra("level", last).putExtra("level_detail", lastStage)).setup().get();
        Bean_Road stage = RoadValuesUtil.roadValuesList.get(last).get(lastStage);
        draw(road, stage, stage.getRoad());
        // Confirming after the final stage shows a toast instead of loading another stage.
        dialog(road, "game_dialog").getView().findViewById(R.id.tv_game_confirm).performClick();
        assertEquals("恭喜您已经通过全部游戏", ShadowToast.getTextOfLatestToast());
        // back to the stage list, which opens the grid of the level handed back
        road.onBackPressed();
        // -1 is returned only when the extra is absent, so the assertion also proves the result
        // intent carries "level".
        assertEquals(last, shadowOf(road).getResultIntent().getIntExtra("level", -1));
    }

    @Test
    public void outOfEnergyVideosGiveFiveThreeTimesADay() {
        // Four of the tourist's five energy points are spent, leaving 1.
        for (int i = 0; i < 4; i++) {
            UserInfo.subGameEnergy(uid);
        }
        Constant.OPEN_AD = true;
        OneLineActivity home = Robolectric.buildActivity(OneLineActivity.class).setup().get();
        home.findViewById(R.id.btPrimary).performClick();
        // With 1 energy, the primary button starts no activity and opens a game_dialog offering a
        // video instead.
        assertNull(shadowOf(home).getNextStartedActivity());
        // Index 0 uses the dialog the primary button already opened; indexes 1 to 3 reopen it from
        // rl_energy, one second apart.
        int[] views = {R.id.btPrimary, R.id.rl_energy, R.id.rl_energy, R.id.rl_energy};
        for (int i = 0; i < views.length; i++) {
            if (i > 0) {
                TestSupport.idleFor(1000);
                home.findViewById(views[i]).performClick();
            }
            dialog(home, "game_dialog").getView().findViewById(R.id.tv_game_confirm).performClick();
            // Each video adds 5, at most three times a day. i = 0 expects 6, i = 1 expects 11, i =
            // 2 expects 16, and i = 3 is capped by min(4, 3) at 16, with a refusal toast instead
            // of a rise.
            int expected = 1 + 5 * Math.min(i + 1, 3);
            if (i < 3) {
                TestSupport.waitUntil("energy after video " + i, () -> UserInfo.getGameEnergy(uid) == expected);
            } else {
                TestSupport.waitUntil("refusal", () -> "今日获得体力已达上限".equals(ShadowToast.getTextOfLatestToast()));
            }
            assertEquals(String.valueOf(expected), text(home, R.id.tv_energy));
        }
    }

    @Test
    public void closingTheHomeScreenReleasesItsMusic() throws Exception {
        ActivityController<OneLineActivity> c = Robolectric.buildActivity(OneLineActivity.class).setup();
        // mediaPlayer is private, so reflection reads the instance the activity created.
        Field field = OneLineActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer music = (MediaPlayer) field.get(c.get());
        assertTrue(music.isPlaying());
        c.pause().stop().destroy();
        // END is the state a MediaPlayer enters after release(), so destroying the activity must
        // release its player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }

    /**
     * Returns the tv_level view of the holder at position; its isEnabled shows whether that stage
     * is unlocked. The 100 ms idle lets layout bind the holders, since
     * findViewHolderForAdapterPosition returns null for a position with no bound holder.
     */
    private static View item(RecyclerView list, int position) {
        TestSupport.idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_level);
    }

    /**
     * Waits until a fragment with the tag is attached, then casts it; game_dialog and tip_dialog
     * are both GameDialogs.
     */
    private static GameDialog dialog(FragmentActivity activity, String tag) {
        TestSupport.waitUntil(tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (GameDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Presses the first cell, slides through the others at their centres and lets go. */
    private static void draw(RoadActivity road, Bean_Road stage, List<Integer> cells) {
        Grid_Yibi grid = road.findViewById(R.id.grid_yibi);
        // The idle lets the grid lay out first; the assertion stops a zero width or height from
        // yielding zero or NaN cell sizes below.
        TestSupport.idleFor(100);
        assertTrue(grid.getWidth() > 0 && grid.getHeight() > 0);
        // Cells are taken as squares fitted to the tighter axis and centred. For a 1000×1200 view
        // and a 3×3 stage, size is min(333.3, 400) = 333.3, left is 0 and top is (1200 − 1000) / 2
        // = 100. Cell 5 is column 5 % 3 = 2, row 5 / 3 = 1, touched at (833.3, 600).
        float size = Math.min((float) grid.getWidth() / stage.getCol(), (float) grid.getHeight() / stage.getRow());
        float left = (grid.getWidth() - size * stage.getCol()) / 2;
        float top = (grid.getHeight() - size * stage.getRow()) / 2;
        long t = SystemClock.uptimeMillis();
        // The loop runs cells.size() + 1 times: DOWN on the first cell, MOVE on each later one,
        // then UP on the last cell again, whose index min clamps. Event times step 50 ms from t.
        for (int i = 0; i <= cells.size(); i++) {
            int cell = cells.get(Math.min(i, cells.size() - 1));
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.size() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, action, left + (cell % stage.getCol() + .5f) * size,
                    top + (cell / stage.getCol() + .5f) * size, 0);
            grid.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
