package com.pritania.event;

/**
 * desc: 领到碎片，背包切到碎片页
 */
public class GetFragmentEvent {
}
