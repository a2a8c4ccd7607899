/*
 * Defines only a nested list entry with an image URL and a title; the outer class holds no status,
 * message or list of its own.
 */
package com.ixlelin.abc.ui.model;

public class InformationModel {

    public static class LISTBean {

        private String imgurl;
        private String title;

        public String getImgurl() {
            return imgurl;
        }

        public String getTitle() {
            return title;
        }
    }
}
