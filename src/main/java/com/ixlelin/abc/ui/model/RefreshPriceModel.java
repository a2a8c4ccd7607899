/*
 * Holds a status, a message and an OBJECT of type Product with price data: limit up and down,
 * close, fixed and latest order prices, an add price, an up-low price and status, a presell flag,
 * and separate sell and buy lists of num and price pairs. Every value is a String, so comparisons
 * such as price against limit need parsing first.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class RefreshPriceModel {

    private String STATUS;
    private String MSG;
    /**
     * The field is named OBJECT but typed Product, unlike the OBJECTBean used in the sibling
     * models.
     */
    private Product OBJECT;

    public String getSTATUS() {
        return STATUS;
    }

    public String getMSG() {
        return MSG;
    }

    public Product getOBJECT() {
        return OBJECT;
    }

    public static class Product {

        private String limitUpPrice;
        private String limitDownPrice;
        /**
         * Sell and buy lists use two distinct bean types with the same fields, so a list of one
         * type cannot be assigned to the other, and shared handling must be written for each.
         * Either list may be null when not filled.
         */
        private List<SellFiverListBean> sellFiverList;
        private List<BuyFiverListBean> buyFiverList;
        private String investorsClosePrice;
        /**
         * isPresell and uplowStatus are text flags; reading them is a string comparison.
         */
        private String isPresell;
        private String investorsFixPrice;
        private String newOrderPrice;
        private String addPrice;
        private String uplowPrice;
        private String uplowStatus;

        public String getLimitUpPrice() {
            return limitUpPrice;
        }

        public String getLimitDownPrice() {
            return limitDownPrice;
        }

        public List<SellFiverListBean> getSellFiverList() {
            return sellFiverList;
        }

        public List<BuyFiverListBean> getBuyFiverList() {
            return buyFiverList;
        }

        public String getInvestorsClosePrice() {
            return investorsClosePrice;
        }

        public String getIsPresell() {
            return isPresell;
        }

        public String getInvestorsFixPrice() {
            return investorsFixPrice;
        }

        public String getNewOrderPrice() {
            return newOrderPrice;
        }

        public String getAddPrice() {
            return addPrice;
        }

        public String getUplowPrice() {
            return uplowPrice;
        }

        public String getUplowStatus() {
            return uplowStatus;
        }

        /**
         * Both fields have setters, so a level can be updated in place, for example setting price
         * "10.5" and num "200" on an existing entry without rebuilding the list.
         */
        public static class BuyFiverListBean {

            private String num;
            private String price;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        /**
         * Same shape and setters as the buy entry; its values are likewise plain text, never
         * parsed here.
         */
        public static class SellFiverListBean {

            private String num;
            private String price;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
