/** Stand-in for the Aliyun live-room SDK's CommentParam: which page of comments to list. */
package com.aliyun.roompaas.chat.exposable;

import com.aliyun.roompaas.chat.CommentSortType;

public class CommentParam {
    public int pageNum;
    public int pageSize;
    public CommentSortType sortType;
}
