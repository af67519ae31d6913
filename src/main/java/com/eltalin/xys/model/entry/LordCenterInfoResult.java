/*
 * Holds one response with an integer status, a content string and a LordUserInfo record, which
 * carries seven profile fields including a list of Photos. LordUserInfo and Photos are non-static
 * inner classes, so each needs an instance of the class around it to be created, as in result.new
 * LordUserInfo(...) and info.new Photos(...). Every field is read and written through plain
 * getters and setters without checks. toString descends from the result into the user info and
 * then into each photo.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * 声优中心信息
 */
public class LordCenterInfoResult {
    private int status;
    private String content;
    private LordUserInfo userInfos;// 声优个人信息

    /**
     * Stores the given references as they are; userInfos may be null and then prints as null in
     * toString.
     */
    public LordCenterInfoResult(int status, String content, LordUserInfo userInfos) {
        this.status = status;
        this.content = content;
        this.userInfos = userInfos;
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

    public LordUserInfo getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(LordUserInfo userInfos) {
        this.userInfos = userInfos;
    }

    @Override
    public String toString() {
        return "LordCenterInfoResult [status=" + status + ", content=" + content + ", userInfos=" + userInfos + "]";
    }

    public class LordUserInfo {
        private int gender;
        private String constellation;
        private String affectivestatus;
        private int tariff;
        private int nowyear;
        private String nowreside;
        private List<Photos> photos;

        /**
         * The seven values are stored in argument order and the photos list is kept by reference,
         * not copied, so later changes to the caller's list show through getPhotos and toString.
         */
        public LordUserInfo(int gender, String constellation, String affectivestatus, int tariff, int nowyear,
                String nowreside, List<Photos> photos) {
            this.gender = gender;
            this.constellation = constellation;
            this.affectivestatus = affectivestatus;
            this.tariff = tariff;
            this.nowyear = nowyear;
            this.nowreside = nowreside;
            this.photos = photos;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getAffectivestatus() {
            return affectivestatus;
        }

        public void setAffectivestatus(String affectivestatus) {
            this.affectivestatus = affectivestatus;
        }

        public int getTariff() {
            return tariff;
        }

        public void setTariff(int tariff) {
            this.tariff = tariff;
        }

        public int getNowyear() {
            return nowyear;
        }

        public void setNowyear(int nowyear) {
            this.nowyear = nowyear;
        }

        public String getNowreside() {
            return nowreside;
        }

        public void setNowreside(String nowreside) {
            this.nowreside = nowreside;
        }

        public List<Photos> getPhotos() {
            return photos;
        }

        public void setPhotos(List<Photos> photos) {
            this.photos = photos;
        }

        @Override
        public String toString() {
            // The photos list is concatenated through its own toString, which for standard lists
            // calls Photos.toString on each element; a null list prints as null.
            return "LordUserInfo [gender=" + gender + ", constellation=" + constellation + ", affectivestatus="
                    + affectivestatus + ", tariff=" + tariff + ", nowyear=" + nowyear + ", nowreside=" + nowreside
                    + ", photos=" + photos + "]";
        }

        public class Photos {
            private String mag;

            public Photos(String mag) {
                this.mag = mag;
            }

            public String getMag() {
                return mag;
            }

            public void setMag(String mag) {
                this.mag = mag;
            }

            @Override
            public String toString() {
                // Drops the mag label when the value is null, so Photos [] stands for a photo with
                // no mag and Photos [mag=x] for one with the value x.
                return new StringBuilder("Photos [").append(mag != null ? "mag=" + mag : "").append("]").toString();
            }

        }

    }

}
