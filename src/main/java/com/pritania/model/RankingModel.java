/*
 * Issues token-backed POSTs for exchange lists, ranking rounds, rewards, sprint cards and friend
 * help, and sends most of them through the Cb callback. Cb shows a LoadingDialog only when given
 * one and unwraps a Result whose code is 1. Every other outcome goes to the caller's onError.
 * Requests built without a dialog stay silent; those with one also toast the network failure or
 * the server's message. friendHelp alone skips Cb because it reports server refusals as text
 * rather than as an error. The Context parameter is used only where a dialog is built.
 */
package com.pritania.model;

import android.content.Context;
import android.text.TextUtils;

import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.ExchangeHistoryBean;
import com.pritania.entity.HelpInfoBean;
import com.pritania.entity.MyExchangeBean;
import com.pritania.entity.NewRankingBean;
import com.pritania.entity.OldRankingResultBean;
import com.pritania.entity.OldRecordBean;
import com.pritania.entity.RankingResultBean;
import com.pritania.entity.RushCardBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.ExchangeHistoryListCallBack;
import com.pritania.plugs.ExchangeListCallBack;
import com.pritania.plugs.GetRushCardCallBack;
import com.pritania.plugs.HelpInfoCallBack;
import com.pritania.plugs.NewRankingCallBack;
import com.pritania.plugs.NormalCallBack;
import com.pritania.plugs.OldRankingRecordCallBack;
import com.pritania.plugs.OldRankingResultCallBack;
import com.pritania.plugs.RankingResultCallBack;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 兑换记录与排名场次（垒楼）的请求。列表类请求不弹加载框（页面自己处理），操作类请求弹加载框并提示服务端的失败原因。
 */
public class RankingModel {

    /**
     * Lazily created with double-checked locking; volatile lets another thread see a fully
     * constructed instance.
     */
    private static volatile RankingModel _instance;

    public static RankingModel getInstance() {
        if (_instance == null) {
            synchronized (RankingModel.class) {
                if (_instance == null) {
                    _instance = new RankingModel();
                }
            }
        }
        return _instance;
    }

    /**
     * 回调 resultCode 为 1 的 body（为空时走 empty）。带加载框的是操作类请求：失败时提示原因。
     * T 写成 Result<B>，ClassCallBack 靠匿名子类的泛型参数解析 json
     */
    private abstract static class Cb<T extends Result<B>, B> extends ClassCallBack<T> {
        private final LoadingDialog loading;
        private final Runnable error;

        /**
         * The dialog is shown at construction, before execute sends the request; both onError and
         * onResponse cancel it.
         */
        Cb(LoadingDialog loading, Runnable error) {
            this.loading = loading;
            this.error = error;
            if (loading != null) {
                loading.show();
            }
        }

        abstract void ok(B body);

        /**
         * By default, a successful response with no body counts as failure. getRushCard overrides
         * this to deliver null instead.
         */
        void empty() {
            error.run();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The network toast appears only for requests with a dialog, which keeps background
            // list loads silent; error runs in either case.
            if (loading != null) {
                loading.cancel();
                ToastUtil.show("阿哦，网络丢失了~");
            }
            error.run();
        }

        @Override
        public void onResponse(T response, int id) {
            if (loading != null) {
                loading.cancel();
            }
            // Example: code 1 with a null body goes to empty(). Code 0 with message "x" toasts "x"
            // (only when there is a dialog) and then runs error.
            if (response != null && response.getResultCode() == 1) {
                if (response.getResultBody() != null) {
                    ok(response.getResultBody());
                } else {
                    empty();
                }
                return;
            }
            if (loading != null && response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                ToastUtil.show(response.getResultMsg());
            }
            error.run();
        }
    }

    private static HashMap<String, String> params(String... kv) {
        HashMap<String, String> params = new HashMap<>();
        // Pairs consecutive varargs as key and value. The i + 1 < length bound drops a trailing
        // unpaired key, so ("id","5","type") yields {id=5}; no arguments yields an empty map.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            params.put(kv[i], kv[i + 1]);
        }
        return params;
    }

    /**
     * 排名接口的回调：body 为空也算失败
     */
    private void ranking(String url, HashMap<String, String> params, LoadingDialog loading, NewRankingCallBack callBack) {
        // Shared by the four ranking calls. Whether a dialog and toasts appear depends only on the
        // loading argument.
        MyHttpUtil.postWithToken(url, params).execute(new Cb<Result<NewRankingBean>, NewRankingBean>(loading, callBack::onError) {
            @Override
            void ok(NewRankingBean bean) {
                callBack.OnRankingInfo(bean);
            }
        });
    }

    public void getExchangeList(Context context, ExchangeListCallBack callBack) {
        // No dialog, so any failure reaches callBack.onError without a toast.
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_EXCHANGE_LIST, params()).execute(new Cb<Result<MyExchangeBean>, MyExchangeBean>(null, callBack::onError) {
            @Override
            void ok(MyExchangeBean bean) {
                callBack.OnExchangeInfo(bean);
            }
        });
    }

    public void getHasOldRecord(Context context, OldRankingRecordCallBack callBack) {
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_HAS_OLD_RECORD, params()).execute(new Cb<Result<OldRecordBean>, OldRecordBean>(null, callBack::onError) {
            @Override
            void ok(OldRecordBean bean) {
                callBack.onOldRankingRecord(bean);
            }
        });
    }

    public void getExchangeHistoryList(ExchangeHistoryListCallBack callBack) {
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_OLDER_EXCHANGE_LIST, params()).execute(new Cb<Result<ExchangeHistoryBean>, ExchangeHistoryBean>(null, callBack::onError) {
            @Override
            void ok(ExchangeHistoryBean bean) {
                callBack.OnExchangeHistoryInfo(bean);
            }
        });
    }

    /**
     * 领取往期补偿
     */
    public void receiveOlderReward(Context context, String id, OldRankingResultCallBack callBack) {
        // A fresh LoadingDialog makes this an operation request: a non-empty server message is
        // toasted before onError.
        MyHttpUtil.postWithToken(HttpAPI.URL_RECEIVE_OLDER_REWARD, params("id", id)).execute(new Cb<Result<OldRankingResultBean>, OldRankingResultBean>(new LoadingDialog(context), callBack::onError) {
            @Override
            void ok(OldRankingResultBean bean) {
                callBack.onCallBack(bean);
            }
        });
    }

    /**
     * 场次结束后领取奖励
     */
    public void receiveReward(Context context, String id, String type, RankingResultCallBack callBack) {
        MyHttpUtil.postWithToken(HttpAPI.URL_RECEIVE_REWARD, params("id", id, "type", type)).execute(new Cb<Result<RankingResultBean>, RankingResultBean>(new LoadingDialog(context), callBack::onError) {
            @Override
            void ok(RankingResultBean bean) {
                callBack.onCallBack(bean);
            }
        });
    }

    /**
     * 排行榜与自己的名次
     */
    public void getRankingList(Context context, int id, NewRankingCallBack callBack) {
        // Passes no dialog, so refreshing the board stays silent, unlike addJump, jumpRanking and
        // useRushCard.
        ranking(HttpAPI.URL_GET_EXCHANGE_DETAIL, params("id", String.valueOf(id)), null, callBack);
    }

    /**
     * 用1活跃度换一次垒楼次数
     */
    public void addJump(Context context, int id, NewRankingCallBack callBack) {
        ranking(HttpAPI.URL_ADD_JUMP_RANKING, params("id", String.valueOf(id)), new LoadingDialog(context), callBack);
    }

    /**
     * 垒一层楼
     */
    public void jumpRanking(Context context, int id, NewRankingCallBack callBack) {
        ranking(HttpAPI.URL_JUMP_RANKING, params("id", String.valueOf(id)), new LoadingDialog(context), callBack);
    }

    public void useRushCard(Context context, String id, String cardId, NewRankingCallBack callBack) {
        ranking(HttpAPI.URL_USE_SPRINT_CARD, params("id", id, "cardId", cardId), new LoadingDialog(context), callBack);
    }

    /**
     * 没有冲刺卡时回调 null
     */
    public void getRushCard(Context context, String id, GetRushCardCallBack callBack) {
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_SPRINT_CARD, params("id", id)).execute(new Cb<Result<RushCardBean>, RushCardBean>(null, callBack::onError) {
            @Override
            void ok(RushCardBean bean) {
                // A successful body without a sprint card is reported as null, the same as a
                // missing body, so callers only need to test for null.
                callBack.onRushCard(bean.getSprintCard() == null ? null : bean);
            }

            @Override
            void empty() {
                callBack.onRushCard(null);
            }
        });
    }

    /**
     * 助力码对应的用户
     */
    public void getHelpInfo(Context context, int id, HelpInfoCallBack callBack) {
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_HELP_INFO, params("id", String.valueOf(id))).execute(new Cb<Result<HelpInfoBean>, HelpInfoBean>(null, callBack::onError) {
            @Override
            void ok(HelpInfoBean bean) {
                callBack.OnHelpInfo(bean);
            }
        });
    }

    /**
     * 为好友助力：成功回调 "success"，否则回调服务端的原因
     */
    public void friendHelp(Context context, int id, NormalCallBack callBack) {
        // The dialog is shown here by hand because this path builds its own callback instead of
        // using Cb.
        LoadingDialog loading = new LoadingDialog(context);
        loading.show();
        MyHttpUtil.postWithToken(HttpAPI.URL_FRIEND_HELP, params("id", String.valueOf(id))).execute(new ClassCallBack<Result<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loading.cancel();
                ToastUtil.show("阿哦，网络丢失了~");
                callBack.onError();
            }

            @Override
            public void onResponse(Result<String> response, int id) {
                loading.cancel();
                // A non-1 code goes to onCallBack with the server message rather than to onError.
                // Only a null response or a network error reaches onError.
                if (response == null) {
                    callBack.onError();
                } else if (response.getResultCode() == 1) {
                    callBack.onCallBack("success");
                } else {
                    callBack.onCallBack(response.getResultMsg());
                }
            }
        });
    }
}
