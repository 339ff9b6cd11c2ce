package com.lanlevio.platfrom.net.http.core;

/**
 * Why a request failed: IO for a connection error or a cancel, SERVER for a status that is not 2xx.
 */
public class AppException extends Exception {

    public enum ErrType {
        IO,
        SERVER
    }

    /**
     * Tests check the type, not the message; a cancel gives IO with the message "cancelled".
     */
    private final ErrType type;

    public AppException(ErrType type, String message) {
        super(message);
        this.type = type;
    }

    public ErrType getType() {
        return type;
    }
}
