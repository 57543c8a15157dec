/*
 * Robolectric tests of the install tab, using real archives that the aapt tool builds inside the
 * emulated external storage. pressInstall clicks Install with the AsyncTask executor swapped for a
 * single background thread. It waits for the scan to finish, then idles the main looper so
 * onPostExecute fills the list. rows reads each laid-out row as "label | text of lv_install_path".
 * The tests cover which files the scan picks up, reuse of the first scan on later presses, tapping
 * a row, and what the archive readers fall back to when parsing fails.
 */
package com.ts.apk;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstallTabTest {
	private File storage;
	private MainActivity activity;
	private ListView lv;

	@Before
	public void setUp() {
		// makeApk writes under this directory, which is also the first root that AndroidDevices
		// returns for the scan.
		storage = Environment.getExternalStorageDirectory();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		lv = activity.findViewById(R.id.lv_install);
	}

	/** Makes a real archive with Debian's aapt: a manifest with a package, version and label. */
	private File makeApk(String path, String label) throws Exception {
		File apk = new File(storage, path);
		apk.getParentFile().mkdirs();
		// Each call gets a fresh temp directory, so manifests from different calls never overwrite
		// one another.
		File manifest = new File(Files.createTempDirectory("apk").toFile(), "AndroidManifest.xml");
		Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
				+ " package=\"com.example." + label.toLowerCase() + "\" android:versionCode=\"12\""
				+ " android:versionName=\"1.2\"><application android:label=\"" + label + "\"/></manifest>")
				.getBytes(StandardCharsets.UTF_8));
		// aapt must be on the PATH, and the framework.res system property must name the framework
		// resource archive passed to -I; -f lets it overwrite an existing output file.
		Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
				"-I", System.getProperty("framework.res"), "-F", apk.getPath()).start();
		// A nonzero exit status fails the test here, before any scan runs on a missing or partial
		// archive.
		assertEquals(0, aapt.waitFor());
		return apk;
	}

	/** Presses Install, lets the scan finish on its background thread, then runs onPostExecute. */
	private Dialog pressInstall() throws InterruptedException {
		ExecutorService background = Executors.newSingleThreadExecutor();
		// This is set before the click so the task's background work runs on this executor and not
		// on the paused main looper.
		ShadowPausedAsyncTask.overrideExecutor(background);
		activity.findViewById(R.id.btn_install).performClick();
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown.isShowing());
		// shutdown followed by awaitTermination waits up to 30 seconds for the submitted
		// background work to return; a timeout returns false and fails the test.
		background.shutdown();
		assertTrue(background.awaitTermination(30, TimeUnit.SECONDS));
		// Until onPostExecute, the list view's adapter keeps the count it was last told about.
		assertEquals(0, lv.getAdapter().getCount());
		// Idling runs the onPostExecute that was posted to the main looper, which fills the
		// adapter and dismisses the progress dialog.
		shadowOf(Looper.getMainLooper()).idle();
		return shown;
	}

	private List<String> rows() {
		// populateItems makes the ListView create its child rows, so getChildAt and getChildCount
		// reflect the adapter.
		shadowOf(lv).populateItems();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < lv.getChildCount(); i++) {
			View row = lv.getChildAt(i);
			rows.add(((TextView) row.findViewById(R.id.lv_install_txt)).getText() + " | "
					+ ((TextView) row.findViewById(R.id.lv_install_path)).getText());
		}
		return rows;
	}

	private static boolean isLauncherIcon(Drawable icon) {
		// Compares the resource id the drawable was created from, which separates the fallback
		// launcher icon from an icon read out of the archive.
		return shadowOf(icon).getCreatedFromResId() == R.drawable.ic_launcher;
	}

	@Test
	public void firstPressScansAndListsArchivesLaterPressesReuseIt() throws Exception {
		makeApk("Notes.apk", "Notes");
		Dialog progress = pressInstall();
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
		// The manifest's versionName 1.2 and versionCode 12 appear as "1.2(12)" after the
		// "Version:" prefix.
		assertEquals(List.of("Notes | Version:1.2(12)"), rows());
		Drawable icon = ((ImageView) lv.getChildAt(0).findViewById(R.id.lv_install_iv)).getDrawable();
		assertFalse(isLauncherIcon(icon));
		assertEquals(View.VISIBLE, lv.getVisibility());

		// Later.apk appears only after the first scan; pressing Install again reuses the same
		// dialog and the old rows, so no second scan happens.
		makeApk("Later.apk", "Later");
		activity.findViewById(R.id.btn_manager).performClick();
		activity.findViewById(R.id.btn_install).performClick();
		assertSame(progress, ShadowDialog.getLatestDialog());
		assertEquals(List.of("Notes | Version:1.2(12)"), rows());
		assertEquals(View.GONE, activity.findViewById(R.id.txt_noinstall).getVisibility());
	}

	@Test
	public void scanDescendsSkipsHiddenAndUpperCaseAndNamesUnparseableByFile() throws Exception {
		// Of these files, only the nested Deep.apk and Broken.apk are expected to be listed. The
		// hidden folder, the dot-named file, the upper-case .APK file and the .txt file are all
		// skipped.
		makeApk("apps/games/Deep.apk", "Deep");
		makeApk(".hidden/Secret.apk", "Secret");
		makeApk(".Dotted.apk", "Dotted");
		makeApk("LOUD.APK", "Loud");
		Files.write(new File(storage, "Broken.apk").toPath(), "not an archive".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(storage, "readme.txt").toPath(), "text".getBytes(StandardCharsets.UTF_8));

		pressInstall();
		List<String> rows = rows();
		assertEquals(2, rows.size());
		assertTrue(rows.contains("Deep | Version:1.2(12)"));
		// The unparseable file is listed under its lower-cased file name, with an empty version
		// after the prefix.
		int broken = rows.indexOf("broken.apk | Version:");
		assertTrue(broken >= 0);
		assertTrue(isLauncherIcon(((ImageView) lv.getChildAt(broken).findViewById(R.id.lv_install_iv)).getDrawable()));
	}

	@Test
	public void tappedRowOpensInstallerOrToastsWhenFileIsGone() throws Exception {
		File kept = makeApk("Kept.apk", "Kept");
		File gone = makeApk("Gone.apk", "Gone");
		pressInstall();
		List<String> rows = rows();
		// The file is deleted after the scan, so its row is still there when it is tapped.
		gone.delete();

		int position = rows.indexOf("Kept | Version:1.2(12)");
		// The position is passed as both the item position and the id.
		lv.performItemClick(lv.getChildAt(position), position, position);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.fromFile(kept), started.getData());
		assertEquals("application/vnd.android.package-archive", started.getType());

		position = rows.indexOf("Gone | Version:1.2(12)");
		lv.performItemClick(lv.getChildAt(position), position, position);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.no_file), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void archiveReadersGiveLabelIconAndVersionOrFallBack() throws Exception {
		String good = makeApk("Notes.apk", "Notes").getPath();
		// Junk.APK is never created, so both readers are given a path that does not exist.
		String bad = new File(storage, "Junk.APK").getPath();
		lvInstallAdapter adapter = (lvInstallAdapter) lv.getAdapter();

		assertEquals("Notes", activity.getApkName(good, activity));
		assertEquals("1.2(12)", activity.getAppVersionName(good));
		assertFalse(isLauncherIcon(activity.getApkIcon(good, activity)));
		assertEquals("Notes", adapter.getApkName(good, activity));
		assertFalse(isLauncherIcon(adapter.getApkIcon(good, activity)));

		// The activity's reader falls back to the lower-cased file name, but the adapter's reader
		// gives an empty string; both fall back to the launcher icon.
		assertEquals("junk.apk", activity.getApkName(bad, activity));
		assertTrue(isLauncherIcon(activity.getApkIcon(bad, activity)));
		assertEquals("", adapter.getApkName(bad, activity));
		assertTrue(isLauncherIcon(adapter.getApkIcon(bad, activity)));
	}
}
