/*
 * Routes view clicks to player-control behaviour chosen by an integer action code fixed at
 * construction. In every handled case the target is cast to PlayerControls.
 */
package unnamed;

import android.view.View;

import core.kit.media.player.ui.PlayerControls;
import core.kit.media.player.ui.sound.AudioController;

public final class ClickRouter implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only codes 0 through 3 are handled.
     */
    public final int action;
    public final Object target;


    public ClickRouter(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    // 0 toggles the volume, 1 toggles playback, 2 and 3 forward the click to a listener.
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AudioController control = ((PlayerControls) this.target).audio;
                // When audible is true the volume drops to 0.0, otherwise it goes to 1.0, so
                // repeated clicks alternate mute and full volume.
                control.setVolume(control.audible ? 0.0F : 1.0F);
                return;

            case 1:
                PlayerControls controls = (PlayerControls) this.target;
                // The playing flag decides which call is made, so each click flips the state
                // rather than setting it.
                if (controls.playing)
                    controls.player.pause();
                else
                    controls.player.play();
                return;

            case 2:
                PlayerControls primary = (PlayerControls) this.target;
                primary.primaryListener.onClick(primary.primaryView);
                return;

            case 3:
                PlayerControls secondary = (PlayerControls) this.target;
                secondary.secondaryListener.onClick(secondary.secondaryView);
                return;

            default:
                // Any other action code throws a NullPointerException at click time.
                throw null;
        }
    }
}
