/*
 * Holds a status and an OBJECTBean with a list of banners, each having a title, image URL, int
 * type, banner URL, code and name. OBJECTBean also declares a second nested entry type with an
 * avatar, name, book price and description.
 */
package com.ixlelin.abc.ui.model;

import java.util.List;

public class PeopleHouseModel {

    private String STATUS;
    /**
     * OBJECT and its bannerList can each be null, so both need checks before iterating the
     * banners.
     */
    private OBJECTBean OBJECT;

    public String getSTATUS() {
        return STATUS;
    }

    public OBJECTBean getOBJECT() {
        return OBJECT;
    }

    public static class OBJECTBean {

        private List<BannerListBean> bannerList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public static class BannerListBean {

            private String title;
            private String imageUrl;
            /**
             * type is the only int here; when it is absent it stays 0, so 0 cannot be told apart
             * from a missing value.
             */
            private int type;
            private String bannerUrl;
            private String investorsCode;
            private String investorsName;

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getType() {
                return type;
            }

            public String getBannerUrl() {
                return bannerUrl;
            }

            public String getInvestorsCode() {
                return investorsCode;
            }

            public String getInvestorsName() {
                return investorsName;
            }
        }

        /**
         * Static nested type holding four text fields; being static, it can exist without any
         * OBJECTBean instance.
         */
        public static class FastBookInvestorsBean {

            private String investorsAvatar;
            private String investorsName;
            private String bookPrice;
            private String investorsDescription;

            public String getInvestorsAvatar() {
                return investorsAvatar;
            }

            public String getInvestorsName() {
                return investorsName;
            }

            public String getBookPrice() {
                return bookPrice;
            }

            public String getInvestorsDescription() {
                return investorsDescription;
            }
        }
    }
}
