package com.velridex.my.model;

/**
 * The server's reply envelope: statusCode 1 and success mean the data is good, otherwise message
 * tells why.
 */
public class BaseModel<T> {
    private int statusCode;
    private boolean success;
    private String message;
    private T data;

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
