package br.com.elrorex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.elrorex.model.Podcast;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class PodcastsTest extends AppRun {

    private static ListView showPodcasts(Main main) throws Exception {
        final ListView list = (ListView) showTab(main, "podcasts").getView().findViewById(R.id.lvPrograms);
        waitFor(() -> list.getChildCount() == 2);
        settle();
        return list;
    }

    private static int playImage(ListView list) {
        return shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.playerProgram)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsEachPodcastOfTheLanguage() throws Exception {
        Main main = launch(R.id.image_spanish).get();
        ListView list = showPodcasts(main);
        assertEquals("Ritmos de Brasil", ((TextView) list.getChildAt(0).findViewById(R.id.txtProgram)).getText().toString());
        assertEquals("Entrevistas con artistas", ((TextView) list.getChildAt(1).findViewById(R.id.txtDescription)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.txtLoading).getVisibility());
    }

    @Test
    public void failedReadWithoutCacheShowsTheError() throws Exception {
        server.stop();
        final Main main = launch(R.id.image_portuguese).get();
        showTab(main, "podcasts");
        waitFor(() -> ((TextView) main.findViewById(R.id.txtLoading)).getText().toString().equals("Erro ao carregar os podcasts"));
    }

    @Test
    public void tapPlaysThePodcastAndTapAgainStopsIt() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.radio.example/podcasts/samba.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 500));
        final ListView list = showPodcasts(launch(R.id.image_portuguese).get());
        list.getChildAt(0).findViewById(R.id.playerProgram).performClick();
        waitFor(() -> list.getChildAt(0).findViewById(R.id.loading).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> playImage(list) == R.drawable.podcasts_ico_play_active);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.loading).getVisibility());
        list.getChildAt(0).findViewById(R.id.playerProgram).performClick();
        waitFor(() -> playImage(list) == R.drawable.podcasts_ico_play_inactive);
    }

    @Test
    public void offlineOrFailingPlayerShowsAnErrorAndStopsLoading() throws Exception {
        Main main = launch(R.id.image_portuguese).get();
        final ListView list = showPodcasts(main);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        list.getChildAt(0).findViewById(R.id.playerProgram).performClick();
        assertEquals("Sem conexão com a internet", ShadowToast.getTextOfLatestToast());
        // The tapped row is drawn again, as a scroll does.
        list.getAdapter().getView(0, null, list);
        shadowOf(connectivity).setActiveNetworkInfo(online);

        // The device can't open this podcast: nothing was registered for its URL.
        list.getChildAt(1).findViewById(R.id.playerProgram).performClick();
        assertEquals("Não foi possível tocar o podcast", ShadowToast.getTextOfLatestToast());
        waitFor(() -> list.getChildAt(1).findViewById(R.id.loading).getVisibility() == View.GONE);

        // The device opens it, then fails to prepare it.
        Podcast podcast = (Podcast) list.getAdapter().getItem(1);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(podcast.url), new ShadowMediaPlayer.MediaInfo(60000, -1));
        final ShadowMediaPlayer[] created = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = shadow);
        list.getChildAt(1).findViewById(R.id.playerProgram).performClick();
        waitFor(() -> list.getChildAt(1).findViewById(R.id.loading).getVisibility() == View.VISIBLE);
        ShadowToast.reset();
        created[0].invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertEquals("Não foi possível tocar o podcast", ShadowToast.getTextOfLatestToast());
        waitFor(() -> list.getChildAt(1).findViewById(R.id.loading).getVisibility() == View.GONE);
    }
}
