/*
 * Asks for the app language once, stores it in private preferences and hands over to Main.
 * onCreate checks the stored first-access flag: when it is set, the saved language is applied and
 * Main starts at once; otherwise the screen stays up until selectLanguage is called with the
 * tapped view.
 */
package br.com.elrorex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import java.util.Locale;

public class LanguageActivity extends Activity {

    public static final String LANGUAGE_PREFERENCES = "language_prefs";
    public static final String IS_NOT_FIRST_ACCESS = "is_not_first_access";
    public static final String SELECTED_LANGUAGE_KEY = "selected_language";
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        prefs = getSharedPreferences(LANGUAGE_PREFERENCES, MODE_PRIVATE);

        boolean isNotFirstAccess = prefs.getBoolean(IS_NOT_FIRST_ACCESS, false);
        if(isNotFirstAccess) {
            // Falls back to "pt-br" if the flag is set but no language is stored.
            String selectedLanguage = prefs.getString(SELECTED_LANGUAGE_KEY,"pt-br");
            setLocale(selectedLanguage);
            startMainActivity();
        }
    }

    public void selectLanguage(View v) {

        // Only image_portuguese picks "pt-br"; any other view picks "es".
        String selectedLanguage = v.getId() == R.id.image_portuguese ? "pt-br" : "es";
        setLocale(selectedLanguage);

        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean(IS_NOT_FIRST_ACCESS, true);
        ed.putString(SELECTED_LANGUAGE_KEY, selectedLanguage);
        // commit writes synchronously, so the choice is stored before Main starts.
        ed.commit();
        startMainActivity();
    }

    private void setLocale(String language) {
        Locale locale = new Locale(language);
        // Sets both the JVM default locale and the configuration of the resources reached through
        // this context, so later getString calls resolve in the chosen language.
        Locale.setDefault(locale);
        Configuration config = new Configuration(getResources().getConfiguration());
        config.locale = locale;
        getResources().updateConfiguration(config,null);
    }

    private void startMainActivity(){

        Intent intent = new Intent(this, Main.class);
        startActivity(intent);
        // finish takes this screen off the back stack, so Back from Main does not return here.
        finish();
    }
}
