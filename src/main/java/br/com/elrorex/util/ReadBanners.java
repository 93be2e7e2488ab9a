/*
 * Reads the banner list from the API; the base class fetches, caches and calls back, and parsing
 * is delegated to Banner.
 */
package br.com.elrorex.util;

import android.app.Activity;

import br.com.elrorex.model.Banner;

import java.util.List;

public class ReadBanners extends ReadOfAPI<Banner> {

    public ReadBanners(Activity activity, ReadOfAPIListener<Banner> listener) {
        super(activity, listener);
    }
    
    @Override
    public List<Banner> parse(String json) throws Exception{
        return Banner.parse(json);
    }

}
