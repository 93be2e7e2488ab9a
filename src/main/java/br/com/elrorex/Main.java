/*
 * Hosts the app's main screen: a tab host with radio, news, podcast, social and contact fragments
 * under a logo and background that depend on the Brazilian setting. onCreate starts crash
 * reporting, registers a handler for the icy stream protocol, creates the ReadRadio that getRadio
 * reads from, requests banners, then builds the tabs through updateStrings. The tab open before a
 * restart is saved in onSaveInstanceState and set again once the tabs exist. onStart and onStop
 * report to the analytics tracker when this screen is visible.
 */
package br.com.elrorex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import br.com.elrorex.model.Banner;
import br.com.elrorex.model.Radio;
import br.com.elrorex.util.ReadBanners;
import br.com.elrorex.util.ReadOfAPI;
import br.com.elrorex.util.ReadRadio;
import br.com.elrorex.util.TabManager;

import com.crashlytics.android.Crashlytics;
import com.google.analytics.tracking.android.EasyTracker;
import com.spoledge.aacdecoder.IcyURLStreamHandler;

import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.List;

public class Main extends FragmentActivity implements ReadOfAPI.ReadOfAPIListener<Banner> {

	public static final String keyFlurry = "YOUR_FLURRY_KEY";
	
	private ImageView background;
	private TextView logoText;
	private ImageView logoImage;
	private View link;
	private TabHost mTabHost;
	private TabManager mTabManager;
	private List<Banner> banners;
	
	/**
	 * Replaced by reloadRadio; getRadio always reads from the current one, so callers get the new
	 * reader's radio after a reload.
	 */
	private ReadRadio readRadio;

	public Radio getRadio() {
		return readRadio.getRadio();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Crashlytics.start(this);
		// The icy handler has to be in place before any stream URL object is built, since a URL
		// picks its handler when it is constructed.
		addStreamHandler();
		
		/*
		 * Setting views
		 */
		background = (ImageView) findViewById(R.id.bg);
		logoText = (TextView) findViewById(R.id.txt_logo);
		logoImage = (ImageView)findViewById(R.id.logo_image);
		link = findViewById(R.id.weblink_container);
		
		/*
		 * Request streams and current show
		 */
		readRadio = new ReadRadio(this);
		
        // A banner list already held goes straight to onSucess; otherwise ReadBanners fetches it
        // and reports back to this activity.
        if (banners == null) {
            new ReadBanners(this,this).execute(Consts.getBannerUrl(getApplicationContext()));
        } else {
            onSucess(banners);
        }
        
        // Must run before the tab restore below, because setupTabs is what assigns mTabHost.
        updateStrings();
        
		// The saved tab is restored once setupTabs has created the tabs.
		if(savedInstanceState != null) {
			mTabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
		}
	}
	
	private void setupTabs() {
        
        mTabHost = (TabHost)findViewById(R.id.tHost);
        // Clears tabs from an earlier call, so calling updateStrings again rebuilds the five tabs
        // instead of adding duplicates.
        if(mTabHost.getTabWidget() != null) {
        	mTabHost.clearAllTabs();
        }
        // setup has to run before any tab is added when the host is not inside a TabActivity.
        mTabHost.setup();
        
        // TabManager places each tab's fragment in the tabcontent container; the tag strings given
        // here are what onSaveInstanceState stores and onCreate restores.
        mTabManager = new TabManager(this, mTabHost, android.R.id.tabcontent);
        
        mTabManager.addTab(mTabHost.newTabSpec("radio")
        		.setIndicator(createTab(R.drawable.icon_menu_radio, R.string.tab_radio)),
                FragmentRadio.class, null);
        
        mTabManager.addTab(mTabHost.newTabSpec("noticias")
        		.setIndicator(createTab(R.drawable.icon_menu_news, R.string.tab_news)),
                FragmentNoticias.class, null);
        
        mTabManager.addTab(mTabHost.newTabSpec("podcasts")
        		.setIndicator(createTab(R.drawable.icon_menu_podcasts, R.string.tab_podcasts)),
        		FragmentPodcasts.class, null);
        
        mTabManager.addTab(mTabHost.newTabSpec("social")
        		.setIndicator(createTab(R.drawable.icon_menu_social, R.string.tab_social)),
                FragmentSocial.class, null);
        
        mTabManager.addTab(mTabHost.newTabSpec("contato")
        		.setIndicator(createTab(R.drawable.icon_menu_contact, R.string.tab_contato)),
                FragmentContato.class, null);
	}
	
	public void reloadRadio() {
		this.readRadio = new ReadRadio(this);
	}
	
	private void addStreamHandler() {
		try {
			// The factory is global to the JVM and can be set only once; a second call throws an
			// Error, which is why Throwable is caught.
			URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
				@Override
				public URLStreamHandler createURLStreamHandler(String protocol) {
					Log.d("RADIO", "Asking for stream handler for protocol: '" + protocol + "'");
					// Returning null for other protocols leaves them to the default handlers, so
					// http and the rest keep working.
					return ("icy".equals(protocol) ? new IcyURLStreamHandler() : null);
				}
			});
		} catch(Throwable t) {
			/*
			 * If another library uses this, it cannot be set a second time, 
			 * so the protocol couldn't be understood
			 */
			Log.w("RADIO", "Cannot set the ICY URLStreamHandler - maybe already set ? - "	+ t);
		}		
	}

	/**
	 * Sets the logo text again and rebuilds the tabs, so labels pick up the current locale, then
	 * switches background, logo image, logo colour and link visibility between the Brazilian look
	 * and the other one.
	 */
	public void updateStrings() {
		logoText.setText(R.string.activity_main_logo);
		setupTabs();
	    if(Consts.isBrazilian(this)) {
	    	background.setImageResource(R.drawable.bg_player_screen);
	    	logoImage.setImageResource(R.drawable.ic_radio_brasil_choice);
	    	logoText.setTextColor(getResources().getColor(R.color.logo_text_color));
	    	link.setVisibility(View.VISIBLE);
	    } else {
	    	background.setImageResource(R.drawable.bg_news_latino);
	    	logoImage.setImageResource(R.drawable.ic_radio_latina_choice);
	    	logoText.setTextColor(Color.WHITE);
	    	link.setVisibility(View.GONE);
	    }
	}
	
	/**
	 * Inflated with no parent; the tab widget attaches it when it is used as an indicator.
	 */
	public View createTab(int resImage, int resLabel) {
        View v = getLayoutInflater().inflate(R.layout.tab_item, null);
        
        ImageView icon = (ImageView) v.findViewById(R.id.imgTab);
        icon.setImageResource(resImage);
        
        TextView label = (TextView) v.findViewById(R.id.txtTab);
        label.setText(resLabel);
        
        return v;
    }
	
	/**
	 * Each of these View handlers opens one fixed site in the browser.
	 */
	public void goToBrazilianNews(View v) {
        Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( "http://www.radio-brazil.example" ) );
        startActivity( browse );
    }
	
	public void goToMexicanNews(View v) {
        Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( "http://www.radio-mexico.example" ) );
        startActivity( browse );
    }
	
	public void goToColombiamNews(View v) {
        Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( "http://www.radio-colombia.example" ) );
        startActivity( browse );
    }
	
	public void goToChileNews(View v) {
        Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( "http://www.radio-chile.example" ) );
        startActivity( browse );
    }
	
	public void goToArgentinaNews(View v) {
        Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( "http://radio-argentina.example" ) );
        startActivity( browse );
    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // Restored in onCreate once the tabs exist.
	    outState.putString("tab", mTabHost.getCurrentTabTag());
	}
	
	public void setLayoutFont(View v) {
		// Matches only the exact TextView class, not subclasses such as Button; every other view
		// is treated as a group, and a leaf that isn't one throws on the cast, which the catch
		// absorbs so the loop in the parent call carries on with the siblings.
		if (v.getClass().equals(TextView.class)){
			Typeface tf = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/ed_script.ttf");
			((TextView)v).setTypeface(tf);
		} else { 
			try {
				for(int i=0; i<((ViewGroup)v).getChildCount(); i++){
					setLayoutFont(((ViewGroup)v).getChildAt(i));
				}
			} catch(Exception e) {
				
			}
		}
	}
	
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService( Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A network that is still connecting counts as online; no active network gives false.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
	
	@Override
	public void onSucess(List<Banner> banners) {
		
	}
	@Override
	public void onError() {
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so the tracker sees the span in which this screen is
		// visible.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	}
}
