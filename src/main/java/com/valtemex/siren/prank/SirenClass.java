/*
 * An Android screen that plays one of four looping siren sounds, picked with image buttons, and
 * shows interstitial ads from two ad libraries. onCreate loads the layout and starts both ad
 * libraries. It then sizes the four siren buttons to a quarter of the screen width each and
 * prepares a player on the police sound. Each siren click handler highlights its own button and
 * calls playSiren, which replaces the shared MediaPlayer field mp with a new looping player and
 * resets the other buttons. Back press opens an exit dialog and tries to show or preload the AdMob
 * interstitial, and onDestroy releases mp.
 */
package com.valtemex.siren.prank;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;

public class SirenClass extends Activity {

	/**
	 * Indexes are fixed: playSiren() plays 0 for police, 1 for fire, 2 for rescue and 3 for swat, so
	 * keep this order.
	 */
	int song[] = {R.raw.police,R.raw.fire,R.raw.rescue,R.raw.swat};
	ImageView police,fire,resque,swat,stop,mainimage;
	/**
	 * Shared player, created in onCreate before any listener is attached; stopsong, playSiren and
	 * onDestroy all call methods on it directly, so they rely on it being non-null.
	 */
	MediaPlayer mp;
    /**
     * Set to this in onCreate and used for the MobileCore interstitial and the rate button, so
     * those calls depend on onCreate having run first.
     */
    Activity ctx;
    private final String INTERESTIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String MOBILE_CORE_HASH_CODE = "MOBILECORE_HASH_PLACEHOLDER";
    /**
     * Created and first loaded by admobInterestialAds in onCreate; showOrLoadInterstital reads it
     * later without a null check.
     */
    private InterstitialAd interstitial;

    public void showMobilecore(){
        MobileCore.showInterstitial(ctx, null);
    }
	
//	Smart Interstital Ad Show ----------------------------------------------------------------------------------
    public void showOrLoadInterstital() {
		try {
			// If the ad from an earlier request is ready it is shown; otherwise a new request
			// starts so that a later back press can show it. Any exception thrown out of
			// runOnUiThread is ignored.
			runOnUiThread(new Runnable() {
				public void run() {
				    if (interstitial.isLoaded()) {
				        interstitial.show();
				      }
				      else {
						AdRequest interstitialRequest = new AdRequest.Builder().build();
						interstitial.loadAd(interstitialRequest);
				      }
				}
			});
		} catch (Exception e) {
		}
	}
	
//	AdmobInterestial Ad	
	private void admobInterestialAds(){
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(INTERESTIAL_AD_UNIT_ID);
	    // The listener is empty, so ad events trigger nothing here; the first request is sent at
	    // once so that an ad may be ready by the first back press.
	    interstitial.setAdListener(new AdListener() {
	    });
	    AdRequest adRequest = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest);
	}
//	-----------------------------------------------------------------------------------
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.siren);
        ctx = this;
        // Initialised here so the library is set up before showMobilecore runs at the end of
        // onCreate.
        MobileCore.init(this,MOBILE_CORE_HASH_CODE, MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.ALL_UNITS);
        Display display = getWindowManager().getDefaultDisplay(); 
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        
//        Initialize Admob Ad for Button ----------------------------------------------------------------------------------
        admobInterestialAds();
        
//---------------------------------------------------------------------------------------------------------------------------Set Buttons
        police = findViewById(R.id.policebtn);
        fire = findViewById(R.id.firebtn);
        resque = findViewById(R.id.resquebtn);
        swat = findViewById(R.id.swatbtn);
        stop = findViewById(R.id.stopbtn);
        mainimage = findViewById(R.id.mainimg);
//--------------------------------------------------------------------------------------------------------------------------select Buttons Image Width for different device 
        police.getLayoutParams().width = width/4;
        fire.getLayoutParams().width = width/4;
        resque.getLayoutParams().width = width/4;
        swat.getLayoutParams().width = width/4;
        
//----------------------------------------------------------------------------------------------------------------------Default Ringtone Setted       
        mp = MediaPlayer.create(getApplicationContext(),song[0]);
        
    
//-------------------------------------------------------------------------------------------------------------------------------------Button Clicks
        police.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// The clicked button shows its pressed image here; playSiren() then resets the
					// other three to their unclicked images.
					police.setImageResource(R.drawable.police_click);
				   playSiren(v);
				
			}
		});
        fire.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					fire.setImageResource(R.drawable.fire_click);
				playSiren(v);
			}
		});
        resque.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					resque.setImageResource(R.drawable.rescue_click);
				playSiren(v);
				
			}
		});
        swat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					swat.setImageResource(R.drawable.swat_click);
				playSiren(v);
			}
		});
        stop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only halts and resets the player; the button images and the main image stay as
				// they were.
				stopsong();
			}
		});
        // Shows a MobileCore interstitial each time this screen is created.
        showMobilecore();
        
   }

    /**
     * Each branch stops and releases the current player, loops the matching siren, switches the
     * main image and unhighlights the other buttons. A view that is none of the four does nothing.
     */
    public void playSiren(View v){  
    	
		if(v==police){
   			   // stopsong resets mp only if it is playing, but release frees it in either case, so
   			   // the old player is never used again after this line.
   			   stopsong();
   			   mp.release();
   			mp = MediaPlayer.create(getApplicationContext(),song[0]);
   			mp.start();
   			// Looping is switched on right after start, so the sound repeats until stopsong or
   			// another siren click.
   			mp.setLooping(true);
   		    mainimage.setBackgroundResource(R.drawable.police);
   		    resque.setImageResource(R.drawable.rescue_unc);
   		    fire.setImageResource(R.drawable.fire_unc);
   		    swat.setImageResource(R.drawable.swat_unc);
		}
		
		
		// These are separate if blocks rather than else-if; since v equals at most one button, at
		// most one branch runs per call.
		if(v==fire){
		   stopsong();
		   mp.release();
			mp = MediaPlayer.create(getApplicationContext(),song[1]);
			mp.start();
			mp.setLooping(true);
		    mainimage.setBackgroundResource(R.drawable.fire);
		    resque.setImageResource(R.drawable.rescue_unc);
		    police.setImageResource(R.drawable.police_unc);
		    swat.setImageResource(R.drawable.swat_unc);
		}
		
      
		if(v==swat){
	   	 stopsong();
	   	 mp.release();
	   	mp = MediaPlayer.create(getApplicationContext(),song[3]);
			mp.start();
			mp.setLooping(true);
		    mainimage.setBackgroundResource(R.drawable.swat);
		    resque.setImageResource(R.drawable.rescue_unc);
		    fire.setImageResource(R.drawable.fire_unc);
		    police.setImageResource(R.drawable.police_unc);
		}
		// Index 2 pairs the rescue button with the ambulance image, matching the order of the song
		// array.
		if(v==resque){
	    	 stopsong();
	    	 mp.release();
	    	mp = MediaPlayer.create(getApplicationContext(),song[2]);
			mp.start();
			mp.setLooping(true);
		    mainimage.setBackgroundResource(R.drawable.ambulance);
		    fire.setImageResource(R.drawable.fire_unc);
		    police.setImageResource(R.drawable.police_unc);
		    swat.setImageResource(R.drawable.swat_unc);
		}
	}
    
    
    /**
     * After stop and reset, the player can't play again until it is given a new source and
     * prepared. Nothing here does that, so a stopped mp stays idle until playSiren replaces it.
     * When nothing is playing, the call does nothing.
     */
    public void stopsong(){
    	if(mp.isPlaying()){
    		mp.stop();
    		mp.reset();
    	}
 }
    
    /**
     * Frees the shared player when the screen goes away, stopping it first only if sound is still
     * playing.
     */
    protected void onDestroy(){
    	super.onDestroy();
    	if(mp.isPlaying()){
    		mp.stop();
    	}
    	mp.release();
    }
    
    /**
     * super is not called, so back never closes the screen directly; leaving happens only through
     * the dialog's positive button, which calls finish.
     */
    public void onBackPressed(){
        open();
        showOrLoadInterstital();
   }

    public void open(){
     // Offers three choices: positive finishes the activity, neutral opens the store page through
     // rate, and negative only cancels the dialog.
     AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
     alertDialogBuilder.setMessage(R.string.decision);
     alertDialogBuilder.setPositiveButton(R.string.positive_button,new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) {
        	 finish();
         }
     });
     alertDialogBuilder.setNeutralButton(R.string.rate_button, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				rate(ctx);
				
			}
		});
     alertDialogBuilder.setNegativeButton(R.string.negative_button,new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				dialog.cancel();
			}
		});
     AlertDialog alertDialog = alertDialogBuilder.create();
     alertDialog.show();
}
    public void rate(Context ctx) {
		// Opens the store listing for this app's own package through a market URI. The new-task
		// flag lets the intent start even from a non-activity context. With no connection, it only
		// shows a toast.
		if (isNetConnected(ctx)) {
	        ctx.startActivity(new Intent(Intent.ACTION_VIEW,
	                Uri.parse("market://details?id=" + ctx.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else {
			Toast.makeText(ctx, "Please enable wifi or data from settings",
					Toast.LENGTH_LONG).show();
		}
	}
    public boolean isNetConnected(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when there is an active network that is both available and connected, and a
		// null active network gives false. getActiveNetworkInfo is queried up to three separate
		// times.
		if (cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			return false;
		}

	}  
}
