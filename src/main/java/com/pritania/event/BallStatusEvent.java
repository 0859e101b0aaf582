package com.pritania.event;

/**
 * desc: 能量球状态变化
 */
public class BallStatusEvent {
}
