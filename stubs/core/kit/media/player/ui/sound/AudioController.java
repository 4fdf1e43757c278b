// Stand-in for core.kit.media.player.ui.sound.AudioController (a video-player UI library that can't be had):
// keeps the player's volume; it is audible while the volume is above 0.
package core.kit.media.player.ui.sound;

public class AudioController {
    public boolean audible = true;
    public float volume = 1.0F;

    public void setVolume(float volume) {
        this.volume = volume;
        this.audible = volume > 0.0F;
    }
}
