/*
 * Wraps one page of welfare items as a list of Product.
 */
package com.pritania.entity;

import java.util.List;

/**
 * app/getIntegralActivities 的返回：某分类下的一页福利
 */
public class WelfareProductBean {
    private List<Product> list;

    public List<Product> getList() {
        return list;
    }
}
