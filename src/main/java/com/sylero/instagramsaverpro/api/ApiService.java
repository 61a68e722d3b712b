package com.sylero.instagramsaverpro.api;

import a.aa;
import a.ac;

import c.b_2;

import c.b.a_2;
import c.b.o;

public interface ApiService
{
    //HESAP OLUSTU
    @o(a = "create_account")
    b_2<ac> createAccount(@a_2 aa request);

    @o(a = "get_privacy")
    b_2<ac> getPrivacy(@a_2 aa request);

    @o(a = "set_privacy")
    b_2<ac> setPrivacy(@a_2 aa request);

    //YENİ İNDİRME
    @o(a = "new_download")
    b_2<ac> newDownload(@a_2 aa request);

    @o(a = "trend_list")
    b_2<ac> trendList(@a_2 aa request);
}
