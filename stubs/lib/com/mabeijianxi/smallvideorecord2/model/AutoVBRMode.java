package com.mabeijianxi.smallvideorecord2.model;

/**
 * Stand-in for small-video-record2's automatic bit-rate mode (nothing is encoded here).
 */
public class AutoVBRMode {
}
