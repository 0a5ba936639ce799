/*
 * Models a content category that is built from explicit arguments or from a JSON object, passed
 * between components as a Parcelable, and sorted by parent index. The argument constructors, and
 * the JSON constructor when it gets a non-null object, pick a random display colour from the
 * colors palette. writeToParcel and the Parcel constructor share one field order and carry only
 * part of the state, so bgColor, parentIndex, childeIndex, parentCid and designType, among others,
 * are lost across a parcel round trip. compareTo orders categories by getParentIndex, which reads
 * a missing index as 0.
 */
package com.ralvotor.whitelabel.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ralvotor.whitelabel.other.helper.Helper;
import com.ralvotor.whitelabel.other.utilities.WhitelabelApplication;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Category implements Parcelable, Comparable<Category> {

    public String categoryId;
    public String Name;
    public String icon;
    public ArrayList<Category> subCategories;
    public String type;
    public String categoryColor;
    public String link = "";
    public String topicArn = "";
    public int postCount;
    public int baseIndex = 0;
    public boolean isPersonalised = false;
    public boolean isMustRead = false;
    public String personalisedName;
    public String designType = "";

    public Integer parentIndex;
    public int childeIndex;

    public String parentCid;

    public String bgColor;
    /**
     * Palette for categoryColor. With 13 entries, nextInt(colors.length) returns 0 to 12, so every
     * index is valid. As an instance field it is initialized before any constructor body runs,
     * which the constructors rely on.
     */
    String[] colors = {"#F44336",
            "#D32F2F",
            "#E91E63",
            "#9C27B0",
            "#7B1FA2",
            "#673AB7",
            "#512DA8",
            "#1976D2",
            "#388E3C",
            "#00796B",
            "#5D4037",
            "#0097A7",
            "#455A64"};

    public String categoryBgColor;


    public int getChildeIndex() {
        return childeIndex;
    }

    public Integer getParentIndex() {
        // Unboxing a null parentIndex in compareTo would throw, so null is reported as 0. A
        // category built by the String constructors therefore sorts together with those whose
        // index is 0.
        return parentIndex != null ? parentIndex :0;
    }

    private boolean isSelected = false;

    private boolean isMyFeed = false;

    public boolean isMyFeed() {
        return isMyFeed;
    }



    public boolean isSelected() {
        return isSelected;
    }

    public void setChildeIndex(int childeIndex) {
        this.childeIndex = childeIndex;
    }

    public void setMyFeed(boolean myFeed) {
        isMyFeed = myFeed;
    }

    public void setParentIndex(Integer parentIndex) {
        this.parentIndex = parentIndex;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding or moving a field in one method
     * without the other shifts every later value. The class loader lets the nested list rebuild
     * its Category elements through CREATOR.
     */
    public Category(Parcel in) {
        categoryId = in.readString();
        Name = in.readString();
        icon = in.readString();
        type = in.readString();
        subCategories = in.readArrayList(Category.class.getClassLoader());
        categoryColor = in.readString();
        link = in.readString();
        topicArn = in.readString();
        postCount = in.readInt();
        isSelected = in.readByte() != 0;
        isMyFeed = in.readByte() != 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public Category(String categoryId, String name, String type) {
        this.categoryId = categoryId;
        Name = name;
        this.type = type;
        // Categories built from arguments default to 20 posts unless the postCount overload is
        // used.
        postCount = 20;
        Random rnd = new Random();
        int pos = rnd.nextInt(colors.length);
        categoryColor = colors[pos];
    }

    public Category(String categoryId, String name, String type, String icon, ArrayList<Category> subCategories, String link) {
        this.categoryId = categoryId;
        Name = name;
        this.link = link;
        this.icon = icon;
        this.subCategories = subCategories;
        this.type = type;
        postCount = 20;
        Random rnd = new Random();
        int pos = rnd.nextInt(colors.length);
        categoryColor = colors[pos];
    }

    public Category(String categoryId, String name, String type, String icon, ArrayList<Category> subCategories, String link, String topicArn) {
        this.categoryId = categoryId;
        Name = name;
        this.link = link;
        this.icon = icon;
        this.subCategories = subCategories;
        this.type = type;
        postCount = 20;
        this.topicArn = topicArn;
        Random rnd = new Random();
        int pos = rnd.nextInt(colors.length);
        categoryColor = colors[pos];
    }

    public Category(String categoryId, String name, String type, String icon, ArrayList<Category> subCategories, String link, int postCount) {
        this.categoryId = categoryId;
        Name = name;
        this.link = link;
        this.icon = icon;
        this.subCategories = subCategories;
        this.type = type;
        this.postCount = postCount;
        topicArn = "";
        Random rnd = new Random();
        int pos = rnd.nextInt(colors.length);
        categoryColor = colors[pos];
    }

    public Category() {
    }

    /**
     * A null object leaves every field at its declared default. For id, icon and type the primary
     * key is tried first; when getString throws, the alternate key ("category_id", "category_icon"
     * or "category_type") is read with optString, which gives an empty string if that key is
     * absent too.
     */
    public Category(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                try {
                    categoryId = jsonObject.getString("id");
                } catch (JSONException e) {
                    categoryId = jsonObject.optString("category_id");
                    e.printStackTrace();
                }
                Name = jsonObject.optString("name");
                try {
                    icon = jsonObject.getString("icon");
                } catch (Exception e) {
                    icon = jsonObject.optString("category_icon");
                    e.printStackTrace();
                }
                subCategories = new ArrayList<>();
                try {
                    type = jsonObject.getString("type");
                } catch (Exception e) {
                    type = jsonObject.optString("category_type");
                    e.printStackTrace();
                }
                parentCid = jsonObject.optString("p_cid");
                link = jsonObject.optString("webpage_link");
                Random rnd = new Random();
                int pos = rnd.nextInt(colors.length);
                categoryColor = colors[pos];
                // optInt returns 0 for a missing key, so this path always leaves parentIndex
                // non-null.
                postCount = jsonObject.optInt("post_count");
                parentIndex = jsonObject.optInt("parent_index");
                childeIndex = jsonObject.optInt("child_index");

                // In dark theme the JSON colour is ignored and a fixed dark value is used instead.
                if (Helper.getInstance().checkIfDarkThemeIsSelectedOrNot(WhitelabelApplication.Instance().getApplicationContext())) {
                    this.bgColor = "#0f0d0b";
                } else {
                    this.bgColor = jsonObject.optString("category_bgcolor");
                }
            } catch (Exception e) {
                // Only failures outside the inner catches reach here, such as one raised by the
                // theme check. Fields already read keep their values, and categoryId is set to
                // "-1".
                categoryId = "-1";
            }
        }
    }

    private void getCatForHome(JSONObject jsonObject) throws JSONException {
        categoryId = jsonObject.getString("id");
        Name = jsonObject.optString("name");
        icon = jsonObject.optString("icon");
        subCategories = new ArrayList<>();
        type = jsonObject.optString("type");
        link = "";
        Random rnd = new Random();
        int pos = rnd.nextInt(colors.length);
        categoryColor = colors[pos];
        postCount = jsonObject.optInt("post_count");
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(categoryId);
        parcel.writeString(Name);
        parcel.writeString(icon);
        parcel.writeString(type);
        // writeList writes each sub-category through its own writeToParcel, so nested categories
        // are written recursively. A null list is written as null and read back as null.
        parcel.writeList(subCategories);
        parcel.writeString(categoryColor);
        parcel.writeString(link);
        parcel.writeString(topicArn);
        parcel.writeInt(postCount);
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeByte((byte) (isMyFeed ? 1 : 0));
    }

    @Override
    public int compareTo(@NonNull Category category) {
        // Sorts ascending by parent index: a category with index 2 comes before one with index 5,
        // and equal indexes compare as 0.
        return getParentIndex().compareTo(category.getParentIndex());
    }
}
