package com.pritania.event;

/**
 * desc: 连续签到满六天，背包可领碎片
 */
public class SixDaysEvent {
}
