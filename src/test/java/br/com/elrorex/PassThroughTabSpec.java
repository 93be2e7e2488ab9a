package br.com.elrorex;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Takes the place of Robolectric's own TabSpec shadow so that the real TabHost.TabSpec runs.
 */
@Implements(TabHost.TabSpec.class)
public class PassThroughTabSpec {
}
