/*
 * Holds a status and one OBJECTBean with a withdraw amount, bank card, bank id and purse value,
 * all as text; unlike most sibling models it has no MSG field, so there is no message text to read
 * from it.
 */
package com.ixlelin.abc.ui.model;

public class MoneyManagerModel {

    private String STATUS;
    private OBJECTBean OBJECT;

    public String getSTATUS() {
        return STATUS;
    }

    public OBJECTBean getOBJECT() {
        return OBJECT;
    }

    public static class OBJECTBean {

        private String withDrawMoney;
        private String bankCard;
        private String bankId;
        private String userPurse;

        public String getWithDrawMoney() {
            return withDrawMoney;
        }

        public String getBankCard() {
            return bankCard;
        }

        public String getBankId() {
            return bankId;
        }

        public String getUserPurse() {
            return userPurse;
        }
    }
}
