/*
 * Wraps the welfare categories as a list of Type.
 */
package com.pritania.entity;

import java.util.List;

/**
 * app/getIntegralType 的返回：福利分类
 */
public class WelfareTypeBean {
    private List<Type> list;

    public List<Type> getList() {
        return list;
    }
}
