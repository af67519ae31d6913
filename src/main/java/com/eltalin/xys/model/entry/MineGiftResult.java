/*
 * Holds one response with an integer status, a content string and a list of MineGift entries, each
 * pairing an integer flower count with a float withdraw amount. Neither class declares a
 * constructor, so fields stay zero or null until setters fill them. MineGift is a non-static inner
 * class and needs an existing MineGiftResult to be created.
 */
package com.eltalin.xys.model.entry;

import java.util.List;

/**
 * 我的礼物列表返回结果
 */
public class MineGiftResult {
    private int status;
    private String content;
    private List<MineGift> message;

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

    public List<MineGift> getMessage() {
        return message;
    }

    public void setMessage(List<MineGift> message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "MineGiftResult [status=" + status + ", content=" + content + ", message=" + message + "]";
    }

    public class MineGift {
        private int assetsFlowers;// 鲜花数
        /**
         * Kept as a float, so toString prints whole values with a decimal, e.g. 5 as 5.0.
         */
        private float withdraw;// 提现额度

        public float getWithdraw() {
            return withdraw;
        }

        public void setWithdraw(float withdraw) {
            this.withdraw = withdraw;
        }

        public int getAssetsFlowers() {
            return assetsFlowers;
        }

        public void setAssetsFlowers(int assetsFlowers) {
            this.assetsFlowers = assetsFlowers;
        }

        @Override
        public String toString() {
            return "MineGift [assetsFlowers=" + assetsFlowers + ", withdraw=" + withdraw + "]";
        }

    }

}
