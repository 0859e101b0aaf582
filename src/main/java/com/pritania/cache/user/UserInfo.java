/*
 * Local state for several mini games, all kept in SPUtils. Daily values add DateUtil.today() to
 * the key and start again each day, while level progress keys have no date and persist. Answer
 * energy refills over time: getAnswerEnergy counts whole 15-minute periods since the stored time
 * and writes the new energy and time back. The sub and add methods call it first, so they start
 * from the refilled value. Card state is kept as a single Gson JSON string.
 */
package com.pritania.cache.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pritania.model.bean.UserCard;
import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;

/**
 * desc: 小游戏的本地状态：一笔画体力和关卡、答题体力、集卡的卡片和每日任务
 */
public class UserInfo {

    private static final String CARD = "user_card";
    private static final String GAME_ENERGY = "game_energy_";
    private static final String GAME_ENERGY_TIMES = "game_energy_times_";
    private static final String GAME_LEVEL = "game_level";
    private static final String GAME_LEVEL_DETAIL = "game_level_detail_";
    private static final String ANSWER_ENERGY = "answer_energy_";
    private static final String ANSWER_ENERGY_TIME = "answer_energy_time_";
    private static final String CARD_SIGN_REWARD = "card_sign_reward";
    private static final String CARD_SHARE = "card_share";
    private static final String CARD_SHARE_REWARD = "card_share_reward";
    private static final String CARD_VIDEO_TIMES = "card_video_times";
    private static final String CARD_VIDEO_REWARD = "card_video_reward";

    /**
     * Limit for refilling over time; addAnswerEnergy can still store more than this.
     */
    private static final int ANSWER_ENERGY_MAX = 5;
    // 答题体力不满时每 15 分钟恢复 1 点
    private static final long ANSWER_ENERGY_PERIOD = 15 * 60 * 1000L;

    // 一笔画：每天赠送 5 体力，体力和领取次数都按天记
    public static int getGameEnergy(String uid) {
        // Key is prefix + uid + today, so each user has a separate daily amount.
        return (int) SPUtils.get(GAME_ENERGY + uid + DateUtil.today(), 5);
    }

    public static void subGameEnergy(String uid) {
        // With the default, the first call of a day stores 4.
        SPUtils.put(GAME_ENERGY + uid + DateUtil.today(), getGameEnergy(uid) - 1);
    }

    public static void addGameEnergy(String uid, int energy) {
        SPUtils.put(GAME_ENERGY + uid + DateUtil.today(), getGameEnergy(uid) + energy);
    }

    /**
     * Per user and per day, starting at 0.
     */
    public static int getGameEnergyTimes(String uid) {
        return (int) SPUtils.get(GAME_ENERGY_TIMES + uid + DateUtil.today(), 0);
    }

    public static void addGetGameEnergyTimes(String uid) {
        SPUtils.put(GAME_ENERGY_TIMES + uid + DateUtil.today(), getGameEnergyTimes(uid) + 1);
    }

    // 已解锁的最高难度
    public static int getGameLevel() {
        return (int) SPUtils.get(GAME_LEVEL, 0);
    }

    // 进度只升不降，重玩前面的关不会锁回去
    public static void setGameLevel(int level) {
        // e.g. stored 3: setGameLevel(1) keeps 3, setGameLevel(4) stores 4.
        SPUtils.put(GAME_LEVEL, Math.max(level, getGameLevel()));
    }

    // 该难度已通过的关数，也就是下一关的下标
    public static int getGameLevelDetail(int level) {
        return (int) SPUtils.get(GAME_LEVEL_DETAIL + level, 0);
    }

    public static void setGameLevelDetail(int level, int detail) {
        // Same max rule, with a separate key for each difficulty, e.g. "game_level_detail_2".
        SPUtils.put(GAME_LEVEL_DETAIL + level, Math.max(detail, getGameLevelDetail(level)));
    }

    public static int getAnswerEnergy(String uid) {
        // With nothing stored the energy is full, and no refill time is read.
        int energy = (int) SPUtils.get(ANSWER_ENERGY + uid, ANSWER_ENERGY_MAX);
        if (energy < ANSWER_ENERGY_MAX) {
            // With no stored time the default is now, which gives 0 periods and no change.
            long last = (long) SPUtils.get(ANSWER_ENERGY_TIME + uid, System.currentTimeMillis());
            // Example: energy 3, last T, now T+40 min gives periods 2, energy min(5, 5) = 5, and a
            // stored time of T+30 min.
            long periods = (System.currentTimeMillis() - last) / ANSWER_ENERGY_PERIOD;
            if (periods > 0) {
                energy = (int) Math.min(ANSWER_ENERGY_MAX, energy + periods);
                SPUtils.put(ANSWER_ENERGY + uid, energy);
                // Time advances by whole periods, not to now, so the leftover 10 minutes still
                // count toward the next point.
                SPUtils.put(ANSWER_ENERGY_TIME + uid, last + periods * ANSWER_ENERGY_PERIOD);
            }
        }
        return energy;
    }

    public static void subAnswerEnergy(String uid) {
        int energy = getAnswerEnergy(uid);
        // Below the limit the old time is kept, so a period already under way is not restarted.
        if (energy >= ANSWER_ENERGY_MAX) {
            // 从满体力开始计时恢复
            SPUtils.put(ANSWER_ENERGY_TIME + uid, System.currentTimeMillis());
        }
        // Writes the refilled value minus one, e.g. a refilled 5 becomes 4.
        SPUtils.put(ANSWER_ENERGY + uid, energy - 1);
    }

    public static void addAnswerEnergy(String uid, int energy) {
        // Refills first, then adds without a limit: 5 + 2 stores 7.
        SPUtils.put(ANSWER_ENERGY + uid, getAnswerEnergy(uid) + energy);
    }

    // 花迷你点补满体力
    public static void updateAnswerEnergy(String uid) {
        // Sets 5 and leaves the stored refill time as it was.
        SPUtils.put(ANSWER_ENERGY + uid, ANSWER_ENERGY_MAX);
    }

    // 正在集的卡，没有时为 null
    public static UserCard getCard() {
        String data = (String) SPUtils.get(CARD, "");
        // A new Gson is made on each call; empty storage gives null.
        return TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, UserCard.class);
    }

    public static void setCard(UserCard card) {
        SPUtils.put(CARD, new Gson().toJson(card));
    }

    public static void removeCard() {
        // After removal getCard returns null.
        SPUtils.remove(CARD);
    }

    // 集卡的签到、分享、看视频任务，每天各领一次
    public static boolean isRewardCardSign() {
        // Each daily flag reads false on a new day because the date is part of the key.
        return (boolean) SPUtils.get(CARD_SIGN_REWARD + DateUtil.today(), false);
    }

    public static void rewardCardSign() {
        SPUtils.put(CARD_SIGN_REWARD + DateUtil.today(), true);
    }

    public static boolean isCardShared() {
        return (boolean) SPUtils.get(CARD_SHARE + DateUtil.today(), false);
    }

    public static void shareCard() {
        // Sharing and the share reward are separate flags, so a share is recorded before its
        // reward is claimed.
        SPUtils.put(CARD_SHARE + DateUtil.today(), true);
    }

    public static boolean isRewardCardShare() {
        return (boolean) SPUtils.get(CARD_SHARE_REWARD + DateUtil.today(), false);
    }

    public static void rewardCardShare() {
        SPUtils.put(CARD_SHARE_REWARD + DateUtil.today(), true);
    }

    public static int getCardVideoTimes() {
        // Today's video count, starting at 0.
        return (int) SPUtils.get(CARD_VIDEO_TIMES + DateUtil.today(), 0);
    }

    public static void addCardVideoTimes() {
        SPUtils.put(CARD_VIDEO_TIMES + DateUtil.today(), getCardVideoTimes() + 1);
    }

    public static boolean isRewardCardVideo() {
        return (boolean) SPUtils.get(CARD_VIDEO_REWARD + DateUtil.today(), false);
    }

    public static void rewardCardVideo() {
        SPUtils.put(CARD_VIDEO_REWARD + DateUtil.today(), true);
    }
}
