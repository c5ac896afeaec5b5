/** Stand-in for the Aliyun live-room SDK's ChatService: the room's comments and custom messages; the host supplies it. */
package com.aliyun.roompaas.chat.exposable;

import com.alibaba.dingpaas.chat.CommentModel;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.model.PageModel;

public interface ChatService {

    void listComment(CommentParam param, Callback<PageModel<CommentModel>> callback);

    void getChatDetail();

    void sendCustomMessageToAll(String body, Callback<String> callback);
}
