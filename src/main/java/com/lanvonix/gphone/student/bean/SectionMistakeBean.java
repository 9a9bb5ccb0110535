package com.lanvonix.gphone.student.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The chapters that a section screen lists.
 */
public class SectionMistakeBean implements Serializable {
    private ArrayList<DataTeacherEntity> data;

    public ArrayList<DataTeacherEntity> getData() {
        return data;
    }

    public void setData(ArrayList<DataTeacherEntity> data) {
        this.data = data;
    }
}
