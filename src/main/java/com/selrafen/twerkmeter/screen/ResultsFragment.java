/*
 * Shows the results of one game: it reads the game's outcome from the fragment arguments, computes
 * the score, fills the result texts, and picks a remark from the move that ended the game. A
 * duration under 5 turns the home button into try again; a longer game ends the timed analytics
 * event and submits the score and a leaderboard entry.
 */
package com.selrafen.twerkmeter.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.selrafen.twerkmeter.R;
import com.selrafen.twerkmeter.algorithm.TwerkMove;
import com.selrafen.twerkmeter.ui.DialogHelper;
import com.selrafen.twerkmeter.ui.GameType;
import com.selrafen.twerkmeter.ui.PlayerMode;

import java.util.HashMap;
import java.util.Map;

public class ResultsFragment extends BaseResultsFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gameresults, container, false);

        ImageButton homeButton = (ImageButton) v.findViewById(R.id.gohomebutton);
        // This fragment is the button's click listener, and BaseResultsFragment.onClick uses the
        // tryAgain value set below to choose between setup and home.
        homeButton.setOnClickListener(this);

        Bundle args = getArguments();
        multiplayerMode = (PlayerMode) args.getSerializable("com.selrafen.twerkmeter.MULTIPLAYER_MODE");
        // Missing counts default to 0, so with both absent the score is 0.
        int numTwerks = args.getInt("com.selrafen.twerkmeter.NUM_TWERKS", 0);
        int duration = args.getInt("com.selrafen.twerkmeter.TIME", 0);
        // Read as a TwerkMove; it picks the remark below and is logged as FAILED_STATE.
        TwerkMove failState = (TwerkMove) args.getSerializable("com.selrafen.twerkmeter.FAIL_STATE");

        // The score is 11 per unit of duration plus 3 per twerk; for example, duration 20 with 7
        // twerks gives 220 + 21 = 241.
        int timeScore = 11 * duration;
        int twerkBonus = 3 * numTwerks;
        int totalScore = timeScore + twerkBonus;

        TextView timeTextView = (TextView) v.findViewById(R.id.resultstime);
        TextView twerkBonusTextView = (TextView) v.findViewById(R.id.resultstwerkbonus);
        TextView scoreTextView = (TextView) v.findViewById(R.id.resultsscore);
        TextView remarkText = (TextView) v.findViewById(R.id.results_message);

        timeTextView.setText(String.valueOf(timeScore));
        twerkBonusTextView.setText(String.valueOf(twerkBonus));
        scoreTextView.setText(String.valueOf(totalScore));

        // A short game, such as duration 4, shows the try-again image and skips both score
        // submission and the end of the timed event.
        if (duration < 5) {
            homeButton.setImageDrawable(getResources()
                    .getDrawable(R.drawable.tryagain));
            tryAgain = true;
            FlurryAgent.logEvent("TRY_AGAIN");
        }
        else {
            tryAgain = false;

            // These parameters are sent when the TWERK_GAME timed event ends, and every value is a
            // string.
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("NUM_TWERKS", Integer.toString(numTwerks));
            parameters.put("DURATION", Integer.toString(duration));
            parameters.put("TIME_SCORE", Integer.toString(timeScore));
            parameters.put("TWERK_BONUS_SCORE", Integer.toString(twerkBonus));
            parameters.put("TOTAL_SCORE", Integer.toString(totalScore));
            parameters.put("FAILED_STATE", failState.toString());
            parameters.put("MULTI", multiplayerMode.toString());
            FlurryAgent.endTimedEvent("TWERK_GAME", parameters);

            // Both submissions use totalScore; submitScore also receives the duration and 0.
            gameServices.submitScore(duration, totalScore, 0);
            gameServices.submitLeaderboard(totalScore, GameType.TWERK_GAME);
        }

        String message = null;
        // Left, thrust and right each get their own remark, and any other move gets the generic
        // one.
        switch(failState) {
            case TWERKLEFT:
                message = "You call that a left?!";
                break;
            case TWERKTHRUST:
                message = "That thrust was a bust!";
                break;
            case TWERKRIGHT:
                message = "That wasn't right...it was wrong!";
                break;
            default:
                message = "Go back to twerk school!";
                break;
        }

        remarkText.setText(message);

        // The score figures, their labels and the plus sign are sized with 0.08, while the bonus
        // label and the remark text use 0.04.
        DialogHelper.setTextSizeByHeight((TextView) v.findViewById(R.id.resultstimelabel), 0.08,
                getResources().getDisplayMetrics());
        DialogHelper.setTextSizeByHeight((TextView) v.findViewById(R.id.resultsscorelabel), 0.08,
                getResources().getDisplayMetrics());
        DialogHelper.setTextSizeByHeight((TextView) v.findViewById(R.id.resultsscore), 0.08,
                getResources().getDisplayMetrics());
        DialogHelper.setTextSizeByHeight((TextView) v.findViewById(R.id.resultstime), 0.08,
                getResources().getDisplayMetrics());
        DialogHelper.setTextSizeByHeight((TextView) v.findViewById(R.id.resultstwerkbonus), 0.08,
                getResources().getDisplayMetrics());
        DialogHelper.setTextSizeByHeight((TextView) v.findViewById(R.id.resultsplus), 0.08,
                getResources().getDisplayMetrics());
        DialogHelper.setTextSizeByHeight((TextView) v.findViewById(R.id.resultstwerkbonuslabel), 0.04,
                getResources().getDisplayMetrics());
        DialogHelper.setTextSizeByHeight((TextView) v.findViewById(R.id.results_message), 0.04,
                getResources().getDisplayMetrics());
        return v;
    }
}
