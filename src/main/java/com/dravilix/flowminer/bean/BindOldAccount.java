/*
 * Account, password and bind_token holder that can be passed between Android components as a
 * Parcelable. The getters and setters named UserName and PassWord read and write the account and
 * password fields.
 */
package com.dravilix.flowminer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BindOldAccount implements Parcelable {
    private String account;
    private String password;
    private String bind_token;

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<BindOldAccount> CREATOR = new Creator<BindOldAccount>() {
        @Override
        public BindOldAccount[] newArray(int size) {
            return new BindOldAccount[size];
        }
        @Override
        public BindOldAccount createFromParcel(Parcel source) {
            return new BindOldAccount(source);
        }
    };

    public BindOldAccount() {

    }

    public BindOldAccount(String account, String password, String bind_token) {
        this.account = account;
        this.password = password;
        this.bind_token = bind_token;
    }

    public String getPassWord() {
        return password;
    }

    public String getUserName() {
        return account;
    }

    public String getBind_token() {
        return bind_token;
    }

    public void setUserName(String userName) {
        this.account = userName;
    }

    public void setPassWord(String passWord) {
        this.password = passWord;
    }

    public void setBind_token(String bind_token) {
        this.bind_token = bind_token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (account, password, bind_token) must match the read order in the Parcel
        // constructor. Otherwise the fields come back swapped.
        dest.writeString(this.account);
        dest.writeString(this.password);
        dest.writeString(this.bind_token);
    }

    /**
     * Reads the three strings in the same order writeToParcel wrote them.
     */
    public BindOldAccount(Parcel in) {
        this.account = in.readString();
        this.password = in.readString();
        this.bind_token = in.readString();
    }

    @Override
    public String toString() {
        // The printed label is "UserAccount", and the output includes all three fields, including
        // the password.
        return "UserAccount{" +
                "account='" + account + '\'' +
                ", password='" + password + '\'' +
                ", bind_token='" + bind_token + '\'' +
                '}';
    }
}
