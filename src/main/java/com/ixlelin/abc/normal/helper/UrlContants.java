/*
 * Deep-link strings for the kmt scheme, each made by prefixing one page or action name with
 * scheme.
 */
package com.ixlelin.abc.normal.helper;

public interface UrlContants {

    String scheme = "kmt://";
    String buyingPrivileges = scheme + "buyingPrivileges";
    String accountDetails = scheme + "accountDetails";
    String bindParent = scheme + "bindParent";
    String inviteFriends = scheme + "inviteFriends";
    String oldInviteFriends = scheme + "oldInviteFriends";
    String changeOrder = scheme + "changeOrder";
    String customerService = scheme + "customerService";

}
