/*
 * Stand-in for the maker's basecore library, which can't be had here: the hull that a request
 * brings back, holding the parsed data or why there is none. Only the members this app calls.
 */
package com.lanvonix.basecore.bean;

public class LanvonixDataHull<T> {
    public static final int DATA_IS_INTEGRITY = 0;
    public static final int NET_ERROR = 1;
    public static final int DATA_NULL = 2;

    private final int updateId;
    private final int dataType;
    private final T dataEntity;
    private final String message;

    public LanvonixDataHull(int updateId, int dataType, T dataEntity, String message) {
        this.updateId = updateId;
        this.dataType = dataType;
        this.dataEntity = dataEntity;
        this.message = message;
    }

    public int getUpdateId() {
        return updateId;
    }

    public int getDataType() {
        return dataType;
    }

    public T getDataEntity() {
        return dataEntity;
    }

    public String getMessage() {
        return message;
    }
}
