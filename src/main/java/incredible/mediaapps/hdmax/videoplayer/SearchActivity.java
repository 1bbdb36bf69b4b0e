/*
 * Filters the main screen's shared video list as the user types and shows the matches through
 * VideoAdapter, so tapping a result plays it with the results as the player's list.
 */
package incredible.mediaapps.hdmax.videoplayer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import incredible.mediaapps.hdmax.videoplayer.Model.VideoModel;

import java.util.ArrayList;

/**
 * Lists the videos of MainActivity.videoRows_without_native whose title contains the typed text,
 * in any case.
 */
public class SearchActivity extends AppCompatActivity {
    RecyclerView searchRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        searchRecyclerView = findViewById(R.id.searchRecyclerView);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        EditText edt_search = findViewById(R.id.edt_search);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is lowercased once and each title in the check, so "bea" matches
                // "Beach"; empty text matches every titled video, since any string contains the
                // empty string.
                String text = s.toString().toLowerCase();
                ArrayList<VideoModel> found = new ArrayList<>();
                for (VideoModel video : MainActivity.videoRows_without_native) {
                    // Rows with a null title, such as ad placeholder rows, are skipped rather than
                    // failing on toLowerCase.
                    if (video.title != null && video.title.toLowerCase().contains(text)) {
                        found.add(video);
                    }
                }
                // A fresh adapter over a fresh list on each edit; until the first edit the list
                // has no adapter and shows nothing.
                searchRecyclerView.setAdapter(new VideoAdapter(SearchActivity.this, SearchActivity.this, found));
            }
        });
    }
}
