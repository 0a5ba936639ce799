/*
 * Checks how Category, BannerCategory and FeedAnnouncement are built from JSON: which keys each
 * reads, and the fallbacks used when keys are missing, malformed or cannot be read. It also covers
 * a Category's dark-theme colour, its marking after a failed parse, its Parcel round trip and its
 * sort order. For banners it checks the dp-to-pixel conversion of design values, scaled by the
 * density of the test display.
 */
package com.ralvotor.whitelabel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import com.ralvotor.whitelabel.entity.BannerCategory;
import com.ralvotor.whitelabel.entity.Category;
import com.ralvotor.whitelabel.entity.FeedAnnouncement;
import com.ralvotor.whitelabel.other.helper.Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;

public class EntitiesTest extends AppTest {

    @Test
    public void aCategoryIsReadFromJsonWithItsFallbackKeys() throws Exception {
        // The primary keys fill every field, and post_count and parent_index are read as numbers.
        Category category = new Category(new JSONObject().put("id", "7").put("name", "Sports").put("icon", "ic")
                .put("type", "news").put("post_count", 12).put("parent_index", 3).put("category_bgcolor", "#123456"));
        assertEquals("7", category.categoryId);
        assertEquals("ic", category.icon);
        assertEquals(12, category.postCount);
        assertEquals(Integer.valueOf(3), category.getParentIndex());
        assertEquals("#123456", category.bgColor);

        // Without id, icon or type, the prefixed keys category_id, category_icon and category_type
        // are read instead.
        Category fallback = new Category(new JSONObject().put("category_id", "9").put("category_icon", "i2")
                .put("category_type", "video"));
        assertEquals("9", fallback.categoryId);
        assertEquals("i2", fallback.icon);
        assertEquals("video", fallback.type);
    }

    @Test
    public void aCategoryTakesTheDarkBackgroundInDarkTheme() throws Exception {
        // With the dark theme preference committed, bgColor is expected to ignore the JSON colour
        // and take a fixed dark value.
        app.getSharedPreferences(Helper.APP_SETTINGS, Context.MODE_PRIVATE).edit().putBoolean(Helper.DARK_THEME, true).commit();
        Category category = new Category(new JSONObject().put("id", "7").put("category_bgcolor", "#123456"));
        assertEquals("#0f0d0b", category.bgColor);
    }

    @Test
    public void aCategoryThatFailsMidParseIsMarkedMinusOne() throws Exception {
        // With the application gone the theme check throws after the id and name are read.
        Object appInstance = app;
        // Reflection clears the application singleton for this test only; the finally block puts
        // it back so later tests still find the app.
        setStatic(com.ralvotor.whitelabel.other.utilities.WhitelabelApplication.class, "instance", null);
        try {
            Category failed = new Category(new JSONObject().put("id", "7").put("name", "Sports"));
            // The id falls back to "-1", while the name read before the failure is kept.
            assertEquals("-1", failed.categoryId);
            assertEquals("Sports", failed.Name);
        } finally {
            setStatic(com.ralvotor.whitelabel.other.utilities.WhitelabelApplication.class, "instance", appInstance);
        }
    }

    @Test
    public void aCategorySurvivesAParcelAndSortsByParentIndex() {
        Category child = new Category("8", "Cricket", "news");
        ArrayList<Category> subCategories = new ArrayList<>(Collections.singletonList(child));
        Category category = new Category("7", "Sports", "news", "ic", subCategories, "https://news.example/sports", "topic");
        category.setSelected(true);
        category.parentIndex = 4;

        // The category is written to a Parcel, which is rewound with setDataPosition(0) so the
        // CREATOR reads from the start.
        Parcel parcel = Parcel.obtain();
        category.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Category copy = Category.CREATOR.createFromParcel(parcel);
        assertEquals("Sports", copy.Name);
        assertEquals("topic", copy.topicArn);
        assertEquals("Cricket", copy.subCategories.get(0).Name);
        assertTrue(copy.isSelected());
        // parentIndex is not carried through the Parcel, so the copy comes back with null although
        // the original had 4.
        assertNull(copy.parentIndex);

        Category first = new Category("1", "A", "news");
        first.parentIndex = 1;
        ArrayList<Category> list = new ArrayList<>(Arrays.asList(category, copy, first));
        // The expected order puts the null parentIndex first, then 1, then 4.
        Collections.sort(list);
        assertEquals(Arrays.asList(copy, first, category), list);
    }

    @Test
    public void aBannerReadsItsDesignInDp() throws Exception {
        float density = app.getResources().getDisplayMetrics().density;
        BannerCategory banner = new BannerCategory(app, new JSONObject()
                .put("value", new JSONObject().put("id", "5").put("url", "https://tv.example").put("native", 0))
                .put("design", new JSONObject().put("banner", "b.png").put("m", "4,8,4,8").put("h", 120).put("ir", "16:9").put("cr", 6)),
                "banner");
        assertEquals("5", banner.categoryId);
        assertEquals("https://tv.example", banner.tvUrl);
        assertEquals(0, banner.openNative);
        assertEquals("b.png", banner.banner);
        // "4,8,4,8" is read as four dp margins, each multiplied by density; at density 2 that
        // gives 8, 16, 8, 16.
        assertArrayEquals(new float[]{4 * density, 8 * density, 4 * density, 8 * density}, banner.margin, 0.001f);
        // The height of 120dp becomes pixels truncated to an int: 240 at density 2, or 180 at 1.5.
        assertEquals((int) (120 * density), banner.height);
        assertEquals("16:9", banner.imageRatio);
        assertEquals(6, banner.cardRadius);
    }

    @Test
    public void aBannerFallsBackWithoutDesign() throws Exception {
        float density = app.getResources().getDisplayMetrics().density;
        BannerCategory banner = new BannerCategory(app, new JSONObject()
                .put("design", new JSONObject().put("m", "4,8")), "banner");
        // A margin string with only two numbers falls back to 5dp on every side.
        assertArrayEquals(new float[]{5 * density, 5 * density, 5 * density, 5 * density}, banner.margin, 0.001f);
        // The default height of 200 is expected as is, without density scaling.
        assertEquals(200, banner.height);
        // Without a value object, openNative defaults to 1, tvUrl stays null and imageRatio is
        // empty.
        assertEquals(1, banner.openNative);
        assertNull(banner.tvUrl);
        assertEquals("", banner.imageRatio);
    }

    @Test
    public void anAnnouncementIsReadKeyByKeyWithDefaults() throws Exception {
        // An "s" of 1 reads as status true; url, id and postCount come from the nested metaData
        // object.
        FeedAnnouncement announcement = new FeedAnnouncement(new JSONObject().put("s", 1).put("type", "strip")
                .put("closeTime", 30).put("metaData", new JSONObject().put("url", "https://a.example").put("id", "g1").put("postCount", 4)));
        assertTrue(announcement.isStatus());
        assertEquals("strip", announcement.getType());
        assertEquals(30, announcement.getCloseTime());
        assertEquals("https://a.example", announcement.getUrl());
        assertEquals("g1", announcement.getGuid());
        assertEquals(4, announcement.getPostCount());

        // An "s" of 2 reads as false, and a closeTime that is not a number falls back to 0. With
        // no metaData, url stays null and postCount is 0.
        FeedAnnouncement defaults = new FeedAnnouncement(new JSONObject().put("s", 2).put("closeTime", "soon"));
        assertFalse(defaults.isStatus());
        assertEquals(0, defaults.getCloseTime());
        assertNull(defaults.getUrl());
        assertEquals(0, defaults.getPostCount());
    }
}
