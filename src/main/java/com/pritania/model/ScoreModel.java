/*
 * All four public requests go through post, which differs per call only in URL, parameters, toast
 * text and the exchange flag. The flag matters only for exchangeScore, where a reply whose type is
 * not 1 goes to ScoreManager.addActive instead of overwriting the stored score. Any exception
 * thrown while handling a response, including one from the caller's callback, is caught and only
 * printed.
 */
package com.pritania.model;

import android.content.Context;
import android.text.TextUtils;

import com.pritania.BaseApplication;
import com.pritania.cache.score.SpScore;
import com.pritania.common.ScoreManager;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.ScoreBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.CallBack;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 迷你点的增加、消耗、兑换和查询。每次成功都以服务端返回的余额更新本地迷你点并刷新显示，
 * 然后才回调；失败只提示，不回调。
 */
public class ScoreModel {

    // 加分来源
    public static final String ID_ADD_SCORE_1 = "1";
    public static final String ID_ADD_SCORE_4 = "4";
    public static final String ID_ADD_SCORE_5 = "5";
    public static final String ID_ADD_SCORE_INHERIT = "6";

    // 加分类型
    public static final String TYPE_SCORE_1 = "1";
    public static final String TYPE_SCORE_5 = "5";
    public static final String TYPE_SCORE_8 = "8";
    public static final String TYPE_SCORE_9 = "9";
    public static final String TYPE_SCORE_11 = "11";
    public static final String TYPE_SCORE_ACTIVE_EXCHANGE = "12";
    public static final String TYPE_SCORE_BIND_PHONE = "13";
    // 游客的迷你点转到新登录的账号
    public static final String TYPE_SCORE_INHERIT = "14";

    /**
     * 用 onSucceed 写回调的写法；它本身就是 CallBack<ScoreBean>，所以 lambda 不会有歧义
     */
    public abstract static class SuperGoldListener implements CallBack<ScoreBean> {
        @Override
        public void call(ScoreBean bean) {
            onSucceed(bean);
        }

        public abstract void onSucceed(ScoreBean bean);
    }

    public void addScore(Context context, String id, String score, String type, CallBack<ScoreBean> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("score", score);
        params.put("type", type);
        // exchange is false, so a success always overwrites the stored score with allScore.
        post(context, HttpAPI.URL_TAKE_INTEGRAL, params, false, "领取失败，请稍后再试哦~", callBack);
    }

    public void consumeScore(Context context, String id, String score, CallBack<ScoreBean> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("score", score);
        post(context, HttpAPI.URL_REDUCE_INTEGRAL, params, false, "扣除失败，请稍后再试哦~", callBack);
    }

    public void getUserScoreInfo(Context context, CallBack<ScoreBean> callBack) {
        post(context, HttpAPI.URL_GET_INTEGRAL_INFO, new HashMap<>(), false, "获取失败，请稍后再试哦~", callBack);
    }

    /**
     * 兑换码兑换：type 为 1 得迷你点，否则得活跃度（数量在 allScore）
     */
    public void exchangeScore(Context context, String code, CallBack<ScoreBean> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cardNum", code);
        post(context, HttpAPI.URL_EXCHANGE_CARD_NUM, params, true, "兑换失败，请稍后再试哦~", callBack);
    }

    private void post(Context context, String url, HashMap<String, String> params, boolean exchange, String failMsg, CallBack<ScoreBean> callBack) {
        // A new dialog for each call; onError and onResponse each cancel it.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        MyHttpUtil.postWithToken(url, params).execute(new ClassCallBack<Result<ScoreBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                ToastUtil.show(failMsg);
            }

            @Override
            public void onResponse(Result<ScoreBean> response, int id) {
                try {
                    // Cancelling first means the dialog closes even if a later step throws.
                    loadingDialog.cancel();
                    // Code 1 with a null body counts as failure and toasts the server message, or
                    // failMsg when that is empty.
                    if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                        ScoreBean bean = response.getResultBody();
                        // Example: an exchange reply with type 1 and allScore 50 saves 50 as the
                        // score. With type 2 and allScore 3, it passes 3 to ScoreManager.addActive
                        // and refreshes activity instead.
                        if (exchange && bean.getType() != 1) {
                            ScoreManager.getInstance().addActive((int) bean.getAllScore());
                            BaseApplication.updateActive();
                        } else {
                            SpScore.saveScore(bean.getAllScore());
                            BaseApplication.updateScore();
                        }
                        if (callBack != null) {
                            callBack.call(bean);
                        }
                    } else if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                        ToastUtil.show(response.getResultMsg());
                    } else {
                        ToastUtil.show(failMsg);
                    }
                } catch (Exception e) {
                    // Keeps a failing storage call or callback from escaping the HTTP callback;
                    // nothing is toasted in this case.
                    e.printStackTrace();
                }
            }
        });
    }
}
