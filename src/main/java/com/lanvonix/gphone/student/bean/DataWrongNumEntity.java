package com.lanvonix.gphone.student.bean;

import java.io.Serializable;

/**
 * The counts of a chapter or a section, as strings: null and "0" both mean none.
 */
public class DataWrongNumEntity implements Serializable {
    private String wrongNum;
    private String favoriteNum;

    public String getWrongNum() {
        return wrongNum;
    }

    public void setWrongNum(String wrongNum) {
        this.wrongNum = wrongNum;
    }

    public String getFavoriteNum() {
        return favoriteNum;
    }

    public void setFavoriteNum(String favoriteNum) {
        this.favoriteNum = favoriteNum;
    }
}
