/*
 * A soundboard screen that shows two tabs of image buttons, where each button plays one bundled
 * raw audio clip. onCreate builds the tabs, looks up twenty buttons and gives each one a click
 * listener. Every listener releases the current player if there is one, then calls playSound,
 * which stores a new player in the shared field mp and starts it. Because every click goes through
 * mp, starting a new clip cuts off the one already playing. finish releases whatever player mp
 * still holds before the activity closes.
 */
package com.nortanex;

import android.app.TabActivity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TabHost;

/**
 * Extends TabActivity so that getTabHost can supply the tab host declared in the activity's
 * layout.
 */
public class First extends TabActivity {

	/**
	 * Player for the clip started most recently, shared by all twenty click listeners, playSound
	 * and finish; it is null until a clip has been created successfully.
	 */
	MediaPlayer mp;

	@Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The layout has to be set before getTabHost and findViewById run, because both look up
        // views by id inside it.
        setContentView(R.layout.first);
        
        final TabHost mTabHost = getTabHost();
        
	        // Each tab's content is a view id inside the same layout, not a separate activity, so
	        // changing tabs only swaps which container is shown.
	        mTabHost.addTab(mTabHost.newTabSpec("tab_test1")
	        		.setIndicator("Basterds - 1")
	        		.setContent(R.id.RelativeLayout01));
	        mTabHost.addTab(mTabHost.newTabSpec("tab_test2")
	        		.setIndicator("Basterds - 2")
	        		.setContent(R.id.TableLayout02));
	        // Index 0 selects the first tab added above, so the screen opens on the first button
	        // group.
	        mTabHost.setCurrentTab(0);
	        
        // Each cast assumes the id refers to an ImageButton; if an id is not found, findViewById
        // returns null and the setOnClickListener call below throws.
        final ImageButton imageButton01 = (ImageButton) findViewById(R.id.ImageButton01);
        final ImageButton imageButton02 = (ImageButton) findViewById(R.id.ImageButton02);
        final ImageButton imageButton03 = (ImageButton) findViewById(R.id.ImageButton03);
        final ImageButton imageButton04 = (ImageButton) findViewById(R.id.ImageButton04);
        final ImageButton imageButton05 = (ImageButton) findViewById(R.id.ImageButton05);
        final ImageButton imageButton06 = (ImageButton) findViewById(R.id.ImageButton06);
        final ImageButton imageButton07 = (ImageButton) findViewById(R.id.ImageButton07);
        final ImageButton imageButton08 = (ImageButton) findViewById(R.id.ImageButton08);
        final ImageButton imageButton09 = (ImageButton) findViewById(R.id.ImageButton09);
        final ImageButton imageButton10 = (ImageButton) findViewById(R.id.ImageButton10);
        final ImageButton imageButton11 = (ImageButton) findViewById(R.id.ImageButton11);
        final ImageButton imageButton12 = (ImageButton) findViewById(R.id.ImageButton12);
        final ImageButton imageButton13 = (ImageButton) findViewById(R.id.ImageButton13);
        final ImageButton imageButton14 = (ImageButton) findViewById(R.id.ImageButton14);
        final ImageButton imageButton15 = (ImageButton) findViewById(R.id.ImageButton15);
        final ImageButton imageButton16 = (ImageButton) findViewById(R.id.ImageButton16);
        final ImageButton imageButton17 = (ImageButton) findViewById(R.id.ImageButton17);
        final ImageButton imageButton18 = (ImageButton) findViewById(R.id.ImageButton18);
        final ImageButton imageButton19 = (ImageButton) findViewById(R.id.ImageButton19);
        final ImageButton imageButton20 = (ImageButton) findViewById(R.id.ImageButton20);
        
        // Every listener below follows one pattern and differs only in the raw resource it passes.
        // For example, if a clip is still playing when a second button is tapped, mp is not null,
        // so that player is released and the old clip stops before the new one starts.
        imageButton01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// mp stays null before the first successful playSound, and also after a failed
            	// one, so in those cases there is nothing to release.
            	if(mp == null) {
            		playSound(R.raw.arriverrderci);
            	} else {
            		// Releasing before playSound matters because playSound overwrites mp;
            		// otherwise the old player would keep playing and would no longer be reachable
            		// through the field.
            		mp.release();
            		playSound(R.raw.arriverrderci);
            	}
            }
        });
        imageButton02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if(mp == null) {
            		playSound(R.raw.anaziaintgotnohumanity);
            	} else {
            		mp.release();
            		playSound(R.raw.anaziaintgotnohumanity);
            	}
            }
        });
        imageButton03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if(mp == null) {
            		playSound(R.raw.blowupthebasket);
            	} else {
            		mp.release();
            		playSound(R.raw.blowupthebasket);
            	}
            }
        });
        imageButton04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if(mp == null) {
            		playSound(R.raw.evidenceofourcruelty);
            	} else {
            		mp.release();
            		playSound(R.raw.evidenceofourcruelty);
            	}
            }
        });
        imageButton05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if(mp == null) {
            		playSound(R.raw.germanwillfearus);
            	} else {
            		mp.release();
            		playSound(R.raw.germanwillfearus);
            	}
            }
        });
        imageButton06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if(mp == null) {
            		playSound(R.raw.gettinusintothatpremier);
            	} else {
            		mp.release();
            		playSound(R.raw.gettinusintothatpremier);
            	}
            }
        });
        imageButton07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if(mp == null) {
            		playSound(R.raw.handsofthess);
            	} else {
            		mp.release();
            		playSound(R.raw.handsofthess);
            	}
            }
        });
        imageButton08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if(mp == null) {
            		playSound(R.raw.hitlerisattendingthepremier);
            	} else {
            		mp.release();
            		playSound(R.raw.hitlerisattendingthepremier);
            	}
            }
        });
        imageButton09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if(mp == null) {
            		playSound(R.raw.killinnazis);
            	} else {
            		mp.release();
            		playSound(R.raw.killinnazis);
            	}
            }
        });
        imageButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if(mp == null) {
            		playSound(R.raw.neinneinnein);
            	} else {
            		mp.release();
            		playSound(R.raw.neinneinnein);
            	}
            }
        });
        imageButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if(mp == null) {
            		playSound(R.raw.obligehim);
            	} else {
            		mp.release();
            		playSound(R.raw.obligehim);
            	}
            }
        });
        imageButton12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if(mp == null) {
            		playSound(R.raw.punchthosegoonsout);
            	} else {
            		mp.release();
            		playSound(R.raw.punchthosegoonsout);
            	}
            }
        });
        imageButton13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if(mp == null) {
            		playSound(R.raw.sauerkraut);
            	} else {
            		mp.release();
            		playSound(R.raw.sauerkraut);
            	}
            }
        });
        imageButton14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if(mp == null) {
            		playSound(R.raw.scalps);
            	} else {
            		mp.release();
            		playSound(R.raw.scalps);
            	}
            }
        });
        imageButton15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if(mp == null) {
            		playSound(R.raw.soundgood);
            	} else {
            		mp.release();
            		playSound(R.raw.soundgood);
            	}
            }
        });
        imageButton16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if(mp == null) {
            		playSound(R.raw.takeyoufromthere);
            	} else {
            		mp.release();
            		playSound(R.raw.takeyoufromthere);
            	}
            }
        });
        imageButton17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if(mp == null) {
            		playSound(R.raw.tenhut);
            	} else {
            		mp.release();
            		playSound(R.raw.tenhut);
            	}
            }
        });
        imageButton18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if(mp == null) {
            		playSound(R.raw.thatsaboutitornot);
            	} else {
            		mp.release();
            		playSound(R.raw.thatsaboutitornot);
            	}
            }
        });
        imageButton19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if(mp == null) {
            		playSound(R.raw.thebasterds);
            	} else {
            		mp.release();
            		playSound(R.raw.thebasterds);
            	}
            }
        });
        // The last button follows the same release-then-play pattern as the nineteen before it.
        imageButton20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if(mp == null) {
            		playSound(R.raw.tickledtohearyousaythat);
            	} else {
            		mp.release();
            		playSound(R.raw.tickledtohearyousaythat);
            	}
            }
        });
	}	
	/**
	 * playSound creates a player for the given raw resource id, stores it in mp, starts it and
	 * registers a listener that releases the player when its clip ends.
	 */
	public void playSound(int rawSound) {
		try {
			// MediaPlayer.create returns null when the player cannot be prepared; mp is then null
			// and the start call below throws NullPointerException, which the catch absorbs.
			mp = MediaPlayer.create(First.this, rawSound);
        	// create has already prepared the player, so start can be called right away without
        	// calling prepare.
        	mp.start();
        	// The listener is registered after start, so a clip that ends before registration
        	// would not trigger it.
        	mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					// Releases the player that has just finished, which frees its resources
					// without waiting for the next click or for finish.
					player.release();
				}
			});
		} catch (Exception e) {
			// Any failure while creating or starting a player is ignored, so the click simply
			// produces no sound.
			return;
		}
	}
	/**
	 * Overrides finish so that playback stops and the player's resources are freed when the
	 * activity is closed through this method.
	 */
	@Override
	public void finish() {
		if(mp != null) { 
			mp.release();
		}
		// super.finish is called only after the release, so closing the activity proceeds even
		// when mp is null.
		super.finish();
	}
}
