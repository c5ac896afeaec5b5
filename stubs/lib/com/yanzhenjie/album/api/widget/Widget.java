package com.yanzhenjie.album.api.widget;

import android.content.Context;

/**
 * Replacement for Album's Widget: the look of the picker screen (light style: dark text on the
 * given bar colours). The picker lists all files in one list, so the bucket (folder) colours are
 * kept but not shown.
 */
public class Widget {
    private final String title;
    private final int statusBarColor;
    private final int toolBarColor;
    private final int mediaItemCheckedColor;
    private final ButtonStyle buttonStyle;

    private Widget(Builder builder) {
        title = builder.title;
        statusBarColor = builder.statusBarColor;
        toolBarColor = builder.toolBarColor;
        mediaItemCheckedColor = builder.mediaItemCheckedColor;
        buttonStyle = builder.buttonStyle;
    }

    public static Builder newLightBuilder(Context context) {
        return new Builder();
    }

    /** Picker title, or null for the default one. */
    public String getTitle() {
        return title;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public int getToolBarColor() {
        return toolBarColor;
    }

    /** Colour of the check mark of a chosen file. */
    public int getMediaItemCheckedColor() {
        return mediaItemCheckedColor;
    }

    public ButtonStyle getButtonStyle() {
        return buttonStyle;
    }

    public static class Builder {
        private String title;
        private int statusBarColor = 0xFFFFFFFF;
        private int toolBarColor = 0xFFFFFFFF;
        private int mediaItemCheckedColor = 0xFF4CAF50;
        private ButtonStyle buttonStyle = new ButtonStyle(0xFF4CAF50, 0xFF388E3C);

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder statusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public Builder toolBarColor(int color) {
            toolBarColor = color;
            return this;
        }

        public Builder mediaItemCheckSelector(int normalColor, int checkedColor) {
            mediaItemCheckedColor = checkedColor;
            return this;
        }

        public Builder bucketItemCheckSelector(int normalColor, int checkedColor) {
            return this;
        }

        public Builder buttonStyle(ButtonStyle buttonStyle) {
            this.buttonStyle = buttonStyle;
            return this;
        }

        public Widget build() {
            return new Widget(this);
        }
    }

    /** Colours of the picker's buttons. */
    public static class ButtonStyle {
        private final int normalColor;
        private final int pressedColor;

        private ButtonStyle(int normalColor, int pressedColor) {
            this.normalColor = normalColor;
            this.pressedColor = pressedColor;
        }

        public static ButtonBuilder newLightBuilder(Context context) {
            return new ButtonBuilder();
        }

        public int getNormalColor() {
            return normalColor;
        }

        public int getPressedColor() {
            return pressedColor;
        }

        public static class ButtonBuilder {
            private int normalColor = 0xFF4CAF50;
            private int pressedColor = 0xFF388E3C;

            public ButtonBuilder setButtonSelector(int normalColor, int pressedColor) {
                this.normalColor = normalColor;
                this.pressedColor = pressedColor;
                return this;
            }

            public ButtonStyle build() {
                return new ButtonStyle(normalColor, pressedColor);
            }
        }
    }
}
