/*
 * Describes one credit-earning action for UserCreditTool to send. The constructor is private, so
 * an instance comes only from Builder.build(), which copies whatever was set when it is called.
 */
package com.normetix.business.cloudservice.model.viewmodel;

/**
 * A user action that earns credit, e.g. "CHECK_IN", "SHARE" (with the shared article) or
 * "TURN_ON_NOTIFICATION".
 */
public class UserCreditEventViewModel {
    public String eventCode;
    public int infoType;
    public String infoId;

    private UserCreditEventViewModel(Builder builder) {
        eventCode = builder.eventCode;
        infoType = builder.infoType;
        infoId = builder.infoId;
    }

    /**
     * Each setter returns the builder so calls chain. A field left unset stays null (eventCode,
     * infoId) or 0 (infoType) in the built model. For example, a check-in needs only
     * setEventCode("CHECK_IN").build().
     */
    public static class Builder {
        private String eventCode;
        private int infoType;
        private String infoId;

        public Builder setEventCode(String eventCode) {
            this.eventCode = eventCode;
            return this;
        }

        public Builder setInfoType(int infoType) {
            this.infoType = infoType;
            return this;
        }

        public Builder setInfoId(String infoId) {
            this.infoId = infoId;
            return this;
        }

        public UserCreditEventViewModel build() {
            return new UserCreditEventViewModel(this);
        }
    }
}
