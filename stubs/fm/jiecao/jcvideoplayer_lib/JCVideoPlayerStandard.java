// Stand-in for the JiecaoVideoPlayer library's JCVideoPlayerStandard (not served here): the
// plain player as a layout hosts it.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

public class JCVideoPlayerStandard extends JCVideoPlayer {
    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
