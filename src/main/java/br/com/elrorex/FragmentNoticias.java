/*
 * News screen that hides two Latin-news sections for Brazilian users.
 */
package br.com.elrorex;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@SuppressLint("ParserError")
public class FragmentNoticias extends Fragment {

    private View latinNewsContainer1;
    private View latinNewsContainer2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.noticias, null);
        latinNewsContainer1 = view.findViewById(R.id.latin_news_container_1);
        latinNewsContainer2 = view.findViewById(R.id.latin_news_container_2);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume rather than once at creation, so a language switch made elsewhere
        // shows up when the screen comes back: "pt-br" hides both containers and "es" shows them.
        int visibility = Consts.isBrazilian(getActivity()) ? View.GONE : View.VISIBLE;
        latinNewsContainer1.setVisibility(visibility);
        latinNewsContainer2.setVisibility(visibility);
    }

}
