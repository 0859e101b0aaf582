package com.pritania.event;

/**
 * desc: 今天签到成功
 */
public class SignInEvent {
}
