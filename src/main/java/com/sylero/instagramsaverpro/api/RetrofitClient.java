package com.sylero.instagramsaverpro.api;

import a.w;

import c.m;

import java.util.concurrent.TimeUnit;

public class RetrofitClient
{
    private static volatile m instance = null;

    public synchronized static m getClient()
    {
        w okHttpClient = new w.a_2()
                .a(60, TimeUnit.SECONDS)
                .b(60, TimeUnit.SECONDS)
                .c(100, TimeUnit.SECONDS)
                .a();

        if (instance == null)
        {
            instance = new m.a_2()
                    .a("https://backend.example/restapi/v1/")
                    .a(c.a.a.a_2.a())
                    .a(okHttpClient)
                    .a();
        }

        return instance;
    }
}
