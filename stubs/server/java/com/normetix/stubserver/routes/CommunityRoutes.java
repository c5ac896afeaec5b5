package com.normetix.stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.normetix.stubserver.Routes;
import com.normetix.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Community endpoints: a user's certification (collection "certify_info", one row per userId
 * with "personal" and/or "organization"); the article feed ("community_articles", newest first),
 * posting and deleting; topics, industries (also the experts' majors), special columns; the
 * agriculture service search over experts ("experts") and articles; share records
 * ("article_shares").
 */
public class CommunityRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        server.get("/shortvideo/certify-info", request -> {
            String userId = request.query("userId");
            if (userId == null || userId.isEmpty()) {
                throw new StubServer.HttpError(400, "缺少用户ID");
            }
            JsonObject row = server.find("certify_info", "userId", userId);
            JsonObject answer = new JsonObject();
            // A user who never applied has neither part.
            if (row != null) {
                for (String part : new String[]{"personal", "organization"}) {
                    if (row.has(part)) {
                        answer.add(part, row.get(part));
                    }
                }
            }
            return answer;
        });

        server.get("/community/articles", request -> page(articles(server, article -> true),
                request.intQuery("pageNum", 1), request.intQuery("pageSize", 10)));

        // Only the author deletes an article.
        server.post("/community/article/delete", request -> {
            Map<String, String> form = request.form();
            JsonObject article = server.find("community_articles", "articleId", form.get("articleId"));
            if (article == null) {
                throw new StubServer.HttpError(404, "文章不存在");
            }
            if (!article.get("userID").getAsString().equals(form.get("userId"))) {
                throw new StubServer.HttpError(403, "只能删除自己的文章");
            }
            server.data("community_articles").remove(article);
            return simple("已删除");
        });

        // Stores the post as a feed article and answers its id.
        server.post("/community/article", request -> {
            JsonObject post = request.json(JsonObject.class);
            JsonObject user = post == null ? null : server.find("users", "userId", text(post, "userID"));
            if (user == null) {
                throw new StubServer.HttpError(400, "请先登录");
            }
            if (text(post, "content").isEmpty()) {
                throw new StubServer.HttpError(400, "内容不能为空");
            }
            JsonObject article = new JsonObject();
            String articleId = String.valueOf(System.nanoTime());
            article.addProperty("articleId", articleId);
            for (String field : new String[]{"title", "content", "province", "city", "region", "threadIndustry", "columnId", "isSpecialColumn", "postMode"}) {
                if (post.has(field)) {
                    article.add(field, post.get(field));
                }
            }
            article.addProperty("threadType", post.get("postType").getAsInt());
            article.addProperty("threadStatus", 1);
            article.addProperty("testTime", post.has("publishTime") ? post.get("publishTime").getAsLong() : System.currentTimeMillis());
            article.add("userID", user.get("userId"));
            article.add("userName", user.get("nickName"));
            article.add("userAvatarUrl", user.get("avatarUrl"));
            if (post.has("threadImgList") && post.getAsJsonArray("threadImgList").size() > 0) {
                article.add("threadImgList", post.get("threadImgList"));
                article.add("pictureUrl", post.getAsJsonArray("threadImgList").get(0));
            }
            article.add("subjectIdList", post.get("subjectIdList"));
            JsonObject industry = server.find("industries", "id", text(post, "threadIndustry"));
            if (industry != null) {
                article.add("industryName", industry.get("name"));
            }
            server.data("community_articles").add(article);
            return simple(articleId);
        });

        server.get("/community/topics", request -> server.data("topics"));

        server.get("/community/industries", request -> {
            String keyword = request.query("keyword");
            return filter(server, "industries", industry -> keyword == null || text(industry, "name").contains(keyword));
        });

        server.get("/community/expert-majors", request -> server.data("industries"));

        // A user's column, or an empty one when he has none.
        server.get("/community/special-column", request -> {
            JsonObject column = server.find("special_columns", "userId", request.query("userId"));
            return column == null ? new JsonObject() : column;
        });

        server.post("/community/special-column", request -> {
            JsonObject column = request.json(JsonObject.class);
            if (text(column, "columnName").trim().isEmpty()) {
                throw new StubServer.HttpError(400, "专栏名称不能为空");
            }
            if (server.find("special_columns", "userId", text(column, "userId")) != null) {
                throw new StubServer.HttpError(400, "已经有专栏了");
            }
            column.addProperty("columnId", server.data("special_columns").size() + 1);
            server.data("special_columns").add(column);
            return column;
        });

        server.get("/community/service/default", request -> {
            JsonObject answer = new JsonObject();
            answer.add("industries", array(server.data("industries")));
            answer.add("experts", array(filter(server, "experts", expert -> expert.get("recommended").getAsBoolean())));
            return answer;
        });

        server.get("/community/service/experts", request -> page(server.data("experts"),
                request.intQuery("pageNum", 1), request.intQuery("pageSize", 10)));

        // The keyword is looked for in an article's title, text and industry, and in an expert's
        // name and major; a majorId keeps those of that industry.
        server.get("/community/service/search", request -> {
            String keyword = request.query("keyword") == null ? "" : request.query("keyword");
            String majorId = String.valueOf(request.intQuery("majorId", 0));
            boolean anyMajor = majorId.equals("0");
            JsonObject answer = new JsonObject();
            answer.add("articles", array(page(articles(server, article ->
                    (anyMajor || text(article, "threadIndustry").equals(majorId))
                            && (text(article, "title") + text(article, "content") + text(article, "industryName")).contains(keyword)),
                    request.intQuery("pageNum", 1), request.intQuery("pageSize", 10))));
            answer.add("experts", array(filter(server, "experts", expert ->
                    (anyMajor || text(expert, "majorId").equals(majorId))
                            && (text(expert, "userName") + text(expert, "majorName")).contains(keyword))));
            return answer;
        });

        // Each share is kept and counted on its article.
        server.post("/community/share", request -> {
            Map<String, String> form = request.form();
            JsonObject article = server.find("community_articles", "articleId", form.get("articleId"));
            if (article == null) {
                throw new StubServer.HttpError(404, "文章不存在");
            }
            JsonObject share = new JsonObject();
            form.forEach(share::addProperty);
            server.data("article_shares").add(share);
            article.addProperty("shareCount", (article.has("shareCount") ? article.get("shareCount").getAsInt() : 0) + 1);
            return simple("分享已记录");
        });
    }

    /** The rows that match. */
    private static List<JsonObject> filter(StubServer server, String collection, Predicate<JsonObject> match) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (server.data(collection)) {
            for (JsonObject row : server.data(collection)) {
                if (match.test(row)) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** The articles that match, newest first. */
    private static List<JsonObject> articles(StubServer server, Predicate<JsonObject> match) {
        List<JsonObject> rows = filter(server, "community_articles", match);
        rows.sort(Comparator.comparingDouble((JsonObject row) -> row.get("testTime").getAsDouble()).reversed());
        return rows;
    }

    private static List<JsonObject> page(List<JsonObject> rows, int pageNum, int pageSize) {
        int from = Math.min(rows.size(), Math.max(0, (pageNum - 1) * pageSize));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject simple(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", true);
        answer.addProperty("message", message);
        return answer;
    }
}
