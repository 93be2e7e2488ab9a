package br.com.elrorex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewsContactTest extends AppRun {

    private static String opened(Main main, View link) {
        link.performClick();
        return shadowOf(main).getNextStartedActivity().getDataString();
    }

    @Test
    public void newsLinksFollowTheLanguageAndOpenTheirSites() throws Exception {
        Main main = launch(R.id.image_portuguese).get();
        showTab(main, "noticias");
        ViewGroup news = (ViewGroup) main.findViewById(R.id.latin_news_container_1).getParent();
        assertEquals(View.GONE, main.findViewById(R.id.latin_news_container_1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.latin_news_container_2).getVisibility());
        assertEquals("http://www.radio-brazil.example", opened(main, news.getChildAt(0)));

        showTab(main, "radio");
        main.findViewById(R.id.switch_language_container).performClick();
        showTab(main, "noticias");
        ViewGroup latin1 = (ViewGroup) main.findViewById(R.id.latin_news_container_1);
        ViewGroup latin2 = (ViewGroup) main.findViewById(R.id.latin_news_container_2);
        assertEquals(View.VISIBLE, latin1.getVisibility());
        assertEquals(View.VISIBLE, latin2.getVisibility());
        assertEquals("http://www.radio-mexico.example", opened(main, latin1.getChildAt(0)));
        assertEquals("http://www.radio-colombia.example", opened(main, latin1.getChildAt(1)));
        assertEquals("http://www.radio-chile.example", opened(main, latin2.getChildAt(0)));
        assertEquals("http://radio-argentina.example", opened(main, latin2.getChildAt(1)));
    }

    @Test
    public void contactMailsCreditsAndAgency() throws Exception {
        Main main = launch(R.id.image_portuguese).get();
        showTab(main, "contato");
        main.findViewById(R.id.web_contacts).performClick();
        Intent email = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[] { "contact@radio.example" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        main.findViewById(R.id.btn_jera).performClick();
        assertEquals(CreditsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("http://www.agency.example/", opened(main, main.findViewById(R.id.btn_somsa)));
    }

    @Test
    public void creditsLoadTheirPageFullScreen() {
        CreditsActivity credits = Robolectric.buildActivity(CreditsActivity.class).setup().get();
        WebView page = (WebView) ((ViewGroup) credits.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://studio.example/credits/android/", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getUseWideViewPort());
        assertTrue(credits.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
    }

    @Test
    public void layoutFontGoesToPlainTextViewsOnly() throws Exception {
        Main main = launch(R.id.image_portuguese).get();
        TextView status = (TextView) main.findViewById(R.id.txtStatus);
        TextView play = (TextView) main.findViewById(R.id.btPlay);
        Typeface statusFont = status.getTypeface();
        Typeface playFont = play.getTypeface();
        main.setLayoutFont(main.findViewById(R.id.tHost));
        assertNotSame(statusFont, status.getTypeface());
        assertSame(playFont, play.getTypeface());
    }
}
