/*
 * Shows one chapter of a book as a series of full-screen page images, with a spinner and next and
 * back buttons to move between pages, plus ads. onCreate picks the page array from the "chap"
 * number in the launching intent, shows the page at index and wires up the controls. All three
 * controls change the shared index and keep the spinner selection matching the image. The next
 * button also counts clicks to decide when to load an interstitial ad. A banner ad is added to a
 * row once it loads and follows the activity's resume, pause and destroy calls.
 */
package com.bralanor.mohabbat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.imagezoom.ImageAttacher;

public class book extends Activity {
	/**
	 * index is the current page's position in pics and is shared by the spinner, next and back
	 * handlers.
	 */
	int position, chapter_num, index;
	Integer[] pics;
	Spinner spin_01;
	Intent implicitIntent;
	Button back, next;
	/**
	 * Number of next-button clicks so far, used to pace interstitial ads.
	 */
	int count = 0;

	/**
	 * Holds 59 pages, so valid indexes run from 0 to 58, which is the limit the next button
	 * checks.
	 */
	Integer[] pics1 = { R.drawable.cert001, R.drawable.cert002,
			R.drawable.cert003, R.drawable.cert004, R.drawable.cert005,
			R.drawable.cert006, R.drawable.cert007, R.drawable.cert008,
			R.drawable.cert009, R.drawable.cert010, R.drawable.cert011,
			R.drawable.cert012, R.drawable.cert013, R.drawable.cert014,
			R.drawable.cert015, R.drawable.cert016, R.drawable.cert017,
			R.drawable.cert018, R.drawable.cert019, R.drawable.cert020,
			R.drawable.cert021, R.drawable.cert022, R.drawable.cert023,
			R.drawable.cert024, R.drawable.cert025, R.drawable.cert026,
			R.drawable.cert027, R.drawable.cert028, R.drawable.cert029,
			R.drawable.cert030, R.drawable.cert031, R.drawable.cert032,
			R.drawable.cert033, R.drawable.cert034, R.drawable.cert035,
			R.drawable.cert036, R.drawable.cert037, R.drawable.cert038,
			R.drawable.cert039, R.drawable.cert040, R.drawable.cert041,
			R.drawable.cert042, R.drawable.cert043, R.drawable.cert044,
			R.drawable.cert045, R.drawable.cert046, R.drawable.cert047,
			R.drawable.cert048, R.drawable.cert049, R.drawable.cert050,
			R.drawable.cert051, R.drawable.cert052, R.drawable.cert053,
			R.drawable.cert054, R.drawable.cert055, R.drawable.cert056,
			R.drawable.cert057, R.drawable.cert058, R.drawable.cert059 };

	ImageView image01;
	
	  private InterstitialAd interstitial;
	  /**
	   * Builds a new interstitial on every call and shows it as soon as it loads. A failed load is
	   * ignored, so nothing is shown.
	   */
	  public void display_fullscreen(){
		  interstitial = new InterstitialAd(this);
	        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
	        AdRequest adRequest = new AdRequest.Builder().build();
	        interstitial.loadAd(adRequest);
			  interstitial.setAdListener(new AdListener() {
			  public void onAdLoaded() {
	                interstitial.show();
	            }

			  public void onAdFailedToLoad(int errorcode) {
			  }
			  });
	  }
	private AdView adView;
		private static final String BANNER_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ";

	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before content is added, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.book);  
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book);
		// position keeps its default of 0 here, so the first page shown is pics[0].
		index = position;
		adView = new AdView(this);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId(BANNER_AD_UNIT_ID);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                LinearLayout layout = findViewById(R.id.Row3);
                // Removing the banner first means a repeated onAdLoaded does not add a view that
                // already has this parent, which addView rejects.
                layout.removeView(adView);
                layout.addView(adView);
            }
        });

		// getInt returns 0 when the extra is missing, and only chapter 1 assigns pics.
		chapter_num = getIntent().getExtras().getInt("chap");
		if (chapter_num == 1) {
			pics = pics1;
			spin_01 = findViewById(R.id.spinner1);

			
		}
		image01 = findViewById(R.id.imageView1);
		

		
		// Only this first page is decoded to a bitmap and gets the zoom attacher; later pages are
		// set by resource id on the same view.
		Bitmap bm=BitmapFactory.decodeResource(getResources(), pics[index]);
        image01.setImageBitmap(bm);
        usingSimpleImage(image01);
		implicitIntent = new Intent(getApplicationContext(), book.class);
		spin_01 = findViewById(R.id.spinner1);
		spin_01.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v,
					int position, long id) {
				// A spinner choice moves straight to that page, so spinner entries must line up
				// with pics.
				index = position;
				image01.setImageResource(pics[index]);
				spin_01.setSelection(index);
				if (parent.getItemAtPosition(position).toString()
						.equals("Add new category")) {

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		next = findViewById(R.id.next);

		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Show an interstitial on the first click and every tenth one after
				count = count + 1;
			      if((count % 10 == 0) || (count == 1))
					   display_fullscreen();
				
				// Example: at index 57 a click shows pics[58]. Once index reaches 58, further
				// clicks only reselect that page.
				if (chapter_num == 1) {
					if(index < 58){
					index = index + 1;
					image01.setImageResource(pics[index]);
					spin_01.setSelection(index);
				}else{
					spin_01.setSelection(index);
				}


			}

			}
		});

		back = findViewById(R.id.back);

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Stops at the first page; at index 0 it only reselects it in the spinner.
				if (index > 0) {
					index = index - 1;
					image01.setImageResource(pics[index]);
					spin_01.setSelection(index);
				} else {
					spin_01.setSelection(index);
				}

			}
		});

	}
	
	
	
	/**
	 * Adds pinch zoom to the given view. Because MAX_ZOOM and MIN_ZOOM are static, they apply to
	 * every attacher.
	 */
	public void usingSimpleImage(ImageView imageView) {
        ImageAttacher attacher = new ImageAttacher(imageView);
        ImageAttacher.MAX_ZOOM = 2.5f; // Up to 2.5 times the original size
        ImageAttacher.MIN_ZOOM = 1f; // Never smaller than the original size
        attacher.setOnMatrixChangeListener(new MatrixChangeListener());
        attacher.setOnPhotoTapListener(new PhotoTapListener());

    }
	
	private class PhotoTapListener implements ImageAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View view, float x, float y) {

        }

    }

    private class MatrixChangeListener implements ImageAttacher.OnMatrixChangedListener {
        @Override
        public void onMatrixChanged(RectF rect) {

        }
    }
	
	@Override
	public void onResume() {
		super.onResume();
		// adView can still be null if onCreate did not reach its creation.
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		// The banner is paused before super.onPause, and destroyed before super.onDestroy below.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

}
