package com.lanvonix.gphone.student.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A chapter or a section: its id, its name, its sections (a chapter's) and its counts.
 */
public class DataTeacherEntity implements Serializable {
    private String id;
    private String name;
    private ArrayList<DataTeacherEntity> children;
    private DataWrongNumEntity data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<DataTeacherEntity> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<DataTeacherEntity> children) {
        this.children = children;
    }

    public DataWrongNumEntity getData() {
        return data;
    }

    public void setData(DataWrongNumEntity data) {
        this.data = data;
    }
}
