/** Stand-in for the Aliyun live-room SDK's CommentSortType: order of listed comments. */
package com.aliyun.roompaas.chat;

public enum CommentSortType {
    ASC_BY_TIME
}
