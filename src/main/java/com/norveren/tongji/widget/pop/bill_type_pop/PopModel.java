/*
 * Holds a name plus an int date or a String id, whichever its constructor sets; the other stays
 * default.
 */
package com.norveren.tongji.widget.pop.bill_type_pop;

/**
 * 弹窗列表项数据
 */
public class PopModel {

    public String name;
    public int date;

    public PopModel(String name, int date) {
        this.name = name;
        this.date = date;
    }


    public String id;

    public PopModel(String  name, String id) {
        this.name = name;
        this.id = id;
    }
}
