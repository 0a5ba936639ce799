package com.ralvotor.whitelabel.entity;

/**
 * Names shared between screens, intents and analytics.
 */
public class NameConstant {
    /** The "flag" extra of an activity opened from a notification. */
    public static final String NOTIFICATION_TAB_VALUE_FOR_ANALYTICS = "notification";
}
