/*
 * Reads the podcast list from the API; the base class fetches, caches and calls back, and parsing
 * is delegated to Podcast.
 */
package br.com.elrorex.util;

import android.app.Activity;

import br.com.elrorex.model.Podcast;

import java.util.List;

public class ReadPodcasts extends ReadOfAPI<Podcast> {

    public ReadPodcasts(Activity activity, ReadOfAPIListener<Podcast> listener) {
        super(activity, listener);
    }

    @Override
    public List<Podcast> parse(String json) throws Exception {
        return Podcast.parsePodcasts(json);
    }

}
