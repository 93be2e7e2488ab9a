/*
 * Exercises the social tab of Main through Robolectric, using AppRun's launch, showTab and waitFor
 * helpers. Each test picks Portuguese at launch and opens the "social" tab, then checks one of
 * four things: the feed rows, the loading and error messages, the share buttons or the site
 * buttons. A click is checked through the intent Main starts next, read from its Robolectric
 * shadow. Asynchronous loads are awaited by polling view state rather than by sleeping.
 */
package br.com.elrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.elrorex.model.Article;

import java.util.ArrayList;

import org.junit.Test;

public class SocialTest extends AppRun {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String loadingText(Main main) {
        return ((TextView) main.findViewById(R.id.txtLoading)).getText().toString();
    }

    /**
     * Returns only once the list is visible and holds at least one row, so callers can read
     * getChildAt(0) without racing the feed load.
     */
    private static ListView showSocial(Main main) throws Exception {
        final ListView list = (ListView) showTab(main, "social").getView().findViewById(R.id.social_list);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        return list;
    }

    /**
     * Each call takes the next intent from the shadow's queue, so each click's intent is read in
     * the order the clicks happened.
     */
    private static Intent nextStarted(Main main) {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void feedShowsArticlesAndOpensTheirLinks() throws Exception {
        final Main main = launch(R.id.image_portuguese).get();
        final ListView list = showSocial(main);
        View row = list.getChildAt(0);
        assertEquals("Festival de verão anuncia a programação", text(row, R.id.txtTitle));
        assertEquals("http://news.radio.example/festival", text(row, R.id.txtUrl));
        assertEquals("Publicado em 05/03/2024 14:07", text(row, R.id.txtDate));
        row.performClick();
        assertEquals("http://news.radio.example/festival", nextStarted(main).getDataString());
        // An article whose link is "null" hides it.
        assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.txtUrl).getVisibility());

        // The source buttons hide the list and show the loading text while a feed loads. The
        // Facebook feed is told apart by its first title, and the Twitter button brings back the
        // first feed.
        main.findViewById(R.id.btn_facebook).performClick();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("Carregando…", loadingText(main));
        waitFor(() -> list.getVisibility() == View.VISIBLE && text(list.getChildAt(0), R.id.txtTitle).startsWith("Show ao vivo"));
        main.findViewById(R.id.btn_twitter).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtLoading).getVisibility());
        waitFor(() -> list.getVisibility() == View.VISIBLE && text(list.getChildAt(0), R.id.txtTitle).startsWith("Festival"));
    }

    @Test
    public void failedReadOrEmptyFeedShowsItsMessage() throws Exception {
        // With the server stopped, the load fails and the loading text turns into the error
        // message. The fragment's onSucess is then fed an empty list directly, which reaches the
        // empty-feed message without a network.
        server.stop();
        final Main main = launch(R.id.image_portuguese).get();
        FragmentSocial social = (FragmentSocial) showTab(main, "social");
        waitFor(() -> loadingText(main).equals("Erro ao carregar as notícias"));
        social.onSucess(new ArrayList<Article>());
        assertEquals("Nada para mostrar", loadingText(main));
    }

    @Test
    public void articleIsSharedByEmailTwitterAndFacebook() throws Exception {
        Main main = launch(R.id.image_portuguese).get();
        View row = showSocial(main).getChildAt(0);
        row.findViewById(R.id.social_article_email).performClick();
        // The click starts a chooser, so the send intent itself is read from the chooser's
        // EXTRA_INTENT extra.
        Intent email = nextStarted(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("Festival de verão", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Festival de verão anuncia a programação"));
        row.findViewById(R.id.social_article_twitter).performClick();
        // Twitter gets the URL-encoded link followed by the encoded subject as its status, while
        // Facebook gets only the encoded link.
        assertEquals("http://twitter.com/home?status=http%3A%2F%2Fnews.radio.example%2Ffestival Festival%20de%20ver%C3%A3o", nextStarted(main).getDataString());
        row.findViewById(R.id.social_article_facebook).performClick();
        assertEquals("http://www.facebook.com/sharer.php?u=http%3A%2F%2Fnews.radio.example%2Ffestival", nextStarted(main).getDataString());
    }

    @Test
    public void siteButtonsFollowTheLanguage() throws Exception {
        Main main = launch(R.id.image_portuguese).get();
        showTab(main, "social");
        assertEquals(View.GONE, main.findViewById(R.id.btn_facebook_mexican).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.text_brazilian_facebook).getVisibility());
        main.findViewById(R.id.btn_arysta).performClick();
        assertEquals("http://www.radio-brazil.example", nextStarted(main).getDataString());

        // The language switch is clicked from the radio tab. Back on the social tab, the Facebook
        // button and text that were gone become visible, and the button opens the radio's Facebook
        // page.
        showTab(main, "radio");
        main.findViewById(R.id.switch_language_container).performClick();
        showTab(main, "social");
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_brazilian_facebook).getVisibility());
        main.findViewById(R.id.btn_facebook_mexican).performClick();
        assertEquals("https://www.facebook.com/radiopage", nextStarted(main).getDataString());
    }
}
