/*
 * Drives the book screen under Robolectric. Setup launches main and replays the intent main
 * started to build book. Each test works the page spinner, the next and back buttons or two-finger
 * pinches, then checks the drawn bitmap, the spinner position, the number of dialogs shown or the
 * image matrix. The helpers idle the main looper so that posted work runs before any check.
 */
package com.bralanor.mohabbat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BookTest {
	book activity;
	Spinner spinner;
	ImageView image;

	@Before
	public void openChapterOne() {
		main launcher = Robolectric.buildActivity(main.class).setup().get();
		assertTrue(launcher.isFinishing());
		activity = Robolectric.buildActivity(book.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
		spinner = activity.findViewById(R.id.spinner1);
		image = activity.findViewById(R.id.imageView1);
	}

	/**
	 * A page counts as shown only if the drawn bitmap matches pics1 at that index pixel for pixel
	 * and the spinner points at the same index.
	 */
	void assertPage(int page) {
		assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap()
				.sameAs(BitmapFactory.decodeResource(activity.getResources(), activity.pics1[page])));
		assertEquals(page, spinner.getSelectedItemPosition());
	}

	void click(int id, int times) {
		for (int i = 0; i < times; i++)
			activity.findViewById(id).performClick();
		idle();
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensChapterOneOnFirstPageWithBanner() {
		assertEquals(1, activity.getIntent().getIntExtra("chap", 0));
		assertPage(0);
		// The stub banner reports onAdLoaded on a later looper pass, so the test idles before it
		// looks in Row3.
		idle();
		LinearLayout row3 = activity.findViewById(R.id.Row3);
		assertTrue(row3.getChildCount() == 1 && row3.getChildAt(0) instanceof AdView);
	}

	@Test
	public void pickingPageInSpinnerShowsIt() {
		spinner.setSelection(7);
		idle();
		assertPage(7);
	}

	@Test
	public void nextStepsForwardShowsInterstitialsAndStopsOnLastPage() {
		click(R.id.next, 1);
		assertPage(1);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		click(R.id.next, 1);
		assertPage(2);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// Eight more clicks reach page 10, and the dialog count is expected to rise to 2.
		click(R.id.next, 8);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		spinner.setSelection(58);
		idle();
		// Page 58 is expected to be the last, so next leaves it showing.
		click(R.id.next, 1);
		assertPage(58);
	}

	@Test
	public void backStepsBackAndStopsOnFirstPage() {
		click(R.id.next, 2);
		click(R.id.back, 1);
		assertPage(1);
		click(R.id.back, 2);
		assertPage(0);
	}

	float imageWidth() {
		RectF rect = new RectF(0, 0, 60, 80);
		image.getImageMatrix().mapRect(rect);
		return rect.width();
	}

	// The detector starts past a slop, so the first move is short and the second zooms.
	void pinch(float fromSpan, float toSpan) {
		MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		properties[1].id = 1;
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		// For pinch(200, 700) the spans run 200, 200, 250, 700, 700, 700. The 50 step starts the
		// gesture, and the step from 250 to 700 asks for 2.8 times.
		float[] spans = { fromSpan, fromSpan, fromSpan + Math.signum(toSpan - fromSpan) * 50, toSpan, toSpan, toSpan };
		int[] actions = { 0, 0x105, 2, 2, 0x106, 1 }; // down, second down, move, move, second up, up
		for (int i = 0; i < 6; i++) {
			coords[0].x = image.getWidth() / 2f - spans[i] / 2;
			coords[1].x = coords[0].x + spans[i];
			coords[0].y = coords[1].y = image.getHeight() / 2f;
			// Events 0 and 5 carry one pointer and the rest carry two. Both fingers sit on the
			// view's horizontal centre line, so the focus is the view's centre.
			image.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], i % 5 == 0 ? 1 : 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		}
	}

	@Test
	public void pinchZoomStaysBetweenFittedAndTwoAndAHalfTimes() {
		float fitted = imageWidth();
		// The 60 by 80 page is fitted whole, centred in the view.
		assertEquals(Math.min(image.getWidth() / 60f, image.getHeight() / 80f) * 60, fitted, 0.01f);
		pinch(200, 700);
		// The 2.8 times asked for is expected to be capped at 2.5.
		assertEquals(2.5f * fitted, imageWidth(), 0.01f);
		pinch(700, 200);
		// Going from 650 to 200 asks for about 0.31 times, which would fall below the fit, so the
		// width is expected to return to fitted.
		assertEquals(fitted, imageWidth(), 0.01f);
	}
}
