package com.pritania.model.bean;

/**
 * snapUpNew/takeDrawNew 的返回体；只看外层 code，内容不用
 */
public class TakeDrawBean {
}
