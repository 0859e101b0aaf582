/*
 * Stores a name and an image string for fragments; both read "" until saved. MoneyFragmentAdapter
 * uses the image for every row's icon.
 */
package com.pritania.cache.fragment;

import com.pritania.util.SPUtils;

/**
 * desc: 本应用碎片的名称和图标
 */
public class SpFragment {

    private static final String NAME = "fragment_name";
    private static final String IMG = "fragment_img";

    public static void saveName(String name) {
        SPUtils.put(NAME, name);
    }

    public static String getName() {
        return (String) SPUtils.get(NAME, "");
    }

    public static void saveImg(String img) {
        SPUtils.put(IMG, img);
    }

    public static String getImg() {
        return (String) SPUtils.get(IMG, "");
    }
}
