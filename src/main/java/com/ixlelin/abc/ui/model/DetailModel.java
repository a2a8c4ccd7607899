/*
 * Holds a status, a message and one detail object that groups several views of the same item.
 * These are an investor record, a block of base price figures, buy and sell lists of num/price
 * pairs, a list of trades with times, a per-minute price list and a history list of daily open,
 * high, low and close values. Almost every value is a string, so callers parse numbers themselves;
 * the exceptions are uplowFlag and radio, held as float, and investorsType, held as int. Most
 * base-information fields and the pair-list fields have setters, so figures can be replaced on an
 * existing object, while the investor and history records are read-only.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class DetailModel {

    private String STATUS;
    private String MSG;
    /**
     * Null unless assigned, and every nested list and object below can also be null, so each needs
     * its own check.
     */
    private OBJECTBean OBJECT;

    public String getSTATUS() {
        return STATUS;
    }

    public String getMSG() {
        return MSG;
    }

    public OBJECTBean getOBJECT() {
        return OBJECT;
    }

    public static class OBJECTBean {

        private InvestorsBean investors;
        private BaseInformationBean baseInformation;
        /**
         * buyFiverList and sellFilverList use distinct classes with identical num and price
         * fields, so the types are not interchangeable and code handling both needs two paths.
         */
        private List<BuyFiverListBean> buyFiverList;
        private List<SellFilverListBean> sellFilverList;
        private List<BuyAndSellerListBean> buyAndSellerList;
        private List<MinitePriceListBean> minitePriceList;
        /**
         * The field name starts with an upper-case T, and its getter is getTInvestHisList.
         */
        private List<TInvestHisListBean> TInvestHisList;

        public InvestorsBean getInvestors() {
            return investors;
        }

        public BaseInformationBean getBaseInformation() {
            return baseInformation;
        }

        public List<BuyFiverListBean> getBuyFiverList() {
            return buyFiverList;
        }

        public List<SellFilverListBean> getSellFilverList() {
            return sellFilverList;
        }

        public List<BuyAndSellerListBean> getBuyAndSellerList() {
            return buyAndSellerList;
        }

        public List<MinitePriceListBean> getMinitePriceList() {
            return minitePriceList;
        }

        public List<TInvestHisListBean> getTInvestHisList() {
            return TInvestHisList;
        }

        /**
         * Holds the summary figures as strings. Some fields have only a setter and others only a
         * getter, so check which accessor exists before relying on a field.
         */
        public static class BaseInformationBean {

            private String openPrice;
            /**
             * As strings, a value like "12.50" keeps its formatting, but comparing prices needs
             * parsing first, because "9.0" sorts after "12.5" as text.
             */
            private String price;
            private String lowestPrice;
            private String averagePrice;
            private String higestPrice;
            private String addPrice;
            private String changeMoney;
            private String changPoint;
            /**
             * A float, unlike the string prices, defaulting to 0.0 when never assigned; its sign
             * or value is not interpreted here.
             */
            private float uplowFlag;
            private String closePrice;
            private String circulatingTime;
            private String turnoverNum;
            private String investorsPrice;
            private String increasePoint;
            private String investorsFixPrice;
            private String uplowPrice;

            public String getOpenPrice() {
                return openPrice;
            }

            public void setOpenPrice(String openPrice) {
                this.openPrice = openPrice;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getLowestPrice() {
                return lowestPrice;
            }

            public void setLowestPrice(String lowestPrice) {
                this.lowestPrice = lowestPrice;
            }

            /**
             * averagePrice, circulatingTime, investorsPrice and increasePoint can be written here
             * but have no getter in this class.
             */
            public void setAveragePrice(String averagePrice) {
                this.averagePrice = averagePrice;
            }

            public String getHigestPrice() {
                return higestPrice;
            }

            public void setHigestPrice(String higestPrice) {
                this.higestPrice = higestPrice;
            }

            public String getAddPrice() {
                return addPrice;
            }

            public void setAddPrice(String addPrice) {
                this.addPrice = addPrice;
            }

            public String getChangeMoney() {
                return changeMoney;
            }

            public void setChangeMoney(String changeMoney) {
                this.changeMoney = changeMoney;
            }

            public String getChangPoint() {
                return changPoint;
            }

            public void setChangPoint(String changPoint) {
                this.changPoint = changPoint;
            }

            /**
             * Returns the stored float, which is 0.0 when no value was ever assigned.
             */
            public float getUplowFlag() {
                return uplowFlag;
            }

            public void setUplowFlag(float uplowFlag) {
                this.uplowFlag = uplowFlag;
            }

            public String getClosePrice() {
                return closePrice;
            }

            public void setClosePrice(String closePrice) {
                this.closePrice = closePrice;
            }

            public void setCirculatingTime(String circulatingTime) {
                this.circulatingTime = circulatingTime;
            }

            public String getTurnoverNum() {
                return turnoverNum;
            }

            public void setTurnoverNum(String turnoverNum) {
                this.turnoverNum = turnoverNum;
            }

            public void setInvestorsPrice(String investorsPrice) {
                this.investorsPrice = investorsPrice;
            }

            public void setIncreasePoint(String increasePoint) {
                this.increasePoint = increasePoint;
            }

            public String getInvestorsFixPrice() {
                return investorsFixPrice;
            }

            public String getUplowPrice() {
                return uplowPrice;
            }
        }

        /**
         * A trade entry of num, price and time strings, all writable.
         */
        public static class BuyAndSellerListBean {

            private String num;
            private String price;
            private String time;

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

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        /**
         * One num/price pair, with the same shape as SellFilverListBean.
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
         * A read-only investor record with status, media links, description, price per meter, type
         * and code.
         */
        public static class InvestorsBean {

            private String investorsStatus;
            /**
             * Stored as received; no URL format check happens here.
             */
            private String videoUrl;
            private String investorsPcImg;
            private String houseDescription;
            private String pricePerMeter;
            /**
             * An int defaulting to 0; no set of allowed values is defined here.
             */
            private int investorsType;
            private String investorsCode;
            /**
             * A read-only string id, and nothing here checks that it is non-empty.
             */
            private String chatRoomId;

            public String getInvestorsStatus() {
                return investorsStatus;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getInvestorsPcImg() {
                return investorsPcImg;
            }

            public String getHouseDescription() {
                return houseDescription;
            }

            public String getPricePerMeter() {
                return pricePerMeter;
            }

            public int getInvestorsType() {
                return investorsType;
            }

            public String getInvestorsCode() {
                return investorsCode;
            }

            public String getChatRoomId() {
                return chatRoomId;
            }
        }

        /**
         * A per-minute point with price, time and buyAndSell as strings, plus a float radio that
         * can be written but not read through this class.
         */
        public static class MinitePriceListBean {

            private String price;
            private String time;
            private String buyAndSell;
            /**
             * A float defaulting to 0.0; setRadio stores the value with no range check.
             */
            private float radio;

            public String getPrice() {
                return price;
            }

            public String getTime() {
                return time;
            }

            public String getBuyAndSell() {
                return buyAndSell;
            }

            public void setRadio(float radio) {
                this.radio = radio;
            }
        }

        /**
         * One num/price pair, with setters for both fields.
         */
        public static class SellFilverListBean {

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
         * One history row in which every value is a read-only string, including the date, so
         * ordering rows by date needs parsing by the caller.
         */
        public static class TInvestHisListBean {

            private String investorsDate;
            private String investorsHighestPrice;
            private String investorsClosePrice;
            private String investorsLowestPrice;
            private String investorsOpenPrice;
            /**
             * investorsClosePrice and investorsTodayClosePrice are distinct fields, and nothing
             * here relates them.
             */
            private String investorsTodayClosePrice;
            /**
             * uplow and uplowPrice are separate strings, and neither is derived from the open or
             * close values here.
             */
            private String uplow;
            private String uplowPrice;
            private String investorsAllNum;
            private String investorsAllMoney;

            public String getInvestorsDate() {
                return investorsDate;
            }

            public String getInvestorsHighestPrice() {
                return investorsHighestPrice;
            }

            public String getInvestorsClosePrice() {
                return investorsClosePrice;
            }

            public String getInvestorsLowestPrice() {
                return investorsLowestPrice;
            }

            public String getInvestorsOpenPrice() {
                return investorsOpenPrice;
            }

            public String getInvestorsTodayClosePrice() {
                return investorsTodayClosePrice;
            }

            public String getUplow() {
                return uplow;
            }

            public String getUplowPrice() {
                return uplowPrice;
            }

            public String getInvestorsAllNum() {
                return investorsAllNum;
            }

            public String getInvestorsAllMoney() {
                return investorsAllMoney;
            }
        }
    }
}
