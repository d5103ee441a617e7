/*
 * Pairs one parent OneInfo with a list of child OneInfo entries. Both start null and are filled
 * only through the setters, which keep the caller's objects by reference.
 */
package com.eldelin.panonia2.models;

import java.util.ArrayList;

public class InfoCategory {
    private OneInfo info_object;
    private ArrayList<OneInfo> info_childs;

    public void setInfo_object(OneInfo info_object) {
        this.info_object = info_object;
    }

    public void setInfo_childs(ArrayList<OneInfo> info_childs) {
        this.info_childs = info_childs;
    }

    public OneInfo getInfo_object() {
        return info_object;
    }

    public ArrayList<OneInfo> getInfo_childs() {
        return info_childs;
    }
}
