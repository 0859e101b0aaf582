/*
 * Stores the logged-in user and the exchange card list as Gson JSON strings in SPUtils. Readers
 * never get null: a missing user becomes an empty UserInfoEntity, and a missing card list becomes
 * a new bean with an empty list. The login and phone checks read the stored user again on each
 * call, and clear removes both keys.
 */
package com.pritania.cache.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pritania.entity.ExchangeCardListBean;
import com.pritania.util.SPUtils;

import java.util.ArrayList;

/**
 * desc: 登录用户和兑换码卡片
 */
public class SpUser {

    private static final String USER_INFO = "user_info";
    private static final String EXCHANGE_CODES = "exchange_codes";

    /**
     * A single Gson instance serves both keys.
     */
    private static Gson mGson = new Gson();

    public static void saveUserInfo(UserInfoEntity userInfoEntity) {
        SPUtils.put(USER_INFO, mGson.toJson(userInfoEntity));
    }

    /**
     * 未登录时返回各项为空的用户，调用方不必判空
     */
    public static UserInfoEntity getUserInfo() {
        String data = (String) SPUtils.get(USER_INFO, "");
        if (!TextUtils.isEmpty(data)) {
            return mGson.fromJson(data, UserInfoEntity.class);
        }
        return new UserInfoEntity("", "", "", "", null);
    }

    public static boolean checkLogin() {
        // Logged in means the stored user has a non-empty id; the empty default user fails this
        // test.
        return !TextUtils.isEmpty(getUserInfo().getId());
    }

    public static boolean checkBindPhone() {
        // Same test applied to the stored phone number.
        return !TextUtils.isEmpty(getUserInfo().getTelephone());
    }

    public static void clear() {
        SPUtils.remove(USER_INFO);
        SPUtils.remove(EXCHANGE_CODES);
    }

    public static void saveExchangeCodes(ExchangeCardListBean bean) {
        SPUtils.put(EXCHANGE_CODES, mGson.toJson(bean));
    }

    /**
     * 从不返回 null，列表也不为 null
     */
    public static ExchangeCardListBean getExchangeCardList() {
        String data = (String) SPUtils.get(EXCHANGE_CODES, "");
        // Gson gives null for JSON such as "null", so the null check below covers a parse as well
        // as the empty case.
        ExchangeCardListBean bean = TextUtils.isEmpty(data) ? null : mGson.fromJson(data, ExchangeCardListBean.class);
        if (bean == null) {
            bean = new ExchangeCardListBean();
        }
        if (bean.getList() == null) {
            bean.setList(new ArrayList<>());
        }
        return bean;
    }

    /**
     * Reads, edits and saves the whole list; an out-of-range position changes nothing and writes
     * nothing.
     */
    public static void setExchangeCardListShow(int position, boolean show) {
        ExchangeCardListBean bean = getExchangeCardList();
        if (position >= 0 && position < bean.getList().size()) {
            bean.getList().get(position).setShow(show);
            saveExchangeCodes(bean);
        }
    }
}
