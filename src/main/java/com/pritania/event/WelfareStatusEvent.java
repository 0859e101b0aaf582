package com.pritania.event;

/**
 * desc: 福利商品状态变化
 */
public class WelfareStatusEvent {
}
