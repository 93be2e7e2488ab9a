package br.com.elrorex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app in its host, not a test: Robolectric launches LanguageActivity, taps the language
 * given by -Dlanguage (pt-br or es), starts Main from the intent that it sends, against the API
 * stand-in, and prints what each tab shows, then plays and stops the radio.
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
        showTab(main, "radio");
        main.findViewById(R.id.btPlay).performClick();
        settle();
        System.out.println("radio, Play: " + texts(main.findViewById(R.id.txtStatus).getRootView()));
        main.findViewById(R.id.btStop).performClick();
        settle();
        System.out.println("radio, Stop: " + texts(main.findViewById(R.id.txtStatus).getRootView()));
    }

    private static void settle() throws Exception {
        final long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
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
