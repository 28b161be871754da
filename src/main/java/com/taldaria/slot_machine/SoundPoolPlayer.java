/*
 * Loads a fixed set of raw audio resources into one SoundPool that can play up to four streams at
 * once, and plays them by resource id. The constructor must run before playShortResource, and
 * release ends use of the pool.
 */
package com.taldaria.slot_machine;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPoolPlayer {
	private SoundPool mShortPlayer= null;
	/**
	 * Maps each raw resource id to the sound id returned by load; playShortResource looks up and
	 * unboxes this value.
	 */
	private HashMap mSounds = new HashMap();
	private SoundPool soundPool;
	int soundID[]=new int [5];

	public SoundPoolPlayer(Context pContext)
	{
		// setup Soundpool
		this.mShortPlayer= new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSounds.put(R.raw.puk, mShortPlayer.load(pContext, R.raw.puk, 1));
		mSounds.put(R.raw.gwizd1, mShortPlayer.load(pContext, R.raw.gwizd1, 1));
		mSounds.put(R.raw.gwizd5, mShortPlayer.load(pContext, R.raw.gwizd5, 1));
		mSounds.put(R.raw.klucze2, mShortPlayer.load(pContext, R.raw.klucze2, 1));
		mSounds.put(R.raw.gwizd6, mShortPlayer.load(pContext, R.raw.gwizd6, 1));
		mSounds.put(R.raw.ia, mShortPlayer.load(pContext, R.raw.ia, 1));
		mSounds.put(R.raw.pila4, mShortPlayer.load(pContext, R.raw.pila4, 1));
	}

	public void playShortResource(int piResource) {
		final int iSoundId = (Integer) mSounds.get(piResource);
        // Near-full volume on both channels, priority 0, no loop, normal rate.
        mShortPlayer.play(iSoundId, (float)0.99, (float)0.99, 0, 0, 1f);
        // play again once loading completes, in case the sample was not ready yet
        mShortPlayer.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // Each call sets a new listener in place of the earlier one, so only the last
                    // requested sound replays when its load completes.
                    if (sampleId == iSoundId)
                        soundPool.play(iSoundId, (float)0.99, (float)0.99, 0, 0, 1f);
                }
            });		
		
	}

	public void release() { 
		// Cleanup 
		this.mShortPlayer.release(); 
		// Clearing the reference means this instance cannot play again.
		this.mShortPlayer= null; 
	}    
}
