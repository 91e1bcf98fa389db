/*
 * Plain holder for one profile comment, filled only through its setters; each field stays null
 * until its setter is called, and the getters return whatever was set without any check.
 */
package com.sydavel.www.saodisnap.Model;

/**
 * A comment on a profile. Content is text, or a sticker's image name; url is "/user/<snap>/".
 */
public class Comment {

    /**
     * All five values are kept as strings, the date included, so nothing is parsed or formatted
     * here.
     */
    String author, picture, date, content, url;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
