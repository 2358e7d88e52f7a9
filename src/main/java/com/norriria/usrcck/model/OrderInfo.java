/*
 * Holds one order for the recharge window: the game's order id, a double amount, an item count and
 * goods text. Values are stored unchecked, and amount and count stay zero when never set. Only the
 * order id, the amount and the goods name have getters.
 */
package com.norriria.usrcck.model;

/**
 * The order as NorriRiaManager takes it for its recharge window.
 */
public class OrderInfo {

    private String cpOrderID;
    private double amount;
    /**
     * Count has a setter but no getter, so nothing in this class reads it back.
     */
    private int count;
    private String goodsID;
    private String goodsName;
    private String goodsDesc;
    private String extrasParams;

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }
}
