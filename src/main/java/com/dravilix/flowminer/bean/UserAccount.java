/*
 * Both fields are set once in the constructor and have no getter, so only reflective serialization
 * reads them.
 */
package com.dravilix.flowminer.bean;

/**
 * Body of LOGIN: the account (mobile, email or user name) and the password.
 */
public class UserAccount {

    private String account;
    private String password;

    public UserAccount(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
