package com.dw.localstoremerchant.widget;

/**
 * 视频播放
 */
public class VideoPlayerView {
}
