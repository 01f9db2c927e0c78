/*
 * Stand-in for the maker's server, which can't be had here (see README): the SDK stand-in's
 * actions answer from a catalog file, stubs/catalog.json unless the system property
 * sfreader.catalog names another.
 */
package com.surfingread.httpsdk.http.face.norsavik;

import com.surfingread.httpsdk.bean.ZQBookInfo;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;

final class Catalog {

    static JSONObject read() throws Exception {
        String path = System.getProperty("sfreader.catalog", "stubs/catalog.json");
        return new JSONObject(new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
    }

    static ZQBookInfo book(JSONObject o) {
        ZQBookInfo info = new ZQBookInfo();
        info.bookId = o.optString("bookId");
        info.name = o.optString("name");
        info.author = o.optString("author");
        info.logoUrl = o.optString("logoUrl");
        info.type = o.optString("type");
        info.bookType2 = o.optString("bookType2");
        info.shortIntro = o.optString("shortIntro");
        info.mark = o.optString("mark", "0");
        info.popularityCount = o.optLong("popularityCount");
        return info;
    }
}
