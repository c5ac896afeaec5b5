/** Stand-in for the Aliyun live-room SDK's dingpaas CommentModel: one room comment (type only here). */
package com.alibaba.dingpaas.chat;

public class CommentModel {
}
