/*
 * Result of a sign-in or make-up sign-in. It gives the activity gained, the new balance, the
 * amount earned and any fragments granted. fragments is the only field with a setter, and its
 * entries can be built locally through the two-argument constructor.
 */
package com.pritania.entity;

import java.util.List;

/**
 * 签到/补签结果
 */
public class SignResultBean {

    //获得的活跃度
    private int activity;
    //签到后的迷你点余额
    private double integral;
    //本次获得的迷你点
    private int getIntegral;
    /**
     * May hold several fragment rewards, each with a name and an amount.
     */
    private List<FragmentsBean> fragments;

    public int getActivity() {
        return activity;
    }

    public double getIntegral() {
        return integral;
    }

    public int getGetIntegral() {
        return getIntegral;
    }

    public List<FragmentsBean> getFragments() {
        return fragments;
    }

    /**
     * Lets the app replace the fragment list after the result is received.
     */
    public void setFragments(List<FragmentsBean> fragments) {
        this.fragments = fragments;
    }

    public static class FragmentsBean {
        private String name;
        /**
         * amount is a String, so it is shown as given rather than summed.
         */
        private String amount;

        /**
         * Declaring the two-argument constructor removes the implicit no-argument one, so it is
         * written out here to keep it available.
         */
        public FragmentsBean() {
        }

        /**
         * Builds a fragment reward locally from text values.
         */
        public FragmentsBean(String name, String amount) {
            this.name = name;
            this.amount = amount;
        }

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }
    }
}
