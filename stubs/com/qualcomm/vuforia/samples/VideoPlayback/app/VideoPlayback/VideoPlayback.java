/*
 * Stand-in for the Vuforia VideoPlayback sample (a native AR engine, not rebuilt here): it plays
 * the downloaded AR video full screen, without the augmented-reality camera view.
 */
package com.qualcomm.vuforia.samples.VideoPlayback.app.VideoPlayback;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoPlayback extends Activity {
	public static final String VIDEO_PATH = Environment.getExternalStorageDirectory() + "/Download/Prideria_videos.m4v";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoView video = new VideoView(this);
		video.setMediaController(new MediaController(this));
		video.setVideoPath(VIDEO_PATH);
		setContentView(video);
		video.start();
	}
}
