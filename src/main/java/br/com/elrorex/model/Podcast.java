/*
 * Holds a podcast's name, description and link, parsed from a single JSON object or from a JSON
 * array in order. PodcastCategory also uses parsePodcast for its nested entries.
 */
package br.com.elrorex.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Podcast implements Serializable {

	private static final long serialVersionUID = 5221687325938434638L;

	public String name;
	public String description;
	public String url;

	public Podcast () {
		// Empty Constructor
	}

	public Podcast (String name, String description, String url) {
		this.name = name;
		this.description = description;
		this.url = url;
	}

	public static Podcast parsePodcast (JSONObject jO) throws JSONException {
		
		Podcast podcast = new Podcast();
		// Uses getString, so all three keys are required. A missing one throws JSONException, and
		// parsePodcasts then fails as a whole rather than skipping the entry.
		podcast.name = jO.getString("name");
		podcast.description = jO.getString("description");
		podcast.url = jO.getString("link");
		
		return podcast;
	}
	
	public static List<Podcast> parsePodcasts (String json) throws JSONException {

		JSONArray jArray = new JSONArray(json);
		List<Podcast> podcasts = new ArrayList<Podcast>( jArray.length() );
		
		for (int i = 0; i < jArray.length(); i++) {
			
			JSONObject jO = jArray.getJSONObject(i);
			podcasts.add( parsePodcast(jO) );
		}
		
		return podcasts;
	}

}
