/*
 * Wraps a set of token-authenticated server calls for daily sign-in, make-up sign-in and fragment
 * collection behind one shared instance. Every method follows the same path: it builds a string
 * parameter map, shows a new loading dialog, and posts through MyHttpUtil. The asynchronous
 * callback then cancels the dialog and passes the result to a caller-supplied callback. In most
 * methods success means result code 1 with a non-null body, and anything else ends in a toast. The
 * only state held here is the singleton; everything else changes through ScoreManager, SpScore,
 * SignInManager and BallManager.
 */
package com.pritania.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pritania.BaseApplication;
import com.pritania.cache.score.SpScore;
import com.pritania.common.BallManager;
import com.pritania.common.ScoreManager;
import com.pritania.common.SignInManager;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.MoneyFragmentBean;
import com.pritania.entity.MyCompoundedBean;
import com.pritania.entity.SignDataBean;
import com.pritania.entity.SignResultBean;
import com.pritania.entity.TakeFragmentBean;
import com.pritania.event.BallStatusEvent;
import com.pritania.event.EventBusHelper;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.CompoundedListCallBack;
import com.pritania.plugs.MoneyFragmentDataCallBack;
import com.pritania.plugs.NormalCallBack;
import com.pritania.plugs.SignDataCallBack;
import com.pritania.plugs.SignResultCallBack;
import com.pritania.plugs.TakeFragmentCallBack;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

public class SignInModel {

    /**
     * volatile makes a thread that reads a non-null value also see the constructor's writes, which
     * the unlocked first check in getInstance relies on.
     */
    private static volatile SignInModel _instance;

    /**
     * The outer null check skips the lock once the instance exists. The inner check, made under
     * the class lock, stops two threads that both passed the outer check from each building an
     * instance.
     */
    public static SignInModel getInstance() {
        if (_instance == null) {
            synchronized (SignInModel.class) {
                if (_instance == null) {
                    _instance = new SignInModel();
                }
            }
        }
        return _instance;
    }

    /**
     * Posts an empty parameter map. On success the body goes to the callback first, and only then
     * is local sign state updated. When the body reports today as signed, context must be an
     * Activity.
     */
    public void getSigns(Context context, SignDataCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        // A new dialog is created for each request and belongs to that request alone. Both the
        // error and the response paths cancel it, so a concurrent call never closes another call's
        // dialog.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_SIGN, params).execute(new ClassCallBack<Result<SignDataBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("获取失败，请稍后再试哦~");
                loadingDialog.cancel();
                callBack.onError();
            }

            @Override
            public void onResponse(Result<SignDataBean> response, int id) {
                try {
                    loadingDialog.cancel();
                    // A non-null body with any result code other than 1 is treated as failure. It
                    // toasts the server message if there is one, and the fixed text otherwise.
                    if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                        if (callBack != null){
                            callBack.onCallBack(response.getResultBody());
                        }
                        // Ball 6 is moved only from status 0 to 1, and the event is posted only on
                        // that change. If the stored status is already 1, repeated fetches neither
                        // save nor post again, so listeners are not refreshed needlessly.
                        if (response.getResultBody().getTodaySign()){
                            // If context is not an Activity, the cast throws a ClassCastException.
                            // The catch below prints it, after the callback has already received
                            // the body, and the ball update is skipped.
                            SignInManager.getInstance().signIn((Activity) context);
                            if (BallManager.getInstance().getBallStatus(6) == 0){
                                BallManager.getInstance().saveBallStatus(6, 1);
                                EventBusHelper.post(new BallStatusEvent());
                            }
                        }
                    } else if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                        ToastUtil.show(response.getResultMsg());
                    } else {
                        ToastUtil.show("获取失败，请稍后再试哦~");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The server response carries an activity amount and an integral amount. Each is applied
     * locally only when it is positive, and the application refresh runs before the caller's
     * callback is invoked.
     */
    public void sign(Context context, SignResultCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        MyHttpUtil.postWithToken(HttpAPI.URL_SIGN, params).execute(new ClassCallBack<Result<SignResultBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("签到失败，请稍后再试哦~");
                callBack.onError();
                loadingDialog.cancel();
            }

            @Override
            public void onResponse(Result<SignResultBean> response, int id) {
                try {
                    loadingDialog.cancel();
                    if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                        // Example: activity 5 and integral 0 leads to addActive(5) and
                        // updateActive(). The score path is skipped, so SpScore and updateScore
                        // are untouched.
                        if (response.getResultBody().getActivity() > 0){
                            ScoreManager.getInstance().addActive(response.getResultBody().getActivity());
                            BaseApplication.updateActive();
                        }
                        if (response.getResultBody().getIntegral() > 0){
                            // The integral from the response is passed to SpScore unchanged. No
                            // local arithmetic is done on it here.
                            SpScore.saveScore(response.getResultBody().getIntegral());
                            BaseApplication.updateScore();
                        }
                        if (callBack != null){
                            callBack.onCallBack(response.getResultBody());
                        }
                    } else if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                        ToastUtil.show(response.getResultMsg());
                    } else {
                        ToastUtil.show("签到失败，请稍后再试哦~");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as sign, but it posts to the make-up sign endpoint. On success it applies the same
     * activity and integral updates before the callback.
     */
    public void supSign(Context context, SignResultCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        MyHttpUtil.postWithToken(HttpAPI.URL_SUP_SIGN, params).execute(new ClassCallBack<Result<SignResultBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("签到失败，请稍后再试哦~");
                callBack.onError();
                loadingDialog.cancel();
            }

            @Override
            public void onResponse(Result<SignResultBean> response, int id) {
                try {
                    loadingDialog.cancel();
                    if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                        if (response.getResultBody().getActivity() > 0){
                            ScoreManager.getInstance().addActive(response.getResultBody().getActivity());
                            BaseApplication.updateActive();
                        }
                        if (response.getResultBody().getIntegral() > 0){
                            SpScore.saveScore(response.getResultBody().getIntegral());
                            BaseApplication.updateScore();
                        }
                        if (callBack != null){
                            callBack.onCallBack(response.getResultBody());
                        }
                    } else if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                        ToastUtil.show(response.getResultMsg());
                    } else {
                        ToastUtil.show("签到失败，请稍后再试哦~");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike the fetch methods, this hands every non-null response to the callback. Result code 1
     * yields the literal "success", and any other code yields the server message, which may be
     * empty or null. Callers tell the two apart by comparing the string to "success".
     */
    public void giveUpSupSign(Context context, NormalCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        MyHttpUtil.postWithToken(HttpAPI.URL_GIVE_UP_SUP, params).execute(new ClassCallBack<Result<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                callBack.onError();
            }

            @Override
            public void onResponse(Result<String> response, int id) {
                try {
                    loadingDialog.cancel();
                    // A null response skips the callback entirely. It falls through the message
                    // check, which also requires a non-null response, and ends at the generic
                    // toast.
                    if (response != null){
                        if (response.getResultCode() == 1){
                            if (callBack != null){
                                callBack.onCallBack("success");
                            }
                        } else {
                            if (callBack != null){
                                callBack.onCallBack(response.getResultMsg());
                            }
                        }
                    } else if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                        ToastUtil.show(response.getResultMsg());
                    } else {
                        ToastUtil.show("获取失败，请稍后再试哦~");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts an empty map. A successful body goes to onCallBack, while the failure paths only toast
     * and never call onError.
     */
    public void getFragmentList(Context context, MoneyFragmentDataCallBack callBack){
        HashMap<String, String> params = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_FRAGMENT_LIST, params).execute(new ClassCallBack<Result<MoneyFragmentBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                callBack.onError();
            }

            @Override
            public void onResponse(Result<MoneyFragmentBean> response, int id) {
                try {
                    loadingDialog.cancel();
                    if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                        if (callBack != null){
                            callBack.onCallBack(response.getResultBody());
                        }
                    } else if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                        ToastUtil.show(response.getResultMsg());
                    } else {
                        ToastUtil.show("获取失败，请稍后再试哦~");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the exchange list with a single fixed parameter. A successful body is delivered
     * through OnCompoundedInfo rather than onCallBack.
     */
    public void getCompoundedList(Context context, CompoundedListCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // The parameter is put after the dialog is shown but before the post, so it is part of the
        // request body sent with the token.
        params.put("type", "2");
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_EXCHANGE_LIST, params).execute(new ClassCallBack<Result<MyCompoundedBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                callBack.onError();
            }

            @Override
            public void onResponse(Result<MyCompoundedBean> response, int id) {
                try {
                    loadingDialog.cancel();
                    if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                        if (callBack != null){
                            callBack.OnCompoundedInfo(response.getResultBody());
                        }
                    } else if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                        ToastUtil.show(response.getResultMsg());
                    } else {
                        ToastUtil.show("获取失败，请稍后再试哦~");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts an empty map to the take-fragment endpoint. Only a code-1 response with a body reaches
     * OnTakeFragment, and a server message is toasted instead of being passed to the callback.
     */
    public void takeFragment(Context context, TakeFragmentCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        MyHttpUtil.postWithToken(HttpAPI.URL_TAKE_FRAGMENT, params).execute(new ClassCallBack<Result<TakeFragmentBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                callBack.onError();
            }

            @Override
            public void onResponse(Result<TakeFragmentBean> response, int id) {
                try {
                    loadingDialog.cancel();
                    if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                        if (callBack != null){
                            callBack.OnTakeFragment(response.getResultBody());
                        }
                    } else if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                        ToastUtil.show(response.getResultMsg());
                    } else {
                        ToastUtil.show("获取失败，请稍后再试哦~");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Forwards the four caller strings unchanged as request parameters. The result uses the same
     * convention as giveUpSupSign: "success" for code 1, otherwise the server message.
     */
    public void toRanking(Context context, String fragmentId, String type, String account, String num, NormalCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // Values are put without validation or trimming. Whatever the caller passes, including
        // null, is what MyHttpUtil receives for these keys.
        params.put("fragmentId", fragmentId);
        params.put("type", type);
        params.put("account", account);
        params.put("num", num);
        MyHttpUtil.postWithToken(HttpAPI.URL_TO_RANKING, params).execute(new ClassCallBack<Result<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                callBack.onError();
            }

            @Override
            public void onResponse(Result<String> response, int id) {
                try {
                    loadingDialog.cancel();
                    // Any non-null response reaches the callback, whatever its code. The toast
                    // branches below therefore run only when the response itself is null.
                    if (response != null){
                        if (response.getResultCode() == 1){
                            if (callBack != null){
                                callBack.onCallBack("success");
                            }
                        } else {
                            if (callBack != null){
                                callBack.onCallBack(response.getResultMsg());
                            }
                        }
                    } else if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                        ToastUtil.show(response.getResultMsg());
                    } else {
                        ToastUtil.show("获取失败，请稍后再试哦~");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
