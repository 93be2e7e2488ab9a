package br.com.elrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class RadioTest extends AppRun {

    private static String text(Main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static int imageOf(Main main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void assertBranding(Main main, boolean brazilian) {
        assertEquals(brazilian ? "Rádio Brasil" : "Radio Latina", text(main, R.id.txt_logo));
        assertEquals(brazilian ? R.drawable.bg_player_screen : R.drawable.bg_news_latino, imageOf(main, R.id.bg));
        assertEquals(brazilian ? R.drawable.ic_radio_brasil_choice : R.drawable.ic_radio_latina_choice, imageOf(main, R.id.logo_image));
        assertEquals(brazilian ? main.getResources().getColor(R.color.logo_text_color) : Color.WHITE,
                ((TextView) main.findViewById(R.id.txt_logo)).getCurrentTextColor());
        assertEquals(brazilian ? View.VISIBLE : View.GONE, main.findViewById(R.id.weblink_container).getVisibility());
        assertEquals(5, ((TabHost) main.findViewById(R.id.tHost)).getTabWidget().getTabCount());
    }

    private static void playUntilOnAir(final Main main) throws Exception {
        waitFor(() -> main.getRadio() != null);
        main.findViewById(R.id.btPlay).performClick();
        assertFalse(main.findViewById(R.id.btPlay).isEnabled());
        waitFor(() -> text(main, R.id.txtStatus).equals(main.getString(R.string.now_on_cisco)));
        assertTrue(main.findViewById(R.id.btStop).isEnabled());
        assertFalse(main.findViewById(R.id.btPlay).isEnabled());
    }

    @Test
    public void firstChoiceIsStoredAndBrandsMain() throws Exception {
        Main main = launch(R.id.image_portuguese).get();
        SharedPreferences prefs = main.getSharedPreferences(LanguageActivity.LANGUAGE_PREFERENCES, Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean(LanguageActivity.IS_NOT_FIRST_ACCESS, false));
        assertEquals("pt-br", prefs.getString(LanguageActivity.SELECTED_LANGUAGE_KEY, null));
        assertBranding(main, true);
    }

    @Test
    public void laterStartSkipsTheChoiceAndReappliesTheLanguage() throws Exception {
        LanguageActivity first = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        first.getSharedPreferences(LanguageActivity.LANGUAGE_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(LanguageActivity.IS_NOT_FIRST_ACCESS, true)
                .putString(LanguageActivity.SELECTED_LANGUAGE_KEY, "es").commit();
        LanguageActivity later = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertTrue(later.isFinishing());
        assertBranding(startMain(later).get(), false);
    }

    @Test
    public void playShowsTheStreamNameAndStopStopsIt() throws Exception {
        final Main main = launch(R.id.image_portuguese).get();
        playUntilOnAir(main);
        assertEquals("O melhor da música brasileira", text(main, R.id.txtPlaying));
        main.findViewById(R.id.btStop).performClick();
        waitFor(() -> text(main, R.id.txtStatus).equals("Ouça a rádio"));
        assertEquals("", text(main, R.id.txtPlaying));
        assertTrue(main.findViewById(R.id.btPlay).isEnabled());
        assertFalse(main.findViewById(R.id.btStop).isEnabled());
    }

    @Test
    public void playOfflineOrWithoutRadioShowsTheNetworkErrorAndStartsNothing() throws Exception {
        Main main = launch(R.id.image_portuguese).get();
        waitFor(() -> main.getRadio() != null);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.findViewById(R.id.btPlay).performClick();
        assertEquals("Sem conexão com a internet", ShadowToast.getTextOfLatestToast());
        assertTrue(main.findViewById(R.id.btPlay).isEnabled());
        shadowOf(connectivity).setActiveNetworkInfo(online);

        // No radio loaded: the API can't be reached and its cached copy is gone.
        server.stop();
        main.deleteFile("values_api.studio.example_radios.json");
        ShadowToast.reset();
        Main offline = Robolectric.buildActivity(Main.class).setup().get();
        offline.findViewById(R.id.btPlay).performClick();
        assertEquals("Sem conexão com a internet", ShadowToast.getTextOfLatestToast());
        assertTrue(offline.findViewById(R.id.btPlay).isEnabled());
        settle();
        assertEquals("Ouça a rádio", text(offline, R.id.txtStatus));
    }

    @Test
    public void languageSwitchRebuildsMainAndPlaysTheOtherStation() throws Exception {
        final Main main = launch(R.id.image_portuguese).get();
        playUntilOnAir(main);
        main.findViewById(R.id.switch_language_container).performClick();
        assertEquals("es", main.getSharedPreferences("language_prefs", Context.MODE_PRIVATE).getString("selected_language", null));
        assertBranding(main, false);
        assertEquals("Cambiar a portugués", text(main, R.id.txt_language));
        waitFor(() -> text(main, R.id.txtStatus).equals("Escucha la radio") && main.findViewById(R.id.btPlay).isEnabled()
                && "Radio Latina".equals(main.getRadio().getTitle()));
        playUntilOnAir(main);
        assertEquals("Lo mejor de la música brasileña", text(main, R.id.txtPlaying));

        main.findViewById(R.id.switch_language_container).performClick();
        assertBranding(main, true);
        assertEquals("Mudar para espanhol", text(main, R.id.txt_language));
        waitFor(() -> "Rádio Brasil".equals(main.getRadio().getTitle()));

        // A configuration change gives back the device's locale, here Portuguese.
        Locale.setDefault(new Locale("pt", "BR"));
        main.findViewById(R.id.switch_language_container).performClick();
        assertBranding(main, false);
    }

    @Test
    public void selectedTabSurvivesRecreation() throws Exception {
        ActivityController<Main> controller = launch(R.id.image_portuguese);
        showTab(controller.get(), "contato");
        controller.recreate();
        assertEquals("contato", ((TabHost) controller.get().findViewById(R.id.tHost)).getCurrentTabTag());
    }
}
