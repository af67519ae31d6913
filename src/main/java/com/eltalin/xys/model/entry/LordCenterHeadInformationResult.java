/*
 * Holds one response with an integer status, a content string and a LordInformation payload, and
 * that payload in turn holds a Voipaccount. Both nested types are non-static inner classes, so a
 * LordInformation can only be created through an existing outer result, as in outer.new
 * LordInformation(), and a Voipaccount only through an existing LordInformation. All state is
 * plain fields read and written through getters and setters with no checks. toString on the outer
 * object prints the payload by calling the inner toString methods in turn.
 */
package com.eltalin.xys.model.entry;

/**
 * 声优中心头部信息实体类
 */
public class LordCenterHeadInformationResult {
    private int status;
    private String content;
    private LordInformation data;// 声优头部信息描述

    /**
     * The only constructor, so there is no no-argument form; fields are stored as passed, null
     * data included.
     */
    public LordCenterHeadInformationResult(int status, String content, LordInformation data) {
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

    public LordInformation getData() {
        return data;
    }

    public void setData(LordInformation data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // String concatenation prints a null data as the text null instead of failing.
        return "LordCenterHeadInformationResult [status=" + status + ", content=" + content + ", data=" + data + "]";
    }

    /**
     * Has no declared constructor, so it gets the implicit one and every field starts at 0 or null
     * until a setter runs.
     */
    public class LordInformation {
        private String lzname;
        private int gender;
        private String honor;
        private String lzavatar;
        private int lzstars;
        private int isFav;
        private int isSeiyuu;
        /**
         * Set only through setVoipaccount, since no constructor of this class fills it.
         */
        private Voipaccount voipaccount;

        public String getLzname() {
            return lzname;
        }

        public void setLzname(String lzname) {
            this.lzname = lzname;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getHonor() {
            return honor;
        }

        public void setHonor(String honor) {
            this.honor = honor;
        }

        public String getLzavatar() {
            return lzavatar;
        }

        public void setLzavatar(String lzavatar) {
            this.lzavatar = lzavatar;
        }

        public int getLzstars() {
            return lzstars;
        }

        public void setLzstars(int lzstars) {
            this.lzstars = lzstars;
        }

        public int getIsFav() {
            return isFav;
        }

        public void setIsFav(int isFav) {
            this.isFav = isFav;
        }

        public Voipaccount getVoipaccount() {
            return voipaccount;
        }

        public void setVoipaccount(Voipaccount voipaccount) {
            this.voipaccount = voipaccount;
        }

        public int getIsSeiyuu() {
            return isSeiyuu;
        }

        public void setIsSeiyuu(int isSeiyuu) {
            this.isSeiyuu = isSeiyuu;
        }

        @Override
        public String toString() {
            return "LordInformation [lzname=" + lzname + ", gender=" + gender + ", honor=" + honor + ", lzavatar="
                    + lzavatar + ", lzstars=" + lzstars + ", isFav=" + isFav + ", isSeiyuu=" + isSeiyuu
                    + ", voipaccount=" + voipaccount + "]";
        }

        public class Voipaccount {
            private int uid;
            private String voipaccount;

            public Voipaccount(int uid, String voipaccount) {
                this.uid = uid;
                this.voipaccount = voipaccount;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getVoipaccount() {
                return voipaccount;
            }

            public void setVoipaccount(String voipaccount) {
                this.voipaccount = voipaccount;
            }

            @Override
            public String toString() {
                // The voipaccount label is written only when the string is non-null; for uid 7 and
                // voipaccount "a" the result is Voipaccount [uid=7, voipaccount=a].
                return new StringBuilder("Voipaccount [uid=").append(uid).append(", ")
                        .append(voipaccount != null ? "voipaccount=" + voipaccount : "").append("]").toString();
            }

        }

    }

}
