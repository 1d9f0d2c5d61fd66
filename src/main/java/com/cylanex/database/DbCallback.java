package com.cylanex.database;

/**
 * Result of a DatabaseHelper write, reported on the caller's thread once the write has ended.
 */
public interface DbCallback {
    void onSuccess();

    void onFail(Exception e);
}
