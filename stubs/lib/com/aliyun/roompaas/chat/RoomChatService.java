/**
 * Stand-in for the Aliyun live-room SDK's chat service: keeps each room's comments in memory by
 * room id (so a copy handed on serves the same room); lists comments by page, from 1.
 */
package com.aliyun.roompaas.chat;

import com.alibaba.dingpaas.chat.CommentModel;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.model.PageModel;
import com.aliyun.roompaas.chat.exposable.ChatService;
import com.aliyun.roompaas.chat.exposable.CommentParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomChatService implements ChatService, Serializable {
    private static final Map<String, List<CommentModel>> COMMENTS = new HashMap<>();

    private final String roomId;
    private final String nick;

    public RoomChatService(String roomId, String nick) {
        this.roomId = roomId;
        this.nick = nick;
    }

    /** A viewer's comment arriving in the room. */
    public void sendComment(String content) {
        CommentModel comment = new CommentModel();
        comment.content = content;
        comment.creatorNick = nick;
        COMMENTS.computeIfAbsent(roomId, id -> new ArrayList<>()).add(comment);
    }

    /** Kept in the order sent, that is ASC_BY_TIME. */
    @Override
    public void listComment(CommentParam param, Callback<PageModel<CommentModel>> callback) {
        List<CommentModel> comments = COMMENTS.getOrDefault(roomId, new ArrayList<>());
        int from = Math.min((param.pageNum - 1) * param.pageSize, comments.size());
        PageModel<CommentModel> page = new PageModel<>();
        page.list = new ArrayList<>(comments.subList(from, Math.min(from + param.pageSize, comments.size())));
        page.total = comments.size();
        page.hasMore = from + page.list.size() < comments.size();
        callback.onSuccess(page);
    }

    /** The detail is what this object keeps; there is nothing to fetch. */
    @Override
    public void getChatDetail() {
    }

    @Override
    public void sendCustomMessageToAll(String body, Callback<String> callback) {
        callback.onSuccess(body);
    }
}
