package com.dw.localstoremerchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one page of orders together with OperateBean, which carries the per-state order counts.
 * Both are Serializable so the whole bean can be passed along.
 */
public class OrderParentBean implements Serializable {

    private OperateBean operate;
    private List<OrderBean> list;
    public List<OrderBean> getList() {
        return list;
    }

    public void setList(List<OrderBean> list) {
        this.list = list;
    }

    public OperateBean getOperate() {
        return operate;
    }

    public void setOperate(OperateBean operate) {
        this.operate = operate;
    }
    /**
     * Static nested, so it can be created without an OrderParentBean; all counts start at 0.
     */
    public static class OperateBean {
        private int delPayNumber;//配送等待付款数量
        private int delAcceptNumber;//配送等待接单数量
        private int delShipNumber;//配送等待发货数量
        private int storePayNumber;//到店等待付款数量
        private int storeCheckNumber;//到店等待核销数量

        /**
         * Sums only the accept and ship counts and leaves out delPayNumber. For example, 2 waiting
         * to accept, 3 waiting to ship and 4 waiting for payment give 5.
         */
        public int getDelAllNumber() {
            return delAcceptNumber + delShipNumber;
        }

        /**
         * Returns only the check count and ignores storePayNumber. For example, 1 waiting for
         * check and 6 waiting for payment give 1.
         */
        public int getStoreAllNumber(){
            return storeCheckNumber;
        }

        public int getDelPayNumber() {
            return delPayNumber;
        }

        public void setDelPayNumber(int delPayNumber) {
            this.delPayNumber = delPayNumber;
        }

        public int getDelAcceptNumber() {
            return delAcceptNumber;
        }

        public void setDelAcceptNumber(int delAcceptNumber) {
            this.delAcceptNumber = delAcceptNumber;
        }

        public int getDelShipNumber() {
            return delShipNumber;
        }

        public void setDelShipNumber(int delShipNumber) {
            this.delShipNumber = delShipNumber;
        }

        public int getStorePayNumber() {
            return storePayNumber;
        }

        public void setStorePayNumber(int storePayNumber) {
            this.storePayNumber = storePayNumber;
        }

        public int getStoreCheckNumber() {
            return storeCheckNumber;
        }

        public void setStoreCheckNumber(int storeCheckNumber) {
            this.storeCheckNumber = storeCheckNumber;
        }
    }
}
