package com.lanvonix.gphone.student.inter;

/**
 * Receives a request's result: the data, or an error code with the server's message (may be null).
 */
public interface AsyncCallBack {
    void update(Object data);

    void dataError(int code, String message);
}
