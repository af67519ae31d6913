/*
 * Holds one response with an integer status, a content string and a LordCvInfo payload made of
 * four values plus an Evaluation holding three integer counts and a string. LordCvInfo and
 * Evaluation are non-static inner classes, so an Evaluation can only be built through an existing
 * LordCvInfo, which in turn needs an existing LordCvInfoResult. Nothing is validated or derived
 * here: haoLv is a separate string that this code never computes from the three counts. Values
 * move only through constructors, getters and setters.
 */
package com.eltalin.xys.model.entry;

/**
 * 声优方面信息实体类
 */
public class LordCvInfoResult {
    private int status;
    private String content;
    private LordCvInfo data;// 声优方面信息

    /**
     * The only constructor; it stores the arguments unchanged, null data included.
     */
    public LordCvInfoResult(int status, String content, LordCvInfo data) {
        this.status = status;
        this.content = content;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public LordCvInfo getData() {
        return data;
    }

    public void setData(LordCvInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Unlike the nested toString methods, this one leaves out content and data when they are
        // null; with status 0, content ok and a non-null data it prints LordCvInfoResult
        // [status=0, content=ok, data=LordCvInfo [...]].
        return new StringBuilder("LordCvInfoResult [status=").append(status).append(", ")
                .append(content != null ? "content=" + content + ", " : "").append(data != null ? "data=" + data : "")
                .append("]").toString();
    }

    public class LordCvInfo {
        private int voiceTariff;
        private String voiceFile;
        private int voiceLong;
        private String voiceLv;
        private Evaluation evaluation;

        /**
         * All five values are required here, since this class declares no no-argument constructor;
         * evaluation may still be passed as null.
         */
        public LordCvInfo(int voiceTariff, String voiceFile, int voiceLong, String voiceLv, Evaluation evaluation) {
            this.voiceTariff = voiceTariff;
            this.voiceFile = voiceFile;
            this.voiceLong = voiceLong;
            this.voiceLv = voiceLv;
            this.evaluation = evaluation;
        }

        public int getVoiceTariff() {
            return voiceTariff;
        }

        public void setVoiceTariff(int voiceTariff) {
            this.voiceTariff = voiceTariff;
        }

        public String getVoiceFile() {
            return voiceFile;
        }

        public void setVoiceFile(String voiceFile) {
            this.voiceFile = voiceFile;
        }

        public int getVoiceLong() {
            return voiceLong;
        }

        public void setVoiceLong(int voiceLong) {
            this.voiceLong = voiceLong;
        }

        public String getVoiceLv() {
            return voiceLv;
        }

        public void setVoiceLv(String voiceLv) {
            this.voiceLv = voiceLv;
        }

        public Evaluation getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(Evaluation evaluation) {
            this.evaluation = evaluation;
        }

        @Override
        public String toString() {
            // Plain concatenation, so a null voiceFile, voiceLv or evaluation prints as the text
            // null, and a non-null evaluation is expanded through Evaluation.toString.
            return "LordCvInfo [voiceTariff=" + voiceTariff + ", voiceFile=" + voiceFile + ", voiceLong=" + voiceLong
                    + ", voiceLv=" + voiceLv + ", evaluation=" + evaluation + "]";
        }

        public class Evaluation {
            private int haoCount;
            private int zhongCount;
            private int chaCount;
            private String haoLv;

            /**
             * The three counts and haoLv are stored independently and nothing checks them against
             * each other, so they agree only if the caller keeps them so.
             */
            public Evaluation(int haoCount, int zhongCount, int chaCount, String haoLv) {
                this.haoCount = haoCount;
                this.zhongCount = zhongCount;
                this.chaCount = chaCount;
                this.haoLv = haoLv;
            }

            public int getHaoCount() {
                return haoCount;
            }

            public void setHaoCount(int haoCount) {
                this.haoCount = haoCount;
            }

            public int getZhongCount() {
                return zhongCount;
            }

            public void setZhongCount(int zhongCount) {
                this.zhongCount = zhongCount;
            }

            public int getChaCount() {
                return chaCount;
            }

            public void setChaCount(int chaCount) {
                this.chaCount = chaCount;
            }

            public String getHaoLv() {
                return haoLv;
            }

            public void setHaoLv(String haoLv) {
                this.haoLv = haoLv;
            }

            @Override
            public String toString() {
                return "Evaluation [haoCount=" + haoCount + ", zhongCount=" + zhongCount + ", chaCount=" + chaCount
                        + ", haoLv=" + haoLv + "]";
            }

        }

    }

}
