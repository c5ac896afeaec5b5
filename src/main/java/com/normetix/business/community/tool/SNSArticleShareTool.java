/*
 * Builds share requests for courses, videos, articles, answers and comments, and hands them to the
 * share utility. Each public overload takes one view model, picks a title (with a fallback), an
 * image, an author and timing data, and passes them to the eleven-argument shareToSNS. That method
 * shows a progress dialog, builds the share URL and text, and starts the share. Its listener
 * dismisses the dialog and reports the outcome. Outside class mode it also records the share and
 * sends a tracking event. getDefault returns one lazily created instance, and the class keeps no
 * other state.
 */
package com.normetix.business.community.tool;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.normetix.annotation.aspect.CheckLogin;
import com.normetix.api.ServerUrlUtil;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.cloudservice.model.viewmodel.UserCreditEventViewModel;
import com.normetix.business.cloudservice.tool.UserCreditTool;
import com.normetix.business.community.model.ArticleCommentViewModel;
import com.normetix.business.community.model.ArticleDetailViewModel;
import com.normetix.business.community.model.CommunityArticleRecyclerViewModel;
import com.normetix.business.community.model.CommunityBottomToolViewModel;
import com.normetix.business.community.model.CompanyVideoDetailHeadViewModel;
import com.normetix.business.community.model.ServiceAnswerItemViewModel;
import com.normetix.business.course.model.viewmodel.CourseDetailInfoViewModel;
import com.normetix.business.maintab.tool.SensorEventTool;
import com.normetix.common.utils.Utility;
import com.normetix.common.utils.share.NormetixShareParams;
import com.normetix.common.view.xrichtext.RichTextUtil;
import com.pixplicity.htmlcompat.HtmlCompat;

public class SNSArticleShareTool {
    /**
     * Holds the single instance; it is created on the first getDefault call.
     */
    private static SNSArticleShareTool tool = null;

    /**
     * The second null check inside the lock covers two threads that both saw null. Only the first
     * of them to enter creates the instance.
     */
    public static SNSArticleShareTool getDefault() {
        if (tool == null) {
            synchronized (SNSArticleShareTool.class) {
                if (tool == null) {
                    tool = new SNSArticleShareTool();
                }
            }
        }
        return tool;
    }

    @CheckLogin
    public void shareToWechatInClass(BaseActivity activityContext, CourseDetailInfoViewModel courseDetailInfoViewModel) {
        // Falls back to the shared video-share label when the course has no title.
        String title = courseDetailInfoViewModel.title;
        if (TextUtils.isEmpty(title)) {
            title = activityContext.getResources().getString(R.string.label_video_share);
        }
        // Uses the first teacher's nickname as the author, or an empty string when there are no
        // teachers.
        String teacherName = Utility.listHasElement(courseDetailInfoViewModel.teachers) ? courseDetailInfoViewModel.teachers.get(0).nickname : "";
        // Fixes the share type at "0" and sets class mode. Class mode skips the credit event, the
        // share record and the tracking event. For the same reason, the zero threadType,
        // publishTime and authorId passed here are never used.
        shareToSNS(activityContext, "0", courseDetailInfoViewModel.classId, title, courseDetailInfoViewModel.largePicture, teacherName, false, 0, 0, 0, true);
    }

    @CheckLogin
    public void shareVideoToSNS(BaseActivity activityContext, String shareType, CommunityArticleRecyclerViewModel communityArticleRecyclerViewModel) {
        // A blank title falls back to the same label as the course share.
        String title = communityArticleRecyclerViewModel.title;
        if (TextUtils.isEmpty(title)) {
            title = activityContext.getString(R.string.label_video_share);
        }
        // Passes isVideo as true, so a completed share pushes a credit event with info type 182
        // instead of 180.
        shareToSNS(activityContext, shareType, communityArticleRecyclerViewModel.articleId, title, communityArticleRecyclerViewModel.videoImage,
                communityArticleRecyclerViewModel.userName, true, communityArticleRecyclerViewModel.threadType, communityArticleRecyclerViewModel.testTime, communityArticleRecyclerViewModel.userID, false);
    }

    @CheckLogin
    public void shareVideoToSNS(BaseActivity activityContext, String shareType, CompanyVideoDetailHeadViewModel companyVideoDetailHeadViewModel) {
        String title = companyVideoDetailHeadViewModel.title;
        if (TextUtils.isEmpty(title)) {
            title = activityContext.getString(R.string.label_video_share);
        }
        // Same path as the list-item overload. The publish time comes from publishTime and the
        // author id from userId.
        shareToSNS(activityContext, shareType, companyVideoDetailHeadViewModel.articleId, title, companyVideoDetailHeadViewModel.videoImageUrl,
                companyVideoDetailHeadViewModel.userName, true, companyVideoDetailHeadViewModel.threadType, companyVideoDetailHeadViewModel.publishTime, companyVideoDetailHeadViewModel.userId, false);
    }

    /**
     * Overload for callers that are never videos; it fixes isVideo to false.
     */
    private void shareToSNS(BaseActivity activityContext, String shareType, String articleId, String shareContent, String imgUrl, String authorNickName, int threadType, double publishTime, int authorId, boolean isClassMode) {
        shareToSNS(activityContext, shareType, articleId, shareContent, imgUrl, authorNickName, false, threadType, publishTime, authorId, isClassMode);
    }

    private void shareToSNS(BaseActivity activityContext, String shareType, String articleId, String shareContent, String imgUrl, String authorNickName, boolean isVideo, int threadType, double publishTime, int authorId, boolean isClassMode) {
        // An empty share type returns before the progress dialog is shown, so nothing needs
        // dismissing. A non-numeric value throws NumberFormatException at the next line, also
        // before the dialog appears.
        if (TextUtils.isEmpty(shareType)) {
            return;
        }
        int shareTypeNum = Integer.valueOf(shareType);
        // Takes the last segment of the package name. For example, "com.example.app" yields "app",
        // which goes into the share URL.
        String[] stringsName = activityContext.getPackageName().split("\\.");
        // The dialog opened here is closed by every listener callback, including onAppNotFound.
        activityContext.showProgressText(activityContext.getString(R.string.dialog_jumping), false);
        String url = ServerUrlUtil.getSNSShareURL_NG(articleId, stringsName[stringsName.length - 1], ServerUrlUtil.APP_CODE, shareContent, false);
        String imagePath = imgUrl;
        // Without an image URL, the share uses the app icon URL instead.
        if (TextUtils.isEmpty(imagePath)) {
            imagePath = ServerUrlUtil.appIconUrl;
        }
        String shareText;
        // Type 4 gets a full promotional sentence that embeds the link and the title. For a URL
        // "u" and title "T", the link part reads "u（T）". Every other type uses the author's
        // nickname as the text.
        if (shareTypeNum == 4) {
            String appName = activityContext.getResources().getString(R.string.app_name);
            String linkWithTitle = url + "（" + shareContent + "）";
            shareText = "我正在使用#" + appName + "#学习农业知识，提升技能，" + linkWithTitle + "。@示例账号";
        } else {
            shareText = authorNickName;
        }
        // The same URL serves as the article link and is already embedded in the type 4 text.
        new NormetixShareParams.Builder()
                .setTitle(shareContent)
                .setText(shareText)
                .setArticleUrl(url)
                .setType(shareTypeNum)
                .setIsClassMode(isClassMode)
                .setArticleId(articleId)
                .setImgUrl(imagePath)
                .setShareResultListener(new NormetixShareParams.ShareResultListener() {
                    // Credit is granted only when the share finishes successfully and the share is
                    // not a class share.
                    @Override
                    public void onComplete() {
                        activityContext.dismissProgressText();
                        activityContext.showToast(activityContext.getString(R.string.toast_share_success));
                        if (!isClassMode) {
                            //增加实时积分
                            UserCreditTool.getDefault().pushUserCreditEvent(
                                    new UserCreditEventViewModel.Builder()
                                            .setInfoType(isVideo ? 182 : 180)
                                            .setEventCode("SHARE")
                                            .setInfoId(articleId)
                                            .build());
                        }
                    }

                    // A failed share closes the dialog and shows the failure toast, with no credit
                    // and no retry.
                    @Override
                    public void onError() {
                        activityContext.dismissProgressText();
                        activityContext.showToast(activityContext.getString(R.string.toast_share_fail));
                    }

                    // Cancelling only closes the dialog, with no toast.
                    @Override
                    public void onCancel() {
                        activityContext.dismissProgressText();
                    }

                    @Override
                    public void onAppNotFound(int platform) {
                        // Only platform codes 2, 0 and 4 name a missing app in a toast. Any other
                        // code just closes the dialog.
                        if (platform == 2) {
                            activityContext.showToast(activityContext.getString(R.string.toast_share_no_revelvant_platform, "QQ"));
                        } else if (platform == 0) {
                            activityContext.showToast(activityContext.getString(R.string.toast_share_no_revelvant_platform, "微信"));
                        } else if (platform == 4) {
                            activityContext.showToast(activityContext.getString(R.string.toast_share_no_revelvant_platform, "新浪微博"));
                        }
                        activityContext.dismissProgressText();
                    }
                }).share();
        // Uses the same numbering as shareTypeNum. A value outside 0–4 leaves the code as an empty
        // string and still gets recorded.
        String platformCode = "";
        switch (shareTypeNum) {
            case 2:
                platformCode = "QQ";
                break;
            case 1:
                platformCode = "MOMENTS";
                break;
            case 0:
                platformCode = "WECHAT";
                break;
            case 3:
                platformCode = "QZONE";
                break;
            case 4:
                platformCode = "SinaWeibo";
                break;
        }
        // These calls run as soon as share() returns, without waiting for the listener. A share
        // that later fails or is cancelled is therefore still recorded and tracked.
        if (!isClassMode) {
            //记录分享
            ArticleItemTool.getDefault().threadShareAdd(articleId, NormetixApp.getAppComponent().getUserInfo().getUserId(), platformCode);
            //神策埋点
            SensorEventTool.getDefault().shareFeed(
                    threadType,
                    shareContent.length() > 10 ? shareContent.substring(0, 10) : shareContent,
                    articleId,
                    publishTime,
                    shareText,
                    String.valueOf(authorId),
                    getShareTypeInChinese(shareTypeNum)
            );
        }
    }

    /**
     * Maps the numeric share type to the Chinese platform label used in tracking. Any value
     * outside 0–4 maps to an empty string.
     */
    private String getShareTypeInChinese(int shareType) {
        if (shareType == 0) {
            return "微信";
        } else if (shareType == 1) {
            return "朋友圈";
        } else if (shareType == 2) {
            return "QQ";
        } else if (shareType == 3) {
            return "QQ空间";
        } else if (shareType == 4) {
            return "新浪微博";
        }
        return "";
    }

    @CheckLogin
    public void shareToSNS(BaseActivity activityContext, String shareType, CommunityBottomToolViewModel communityBottomToolViewModel) {
        // Without a title, one is derived from the article's HTML body.
        String title = communityBottomToolViewModel.articleTitle;

        if (TextUtils.isEmpty(title)) {
            // First replaces image tags and parses the HTML. Spans are then cleared, and newlines
            // are removed before cutting to at most 30 characters. For example, a 50-character
            // body without newlines yields its first 30 characters; a 12-character body is kept
            // whole.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(HtmlCompat.fromHtml(activityContext, RichTextUtil.replaceImgTag(communityBottomToolViewModel.articleInfo), 0));
            spannableStringBuilder.clearSpans();
            String htmlString = spannableStringBuilder.toString().replace("\n", "");
            title = htmlString.substring(0, htmlString.length() < 30 ? htmlString.length() : 30);
        }

        // thread type 51 is shared as a video
        shareToSNS(activityContext, shareType, communityBottomToolViewModel.articleId, title,
                communityBottomToolViewModel.imgUrl, communityBottomToolViewModel.articleUserNickName, communityBottomToolViewModel.threadType == 51, communityBottomToolViewModel.threadType, communityBottomToolViewModel.publishTime, communityBottomToolViewModel.articleUserId, false);
    }

    @CheckLogin
    public void shareToSNS(BaseActivity activityContext, String shareType, ServiceAnswerItemViewModel serviceAnswerItemViewModel) {
        // Falls back to the thread content when the thread title is empty.
        String title = serviceAnswerItemViewModel.threadTitle;

        if (TextUtils.isEmpty(title)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(HtmlCompat.fromHtml(activityContext, RichTextUtil.replaceImgTag(serviceAnswerItemViewModel.threadContent), 0));
            spannableStringBuilder.clearSpans();
            // Unlike the other overloads, this one cuts to 30 characters before removing newlines.
            // If the first 30 characters include 2 newlines, the title ends up 28 characters long.
            if (spannableStringBuilder.length() > 30) {
                spannableStringBuilder.delete(30, spannableStringBuilder.length());
            }
            title = spannableStringBuilder.toString().replace("\n", "");
        }

        // Shares the first image in nineImageList if there is one. An empty string makes the main
        // method fall back to the app icon. This overload never marks the share as a video.
        shareToSNS(activityContext, shareType, serviceAnswerItemViewModel.threadId, title,
                Utility.listHasElement(serviceAnswerItemViewModel.nineImageList) ? serviceAnswerItemViewModel.nineImageList.get(0) : "",
                serviceAnswerItemViewModel.userNickname,
                serviceAnswerItemViewModel.threadType, serviceAnswerItemViewModel.publishTimeWithLong, serviceAnswerItemViewModel.userId, false);
    }

    @CheckLogin
    public void shareToSNS(BaseActivity activityContext, String shareType, ArticleDetailViewModel articleDetailViewModel) {
        String title = articleDetailViewModel.articleTitle;

        // Builds the fallback title from the article content the same way, up to 30 characters.
        if (TextUtils.isEmpty(title)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(HtmlCompat.fromHtml(activityContext, RichTextUtil.replaceImgTag(articleDetailViewModel.articleContent), 0));
            spannableStringBuilder.clearSpans();
            String htmlString = spannableStringBuilder.toString().replace("\n", "");
            title = htmlString.substring(0, htmlString.length() < 30 ? htmlString.length() : 30);
        }
        // The publish date must be a numeric string: Double.parseDouble throws
        // NullPointerException on null and NumberFormatException on other text. The image comes
        // from the nested community model, and the author from the user model.
        shareToSNS(activityContext, shareType, articleDetailViewModel.articleID, title,
                articleDetailViewModel.communityViewModel.imgUrl, articleDetailViewModel.userViewModel.userName, articleDetailViewModel.threadType, Double.parseDouble(articleDetailViewModel.articlePublishDate), articleDetailViewModel.userViewModel.userId, false);
    }

    @CheckLogin
    public void shareToSNS(BaseActivity activityContext, String shareType, ArticleCommentViewModel articleCommentViewModel) {
        // The comment text itself serves as the share title.
        String title = articleCommentViewModel.commentContent;
        if (TextUtils.isEmpty(title)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(HtmlCompat.fromHtml(activityContext, RichTextUtil.replaceImgTag(articleCommentViewModel.commentContent), 0));
            spannableStringBuilder.clearSpans();
            String htmlString = spannableStringBuilder.toString().replace("\n", "");
            title = htmlString.substring(0, htmlString.length() < 30 ? htmlString.length() : 30);
        }
        // Shares the comment's articleId with the first image in its nineImageList, if any. The
        // author and id come from the comment's user model.
        shareToSNS(activityContext, shareType, articleCommentViewModel.articleId, title,
                Utility.listHasElement(articleCommentViewModel.nineImageList) ? articleCommentViewModel.nineImageList.get(0) : "",
                articleCommentViewModel.userViewModel.userName,
                articleCommentViewModel.threadType, articleCommentViewModel.originalPublishTime, articleCommentViewModel.userViewModel.userId, false);
    }
}
