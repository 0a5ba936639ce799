/*
 * Reads an announcement from JSON, with each key in its own try block, so a missing or mistyped
 * key leaves that field at its default: status false, closeTime and postCount 0, and the strings
 * null. The url, guid and postCount come from the nested "metaData" object. The setters let
 * callers override any value afterwards.
 */
package com.ralvotor.whitelabel.entity;

import org.json.JSONObject;

public class FeedAnnouncement {

    private String type;
    private boolean status;
    private int closeTime = 0;
    private String url;
    private String guid;
    private int postCount;

    /**
     * A null object makes every lookup throw inside its try block, so all fields keep their
     * defaults.
     */
    public FeedAnnouncement(JSONObject jsonObject) {

        this.status = false;
        this.closeTime = 0;

        try {
            int s = jsonObject.getInt("s");
            // Only an "s" of exactly 1 turns status on. A value of 0 or 2, or a missing key,
            // leaves it false.
            status = s == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
          type = jsonObject.getString("type");
        } catch (Exception e) {
            e.printStackTrace();
        }



        try {
           closeTime = jsonObject.getInt("closeTime");
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            url = jsonObject.getJSONObject("metaData").getString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // The guid is the "id" inside "metaData", not a top-level key. A missing metaData
            // object leaves url, guid and postCount all at their defaults.
            guid = jsonObject.getJSONObject("metaData").getString("id");
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            postCount = jsonObject.getJSONObject("metaData").getInt("postCount");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public int getCloseTime() {
        return closeTime;
    }

    public String getGuid() {
        return guid;
    }

    public int getPostCount() {
        return postCount;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCloseTime(int closeTime) {
        this.closeTime = closeTime;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
