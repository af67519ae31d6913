/*
 * Holds one response with an integer status, a content string and a list of MinePost entries, each
 * carrying two integer ids, three text fields and a list of attachment strings. Neither class
 * declares a constructor, so fields stay at zero or null until setters fill them. MinePost, as a
 * non-static inner class, is created only through an existing MinePostResult. Both toString
 * methods skip null fields and print at most the first ten list elements.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * 我的帖子返回结果
 */
public class MinePostResult {
    private int status;
    private String content;
    private List<MinePost> mythreadInfo;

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

    public List<MinePost> getMythreadInfo() {
        return mythreadInfo;
    }

    public void setMythreadInfo(List<MinePost> mythreadInfo) {
        this.mythreadInfo = mythreadInfo;
    }

    @Override
    public String toString() {
        // subList(0, min(size, 10)) caps the printed posts: 25 posts show the first 10, 3 posts
        // show all 3, and an empty list prints as []; the stored list itself is not changed.
        return new StringBuilder("MinePostResult [status=").append(status).append(", ")
                .append(content != null ? "content=" + content + ", " : "")
                .append(mythreadInfo != null ? "mythreadInfo=" + mythreadInfo.subList(0, Math.min(mythreadInfo.size(), 10)) : "").append("]")
                .toString();
    }

    public class MinePost {
        private int fid;
        private int tid;
        private String message;
        private String dateline;
        private String fidname;
        private List<String> attachmentL;// 图片

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getFidname() {
            return fidname;
        }

        public void setFidname(String fidname) {
            this.fidname = fidname;
        }

        public List<String> getAttachmentL() {
            return attachmentL;
        }

        public void setAttachmentL(List<String> attachmentL) {
            this.attachmentL = attachmentL;
        }

        @Override
        public String toString() {
            // Each optional part carries its own trailing separator, and attachmentL is capped the
            // same way as the post list, so 12 attachments print only the first 10.
            return new StringBuilder("MinePost [fid=").append(fid).append(", tid=").append(tid).append(", ")
                    .append(message != null ? "message=" + message + ", " : "")
                    .append(dateline != null ? "dateline=" + dateline + ", " : "")
                    .append(fidname != null ? "fidname=" + fidname + ", " : "")
                    .append(attachmentL != null ? "attachmentL="
                            + attachmentL.subList(0, Math.min(attachmentL.size(), 10)) : "")
                    .append("]").toString();
        }

    }

}
