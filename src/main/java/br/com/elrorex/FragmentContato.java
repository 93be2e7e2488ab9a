/*
 * Contact screen whose three buttons start other activities: an email chooser addressed to a fixed
 * recipient, the in-app credits page, and an external web page in a browser.
 */
package br.com.elrorex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentContato extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the root view's layout params are not resolved against the
		// container.
		return inflater.inflate(R.layout.contato_txt, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Listeners are bound here and again in onResume; binding again just replaces each
		// button's listener.
		populateView();
	}

	@Override
	public void onResume() {
		super.onResume();
		populateView();
	}

	public void populateView() {
		getView().findViewById(R.id.web_contacts).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent emailIntent = new Intent(Intent.ACTION_SEND);
						String[] recipients = new String[] { "contact@radio.example" };
						emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
						emailIntent.setType("text/html");
						// The chooser offers any app that handles ACTION_SEND with an HTML type,
						// and its title is empty.
						getActivity().startActivity(
								Intent.createChooser(emailIntent, ""));
					}
				});

		getView().findViewById(R.id.btn_jera).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getActivity().startActivity(
								new Intent(getActivity(), CreditsActivity.class));
					}
				});

		getView().findViewById(R.id.btn_somsa).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse("http://www.agency.example/"));
						getActivity().startActivity(i);
					}
				});
	}
}
