/** Stand-in for the Aliyun live-room SDK's dingpaas CommentModel: one room comment. */
package com.alibaba.dingpaas.chat;

public class CommentModel {
    public String content;
    public String creatorNick;
}
