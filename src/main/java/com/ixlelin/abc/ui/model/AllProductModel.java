package com.ixlelin.abc.ui.model;

import java.util.List;

/**
 * Response of STATUS, MSG and a LIST of Product entries, each carrying a code and a selected flag.
 */
public class AllProductModel {

    private String STATUS;
    private String MSG;
    private List<Product> LIST;

    public String getSTATUS() {
        return STATUS;
    }

    public String getMSG() {
        return MSG;
    }

    public List<Product> getLIST() {
        return LIST;
    }

    public static class Product {

        /**
         * The only field with a setter: it starts false and, unlike investorsCode, can be changed
         * after the object is built.
         */
        private boolean selected;
        private String investorsCode;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getInvestorsCode() {
            return investorsCode;
        }
    }
}
