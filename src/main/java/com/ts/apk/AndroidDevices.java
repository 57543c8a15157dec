package com.ts.apk;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The storage roots that the install tab scans for .apk files. */
public class AndroidDevices {
	private static final List<String> MOUNT_TYPES = Arrays.asList("vfat", "exfat", "sdcardfs", "fuse");

	/**
	 * The primary external storage directory, then every other storage volume mounted under
	 * /storage or /mnt (read from /proc/mounts). A mount that lies inside a listed root, or holds
	 * one, is left out, so no folder is scanned twice.
	 */
	public static ArrayList<String> getStorageDirectories() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(Environment.getExternalStorageDirectory().getPath());
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/mounts"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// device mount-point type options ...
				String[] fields = line.split(" ");
				if (fields.length < 3 || !MOUNT_TYPES.contains(fields[2])
						|| !(fields[1].startsWith("/storage/") || fields[1].startsWith("/mnt/"))) {
					continue;
				}
				boolean known = false;
				for (String root : list) {
					known |= (fields[1] + "/").startsWith(root + "/") || (root + "/").startsWith(fields[1] + "/");
				}
				if (!known) {
					list.add(fields[1]);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}
}
