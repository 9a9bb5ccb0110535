package com.lanvonix.gphone.student.bean;

/**
 * A group as the server describes it.
 */
public class GroupInfoBean {
    private String id;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
