/*
 * Builds a banner entry from one JSON object. Its "value" object is parsed by the Category
 * constructor and also read for url and native, while its "design" object supplies banner,
 * margins, height, image ratio and card radius. Every key is read in its own try block, so a
 * missing or malformed entry leaves only that one field at its default.
 */
package com.ralvotor.whitelabel.entity;

import android.content.Context;

import com.ralvotor.whitelabel.other.helper.Helper;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerCategory extends Category
{

    public  String banner;

    public  int openNative = 1;
    public String tvUrl;


    public  float[]  margin = new float[4];
    public  int height;
    public  int cardRadius;
    public  String  imageRatio;

    /**
     * Hides Category.type. This copy holds the constructor argument, while the inherited field is
     * filled from the "value" JSON.
     */
    public  String type;

    public BannerCategory(Context mContext, JSONObject jsonObject, String type) {
        super(jsonObject.optJSONObject("value"));
        this.type = type;

        try {

            JSONObject design = jsonObject.getJSONObject("design");
            banner = design.getString("banner");
        } catch (JSONException e) {
        }


        try {

            JSONObject value = jsonObject.optJSONObject("value");
            // A null "value" object throws here and leaves tvUrl null. A present object without
            // "url" gives an empty string.
            tvUrl = value.optString("url");

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            JSONObject value = jsonObject.optJSONObject("value");
            // optInt yields 0 when "native" is absent, so the value 1 survives only when "value"
            // itself is null and the catch runs.
            openNative = value.optInt("native");

        } catch (Exception e) {
            openNative  = 1;
            e.printStackTrace();
        }

        try {

            JSONObject design = jsonObject.getJSONObject("design");
            String marginStr = design.getString("m");

            // "m" holds four comma-separated dp integers, for example "8,4,8,4", and
            // Helper.pxFromDp turns each into pixels. Fewer than four parts, or a part that is not
            // an integer, throws, and the catch then resets all four entries to 5 dp, including
            // any already set.
            String[]  arr = marginStr.split(",");

            margin[0] = Helper.pxFromDp(mContext, Integer.parseInt(arr[0]) );
            margin[1] = Helper.pxFromDp(mContext, Integer.parseInt(arr[1]) );
            margin[2] = Helper.pxFromDp(mContext, Integer.parseInt(arr[2]) );
            margin[3] = Helper.pxFromDp(mContext, Integer.parseInt(arr[3]) );

        } catch (Exception e) {

            margin[0] = Helper.pxFromDp(mContext, 5.0f);
            margin[1] = Helper.pxFromDp(mContext, 5.0f);
            margin[2] = Helper.pxFromDp(mContext, 5.0f);
            margin[3] = Helper.pxFromDp(mContext, 5.0f);
        }

        try {

            JSONObject design = jsonObject.getJSONObject("design");
            float h = design.getInt("h");

            // "h" is in dp and converted to pixels. The fallback of 200 is used as it stands,
            // without conversion.
            height = (int)Helper.pxFromDp(mContext, h);
        } catch (JSONException e) {


            height = 200;
        }


        try {

            JSONObject design = jsonObject.optJSONObject("design");
            imageRatio = design.optString("ir");

        } catch (Exception e) {

            e.printStackTrace();
        }

        try {


            JSONObject design = jsonObject.optJSONObject("design");
            cardRadius = design.optInt("cr");
        } catch (Exception e) {

            e.printStackTrace();
        }
    }




}
