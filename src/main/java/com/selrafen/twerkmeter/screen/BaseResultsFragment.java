/*
 * Shared behavior for the results screens: a subclass sets tryAgain, and the home button then
 * either returns to game setup or takes the back path, which shows an interstitial and opens home.
 */
package com.selrafen.twerkmeter.screen;

import android.view.View;

import com.flurry.android.FlurryAgent;
import com.selrafen.twerkmeter.R;
import com.selrafen.twerkmeter.ui.GameServicesFragment;
import com.selrafen.twerkmeter.ui.PlayerMode;
import com.selrafen.twerkmeter.ui.SoundPlayer;

public abstract class BaseResultsFragment extends GameServicesFragment implements
        View.OnClickListener {

    protected PlayerMode multiplayerMode;
    protected boolean tryAgain;

    public BaseResultsFragment() {
        // These run in the constructor, so the event and the sound fire each time an instance is
        // created, before any view exists.
        FlurryAgent.logEvent("VIEW_RESULTS");
        SoundPlayer.getInstance().play(R.raw.scratch, 0, 1.0f);
    }

    @Override
    public boolean handleBack() {
        // Shows a loaded interstitial before going home.
        gameServices.showInterstitialAd();
        listener.openHome();
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.gohomebutton) {
            if (tryAgain) {
                listener.showScreen(Screen.SETUP);
            } else {
                handleBack();
            }
        }
    }
}
