/*
 * Builds a feedback request body in a single constructor call. The private fields have no getters,
 * so after construction they cannot be changed and only reflection reads them.
 */
package com.dravilix.flowminer.bean;

/**
 * Body of suggestionUrl: the feedback text, the contact the user typed, and the account's user id,
 * mobile and email.
 */
public class SuggestionFeedbackInfo {

    private String content;
    private String contact;
    private String user_id;
    private String mobile;
    private String email;

    public SuggestionFeedbackInfo(String content, String contact, String user_id, String mobile, String email) {
        this.content = content;
        this.contact = contact;
        this.user_id = user_id;
        this.mobile = mobile;
        this.email = email;
    }
}
