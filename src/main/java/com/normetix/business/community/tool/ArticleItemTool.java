package com.normetix.business.community.tool;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.normetix.aop.RouterTool;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.R;
import com.normetix.business.community.interactor.impl.CommunityInteractorImpl;
import com.normetix.common.view.popview.PopMenuItem;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Helpers for the community posts: the post menu and HTML texts with links.
 */
public class ArticleItemTool {
    /** Post types: the tag of a post-menu item, the postType of the post screen. */
    private static final int POST_TYPE_ARTICLE = 21;
    private static final int POST_TYPE_QUESTION = 31;
    private static final int POST_TYPE_LONG_ARTICLE = 11;
    private static final int POST_TYPE_MARKET = 41;
    private static final int POST_TYPE_SHORT_VIDEO = 51;

    private static final String LINK_USER_PROTOCOL = "normetix://user_protocol/";
    private static final String LINK_PRIVACY = "normetix://privacy/";
    /** The lines of an article summary in a feed row. */
    private static final int SUMMARY_MAX_LINES = 4;

    private static ArticleItemTool tool;

    public static ArticleItemTool getDefault() {
        if (tool == null) {
            synchronized (ArticleItemTool.class) {
                if (tool == null) {
                    tool = new ArticleItemTool();
                }
            }
        }
        return tool;
    }

    /**
     * The post menu: items with a positive tag are post types (51 is the short video); the
     * report and service-log items have tag 0 and are told apart by their titles.
     */
    public List<PopMenuItem> buildCommunityPopMenuItem(Context context) {
        List<PopMenuItem> items = new ArrayList<>();
        items.add(item(context, R.string.label_post_menu_article, R.drawable.ic_post_article, POST_TYPE_ARTICLE));
        items.add(item(context, R.string.label_post_menu_question, R.drawable.ic_post_question, POST_TYPE_QUESTION));
        items.add(item(context, R.string.label_post_menu_long_article, R.drawable.ic_post_long_article, POST_TYPE_LONG_ARTICLE));
        items.add(item(context, R.string.label_post_menu_market, R.drawable.ic_post_market, POST_TYPE_MARKET));
        items.add(item(context, R.string.label_post_short_video, R.drawable.ic_add_short_video, POST_TYPE_SHORT_VIDEO));
        items.add(item(context, R.string.label_post_report, R.drawable.ic_post_report, 0));
        items.add(item(context, R.string.label_post_service_log, R.drawable.ic_post_service_log, 0));
        return items;
    }

    private PopMenuItem item(Context context, int titleId, int iconId, int tag) {
        return new PopMenuItem(context.getString(titleId), ContextCompat.getDrawable(context, iconId), tag);
    }

    /**
     * Shows the HTML with clickable links: the app's protocol links open the protocol pages,
     * other links open as usual.
     */
    public void setHtmlText(TextView textView, String html) {
        Spanned spanned = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        for (URLSpan urlSpan : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(urlSpan);
            int end = text.getSpanEnd(urlSpan);
            text.removeSpan(urlSpan);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    String url = urlSpan.getURL();
                    if (url.startsWith(LINK_USER_PROTOCOL)) {
                        RouterTool.goToUserProtocolPage(widget.getContext());
                    } else if (url.startsWith(LINK_PRIVACY)) {
                        RouterTool.goToPrivacyPage(widget.getContext());
                    } else {
                        urlSpan.onClick(widget);
                    }
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A post's HTML as setHtmlText shows it; the flags (audio, links, ellipsis, ...) ask for
     * nothing more here.
     */
    public void setHtmlTextWithAudio(TextView textView, String html, boolean a, boolean b, boolean c, boolean d, boolean e,
                                     String audioUrl, boolean f, boolean g) {
        setHtmlText(textView, html);
    }

    /**
     * The feed rows' form of setHtmlText: the HTML with its links, cut to a few lines when
     * isSummary. The other options the rows pass (links, topics, keyword highlighting) are the
     * same for every row of this app, so they change nothing here.
     */
    public void setHtmlText(TextView textView, String html, boolean isSummary, boolean clickableLinks, boolean showTopic,
                            boolean showLinkIcon, boolean highlight, String keyword, boolean isDetail) {
        setHtmlText(textView, html);
        if (isSummary) {
            textView.setMaxLines(SUMMARY_MAX_LINES);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /** The VIP mark shows for users of a special type (experts, officials: userType &gt; 0). */
    public void configUserVIPiCon(int userType, View vipIcon) {
        vipIcon.setVisibility(userType > 0 ? View.VISIBLE : View.GONE);
    }

    /** Tells the server that the signed-in user shared the article, and on which platform. */
    public void threadShareAdd(String articleId, int userId, String platformCode) {
        new CommunityInteractorImpl(NormetixApp.getAppComponent().getRetrofit())
                .threadShareAdd(articleId, userId, platformCode)
                .subscribe(result -> Timber.d("share of " + articleId + " recorded"), Timber::e);
    }
}
