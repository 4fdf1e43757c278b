// Stand-in for core.kit.media.player.ui.PlayerControls (a video-player UI library that can't be had): the
// on-screen controls of one player, with only the members unnamed.ClickRouter uses.
package core.kit.media.player.ui;

import android.view.View;

import core.kit.media.player.ui.sound.AudioController;

public class PlayerControls {
    /** The playback the controls drive. */
    public interface Player {
        void play();

        void pause();
    }

    public AudioController audio;
    public boolean playing;
    public Player player;
    public View.OnClickListener primaryListener;
    public View.OnClickListener secondaryListener;
    public View primaryView;
    public View secondaryView;
}
