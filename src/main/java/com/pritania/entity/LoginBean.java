/*
 * Login data: phone, integral balance as a double, token and name. It has getters only, so nothing
 * in this class assigns the fields.
 */
package com.pritania.entity;

/**
 * 说明：登录信息
 */

public class LoginBean {

    private String telephone;
    private double integral;
    private String token;
    private String name;

    public String getTelephone() {
        return telephone;
    }

    public double getIntegral() {
        return integral;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }
}
