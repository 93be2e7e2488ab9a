package br.com.elrorex;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Takes the place of Robolectric's own TabHost shadow so that the real TabHost runs.
 */
@Implements(TabHost.class)
public class PassThroughTabHost extends ShadowViewGroup {
}
