/*
 * Ranking result: a rank, integral as a double, count and name. getGetIntegral returns the
 * separate int field getIntegral, not integral.
 */
package com.pritania.entity;

public class RankingResultBean {

    private int ranking;
    private double integral;
    private int getIntegral;
    private int count;
    private String name;

    public int getRanking() {
        return ranking;
    }

    public double getIntegral() {
        return integral;
    }

    public int getGetIntegral() {
        return getIntegral;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
