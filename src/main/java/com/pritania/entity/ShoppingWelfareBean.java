/*
 * Mirrors a bundled JSON asset: a list of food entries, each with a name, an image and an amount.
 */
package com.pritania.entity;

import java.util.List;

/**
 * assets/food.json
 */
public class ShoppingWelfareBean {

    private List<FoodBean> food;

    public List<FoodBean> getFood() {
        return food;
    }

    public static class FoodBean {
        private String name;
        private String img;
        /**
         * A float, unlike the double amounts used by the other beans.
         */
        private float amount;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public float getAmount() {
            return amount;
        }
    }
}
