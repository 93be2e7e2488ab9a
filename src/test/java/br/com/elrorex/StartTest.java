/*
 * Checks that choosing Portuguese on launch opens Main with a TabHost of five tabs, with the
 * "radio" tab selected, its fragment's view already created and the status text showing the listen
 * prompt.
 */
package br.com.elrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;

public class StartTest extends AppRun {

    @Test
    public void languageChoiceOpensMainWithFiveTabsAndTheRadio() throws Exception {
        Main main = launch(R.id.image_portuguese).get();
        TabHost tabs = (TabHost) main.findViewById(R.id.tHost);
        assertEquals(5, tabs.getTabWidget().getTabCount());
        assertEquals("radio", tabs.getCurrentTabTag());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("radio").getView());
        assertEquals("Ouça a rádio", ((TextView) main.findViewById(R.id.txtStatus)).getText().toString());
    }
}
