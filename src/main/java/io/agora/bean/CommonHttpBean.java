package io.agora.bean;

/**
 * The server's reply envelope: a code, a message and the data.
 */
public class CommonHttpBean<T> {
    public int code;
    public String msg;
    /**
     * Null when the reply carries no data.
     */
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints data through its own toString.
        return "CommonHttpBean{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
