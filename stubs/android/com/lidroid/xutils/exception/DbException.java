/*
 * Stand-in for xUtils 2's DbException: the checked exception of every DbUtils call, wrapping the
 * SQLite error underneath.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
