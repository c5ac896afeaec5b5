/*
 * Holds the evaluation page's start parameters. It is Serializable so it can travel in an Intent
 * or Bundle, and it is filled through Maker's chained setters.
 */
package com.normetix.business.trainclass.model;

import java.io.Serializable;

/**
 * What the class evaluation page ("new_multi_evaluation") is opened with.
 */
public class EvaluateViewParams implements Serializable {
    public int classId;
    public int deviceCommitCounter;
    public String dialogContent;
    public boolean hadEvaluated;
    public boolean shouldGetVerifyCode;
    public int section;

    /**
     * Every setter writes into one instance and returns the Maker for chaining; fields never set
     * keep Java's defaults of 0, false or null.
     */
    public static class Maker {
        private final EvaluateViewParams params = new EvaluateViewParams();

        public Maker setClassId(int classId) {
            params.classId = classId;
            return this;
        }

        public Maker setDeviceCommitCounter(int deviceCommitCounter) {
            params.deviceCommitCounter = deviceCommitCounter;
            return this;
        }

        public Maker setDialogContent(String dialogContent) {
            params.dialogContent = dialogContent;
            return this;
        }

        public Maker setHadEvaluated(boolean hadEvaluated) {
            params.hadEvaluated = hadEvaluated;
            return this;
        }

        public Maker setShouldGetVerifyCode(boolean shouldGetVerifyCode) {
            params.shouldGetVerifyCode = shouldGetVerifyCode;
            return this;
        }

        public Maker setSection(int section) {
            params.section = section;
            return this;
        }

        /**
         * Returns that same instance rather than a copy, so a setter called after make changes the
         * object already handed out.
         */
        public EvaluateViewParams make() {
            return params;
        }
    }
}
