/*
 * Binds a list of InstallApk entries to rows of the lv_install layout, showing each entry's name,
 * a version line and its icon. getView reuses row views through a ViewHolder kept in each row's
 * tag. On its first call getView also keeps the parent ListView, so ImageTask can later find a
 * row's ImageView by the drawable set as that view's tag. getApkIcon and getApkName read an
 * archive file through PackageManager, pointing its source paths at the file before loading the
 * icon or label.
 */
package com.ts.apk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class lvInstallAdapter
  extends BaseAdapter
{
  private Context mContext;
  /**
   * Shared by every getView call and overwritten each time, so it only refers to the row currently
   * being bound.
   */
  ViewHolder vh;
  private ArrayList<InstallApk> installApklist = new ArrayList<InstallApk>();
  /**
   * Filled in by the first getView call and used by ImageTask to search the list's rows by tag.
   */
  private ListView listview = null;
  
  class ViewHolder
  {
    private ImageView iv;
    private TextView txt;
    private TextView path;
  }
  
  public lvInstallAdapter(Context context, ArrayList<InstallApk> installApklist)
  {
    this.mContext = context;
    this.installApklist = installApklist;
  }
  
  public int getCount()
  {
    return this.installApklist.size();
  }
  
  public Object getItem(int index)
  {
    return this.installApklist.get(index);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(final int position, View convertView, ViewGroup parent)
  {
    if (this.listview == null) {
      // The cast assumes this adapter is attached to a ListView.
      this.listview = ((ListView)parent);
    }
    if (convertView == null)
    {
      this.vh = new ViewHolder();
      convertView = LayoutInflater.from(this.mContext).inflate(R.layout.lv_install, null);
      this.vh.txt = ((TextView)convertView.findViewById(R.id.lv_install_txt));
      this.vh.path = ((TextView)convertView.findViewById(R.id.lv_install_path));
      this.vh.iv = ((ImageView)convertView.findViewById(R.id.lv_install_iv));
      
      convertView.setTag(this.vh);
    }
    else
    {
      this.vh = ((ViewHolder)convertView.getTag());
    }
    // The version line is the app_version string, a colon, then the entry's version code, for
    // example "<app_version>:12".
    this.vh.path.setText(this.mContext.getResources().getString(R.string.app_version) + ":" + this.installApklist.get(position).getVersionCode());
    this.vh.txt.setText(this.installApklist.get(position).getApkName());
    
    // The tag is the same drawable that is shown, so a later findViewWithTag with that drawable
    // finds this row's ImageView.
    this.vh.iv.setTag(this.installApklist.get(position).getDrawable());
    this.vh.iv.setImageDrawable(this.installApklist.get(position).getDrawable());
    
    return convertView;
  }
  
  class ImageTask
    extends AsyncTask<Drawable, Void, Drawable>
  {
    private String imageUrl;
    
    ImageTask() {}
    
    protected Drawable doInBackground(Drawable... params)
    {
      return params[0];
    }
    
    protected void onPostExecute(Drawable result)
    {
      ImageView iv = (ImageView)lvInstallAdapter.this.listview.findViewWithTag(result);
      if ((iv != null) && (result != null)) {
        iv.setImageDrawable(result);
      }
    }
  }
  
  /**
   * The annotation is needed because context.getDrawable requires API level 21; the launcher icon
   * is returned when the archive cannot be parsed or loadIcon throws.
   */
  @SuppressLint({"NewApi"})
  public Drawable getApkIcon(String apkPath, Context context)
  {
    PackageManager pm = context.getPackageManager();
    // A null result means the file could not be parsed as a package.
    PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
    if (info != null)
    {
      ApplicationInfo appInfo = info.applicationInfo;
      // Both paths point at the archive so the icon is loaded from that file's resources.
      appInfo.sourceDir = apkPath;
      appInfo.publicSourceDir = apkPath;
      try
      {
        return appInfo != null ? appInfo.loadIcon(pm) : context.getDrawable(R.drawable.ic_launcher);
      }
      catch (Exception e) {}
    }
    return context.getDrawable(R.drawable.ic_launcher);
  }
  
  public String getApkName(String apkPath, Context context)
  {
    PackageManager pm = context.getPackageManager();
    PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
    if (info != null)
    {
      ApplicationInfo appInfo = info.applicationInfo;
      appInfo.sourceDir = apkPath;
      appInfo.publicSourceDir = apkPath;
      if (appInfo != null)
      {
        // Prefixing "" converts the CharSequence label into a String.
        String label = "" + pm.getApplicationLabel(appInfo);
        Log.e("lq", label);
        return label;
      }
    }
    // An archive that cannot be parsed yields an empty name.
    return "";
  }
}
