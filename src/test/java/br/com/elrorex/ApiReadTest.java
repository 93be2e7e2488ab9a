package br.com.elrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import br.com.elrorex.model.Podcast;
import br.com.elrorex.util.ReadOfAPI;
import br.com.elrorex.util.ReadPodcasts;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ApiReadTest extends AppRun {

    static class Result implements ReadOfAPI.ReadOfAPIListener<Podcast> {
        List<Podcast> values;
        boolean done;
        boolean error;

        public void onSucess(List<Podcast> values) {
            this.values = values;
            done = true;
        }

        public void onError() {
            error = true;
            done = true;
        }
    }

    private static Result read(Activity activity, String url) throws Exception {
        final Result result = new Result();
        new ReadPodcasts(activity, result).execute(url);
        waitFor(() -> result.done);
        return result;
    }

    @Test
    public void goodReadIsCachedAndServesFailedReadsOfTheSameUrl() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Result good = read(activity, Consts.getPodcastUrl(activity));
        assertEquals(2, good.values.size());
        assertEquals("Ritmos de Brasil", good.values.get(0).name);
        assertEquals("http://media.radio.example/podcasts/ritmos.mp3", good.values.get(0).url);
        assertTrue(activity.getFileStreamPath("values_api.studio.example_podcasts.json").exists());

        // The server refuses an unknown key (401): the cache answers.
        assertEquals("Ritmos de Brasil", read(activity, Consts.urlPodcasts + "UNKNOWN").values.get(0).name);
        server.stop();
        assertEquals("Ritmos de Brasil", read(activity, Consts.getPodcastUrl(activity)).values.get(0).name);
    }

    @Test
    public void failedReadWithoutCacheReachesOnError() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Result missing = read(activity, Consts.baseApi + "missing.json?api_key=" + Consts.ApiKeyLatin);
        assertTrue(missing.error);
        assertNull(missing.values);
    }
}
