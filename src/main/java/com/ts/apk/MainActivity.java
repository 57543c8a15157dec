/*
 * Lists the user's installed apps and the APK files found on device storage, in two tabs that
 * three buttons switch between or close. The manage tab is filled on the UI thread in onCreate
 * from the package manager, filtered by system flags and a resource blacklist, and rebuilt by a
 * broadcast receiver when a package is added or removed. The install tab is filled by an AsyncTask
 * that walks each storage directory recursively, reads each archive's label, icon and version, and
 * hands the results to the adapter on the UI thread. Tapping an app opens a popup to launch or
 * uninstall it; tapping an APK opens the system installer.
 */
package com.ts.apk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


public class MainActivity extends Activity implements OnClickListener {
	private final static String TAG = "MainActivity";
	public final static int MSG_UPDATE = 10010;
	public final static String PACKAGE_ADDED = "android.intent.action.PACKAGE_ADDED";
	public final static String PACKAGE_REMOVED = "android.intent.action.PACKAGE_REMOVED";
	/**
	 * addShortcut broadcasts with this action; the launcher3 variant is kept alongside it.
	 */
	public final static String ACTION_ADD_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
	public final static String ACTION_ADD_SHORTCUT3 = "com.android.launcher3.action.INSTALL_SHORTCUT";

	// Package names that are never shown in the manage list
	private String[] IGNORE_APK;
	private Button btn_install, btn_manage,btn_quit;
	private ListView lv_install, lv_manage;
	private TextView txt_noinstall, txt_nomanage;
	private ProgressDialog pd;
	private PackageManager pm;
	private searchApkTask searchTask;
	private lvAdapter manager_adapter;
	private lvInstallAdapter install_adapter;
	private Handler mHandler;
	/**
	 * Reset to true for each package in addManageApk's loop and cleared when the package name
	 * matches a blacklist entry.
	 */
	private boolean isUserPackage = true;
	/**
	 * Replaced by addApk with the roots returned by AndroidDevices.getStorageDirectories.
	 */
	private ArrayList<String> storageDirectories = new ArrayList<String>();
	private ArrayList<InstallApk> installApklist = new ArrayList<InstallApk>();
	// The scan fills this list off the UI thread; onPostExecute copies it into installApklist, the adapter's list.
	private ArrayList<InstallApk> foundApklist = new ArrayList<InstallApk>();

	/**
	 * These three lists are parallel: index i of each describes the same package, so they are
	 * cleared and appended together. The popup reads manage_list by the tapped row's position to
	 * get the package name.
	 */
	private ArrayList<Drawable> manage_dList = new ArrayList<Drawable>();
	private ArrayList<String> manage_nameList = new ArrayList<String>();
	private ArrayList<String> manage_list = new ArrayList<String>();
	/**
	 * Each .apk path searchApk finds, appended from the scan's worker thread; doInBackground reads
	 * it by index to build foundApklist.
	 */
	private ArrayList<String> install_list = new ArrayList<String>();

	private PackageManager packageManager = null;
	private List<PackageInfo> mAllPackages = new ArrayList<PackageInfo>();
	/**
	 * Cleared when a scan finishes, so later presses of the install tab only switch views and show
	 * the earlier results.
	 */
	private boolean isScanNeeded = true;
	// Set at the first onStart; the receiver then stays registered until onDestroy.
	private boolean isReceiverRegistered = false;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		// Must be loaded before addManageApk runs below, since the blacklist filter reads it.
		IGNORE_APK = getResources().getStringArray(R.array.blakc_list);
		pm = getPackageManager();
		btn_install = (Button) findViewById(R.id.btn_install);
		btn_install.setOnClickListener(this);
		btn_manage = (Button) findViewById(R.id.btn_manager);
		btn_manage.setOnClickListener(this);
		// The manage tab starts selected; the install list stays empty until its button starts a
		// scan.
		btn_manage.setSelected(true);
		btn_quit = (Button) findViewById(R.id.btn_exit);
		btn_quit.setOnClickListener(this);

		lv_install = (ListView) findViewById(R.id.lv_install);
		// onPostExecute refills installApklist in place rather than assigning a new list, then
		// notifies this adapter.
		install_adapter = new lvInstallAdapter(MainActivity.this, installApklist);
		lv_install.setAdapter(install_adapter);
		txt_noinstall = (TextView) findViewById(R.id.txt_noinstall);
		lv_install.setEmptyView(txt_noinstall);
		lv_install.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent();
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setAction(android.content.Intent.ACTION_VIEW);
						String installPath = installApklist.get(position).getPath();
						File f = new File(installPath);
						// The file may have been deleted or its storage removed since the scan, so
						// it is checked before the installer is started.
						if (f.exists()) {
							// A file Uri with the APK MIME type lets the system package installer
							// take the view intent.
							intent.setDataAndType(Uri.fromFile(f),
									"application/vnd.android.package-archive");
							startActivity(intent);
						} else {
							Toast.makeText(MainActivity.this, R.string.no_file,
									Toast.LENGTH_SHORT).show();
						}

					}

				});
		lv_manage = (ListView) findViewById(R.id.lv_manage);
		manager_adapter = new lvAdapter(MainActivity.this, manage_dList, manage_nameList);

		lv_manage.setAdapter(manager_adapter);
		lv_manage.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				showPopupWindow(view,position);
			}
		});
		// Fills the three parallel manage lists before the first layout pass; the adapter already
		// holds them.
		addManageApk();
		txt_nomanage = (TextView) findViewById(R.id.txt_nomanage);
		lv_manage.setEmptyView(txt_nomanage);
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void showPopupWindow(View view, final int position) {
		View popupView = LayoutInflater.from(MainActivity.this).inflate(R.layout.popwindow,null);
		final PopupWindow popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		// Returning false lets every touch go on to the popup's own handling.
		popupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		// Shown centred over the tapped row's parent, shifted by a fixed offset.
		popupWindow.showAtLocation(((View)view.getParent()),Gravity.CENTER, 
				 71 , 35 );	
		
		TextView openApk = (TextView) popupView.findViewById(R.id.pop_txt2);
		openApk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// getLaunchIntentForPackage returns null for a package with no launcher activity,
				// which shows the can_notopen toast instead.
				Intent openAPKIntent =getPackageManager().getLaunchIntentForPackage(manage_list.get(position));
				if(null != openAPKIntent){
					startActivity(openAPKIntent);
				}else{
					Toast.makeText(MainActivity.this, R.string.can_notopen, Toast.LENGTH_SHORT).show();
				}
				popupWindow.dismiss();

			}
		});
		TextView unInstallApk = (TextView) popupView.findViewById(R.id.pop_txt1);
		unInstallApk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				 Intent i = new Intent();  
				 // A "package:" Uri with ACTION_DELETE asks the system uninstaller to confirm; on
				 // removal, the receiver's PACKAGE_REMOVED branch rebuilds the manage list.
				 Uri uri = Uri.parse("package:" + manage_list.get(position));  
				 i.setAction(Intent.ACTION_DELETE);  
				 i.setData(uri);  
				 if (i != null) {
					 startActivity(i);  
				 }
				 popupWindow.dismiss();
			}
		});
		
	}

	/**
	 * Runs on the scan's worker thread. Clearing foundApklist stops results from piling up across
	 * runs, and each root is searched in its own try, so an exception on one root does not stop
	 * the search of the rest.
	 */
	private void addApk() {
		if (!foundApklist.isEmpty()) {
			foundApklist.clear();
		}
		if (!storageDirectories.isEmpty()) {
			storageDirectories.clear();
		}
		storageDirectories = AndroidDevices.getStorageDirectories();
		for (int i = 0; i < storageDirectories.size(); i++) {
			try {
				File path = new File(storageDirectories.get(i));
				searchApk(path);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	  
	/**
	 * Depth-first walk: hidden files and hidden directories are skipped with everything under
	 * them, and listFiles returning null for an unreadable directory ends that branch. The suffix
	 * match is case-sensitive, so "/sdcard/App.APK" is not collected while "/sdcard/app.apk" is.
	 */
	@SuppressLint("NewApi")
	private void searchApk(File file) {
		try {
			if (file.exists()) {
				File[] files = file.listFiles();
				if (null != files) {
					for (int i = 0; i < files.length; i++) {
						if(files[i].isHidden()){
							continue;
						}else if (files[i].isDirectory()) {
							searchApk(files[i]);
						} else {
							String filename = files[i].getPath();
							if (filename.endsWith(".apk")) {
								install_list.add(filename);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Called from the receiver on the UI thread. All three parallel lists are cleared before the
	 * rebuild so their indexes stay aligned.
	 */
	private void apkHadChanged() {
		if (!manage_list.isEmpty()) {
			manage_list.clear();
		}
		if (!manage_dList.isEmpty()) {
			manage_dList.clear();
		}
		if (!manage_nameList.isEmpty()) {
			manage_nameList.clear();
		}
		addManageApk();
		manager_adapter.notifyDataSetChanged();
		// The notify makes the list or its empty text visible; both stay hidden behind the install tab.
		if (!btn_manage.isSelected()) {
			lv_manage.setVisibility(View.GONE);
			txt_nomanage.setVisibility(View.GONE);
		}
	}

	private void addManageApk() {

		// A fresh query each time, so a rebuild after an install or removal sees the current
		// package set.
		packageManager = getPackageManager();
		mAllPackages = packageManager.getInstalledPackages(0);
		if (!mAllPackages.isEmpty()) {
			for (int i = 0; i < mAllPackages.size(); i++) {
				PackageInfo packageInfo = mAllPackages.get(i);
				isUserPackage = true ;
				if (isUserApp(packageInfo)) {
					String package_name = packageInfo.applicationInfo.packageName;
					// Skips a package whose APK path is not a regular file, so its label and icon
					// are never loaded.
					if (!new File(packageInfo.applicationInfo.sourceDir).isFile()) {
						continue;
					}
					// Exact, case-sensitive comparison against every blacklist entry.
					for (int j = 0 ;j< IGNORE_APK.length;j++)
					{
						if(package_name.equals(IGNORE_APK[j]))
						{
							isUserPackage = false ;
						}
					}
					if(!isUserPackage)
					{
						continue;
					}else {
						manage_list.add(packageInfo.applicationInfo.packageName);
						// Concatenating with "" turns the CharSequence label into a String.
						manage_nameList.add("" + packageInfo.applicationInfo.loadLabel(packageManager));
						manage_dList.add(packageInfo.applicationInfo.loadIcon(packageManager));
					}
					
					

				}
			}
		}

	}

	/**
	 * doInBackground runs on a worker thread and onPostExecute on the UI thread, which is the only
	 * place the adapter's list and views are touched.
	 */
	@SuppressLint("NewApi")
	private class searchApkTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPostExecute(Void result) {
			if (null != pd)
				pd.dismiss();
			isScanNeeded = false;
			installApklist.clear();
			// The adapter's list changes only here, on the UI thread, after the worker has
			// finished filling foundApklist.
			installApklist.addAll(foundApklist);
			install_adapter.notifyDataSetChanged();
			 // The user may have switched tabs during the scan, so visibility follows whichever
			 // tab is selected now.
			 if (btn_install.isSelected()) {
					lv_install.setVisibility(View.VISIBLE);
				} else {
					lv_install.setVisibility(View.GONE);
				}
			// Logs the scan duration in ms, measured from scanStartTime, which is set when the install
			// tab is pressed.
			Log.d("lq", ""+(SystemClock.uptimeMillis()-scanStartTime));
			super.onPostExecute(result);
		}

		@Override
		protected Void doInBackground(Void... args) {
			// Logs the worker thread's id and name.
			Log.e( "--------------3当前线程Id", "" + Thread.currentThread().getId());
			Log.e( "--------------3当前线程名字", "" + Thread.currentThread().getName());
			addApk();
			// Paths whose file no longer exists are skipped, so foundApklist can be shorter than
			// install_list.
			for (int i = 0; i < install_list.size(); i++) {
				File f = new File(install_list.get(i));
				if (f.exists()) {
					InstallApk installapk = new InstallApk();
					setInstallApk(i, installapk);
					installapk.setPath(install_list.get(i));
					foundApklist.add(installapk);
				}
			}
			return null;
		}

		/**
		 * Parses the archive at index i of install_list. Pointing sourceDir and publicSourceDir at
		 * the archive lets the label and icon load from its own resources. An unreadable archive
		 * falls back to the lowercased file name, e.g. "/sdcard/Download/Game.APK" gives
		 * "game.apk", with the default icon and an empty version.
		 */
		private void setInstallApk(int i, InstallApk installapk) {
			String path = install_list.get(i);
			PackageInfo info = pm.getPackageArchiveInfo(path,
					PackageManager.GET_ACTIVITIES);
			if (info != null) {
				ApplicationInfo appInfo = info.applicationInfo;
				appInfo.sourceDir = path;
				appInfo.publicSourceDir = path;

				if (null != appInfo) {
					String applicationName = pm
							.getApplicationLabel(appInfo)+"";
					installapk.setApkName(applicationName);
				}
				@SuppressWarnings("deprecation")
				Drawable icon = null;
				try {
					if (getApplicationInfo() != null) {
						if (appInfo != null) {
							icon = pm.getApplicationIcon(appInfo);
							installapk.setDrawable(icon);
						}
					}
				} catch (Exception e) {
					// Any exception while loading the archive's icon falls back to the app's own
					// launcher icon.
					icon = getDrawable(R.drawable.ic_launcher);
					installapk.setDrawable(icon);
				}
				String versionName = "";
				int versioncode = 1;
				try {
					versionName = info.versionName;
					versioncode = info.versionCode;
					// Formats as name(code), e.g. versionName "1.2" with versionCode 12 gives
					// "1.2(12)"; a null or empty name gives "".
					if (versionName != null && versionName.length() > 0) {
						installapk.setVersionCode(versionName+"("+versioncode+")");
					} else {
						installapk.setVersionCode("");
					}
				} catch (Exception e) {
					Log.e("VersionInfo", "Exception", e);
				}

			} else {
				installapk.setApkName(path.substring(
									path.lastIndexOf("/") + 1, path.length())
							.toLowerCase());
				installapk.setDrawable(getApplicationContext().getDrawable(
							R.drawable.ic_launcher));
				installapk.setVersionCode("");
			}

		}

	}

	@Override
	public void onClick(View v) {
		int id =v.getId();
		switch (id) {
		case R.id.btn_install:
			// Only the first press scans; the progress dialog is indeterminate and cannot be
			// cancelled by the user.
			if (isScanNeeded) {
				scanStartTime = SystemClock.uptimeMillis();
				pd = ProgressDialog.show(this, getString(R.string.pd_title),
						getString(R.string.pd_message), true, false);
				searchTask = new searchApkTask();
				searchTask.execute();
			}
			// The tab switches at once; onPostExecute sets the list's visibility again when the
			// scan ends.
			setViewsChanged(true, false);
			install_adapter.notifyDataSetChanged();
			break;
		case R.id.btn_manager:
			setViewsChanged(false, true);
			manager_adapter.notifyDataSetChanged();
			break;
		case R.id.btn_exit:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Shows the chosen tab's list and empty text and hides the other tab's. Each call passes
	 * exactly one true flag.
	 */
	private void setViewsChanged(boolean bInstall, boolean bManage) {
		btn_install.setSelected(bInstall);
		btn_manage.setSelected(bManage);
		if (bInstall) {
			lv_install.setVisibility(View.VISIBLE);
			lv_manage.setVisibility(View.GONE);
			txt_noinstall.setVisibility(View.VISIBLE);
			txt_nomanage.setVisibility(View.GONE);
		} else {
			lv_install.setVisibility(View.GONE);
			lv_manage.setVisibility(View.VISIBLE);
			txt_noinstall.setVisibility(View.GONE);
			txt_nomanage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shared by both filters registered in onStart. Package additions and removals trigger a full
	 * rebuild of the manage list, while a media eject only logs the ejected path.
	 */
	private BroadcastReceiver packageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(PACKAGE_ADDED)) {
				String packageName = intent.getDataString();
				Log.e(TAG, "安装了:" + packageName + "包名的程序");
				apkHadChanged();
			}
			if (intent.getAction().equals(PACKAGE_REMOVED)) {
				String packageName = intent.getDataString();
				Log.e(TAG, "卸载了:" + packageName + "包名的程序");
				apkHadChanged();
			}
			if (intent.getAction().equals(Intent.ACTION_MEDIA_EJECT)) {

				String filepath = intent.getData().getPath();
				Log.d(TAG, filepath + "已拔出");
			}
		}
	};
	private long scanStartTime = 0;
	

	@Override
	protected void onStart() {
		if (isReceiverRegistered) {
			super.onStart();
			return;
		}
		isReceiverRegistered = true;
		// Package broadcasts carry "package:" data, and a filter only matches intents with data if
		// it names their scheme, hence addDataScheme.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(PACKAGE_ADDED);
		intentFilter.addAction(PACKAGE_REMOVED);
		intentFilter.addDataScheme("package");
		registerReceiver(packageReceiver, intentFilter);
		// Media broadcasts carry a file Uri, so this second filter needs the "file" scheme; it
		// goes to the same receiver.
		IntentFilter mediaIntentFilter = new IntentFilter();
		mediaIntentFilter.setPriority(1000);
		mediaIntentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		mediaIntentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
		mediaIntentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		mediaIntentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
		mediaIntentFilter.addDataScheme("file");
		registerReceiver(packageReceiver, mediaIntentFilter);
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		Log.e(TAG, "onDestroy");
		// Pairs with the single registration made in onStart.
		unregisterReceiver(packageReceiver);

		// With cancel(true), AsyncTask runs onCancelled instead of onPostExecute, so its list
		// updates are not applied after destroy, and the dialog is dismissed here.
		if (searchTask != null && !searchTask.isCancelled()) {
			searchTask.cancel(true);
		}
		if (null != pd)
			pd.dismiss();
		super.onDestroy();
	}

	public boolean isSystemApp(PackageInfo pInfo) {
		return ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
	}


	public boolean isSystemUpdateApp(PackageInfo pInfo) {
		return ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
	}
	
	/**
	 * Excludes both preinstalled system apps and system apps that were later updated.
	 */
	public boolean isUserApp(PackageInfo pInfo) {
		return (!isSystemApp(pInfo) && !isSystemUpdateApp(pInfo));
	}


	/**
	 * Uses the same archive lookup as setInstallApk; an unparseable archive or any exception while
	 * loading returns the launcher icon from the given context.
	 */
	@SuppressLint("NewApi")
	public Drawable getApkIcon(String path, Context context) {
		
		PackageInfo info = pm.getPackageArchiveInfo(path,PackageManager.GET_ACTIVITIES);
		if (info != null) {
			ApplicationInfo appInfo = info.applicationInfo;
			appInfo.sourceDir = path;
			appInfo.publicSourceDir = path;
			try {
				if (getApplicationInfo() != null) {
					if (appInfo != null) {
						return pm.getApplicationIcon(appInfo);
					}
				}
			} catch (Exception e) {
			}
		}
		return context.getDrawable(R.drawable.ic_launcher);
	}

	/**
	 * Returns versionName(versionCode), e.g. "2.0(20)"; a null or empty versionName returns "".
	 */
	public String getAppVersionName(String path) {
		String versionName = "";
		int versioncode = 1;
		try {
			PackageInfo pi = pm.getPackageArchiveInfo(path,PackageManager.GET_ACTIVITIES);
			versionName = pi.versionName;
			versioncode = pi.versionCode;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName + "(" +versioncode+ ")";
	}

	@SuppressWarnings("deprecation")
	public String getApkName(String path, Context context) {
		PackageInfo info = pm.getPackageArchiveInfo(path,PackageManager.GET_ACTIVITIES);
		if (info != null) {
			ApplicationInfo appInfo = info.applicationInfo;
			appInfo.sourceDir = path;
			appInfo.publicSourceDir = path;

			if (appInfo != null) {
				return pm.getApplicationLabel(appInfo)+"";
			}

		}
		return path.substring(path.lastIndexOf("/")+1, path.length()).toLowerCase();
	}

	/**
	 * The "duplicate" extra set to false asks the launcher not to add a second shortcut of the
	 * same name. The icon is converted first because EXTRA_SHORTCUT_ICON takes a Bitmap.
	 */
	private void addShortcut(String name, Intent shortcutIntent, Drawable drawable) {
		 Intent addShortcutIntent = new Intent(ACTION_ADD_SHORTCUT);
		 addShortcutIntent.putExtra("duplicate", false);
		 addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		 addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, drawableToBitmap(drawable));
		 addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		 Log.e(TAG,"sendBroadcast");
		 if(null != addShortcutIntent)
		 {
			 sendBroadcast(addShortcutIntent);
		 }
	}

	private Bitmap drawableToBitmap(Drawable drawable) {
		int w = drawable.getIntrinsicWidth();
		 int h = drawable.getIntrinsicHeight();
		 // A drawable that is not fully opaque gets ARGB_8888 so its alpha survives; an opaque one
		 // uses the smaller RGB_565.
		 Bitmap bitmap = Bitmap.createBitmap(
		  w,
		  h,
		  drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
		    : Bitmap.Config.RGB_565);
		 Canvas canvas = new Canvas(bitmap);
		 // draw paints into the drawable's bounds, so they are set to the full bitmap first.
		 drawable.setBounds(0, 0, w, h);
		 drawable.draw(canvas);
		return bitmap;
	}
}
