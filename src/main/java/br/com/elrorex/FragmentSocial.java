/*
 * Shows a social tab that loads a list of articles through ReadArticles, keeps it in articles and
 * shows it with SocialAdapter, where each row opens its link or shares it by e-mail, Twitter or
 * Facebook. onCreateView wires the buttons and stores two views that onResume reads, so it must
 * run first. onResume and the Twitter and Facebook buttons start a fetch, and ReadArticles answers
 * through onSucess or onError, which replace the loading text with the list or with an error
 * message. The list is fetched only while articles is null, so a later resume redraws the kept
 * list.
 */
package br.com.elrorex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import br.com.elrorex.model.Article;
import br.com.elrorex.util.Helper;
import br.com.elrorex.util.ReadArticles;
import br.com.elrorex.util.ReadOfAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentSocial extends Fragment implements OnClickListener, ReadOfAPI.ReadOfAPIListener<Article> {

    public static final String formatEmail = "<h1>%s</h1><p>%s</p>";
    public static final String formatTwitter = "http://twitter.com/home?status=%s %s";
    public static final String formatFacebook = "http://www.facebook.com/sharer.php?u=%s";
    /**
     * Last list handed to onSucess, possibly empty; it stays null until the first answer, and that
     * null is what makes onResume fetch instead of redraw.
     */
    List<Article> articles;
    private View mexicanFeed;
    private View textBrazilian;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.social, null);

        view.findViewById(R.id.btn_arysta).setOnClickListener(this);
        view.findViewById(R.id.btn_facebook).setOnClickListener(this);
        view.findViewById(R.id.btn_twitter).setOnClickListener(this);
        // Kept as fields because onResume sets the visibility of both views on every resume.
        mexicanFeed = view.findViewById(R.id.btn_facebook_mexican);
        mexicanFeed.setOnClickListener(this);
        textBrazilian = view.findViewById(R.id.text_brazilian_facebook);
		return view;
	}

    @Override
    public void onResume() {
        super.onResume();

        // Both views are hidden for the Brazilian setting and shown for any other.
        int visibility = Consts.isBrazilian(getActivity()) ? View.GONE : View.VISIBLE;
        mexicanFeed.setVisibility(visibility);
        textBrazilian.setVisibility(visibility);

        if (articles == null) {
            new ReadArticles(getActivity(),this).execute(Consts.getTwitterUrl(getActivity()));
        } else {
            // Redraws from the kept list without a network call.
            onSucess(articles);
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_arysta:
				goTo("http://www.radio-brazil.example");
				break;
			case R.id.btn_facebook:
                // Hides the current list and shows the loading text before the new fetch starts,
                // so the old feed isn't shown while the new one loads.
                loading();
				new ReadArticles(getActivity(), this).execute("http://api.radio.example/news/facebook.json?api_key=YOUR_API_KEY");
				break;
			case R.id.btn_twitter:
                loading();
                new ReadArticles(getActivity(), this).execute(Consts.getTwitterUrl(getActivity()));
				break;
			case R.id.btn_facebook_mexican:
                goTo("https://www.facebook.com/radiopage");
				break;
			default:
				break;
		}
	}
    public void loading(){

        //aqui deve some a lista de links
        getView().findViewById(R.id.social_list).setVisibility(View.GONE);

        ((TextView) getView().findViewById(R.id.txtLoading)).setText(R.string.loading);
        getView().findViewById(R.id.txtLoading).setVisibility(View.VISIBLE);

    }

	public void goTo(String url) {
		// Empty input and the literal text "null" open nothing; any other string goes to whatever
		// app handles ACTION_VIEW for it.
		if (!TextUtils.isEmpty(url) && !url.equals("null")) {
			Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( url ) );
			startActivity( browse );
		}
	}

    @Override
    public void onSucess(List<Article> articles) {
        // Stored even when the view is gone, so the next onResume can draw it without fetching
        // again.
        this.articles = articles;
        if (getView() != null) {
            // A null or empty result counts as a failure and puts load_error in the loading text
            // view.
            if ((this.articles != null) && (this.articles.size() > 0)) {
                ListView list = (ListView) getView().findViewById(R.id.social_list);
                list.setAdapter(new SocialAdapter(getActivity(), this.articles));
                list.setVisibility(View.VISIBLE);
                getView().findViewById(R.id.txtLoading).setVisibility(View.GONE);
            } else { // caso entre aqui a lista de item nao é visualizada.
                setMsgText(getString(R.string.load_error));
            }
        }
    }

    /**
     * Does nothing once the fragment's view is destroyed, so a late callback doesn't touch a
     * missing view.
     */
    public void setMsgText(String msg) {
		if (getView() != null) {
	    	TextView textView = (TextView) getView().findViewById(R.id.txtLoading);
			textView.setText(msg);
		}
	}
	
    @Override
    public void onError() {
    	setMsgText(getString(R.string.error_load_feed));    	
    }

	/**
	 * Swaps null for an empty list; a non-null list is returned unchanged.
	 */
	public static List<Article> getObjects(List<Article> list) {
		return list == null ? new ArrayList<Article>() : list;
	}
	
	public class SocialAdapter extends ArrayAdapter<Article> {

		public SocialAdapter(Context context, List<Article> objects) {
			// The base adapter inflates social_item and puts each article's toString into
			// txtTitle; getView then overwrites that text with the description.
			super(context, R.layout.social_item, R.id.txtTitle, getObjects(objects));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = super.getView(position, convertView, parent);

			final Article article =  getItem(position);
			
	        ((TextView)v.findViewById(R.id.txtTitle)).setText(article.getDescription());
	        
	        // A URL that is null or the text "null" hides txtUrl with INVISIBLE, which keeps its
	        // layout space.
	        if(article.getUrl()==null || article.getUrl().equals("null")){
	        	v.findViewById(R.id.txtUrl).setVisibility(View.INVISIBLE);
	        } else {
		        ((TextView)v.findViewById(R.id.txtUrl)).setText(article.getUrl());
		        v.findViewById(R.id.txtUrl).setVisibility(View.VISIBLE);
	        }
	        /**
	         * Verificando se a data é nula, se caso for joga o "..."
	         */
	        if (article.getPubDate() == null) {
		        ((TextView)v.findViewById(R.id.txtDate)).setText("...");	
	        } else {
	        	 // The date goes into a Calendar, is formatted by Helper.formatDate and fills the
	        	 // format slot of the posted_at string.
	        	 Calendar c = Calendar.getInstance();
	 		     c.setTime(article.getPubDate());
	 		     String msg = String.format(getString(R.string.posted_at), Helper.formatDate(c));	 	         	
		        ((TextView)v.findViewById(R.id.txtDate)).setText(msg);
	        }

			// Listeners are set again on every call because a recycled row still holds the
			// previous article's listeners; a missing URL makes the row click do nothing through
			// goTo.
			v.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					goTo(article.getUrl());
				}
			});
			
			v.findViewById(R.id.social_article_email).setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Subject is the title; for title "A" and description "B" the body starts as
					// "<h1>A</h1><p>B</p>" and Html.fromHtml turns it into styled text.
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, article.getTitle());
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(String.format(formatEmail, article.getTitle(), article.getDescription())));					
					emailIntent.setType("text/html");
				    // The chooser lets the user pick the sending app; its title is empty.
				    getActivity().startActivity(Intent.createChooser(emailIntent, ""));
				}
			});
			
			
			v.findViewById(R.id.social_article_twitter).setOnClickListener(new OnClickListener() {
				public void onClick(View v) {					
					// The URL and title are encoded, so spaces or special characters such as
					// "&", "#" or "?" don't break the query.
					goTo(String.format(formatTwitter, Uri.encode(article.getUrl()), Uri.encode(article.getTitle())));
				}
			});
			
			v.findViewById(R.id.social_article_facebook).setOnClickListener(new OnClickListener() {
				public void onClick(View v) {					
					goTo(String.format(formatFacebook, Uri.encode(article.getUrl())));
				}
			});
			
			return v;
		}

	}
	
}
