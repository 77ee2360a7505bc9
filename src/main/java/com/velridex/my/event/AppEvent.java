package com.velridex.my.event;

/**
 * Carries no fields; every BaseFragment runs initView again when one is posted.
 */
public class AppEvent {
}
