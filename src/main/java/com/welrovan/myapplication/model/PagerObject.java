package com.welrovan.myapplication.model;

import java.util.List;

/** One page of the home screen: the apps of its grid. */
public class PagerObject {
    private final List<AppObject> appObject;

    public PagerObject(List<AppObject> appObject) {
        this.appObject = appObject;
    }

    public List<AppObject> getAppObject() {
        return appObject;
    }
}
