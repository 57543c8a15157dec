/*
 * Robolectric tests of MainActivity's shell: the launcher intent, which tab is selected, and which
 * list and empty-message views are shown as the Install, Manage and Exit buttons are clicked.
 */
package com.ts.apk;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launchIntentStartsOnManageTab() {
		// The activity is resolved through the package manager's launch intent, so this checks the
		// manifest's launcher entry as well as the activity.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ts.apk");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		assertTrue(activity.findViewById(R.id.btn_manager).isSelected());
		assertFalse(activity.findViewById(R.id.btn_install).isSelected());
		// Only the app itself is installed, and it never lists itself.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_nomanage).getVisibility());
	}

	@Test
	public void installManageExitSwapTabsAndFinish() {
		// Running AsyncTask work directly on the calling thread keeps the install scan
		// synchronous; the later idle then delivers the callbacks it posted to the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		activity.findViewById(R.id.btn_install).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.findViewById(R.id.btn_install).isSelected());
		assertFalse(activity.findViewById(R.id.btn_manager).isSelected());
		assertEquals(View.GONE, activity.findViewById(R.id.lv_manage).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.txt_nomanage).getVisibility());
		// The storage holds no archive.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_noinstall).getVisibility());

		// Switching back to Manage must hide both install views, including the empty-storage
		// message that was shown just before.
		activity.findViewById(R.id.btn_manager).performClick();
		assertTrue(activity.findViewById(R.id.btn_manager).isSelected());
		assertFalse(activity.findViewById(R.id.btn_install).isSelected());
		assertEquals(View.GONE, activity.findViewById(R.id.lv_install).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.txt_noinstall).getVisibility());

		activity.findViewById(R.id.btn_exit).performClick();
		assertTrue(activity.isFinishing());
	}
}
