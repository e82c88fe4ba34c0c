/*
 * Stand-in for Firebase Storage's ListResult (not served here): the objects found by
 * StorageReference.listAll.
 */
package com.google.firebase.storage;

import java.util.List;

public class ListResult {
    private final List<StorageReference> mItems;

    ListResult(List<StorageReference> items) {
        mItems = items;
    }

    public List<StorageReference> getItems() {
        return mItems;
    }
}
