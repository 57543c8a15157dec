/*
 * Tests of the manage tab against Robolectric's shadow package manager. Fake packages are
 * registered with a label, flags and a code path before the activity is built, so its list is made
 * from them. The tests cover which apps are filtered out, the row popup's open and uninstall
 * actions, and the list being rebuilt after package-added and package-removed broadcasts.
 */
package com.ts.apk;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManageTabTest {
	private ShadowPackageManager packages;
	private String codeFile;
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		// A real temp file, so a package's sourceDir can name a code file that exists; appending
		// ".missing" gives a path that does not exist.
		codeFile = File.createTempFile("base", ".apk").getPath();
	}

	private void install(String name, String label, int flags, String sourceDir) {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = name;
		// nonLocalizedLabel supplies the label directly, without needing a resource.
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = flags;
		info.applicationInfo.sourceDir = sourceDir;
		packages.installPackage(info);
	}

	/**
	 * Registers an activity with a MAIN/LAUNCHER filter, which gives the package a launch intent;
	 * packages without it cannot be opened.
	 */
	private void addLauncherActivity(String name) {
		ComponentName component = new ComponentName(name, name + ".Main");
		packages.addActivityIfNotPresent(component);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(component, filter);
	}

	private ListView start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return activity.findViewById(R.id.lv_manage);
	}

	private List<String> labels(ListView lv) {
		shadowOf(lv).populateItems();
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < lv.getChildCount(); i++) {
			labels.add(((TextView) lv.getChildAt(i).findViewById(R.id.lv_txt)).getText().toString());
		}
		return labels;
	}

	private PopupWindow tapRow(ListView lv, String label) {
		int position = labels(lv).indexOf(label);
		lv.performItemClick(lv.getChildAt(position), position, position);
		// The popup is taken as the latest one the application shadow recorded as shown.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup;
	}

	@Test
	public void listsOnlyUserAppsWithCodeFileAndNotIgnored() {
		install("com.example.notes", "Notes", 0, codeFile);
		install("com.example.system", "System", ApplicationInfo.FLAG_SYSTEM, codeFile);
		install("com.example.updated", "Updated", ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, codeFile);
		install("com.example.nocode", "No code", 0, codeFile + ".missing");
		// Giving the app's own package an existing code file means only its self-exclusion keeps
		// it off the list.
		packages.getInternalMutablePackageInfo("com.ts.apk").applicationInfo.sourceDir = codeFile;

		ListView lv = start();
		// The system app, the updated system app and the app whose code file is missing are all
		// left out.
		assertEquals(List.of("Notes"), labels(lv));
		assertNotNull(((ImageView) lv.getChildAt(0).findViewById(R.id.lv_iv)).getDrawable());
		assertEquals(View.GONE, activity.findViewById(R.id.txt_nomanage).getVisibility());
	}

	@Test
	public void popupOpensOrUninstallsTheTappedApp() {
		install("com.example.notes", "Notes", 0, codeFile);
		addLauncherActivity("com.example.notes");
		install("com.example.service", "Service", 0, codeFile);
		ListView lv = start();

		PopupWindow popup = tapRow(lv, "Notes");
		// pop_txt2 starts the app's launch intent, and pop_txt1 starts ACTION_DELETE on a package:
		// Uri; either click dismisses the popup.
		popup.getContentView().findViewById(R.id.pop_txt2).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(new ComponentName("com.example.notes", "com.example.notes.Main"), started.getComponent());
		assertFalse(popup.isShowing());

		popup = tapRow(lv, "Notes");
		popup.getContentView().findViewById(R.id.pop_txt1).performClick();
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, started.getAction());
		assertEquals(Uri.parse("package:com.example.notes"), started.getData());
		assertFalse(popup.isShowing());

		popup = tapRow(lv, "Service");
		popup.getContentView().findViewById(R.id.pop_txt2).performClick();
		// Service has no launcher activity, so Open starts nothing and shows the can_notopen
		// toast, and the popup still closes.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.can_notopen), ShadowToast.getTextOfLatestToast());
		assertFalse(popup.isShowing());
	}

	@Test
	public void packageBroadcastsRebuildTheList() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ListView lv = start();
		assertEquals(List.of(), labels(lv));
		// Switching to the install tab first shows that a rebuild leaves the manage list's
		// visibility alone.
		activity.findViewById(R.id.btn_install).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		install("com.example.notes", "Notes", 0, codeFile);
		// The broadcast is delivered through the main looper, so the idle below must run before
		// the list reflects the change.
		activity.sendBroadcast(new Intent(MainActivity.PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
		shadowOf(Looper.getMainLooper()).idle();
		// The rebuilt list stays hidden behind the install tab.
		assertEquals(View.GONE, lv.getVisibility());
		activity.findViewById(R.id.btn_manager).performClick();
		assertEquals(List.of("Notes"), labels(lv));

		// The package is removed before the broadcast is sent, so the rebuild no longer finds it.
		packages.removePackage("com.example.notes");
		activity.sendBroadcast(new Intent(MainActivity.PACKAGE_REMOVED, Uri.parse("package:com.example.notes")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(), labels(lv));
	}
}
