package com.ralrato.teacher.callback;

import com.c.a.c.c_2;
import com.c.a.j.e_2;
import com.c.a.j.f;

import okhttp3.Response;

public class StringConverter implements c_2 {

    /**
     * 对返回的数据进行解析
     */
    @Override
    public Object b(Response response) throws Throwable {
        // Delegates to convertResponse, so overriding that one method changes what this returns.
        // Any Throwable it throws passes straight through.
        return convertResponse(response);
    }

    public StringConverter(String first, String second) {
    }

    @Override
    public void a() {

    }

    @Override
    public void a(com.c.a.k.a.e_2 request) {

    }

    @Override
    public void a(e_2 event) {

    }

    @Override
    public void b(e_2 event) {

    }

    @Override
    public void c(f value) {

    }

    @Override
    public void a(f value) {

    }

    @Override
    public void b(f value) {

    }

    public String convertResponse(Response response) throws Throwable {
        return null;
    }
}
