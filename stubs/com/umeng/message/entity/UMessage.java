/*
 * Stand-in for the Umeng push SDK's message, written from the app's calls: a pushed message's
 * text.
 */
package com.umeng.message.entity;

public class UMessage {

    public String text;
}
