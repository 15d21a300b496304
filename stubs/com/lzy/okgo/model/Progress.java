// Stand-in for OkGo 3 (com.lzy.net:okgo), written from the app's calls.
package com.lzy.okgo.model;

public class Progress {

    /** Share of the transfer done, from 0 to 1. */
    public float fraction;

    public Progress(float fraction) {
        this.fraction = fraction;
    }
}
