/*
 * Groups podcasts under a named category. It parses a JSON array of categories, each holding a
 * podcasts array whose entries go through Podcast.parsePodcast in source order.
 */
package br.com.elrorex.model;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ParserError") public class PodcastCategory implements Serializable {

	private static final long serialVersionUID = -9070987776471981734L;

	public String name;
	public List<Podcast> podcasts;

	public PodcastCategory () {
		// Empty Constructor
	}

	/**
	 * Keeps a reference to the given list, not a copy.
	 */
	public PodcastCategory (String name, List<Podcast> programs) {
		this.name = name;
		this.podcasts = programs;
	}

	public static List<PodcastCategory> parsePodcasts (String json) throws JSONException {

		JSONArray jArray = new JSONArray(json);
		List<PodcastCategory> categories = new ArrayList<PodcastCategory>( jArray.length() );

		for (int i = 0; i < jArray.length(); i++) {

			JSONObject jO = jArray.getJSONObject(i);
			// The podcasts array and name are required. Any missing key or bad nested podcast
			// throws and discards every category parsed so far, while an empty podcasts array
			// yields an empty list.
			JSONArray jArray2 = jO.getJSONArray("podcasts");

			PodcastCategory podcastCategory = new PodcastCategory();
			podcastCategory.name = jO.getString("name");
			podcastCategory.podcasts = new ArrayList<Podcast>( jArray2.length() );

			for (int j = 0; j < jArray2.length(); j++) {

				JSONObject jO2 = jArray2.getJSONObject(j);

				podcastCategory.podcasts.add( Podcast.parsePodcast(jO2) );
			}

			categories.add( podcastCategory );
		}

		return categories;
	}

}
