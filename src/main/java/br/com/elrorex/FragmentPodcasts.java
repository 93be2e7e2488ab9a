/*
 * Lists podcast episodes fetched from the API and plays one at a time with a MediaPlayer.
 * ReadPodcasts fetches the list and calls back onSucess or onError, which either fill the ListView
 * through ProgramAdapter or show an error. Tapping a row's button runs clickPlay, which starts or
 * stops playback; start prepares the stream asynchronously and onPrepared or onError finishes the
 * job. statusPlayer and the adapter's selected index together decide how the chosen row is drawn,
 * and updateStatus redraws the list whenever the status changes.
 */
package br.com.elrorex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.elrorex.model.Podcast;
import br.com.elrorex.util.ReadOfAPI;
import br.com.elrorex.util.ReadPodcasts;

import com.spoledge.aacdecoder.MultiPlayer;
import com.spoledge.aacdecoder.PlayerCallback;

import java.util.List;

@SuppressLint("ParserError")
public class FragmentPodcasts extends Fragment implements PlayerCallback, ReadOfAPI.ReadOfAPIListener<Podcast>, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

	ListView lvPrograms;
	/**
	 * A non-null list lets onActivityCreated show it without fetching first.
	 */
	List<Podcast> podcasts;
	TextView status;

	// Podcasts
	private boolean playerStarted;
	private MultiPlayer multiPlayer;
	private MediaPlayer player;
	private StatusPlayer statusPlayer = StatusPlayer.PARADO;
	/**
	 * Created on the main thread in onActivityCreated; player callbacks post through it so they
	 * touch views and state only on that thread.
	 */
	private Handler uiHandler;

	private enum StatusPlayer {
		/**
		 * stop sets PARADO, start sets CARREGANDO while the stream prepares, and onPrepared sets
		 * TOCANDO once playback begins.
		 */
		PARADO, TOCANDO, CARREGANDO;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.podcasts, null);
	}

	@SuppressLint("ParserError")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		lvPrograms = (ListView) getView().findViewById(R.id.lvPrograms);
		status = (TextView) getView().findViewById(R.id.txtLoading);
		uiHandler = new Handler();
		// onResume runs after this and fetches the list again regardless, so a cached list is only
		// shown until that fetch returns.
		if (podcasts == null)
			new ReadPodcasts(getActivity(), this)
					.execute(Consts.getPodcastUrl(getActivity()));
		else
			onSucess(podcasts);
	}

	private void updateStatus(StatusPlayer status) {
		this.statusPlayer = status;
		// The list or its adapter is missing until onSucess runs, and a status change before then
		// only records the value.
		if (lvPrograms != null && lvPrograms.getAdapter() != null) {
			((ProgramAdapter) lvPrograms.getAdapter())
					.notifyDataSetChanged();
		}
	}

	public class ProgramAdapter extends ArrayAdapter<Podcast> {
		/**
		 * Index of the last tapped row, -1 when none; only that row reflects statusPlayer, while
		 * the others just hide their spinner.
		 */
		int selected = -1;
		public ProgramAdapter(Context context, List<Podcast> objects) {
			super(context, R.layout.program_item, R.id.txtProgram, objects);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			final Podcast program = getItem(position);
			((TextView) view.findViewById(R.id.txtProgram))
					.setText(program.name);
			((TextView) view.findViewById(R.id.txtDescription))
					.setText(program.description);
			final ImageView btStartStop = (ImageView) view
					.findViewById(R.id.playerProgram);
			// Rows are recycled, so the icon is reset to inactive before the selected row's state
			// may override it.
			btStartStop.setImageResource(R.drawable.podcasts_ico_play_inactive);
			btStartStop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selected = position;
					clickPlay(program);
				}
			});
			if (position == selected) {
				switch (statusPlayer) {
				case PARADO:
					btStartStop
							.setImageResource(R.drawable.podcasts_ico_play_inactive);
					view.findViewById(R.id.loading).setVisibility(View.GONE);
					break;
				case TOCANDO:
					btStartStop
							.setImageResource(R.drawable.podcasts_ico_play_active);
					view.findViewById(R.id.loading).setVisibility(View.GONE);
					btStartStop.setClickable(true);
					break;
				case CARREGANDO:
					// While loading, the button stops taking taps. It becomes tappable again when
					// the row is drawn in another state.
					btStartStop.setClickable(false);
					view.findViewById(R.id.loading).setVisibility(View.VISIBLE);
					break;
				}
			} else {
				view.findViewById(R.id.loading).setVisibility(View.GONE);
			}
			return view;
		}
	}

	public void clickPlay(Podcast program) {
		try {
			// playerStarted is true only after onPrepared, so this toggles across all rows: with
			// row 1 playing, a tap on row 3 sets selected to 3 and only stops playback, leaving
			// row 3 drawn as stopped.
			if (playerStarted) {
				stop();
			} else {
				if (((Main) getActivity()).isOnline())
					start(program.url);
				else {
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
		status = (TextView) getView().findViewById(R.id.txtLoading);
		status.setVisibility(View.VISIBLE);
		// A fresh fetch runs on every resume; the loading text shown just above stays until
		// onSucess hides it or onError replaces it.
		new ReadPodcasts(getActivity(), this)
				.execute(Consts.getPodcastUrl(getActivity()));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stop();
	}

	private void start(String url) {
		// Releases any earlier player first, so at most one MediaPlayer exists at a time.
		stop();
		updateStatus(StatusPlayer.CARREGANDO);
		try {
			player = new MediaPlayer();
			player.setDataSource(url);
			player.setOnPreparedListener(this);
			player.setOnErrorListener(this);
			// Preparation happens off the UI thread. Playback begins in onPrepared, and the row
			// shows loading until then, or until onError stops it.
			player.prepareAsync();
		} catch (Exception e) {
			stop();
			showError();
		}
	}

	public void showError(){
		Toast.makeText(getActivity(), R.string.error_playing_podcast,
				Toast.LENGTH_LONG).show();
	}

	private void stop() {
		if (multiPlayer != null) {
			multiPlayer.stop();
			multiPlayer = null;
		}
		if (player != null) {
			// Only a playing player is stopped; release runs in either case, and the field is
			// cleared so later calls skip this block.
			if (player.isPlaying())
				player.stop();
			player.release();
			player = null;
		}
		updateStatus(StatusPlayer.PARADO);
		playerStarted = false;
	}

	@Override
	public void playerException(final Throwable t) {
		uiHandler.post(new Runnable() {
			public void run() {
				Toast.makeText(getActivity(), getString(R.string.error_network), Toast.LENGTH_SHORT).show();
				Log.e(Consts.TAG, "Erro no podcast", t);
				if (playerStarted) {
					stop();
				}
			}
		});
	}

	@Override
	public void playerMetadata(String key, String value) {

	}

	@Override
	public void playerPCMFeedBuffer(boolean isPlaying, int audioBufferSizeMs,
			int audioBufferCapacityMs) {

	}

	@Override
	public void playerStarted() {
		uiHandler.post(new Runnable() {
			public void run() {
				updateStatus(StatusPlayer.TOCANDO);
				playerStarted = true;
			}
		});
	}

	@Override
	public void playerStopped(int arg0) {
		uiHandler.post(new Runnable() {
			public void run() {
				updateStatus(StatusPlayer.PARADO);
				playerStarted = false;
			}
		});
	}

	@Override
	public void playerAudioTrackCreated(AudioTrack audioTrack) {

	}

	@Override
	public void onSucess(List<Podcast> values) {
		if (values == null) {
			onError();
		} else {
			podcasts = values;
			status.setVisibility(View.GONE);
			// A new adapter starts with selected at -1, so no row shows a playing or loading state
			// after a reload.
			lvPrograms.setAdapter(new ProgramAdapter(getActivity(), podcasts));
		}
	}

	@Override
	public void onError() {
		status.setText(R.string.error_loading_podcasts);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		player.start();
		updateStatus(StatusPlayer.TOCANDO);
		playerStarted = true;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// The stream could not be prepared or played: the row goes back to stopped.
		stop();
		showError();
		// Returning true marks the error as handled, so MediaPlayer does not go on to call an
		// OnCompletionListener.
		return true;
	}

}
