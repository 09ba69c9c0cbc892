/*
 * Passes 1 as the int extra "chap" to book, then finishes, so pressing Back in book does not
 * return to this empty screen.
 */
package com.bralanor.mohabbat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Launcher: opens chapter 1 in book and finishes. */
public class main extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, book.class);
		intent.putExtra("chap", 1);
		startActivity(intent);
		finish();
	}
}
