// Stand-in for the JiecaoVideoPlayer library's JCVideoPlayer (not served here): a plain
// VideoView with a start button; one player plays at a time.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

public class JCVideoPlayer extends FrameLayout implements View.OnClickListener {
    private static JCVideoPlayer playing;

    public final ImageView fullscreenButton;
    private final VideoView video;
    private final ImageView startButton;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Unlike the library's fullscreen button, which opens full screen, this one gets no click
        // listener here, so it does nothing unless the caller sets one.
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        startButton.setOnClickListener(this);
        video.setOnClickListener(this);
    }

    /** screen and objects (the title) are not shown by this plain player. */
    public boolean setUp(String url, int screen, Object... objects) {
        video.setVideoURI(Uri.parse(url));
        return true;
    }

    @Override
    public void onClick(View v) {
        if (playing == this) {
            releaseAllVideos();
            return;
        }
        releaseAllVideos();
        playing = this;
        startButton.setVisibility(GONE);
        video.start();
    }

    public static void releaseAllVideos() {
        if (playing == null) {
            return;
        }
        // This only pauses playback, whereas the library releases the media player.
        playing.video.pause();
        playing.startButton.setVisibility(VISIBLE);
        playing = null;
    }
}
