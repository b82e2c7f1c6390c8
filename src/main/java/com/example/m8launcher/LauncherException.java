/*
 * Checked exception that can carry a message, a cause and an optional numeric status code.
 */
package com.example.m8launcher;

/**
 * Signals that a launcher exception of some sort has occurred.
 */
public class LauncherException extends Exception {

    private static final long serialVersionUID = 1775675369128325180L;

    /**
     * Stays -1 for every constructor except the one that takes a message and a status code.
     */
    private int statusCode = -1;
    
    public LauncherException() {
    }

    public LauncherException(Exception cause) {
        super(cause);
    }

    public LauncherException(String msg) {
        super(msg);
    }

    public LauncherException(String msg, int statusCode) {
        super(msg);
        this.statusCode = statusCode;
    }
    
    public LauncherException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public LauncherException(Throwable throwable) {
        super(throwable);
    }
}
