/*
 * Defines only a nested list entry with a title, a date and an html string; the outer class has no
 * fields, and the date stays unparsed text.
 */
package com.ixlelin.abc.ui.model;

public class NewsModel {

    public static class LISTBean {

        private String title;
        private String date;
        private String html;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getHtml() {
            return html;
        }
    }
}
