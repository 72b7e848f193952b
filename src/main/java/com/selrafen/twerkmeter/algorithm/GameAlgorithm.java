/*
 * Judges a motion game from sensor samples: updateMotion counts y-axis flips and z-axis spikes and
 * returns false once y stays strictly inside ±3 for over a second. validateMoveAt waits until each
 * move interval has passed, checks the announced move, and on a pass plays the cue for a random
 * next move. Tilt comes in through setRotationY, and detectMove reads it against a baseline that
 * is re-captured on each pass and mirrored for reverse portrait. Every pass speeds up the loop
 * sound and shortens the next interval. updateAndValidate runs both checks per sample and returns
 * false as soon as either does.
 */
package com.selrafen.twerkmeter.algorithm;

import android.util.Log;

import com.selrafen.twerkmeter.R;
import com.selrafen.twerkmeter.ui.ScreenOrientation;
import com.selrafen.twerkmeter.ui.SoundPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class GameAlgorithm {
	

    private final long NANOS_PER_SECOND = (long) 1e9;
    private final long NANOS_PER_MILLI = (long) 1e6;
    private final long UNIT = 1;



    /**
     * Rotation reading captured when the last move passed, so each left/right check measures tilt
     * from the pose the player was already in.
     */
    private double rotationYBaseline;
    private double rotationY;
    
    private double lastAccelY = 0d;
    private boolean still = false;
    private long lastMoveTime;
    private long startTime;

    private int flipCount = 0;
    /**
     * Counts samples with z beyond ±4 since the last passed move, so a single thrust can add
     * several.
     */
    private int spikeCount = 0;

    private ScreenOrientation orientation = ScreenOrientation.ORIENTATION_PORTRAIT;
    private boolean firstSample = true;
    private long stillSince;
    private float speedFactor = 1f;
    /**
     * Always holds exactly the three moves other than currentMove, which is the size that
     * nextInt(3) in validateMoveAt relies on.
     */
    private ArrayList<TwerkMove> availableMoves; 
    private HashMap<TwerkMove, Integer> moveSounds;
    
    private long moveIntervalNanos;
    
    
    private final long loopDurationNanos;
    
    /* the current random move that the player is supposed to be doing during the current window
     * this should be checked in response to user input
     */
    private TwerkMove currentMove;
    
    
    public GameAlgorithm(){
    	  availableMoves = new ArrayList<TwerkMove>();
    	  availableMoves.add(TwerkMove.TWERKTWERK);
    	  availableMoves.add(TwerkMove.TWERKRIGHT);
    	  availableMoves.add(TwerkMove.TWERKLEFT);
    	  availableMoves.add(TwerkMove.TWERKTHRUST);
    	  
    	  moveSounds = new HashMap<TwerkMove, Integer>();
    	  moveSounds.put(TwerkMove.TWERKTWERK, R.raw.twerk);
    	  moveSounds.put(TwerkMove.TWERKRIGHT, R.raw.twerkright);
    	  moveSounds.put(TwerkMove.TWERKLEFT, R.raw.twerkleft);
    	  moveSounds.put(TwerkMove.TWERKTHRUST, R.raw.thrust);	   
    	   
    	  // The game loop sound's duration, read as milliseconds and scaled to nanoseconds, sets
    	  // the first move interval.
    	  loopDurationNanos = SoundPlayer.getInstance().getPlayer(R.raw.gameloop).getDuration() * NANOS_PER_MILLI;
    	  moveIntervalNanos = loopDurationNanos;
    	  
    	  //prime the pump
    	  currentMove = availableMoves.get(0);
    	  // Starts on TWERKTWERK, which always passes, and leaves RIGHT, LEFT and THRUST to draw
    	  // from.
    	  availableMoves.remove(currentMove);
  	}
    
    public TwerkMove detectMove(){
        // Example: baseline 0.10 and rotationY 0.02 give -0.08, which is past the 0.05 dead band,
        // so the result is LEFT in portrait and RIGHT in reverse portrait; any difference within
        // ±0.05 gives TWERKTWERK.
        double rotYDiff = rotationY - rotationYBaseline;
        switch (orientation) {
            case ORIENTATION_PORTRAIT:
                if(rotYDiff < -0.05d){
                    Log.d("GAMEALGO", "GOOD LEFT TWERK");
                    return TwerkMove.TWERKLEFT;
                }
                else if(rotYDiff > 0.05d){
                    Log.d("GAMEALGO", "GOOD RIGHT TWERK");
                    return TwerkMove.TWERKRIGHT;
                }

                break;
            case ORIENTATION_REVERSE_PORTRAIT:
                Log.d("GAMEALGO", "UPSIDDOWN rotY = " + rotationY);
                if(rotYDiff > 0.05d){
                    Log.d("GAMEALGO", "GOOD LEFT TWERK");
                    return TwerkMove.TWERKLEFT;
                }
                else if(rotYDiff < -0.05d){
                    Log.d("GAMEALGO", "GOOD RIGHT TWERK");
                    return TwerkMove.TWERKRIGHT;
                }

                break;
        }

        return TwerkMove.TWERKTWERK;

    }

    public void setRotationY(float y){
        rotationY = y;
    }

    public void setOrientation(ScreenOrientation orientation){
    this.orientation = orientation;
}
	
	public boolean onSensorSample(double x, double y, double z, long samplingTime){
	    //set the start time off the first sample
        if(firstSample){
            startTime = samplingTime;
            firstSample = false;
        }

		
		return updateMotion(x, y, z, samplingTime);
		
	}

	
	public boolean validateMoveAt(long currentTime){



        long interval = (currentTime - lastMoveTime);

        if(firstSample){
            lastMoveTime = currentTime;
            startTime = currentTime;

            SoundPlayer.getInstance().play(R.raw.twerk, 1f);
            firstSample = false;
        }
        else{
            // A move is judged only after its full interval has elapsed; earlier calls return true
            // and change nothing.
            if( interval > moveIntervalNanos){
            	String log = "";
                // TWERKTWERK has no check and always passes; THRUST passes only if at least one z
                // spike was counted in the window.
                if(currentMove == TwerkMove.TWERKLEFT && detectMove() != TwerkMove.TWERKLEFT){
                	log = "BAD LEFT";
                }
                else if(currentMove == TwerkMove.TWERKRIGHT && detectMove() != TwerkMove.TWERKRIGHT){
                	log = "BAD RIGHT";
                }
                
                else if(currentMove == TwerkMove.TWERKTHRUST){
                	if(spikeCount > 0)
                		Log.d("GAMEALGO", "GOOD THRUST");
                		
                	else
                		log = "BAD THRUST";
                }
                
                if(log != ""){
                	Log.d("GAMEALGO", log);
                	return false;
                }
               	
            	
            	//the test passed
            	
            	//set the rotation baseline for future tests
                //reset the spike count
                spikeCount = 0;
                rotationYBaseline = rotationY;

                Random r = new Random();
                int futureMoveNdx = r.nextInt(3);
                TwerkMove nextMove = availableMoves.get(futureMoveNdx);
                // The cue plays at the speed from before this pass's increase; speed rises by 0.03
                // per pass and reaches the 1.7 cap after 24 passes.
                SoundPlayer.getInstance().play(moveSounds.get(nextMove), speedFactor);
                SoundPlayer.getInstance().setSpeed(R.raw.gameloop, speedFactor);
                speedFactor = Math.min(1.7f, speedFactor + 0.03f);
                
                //update the available moves list with the current move
                availableMoves.set(futureMoveNdx, currentMove);
                currentMove = nextMove;
                Log.d("Game Algorithm", currentMove.toString());
                lastMoveTime = currentTime;
                // The interval is the loop length times (2 - speedFactor): 1.03 gives 0.97 of the
                // loop, and the 1.7 cap gives 0.3.
                moveIntervalNanos =  (long)(loopDurationNanos * (1 - (speedFactor - 1))); 
            }
        }
        return true;
    }
	
	public int getElapsedSeconds(){
        // Whole seconds from the first sample to the start of the latest still spell, truncated;
        // for example, 2e9 to 9.5e9 ns gives 7.
        return (int) ((stillSince - startTime)/ NANOS_PER_SECOND);
	}
	
	public boolean updateMotion(double x, double y, double z, long samplingTime){
				
		// A flip is y jumping from below -3 to above 3, or the reverse, between two consecutive
		// samples.
		if((lastAccelY < -3d && y > 3d) || (y < -3d && lastAccelY > 3d)){
			//the gizmo was just flipped
			flipCount++;
		}
		
		//detect thrusting
		if(z > 4d || z < -4d){
			spikeCount++;
		}
		
		//detect the stop condition
		if(y < 3d && y > -3d){
			// Only the first sample of a still spell stamps stillSince; later ones measure against
			// it.
			if(!still){
				still = true;
				stillSince = samplingTime;
			}
			
			else if (still && (samplingTime - stillSince) > NANOS_PER_SECOND){
				//we have been still for more than one second, this is the end game condition
				return false;
			}
		}
		else{
			// Any y outside ±3 ends the still spell, so the one-second timer restarts on the next
			// still sample.
			still = false;
		}
		
		lastAccelY = y;
		return true;
		
		
	}
	
	public int getFlipCount(){
		return flipCount;
	}
	
	// updates the motion state, then checks the current move
	public boolean updateAndValidate(double x, double y, double z, long samplingTime){
		// Short-circuits: once updateMotion ends the run, no move is judged for that sample.
		return updateMotion(x, y, z, samplingTime) && validateMoveAt(samplingTime);
	}


    public TwerkMove getCurrentMove(){
        return currentMove;
    }
	


}
