package br.com.elrorex;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.elrorex.model.Podcast;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app in its host, not a test: Robolectric launches LanguageActivity, taps the language
 * given by -Dlanguage (pt-br or es), starts Main from the intent that it sends, against the API
 * stand-in, and prints what each tab shows, then plays a podcast and plays and stops the radio.
 * Run: mvn test -Dtest=AppStart -Dlanguage=es
 */
public class AppStart extends AppRun {

    @Test
    public void start() throws Exception {
        boolean spanish = "es".equals(System.getProperty("language"));
        final Main main = launch(spanish ? R.id.image_spanish : R.id.image_portuguese).get();
        waitFor(() -> main.getRadio() != null);
        System.out.println("Main: " + texts(main.findViewById(android.R.id.content).getRootView()));
        for (String tab : new String[] { "radio", "noticias", "podcasts", "social", "contato" }) {
            View view = showTab(main, tab).getView();
            settle();
            System.out.println(tab + ": " + texts(view));
        }
        ListView podcasts = (ListView) showTab(main, "podcasts").getView().findViewById(R.id.lvPrograms);
        settle();
        Podcast podcast = (Podcast) podcasts.getAdapter().getItem(0);
        // A device plays the podcast's link; under Robolectric the host's MediaPlayer is told of it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(podcast.url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ImageView play = (ImageView) podcasts.getChildAt(0).findViewById(R.id.playerProgram);
        play.performClick();
        settle();
        boolean playing = shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.podcasts_ico_play_active;
        System.out.println("podcasts, Play " + podcast.name + ": " + (playing ? "playing" : "not playing"));
        play.performClick();
        showTab(main, "radio");
        main.findViewById(R.id.btPlay).performClick();
        settle();
        System.out.println("radio, Play: " + texts(main.findViewById(R.id.txtStatus).getRootView()));
        main.findViewById(R.id.btStop).performClick();
        settle();
        System.out.println("radio, Stop: " + texts(main.findViewById(R.id.txtStatus).getRootView()));
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "] ";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
