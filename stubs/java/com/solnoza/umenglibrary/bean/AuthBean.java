/*
 * Plain stand-in for the maker's Umeng wrapper module (com.solnoza.umenglibrary), which is not
 * published: the account data a third-party sign-in returns. The stand-in sign-in never succeeds,
 * so none is ever made.
 */
package com.solnoza.umenglibrary.bean;

/**
 * Token and profile of a signed-in third-party account.
 */
public class AuthBean {

    private String uid;
    private String access_token;
    private String expires_in;
    private String nickName;
    private String gender;
    private String userPhotoUrl;

    public String getUid() {
        return uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGender() {
        return gender;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    @Override
    public String toString() {
        return "AuthBean{uid='" + uid + "', expires_in='" + expires_in + "', nickName='" + nickName
                + "', gender='" + gender + "', userPhotoUrl='" + userPhotoUrl + "'}";
    }
}
