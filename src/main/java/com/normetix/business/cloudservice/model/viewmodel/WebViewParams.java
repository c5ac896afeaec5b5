/*
 * Carries the settings for opening a web page in the app, such as URL, title, share image, toolbar
 * and status bar flags, required tickets or tokens, and live-room data. These settings travel
 * between Android components as a Parcelable. Instances are built only through the nested Maker,
 * whose make() refuses an empty URL. The parcel constructor and writeToParcel must read and write
 * the same fields in the same order with the same Parcel calls. The string getters for share image
 * and live fields turn null into an empty string.
 */
package com.normetix.business.cloudservice.model.viewmodel;

import android.content.res.Configuration;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Most flags are boxed Booleans written with writeValue, so a null given to the Maker survives a
 * round trip through a Parcel. Their getters may then return null.
 */
public class WebViewParams implements Parcelable {
    /**
     * The core selectors are plain ints. Maker and the fields below default to CORE_NATIVE.
     */
    @Deprecated
    public static int CORE_TENCENT_X5 = 1;
    /**
     * The value stored in webViewCore when no other core is requested through
     * Maker.setWebViewCore.
     */
    public static int CORE_NATIVE = 2;

    /**
     * Field initializers run before this body whatever their textual position, so every value read
     * here overwrites its default. Each read must match writeToParcel in order and kind; for
     * example, webViewCore is read before screenOrientation, as it is written, even though the
     * fields are declared the other way round.
     */
    protected WebViewParams(Parcel in) {
        url = in.readString();
        title = in.readString();
        shareImage = in.readString();
        // readValue returns whatever writeValue stored, including null, so a null flag stays null
        // instead of becoming false.
        needPassport = (Boolean) in.readValue(Boolean.class.getClassLoader());
        webViewCore = in.readInt();
        screenOrientation = in.readInt();
        showStatusBar = (Boolean) in.readValue(Boolean.class.getClassLoader());
        showShareBtn = (Boolean) in.readValue(Boolean.class.getClassLoader());
        showToolBar = (Boolean) in.readValue(Boolean.class.getClassLoader());
        needTicket = (Boolean) in.readValue(Boolean.class.getClassLoader());
        needEduTicket = (Boolean) in.readValue(Boolean.class.getClassLoader());
        needUserToken = (Boolean) in.readValue(Boolean.class.getClassLoader());
        classId = in.readInt();
        courseId = in.readInt();
        target = in.readString();
        // This flag is a primitive boolean written as a single byte, where 1 means true. Any
        // nonzero byte reads back as true.
        needBottomSaveArea = in.readByte() != 0;
        toolbarColor = in.readInt();
        isLive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        liveId = in.readInt();
        liveType = in.readString();
        liveUuid = in.readString();
        liveShareDomain = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel and to size typed arrays, and
     * it looks it up by the field name CREATOR.
     */
    public static final Creator<WebViewParams> CREATOR = new Creator<WebViewParams>() {
        @Override
        public WebViewParams createFromParcel(Parcel in) {
            return new WebViewParams(in);
        }

        @Override
        public WebViewParams[] newArray(int size) {
            return new WebViewParams[size];
        }
    };

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    private String url;
    private String title;
    private String shareImage;
    private Boolean needPassport = false;
    /**
     * Defaults to portrait through the platform Configuration constant. Maker uses the same
     * default.
     */
    private int screenOrientation = Configuration.ORIENTATION_PORTRAIT;//default
    private int webViewCore = CORE_NATIVE;
    private Boolean showStatusBar = true;
    private Boolean showShareBtn = true;
    private Boolean showToolBar = false;
    private Boolean needTicket = false;
    private Boolean needEduTicket = false;
    private Boolean needUserToken = false;
    private int classId = 0;
    private int courseId = 0;
    private String target = "";
    private boolean needBottomSaveArea = false;
    private int toolbarColor = 0;
    private Boolean isLive = false;
    /**
     * liveId has no initializer and defaults to 0. liveType defaults to null, and its getter hides
     * that null as an empty string.
     */
    private int liveId;
    private String liveType;
    private String liveUuid = "";
    private String liveShareDomain = "";

    /**
     * Copies every Maker field, so the defaults a caller sees are the Maker's. For example, url
     * and title start as empty strings there rather than null, though make() rejects an empty url
     * anyway.
     */
    private WebViewParams(Maker maker) {
        this.url = maker.url;
        this.title = maker.title;
        this.shareImage = maker.shareImage;
        this.needPassport = maker.needPassport;
        this.screenOrientation = maker.screenOrientation;
        this.webViewCore = maker.webViewCore;
        this.showStatusBar = maker.showStatusBar;
        this.showShareBtn = maker.showShareBtn;
        this.showToolBar = maker.showToolBar;
        this.needTicket = maker.needTicket;
        this.needEduTicket = maker.needEduTicket;
        this.needUserToken = maker.needUserToken;
        this.classId = maker.classId;
        this.courseId = maker.courseId;
        this.target = maker.target;
        this.needBottomSaveArea = maker.needBottomSaveArea;
        this.toolbarColor = maker.toolbarColor;
        this.isLive = maker.isLive;
        this.liveId = maker.liveId;
        this.liveType = maker.liveType;
        this.liveUuid = maker.liveUuid;
        this.liveShareDomain = maker.liveShareDomain;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getNeedPassport() {
        return needPassport;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public int getWebViewCore() {
        return webViewCore;
    }

    public Boolean getShowStatusBar() {
        return showStatusBar;
    }

    public Boolean getShowShareBtn() {
        return showShareBtn;
    }

    public Boolean getShowToolBar() {
        return showToolBar;
    }

    public Boolean getNeedTicket() {
        return needTicket;
    }

    public Boolean getNeedEduTicket() {
        return needEduTicket;
    }

    public Boolean getNeedUserToken() {
        return needUserToken;
    }

    public int getClassId() {
        return classId;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getTarget() {
        return target;
    }

    public boolean isNeedBottomSaveArea() {
        return needBottomSaveArea;
    }

    public void setNeedBottomSaveArea(boolean needBottomSaveArea) {
        this.needBottomSaveArea = needBottomSaveArea;
    }

    public int getToolbarColor() {
        return toolbarColor;
    }

    public void setToolbarColor(int toolbarColor) {
        this.toolbarColor = toolbarColor;
    }

    /**
     * Reports isLive, which may be null if a Parcel carried a null flag. The setter also accepts
     * null.
     */
    public Boolean getLive() {
        return isLive;
    }

    public void setLive(Boolean live) {
        isLive = live;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    /**
     * Turns a null liveType into an empty string so callers can compare or concatenate without a
     * null check. The next three string getters do the same for their fields.
     */
    public String getLiveType() {
        return liveType == null ? "" : liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getLiveUuid() {
        return liveUuid == null ? "" : liveUuid;
    }

    public void setLiveUuid(String liveUuid) {
        this.liveUuid = liveUuid;
    }

    public String getShareImage() {
        return shareImage == null ? "" : shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getLiveShareDomain() {
        return liveShareDomain == null ? "" : liveShareDomain;
    }

    public void setLiveShareDomain(String liveShareDomain) {
        this.liveShareDomain = liveShareDomain;
    }

    /**
     * A builder whose defaults match the outer class's field initializers except for the String
     * fields, which start as "" here. Each setter returns this so calls can be chained before
     * make().
     */
    public static class Maker {
        private String url = "";
        private String title = "";
        private String shareImage = "";
        private Boolean needPassport = false;
        private int screenOrientation = Configuration.ORIENTATION_PORTRAIT;//default
        private int webViewCore = CORE_NATIVE;
        private Boolean showStatusBar = true;
        private Boolean showShareBtn = true;
        private Boolean showToolBar = false;
        private Boolean needTicket = false;
        private Boolean needEduTicket = false;
        private Boolean needUserToken = false;
        private int classId = 0;
        private int courseId = 0;
        private String target = "";
        private boolean needBottomSaveArea = false;
        private int toolbarColor = 0;
        private Boolean isLive = false;
        private int liveId;
        /**
         * Unlike the other String fields here, liveType starts as null. That null reaches
         * WebViewParams unless setLiveType is called, and getLiveType then reports it as "".
         */
        private String liveType;
        private String liveUuid = "";
        private String liveShareDomain = "";

        public Maker setUrl(String url) {
            this.url = url;
            return this;
        }

        public Maker setTitle(String title) {
            this.title = title;
            return this;
        }

        public Maker setShareImage(String shareImage) {
            this.shareImage = shareImage;
            return this;
        }

        public Maker setNeedPassport(Boolean needPassport) {
            this.needPassport = needPassport;
            return this;
        }

        public Maker setScreenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        public Maker setWebViewCore(int webViewCore) {
            this.webViewCore = webViewCore;
            return this;
        }

        public Maker setShowStatusBar(Boolean showStatusBar) {
            this.showStatusBar = showStatusBar;
            return this;
        }

        public Maker setShowShareBtn(Boolean showShareBtn) {
            this.showShareBtn = showShareBtn;
            return this;
        }

        public Maker setShowToolBar(Boolean showToolBar) {
            this.showToolBar = showToolBar;
            return this;
        }

        public Maker setNeedTicket(Boolean needTicket) {
            this.needTicket = needTicket;
            return this;
        }

        public Maker setNeedEduTicket(Boolean needEduTicket) {
            this.needEduTicket = needEduTicket;
            return this;
        }

        public Maker setNeedUserToken(Boolean needUserToken) {
            this.needUserToken = needUserToken;
            return this;
        }

        /**
         * Sets the class id, course id and target together. A caller cannot set just one of them
         * through the builder.
         */
        public Maker setClassLiveData(int classId, int courseId, String target) {
            this.classId = classId;
            this.courseId = courseId;
            this.target = target;
            return this;
        }

        public Maker setNeedBottomSaveArea(boolean needBottomSaveArea) {
            this.needBottomSaveArea = needBottomSaveArea;
            return this;
        }

        public Maker setToolbarColor(int toolbarColor) {
            this.toolbarColor = toolbarColor;
            return this;
        }

        /**
         * Takes a primitive boolean, so this setter cannot store null in isLive, unlike the
         * Boolean setters above.
         */
        public Maker setIsLive(boolean live) {
            isLive = live;
            return this;
        }

        public Maker setLiveId(int liveId) {
            this.liveId = liveId;
            return this;
        }

        public Maker setLiveType(String liveType) {
            this.liveType = liveType;
            return this;
        }

        public Maker setLiveUuid(String liveUuid) {
            this.liveUuid = liveUuid;
            return this;
        }

        public Maker setLiveShareDomain(String liveShareDomain) {
            this.liveShareDomain = liveShareDomain;
            return this;
        }

        /**
         * The only check the builder makes. It throws IllegalStateException if url is null or has
         * length 0, for example after setUrl(null). Every other field is passed through unchecked.
         */
        public WebViewParams make() {
            if (TextUtils.isEmpty(url)) {
                throw new IllegalStateException("url required.");
            }
            return new WebViewParams(this);
        }
    }

    /**
     * The write order here defines the layout that the Parcel constructor reads back. Adding a
     * field means inserting the matching write and read at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(shareImage);
        dest.writeValue(needPassport);
        dest.writeInt(webViewCore);
        dest.writeInt(screenOrientation);
        dest.writeValue(showStatusBar);
        dest.writeValue(showShareBtn);
        dest.writeValue(showToolBar);
        dest.writeValue(needTicket);
        dest.writeValue(needEduTicket);
        dest.writeValue(needUserToken);
        dest.writeInt(classId);
        dest.writeInt(courseId);
        dest.writeString(target);
        // Writes the primitive flag as 1 or 0 because Parcel offers no boolean writer that takes a
        // primitive. The constructor reads it back with a != 0 test.
        dest.writeByte((byte) (needBottomSaveArea ? 1 : 0));
        dest.writeInt(toolbarColor);
        dest.writeValue(isLive);
        dest.writeInt(liveId);
        dest.writeString(liveType);
        dest.writeString(liveUuid);
        dest.writeString(liveShareDomain);
    }
}
