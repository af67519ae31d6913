/*
 * Holds one notification record of seven integer fields and five string fields, read and written
 * only through getters and setters. With no declared constructor, every int starts at 0 and every
 * string at null until a setter runs. toString builds a summary that always includes the integers
 * and includes each string only when it is non-null.
 */
package com.eltalin.xys.model.entry;

/**
 * 获取消息
 */
public class NotificationInfo {
    private int id;
    private int uid;
    private String type;// 获取信息类型
    /**
     * Stored as an int rather than a boolean, and this code attaches no meaning to any particular
     * value.
     */
    private int newMessage;// 是否有未读信息
    private int authorid;
    private String author;
    private String note;// 获取信息描述
    private String dateline;
    private int category;
    private int fromId;// 信息编号
    private String fromIdtype;// 消息类型
    private int fromNum;// 消息记录条数

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAuthorid() {
        return authorid;
    }

    public void setAuthorid(int authorid) {
        this.authorid = authorid;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getNewMessage() {
        return newMessage;
    }

    public void setNewMessage(int newMessage) {
        this.newMessage = newMessage;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public String getFromIdtype() {
        return fromIdtype;
    }

    public void setFromIdtype(String fromIdtype) {
        this.fromIdtype = fromIdtype;
    }

    public int getFromNum() {
        return fromNum;
    }

    public void setFromNum(int fromNum) {
        this.fromNum = fromNum;
    }

    @Override
    public String toString() {
        // Each optional string carries its own trailing comma, so skipping it leaves no gap; with
        // every string null and the ints set to 1 through 7 in declaration order it prints
        // NotificationInfo [id=1, uid=2, newMessage=3, authorid=4, fromId=6, fromNum=7,
        // category=5]. category is printed last even though it is declared before fromId.
        return new StringBuilder("NotificationInfo [id=").append(id).append(", uid=").append(uid).append(", ")
                .append(type != null ? "type=" + type + ", " : "").append("newMessage=").append(newMessage)
                .append(", authorid=").append(authorid).append(", ").append(author != null ? "author=" + author + ", " : "")
                .append(note != null ? "note=" + note + ", " : "")
                .append(dateline != null ? "dateline=" + dateline + ", " : "").append("fromId=").append(fromId)
                .append(", ").append(fromIdtype != null ? "fromIdtype=" + fromIdtype + ", " : "").append("fromNum=")
                .append(fromNum).append(", category=").append(category).append("]").toString();
    }

}
