/*
 * Stand-in for Firebase's Timestamp (not served here): a point in time as Firestore stores and
 * returns it.
 */
package com.google.firebase;

import java.util.Date;

public class Timestamp {
    private final long mMillis;

    public Timestamp(Date date) {
        mMillis = date.getTime();
    }

    public Date toDate() {
        return new Date(mMillis);
    }
}
