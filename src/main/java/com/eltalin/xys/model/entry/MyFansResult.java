/*
 * Holds one response with an integer status, a content string and a list of WeiboInfo entries,
 * each with seven user fields such as userName, avatar and isFans. WeiboInfo is a non-static inner
 * class, so each entry is created through an existing MyFansResult, as in result.new
 * WeiboInfo(...). Both classes take every field in their only constructor and then expose plain
 * getters and setters without checks.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * 获取粉丝列表
 */
public class MyFansResult {
    private int status;
    private String content;
    private List<WeiboInfo> weiboInfo;

    /**
     * The list is stored by reference, so entries added to the caller's list afterwards also show
     * up through getWeiboInfo.
     */
    public MyFansResult(int status, String content, List<WeiboInfo> weiboInfo) {
        this.status = status;
        this.content = content;
        this.weiboInfo = weiboInfo;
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

    public List<WeiboInfo> getWeiboInfo() {
        return weiboInfo;
    }

    public void setWeiboInfo(List<WeiboInfo> weiboInfo) {
        this.weiboInfo = weiboInfo;
    }

    @Override
    public String toString() {
        // The text starts with MyFans rather than the class name, so log searches for MyFansResult
        // will not match this output.
        return "MyFans [status=" + status + ", content=" + content + ", weiboInfo=" + weiboInfo + "]";
    }

    public class WeiboInfo {
        private int gender;
        private String userName;
        private int stars;
        private String honor;
        private String avatar;
        private int isFans;// 是否关注我
        private int uidRel;

        /**
         * Arguments are stored in the order given; gender, stars, isFans and uidRel are plain ints
         * whose values are not checked here.
         */
        public WeiboInfo(int gender, String userName, int stars, String honor, String avatar, int isFans, int uidRel) {
            this.gender = gender;
            this.userName = userName;
            this.stars = stars;
            this.honor = honor;
            this.avatar = avatar;
            this.isFans = isFans;
            this.uidRel = uidRel;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getStars() {
            return stars;
        }

        public void setStars(int stars) {
            this.stars = stars;
        }

        public String getHonor() {
            return honor;
        }

        public void setHonor(String honor) {
            this.honor = honor;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIsFans() {
            return isFans;
        }

        public void setIsFans(int isFans) {
            this.isFans = isFans;
        }

        public int getUidRel() {
            return uidRel;
        }

        public void setUidRel(int uidRel) {
            this.uidRel = uidRel;
        }

        @Override
        public String toString() {
            // Concatenation prints null strings such as honor or avatar as the text null.
            return "WeiboInfo [gender=" + gender + ", userName=" + userName + ", stars=" + stars + ", honor=" + honor
                    + ", avatar=" + avatar + ", isFans=" + isFans + ", uidRel=" + uidRel + "]";
        }

    }

}
