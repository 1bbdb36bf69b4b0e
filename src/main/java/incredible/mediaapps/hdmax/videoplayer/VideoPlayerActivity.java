/*
 * Plays a video file in a VideoView with the system MediaController, and lets that controller's
 * next and previous buttons step through the shared list from the position the caller passed.
 */
package incredible.mediaapps.hdmax.videoplayer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import incredible.mediaapps.hdmax.videoplayer.Common.GlobalApp;
import incredible.mediaapps.hdmax.videoplayer.Model.VideoModel;

/**
 * Plays "videoFilePath" with its "title". The controller's next and previous move through
 * GlobalApp.videoRows_global from "pos", passing over ad placeholder rows and stopping at either
 * end.
 */
public class VideoPlayerActivity extends AppCompatActivity {
    VideoView videoView;
    TextView txt_title;
    MediaController mediaController;
    int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player);
        videoView = findViewById(R.id.video_view);
        txt_title = findViewById(R.id.txt_title);

        mediaController = new MediaController(this);
        // MediaController takes the next listener first and the previous listener second, hence
        // move(1) and then move(-1).
        mediaController.setPrevNextListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                move(1);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                move(-1);
            }
        });
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        // A missing "pos" falls back to 0, the first row.
        pos = getIntent().getIntExtra("pos", 0);
        play(getIntent().getStringExtra("videoFilePath"), getIntent().getStringExtra("title"));
    }

    private void play(String videoFilePath, String title) {
        txt_title.setText(title);
        videoView.setVideoPath(videoFilePath);
        videoView.start();
    }

    /** Plays the nearest video in the given direction, if there is one. */
    private void move(int step) {
        // Walks from pos one step at a time and stops at the first non-ad row; if it runs off
        // either end, nothing changes. Example: rows [ad, A, B, ad] with pos 2: next tries 3 (ad),
        // then 4 is out of range, so B keeps playing; previous plays A and sets pos to 1.
        for (int i = pos + step; i >= 0 && i < GlobalApp.videoRows_global.size(); i += step) {
            VideoModel video = GlobalApp.videoRows_global.get(i);
            if (!"yes".equals(video.is_ads)) {
                pos = i;
                play(video.filePath, video.title);
                return;
            }
        }
    }
}
