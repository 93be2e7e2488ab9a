/*
 * Plays a live radio stream with the aacdecoder library's MultiPlayer and offers a toggle between
 * the Brazilian and Latin editions of the app. A click on Play or Stop runs onClick, which asks
 * Main for the current Radio and starts or stops the stream. The player reports back through the
 * PlayerCallback methods, which move to the UI thread to enable buttons, set the status line and
 * show stream metadata. playerStarted is set only there, and it is what onClick and onResume read.
 * The language toggle stops playback, changes and saves the locale, then asks Main to reload the
 * radio and refresh its strings.
 */
package br.com.elrorex;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioTrack;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import br.com.elrorex.model.Radio;

import com.spoledge.aacdecoder.MultiPlayer;
import com.spoledge.aacdecoder.PlayerCallback;

import java.util.Locale;

public class FragmentRadio extends Fragment implements View.OnClickListener, PlayerCallback {

	private Button btStart;
	private Button btStop;
	private TextView txtStatus;
	private TextView txtPlaying;
	private ProgressBar progress;
	private MultiPlayer multiPlayer;
	private boolean playerStarted;
	/**
	 * Last stream title shown, restored into txtPlaying by onResume while playing.
	 */
	private String lastPlayedTrack;
	private ImageView languageImage;
	private TextView languageLabel;
	SharedPreferences prefs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.radio, null);
		btStart = (Button) view.findViewById(R.id.btPlay);
		btStop = (Button) view.findViewById(R.id.btStop);
		btStart.setOnClickListener(this);
		btStop.setOnClickListener(this);
		btStop.setEnabled(false);
		txtStatus = (TextView) view.findViewById(R.id.txtStatus);
		txtPlaying = (TextView) view.findViewById(R.id.txtPlaying);
		progress = (ProgressBar) view.findViewById(R.id.progress);
		languageImage = (ImageView) view.findViewById(R.id.img_language);
		languageLabel = (TextView) view.findViewById(R.id.txt_language);
		view.findViewById(R.id.switch_language_container).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs first so the locale has changed before Main and this fragment reload their
				// strings.
				switchAppLanguage();
				((Main) getActivity()).updateStrings();
				updateStrings();
			}
		});
		return view;
	}

	public void updateStrings() {
		languageLabel.setText(R.string.fragment_radio_switch_language);
		// While playing, the line reads now_on_cisco in the current language; otherwise it reads
		// play_radio.
		txtStatus.setText(playerStarted ? R.string.now_on_cisco : R.string.play_radio);
		if (Consts.isBrazilian(getActivity())) {
			languageImage.setImageResource(R.drawable.ic_radio_latina_choice);
		} else {
			languageImage.setImageResource(R.drawable.ic_radio_brasil_choice);
		}
		// Invalidate the whole window
		final View rootView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
		rootView.invalidate();
	}

	public void switchAppLanguage() {
		// Playback is stopped here, before Main reloads the radio at the end of this method.
		stop();

        prefs = getActivity().getSharedPreferences(LanguageActivity.LANGUAGE_PREFERENCES, Context.MODE_PRIVATE);

		String preferredLanguage = "";
		// Toggles between "pt-br" and "es", using the current default locale to decide which one
		// is active now. Any Portuguese locale, such as a device's "pt", counts as "pt-br".
		if (Locale.getDefault().getLanguage().startsWith("pt")) {
			preferredLanguage = "es";
		} else {
			preferredLanguage = "pt-br";
		}

		// Both the default locale and the resources configuration are updated, so later getString
		// calls and Consts.isBrazilian see the new language.
		Locale locale = new Locale(preferredLanguage);
		Locale.setDefault(locale);
		Configuration config = new Configuration(getResources().getConfiguration());
		config.locale = locale;
		getResources().updateConfiguration(config, null);

		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(LanguageActivity.SELECTED_LANGUAGE_KEY, preferredLanguage);
		// commit writes synchronously, so the choice is saved before reloadRadio runs.
		edit.commit();

        ((Main)getActivity()).reloadRadio();
	}

	@Override
	public void onClick(View view) {
		try {
			// Both buttons share this handler, so either one toggles on playerStarted rather than
			// on which button was tapped.
			if (playerStarted) {
				stop();
			} else {
				if (((Main) getActivity()).isOnline()) {
					// Both buttons stay disabled until playerStarted or playerStopped enables one
					// of them again, or start finds no stream and enables Play.
					btStart.setEnabled(false);
					btStop.setEnabled(false);
					start();
				}
				else{
					Toast.makeText(getActivity(), getString(R.string.error_network), Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			Log.e("AACPlayer", "exc", e);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateStrings();
		if (playerStarted) {
			btStop.setEnabled(true);
			btStart.setEnabled(false);
			txtPlaying.setText(lastPlayedTrack);
		}
		else {
			btStop.setEnabled(false);
			btStart.setEnabled(true);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stop();
	}

	private void start() {
		final Radio radio = ((Main) getActivity()).getRadio();
		// A missing radio or an empty stream is reported with the network error toast. No player
		// is created in that case, and Play is enabled again.
		if (radio == null || TextUtils.isEmpty(radio.getStream())) {
			btStart.setEnabled(true);
			Toast.makeText(getActivity(), getString(R.string.error_network), Toast.LENGTH_SHORT).show();
			return;
		}
		// Any earlier player is stopped so only one stream runs.
		stop();

		multiPlayer = new com.spoledge.aacdecoder.MultiPlayer(this, 1500, 700);
		multiPlayer.playAsync("http://" + radio.getStream());

	}

	private void stop() {
		// Only the player is stopped here; buttons, texts and playerStarted are reset only by
		// playerStopped.
		if (multiPlayer != null) {
			multiPlayer.stop();
			multiPlayer = null;
		}
	}

	@Override
	public void playerException(Throwable t) {
		t.printStackTrace();
		// The toast is shown only while the fragment is visible; when it is hidden, the error is
		// just printed.
		if (isVisible()) {
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(getActivity(), getString(R.string.error_network), Toast.LENGTH_SHORT).show();
					if (playerStarted)
						stop();
				}
			});
		}
	}

	@Override
	public void playerMetadata(String key, final String value) {
		// Only these three metadata keys update the track line, and only while the fragment is
		// attached to an activity.
		if (("StreamTitle".equals(key) || "icy-name".equals(key) || "icy-description".equals(key)) && getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					txtPlaying.setText(value);
					lastPlayedTrack = value;
				}
			});
		}
	}

	@Override
	public void playerPCMFeedBuffer(final boolean isPlaying, int audioBufferSizeMs, int audioBufferCapacityMs) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					// Turns the status from loading, set in playerStarted, to now_on_cisco once
					// the player reports audio playing.
					if (isPlaying) {
						if (playerStarted) {
							txtStatus.setText(R.string.now_on_cisco);
						}
					}
				}
			});
		}
	}

	@Override
	public void playerStarted() {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					// The status stays at loading until playerPCMFeedBuffer reports that audio is
					// playing.
					txtStatus.setText(R.string.loading);
					btStop.setEnabled(true);
					btStart.setEnabled(false);
					progress.setIndeterminate(true);
					playerStarted = true;
				}
			});
		}
	}

	@Override
	public void playerStopped(int arg0) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					txtStatus.setText(R.string.play_radio);
					// lastPlayedTrack is kept, but onResume shows it only while playerStarted is
					// true, which this resets.
					txtPlaying.setText("");
					btStop.setEnabled(false);
					btStart.setEnabled(true);
					progress.setIndeterminate(false);
					playerStarted = false;
				}
			});
		}
	}

	@Override
	public void playerAudioTrackCreated(AudioTrack arg0) {
	}
}
