/*
 * Fetches and decodes one subtitle image off the main thread, then adds it to an image pool.
 * doInBackground takes the URL from the first parameter and records it and any exception in
 * fields, which onPostExecute reads on the UI thread to add the bitmap under that URL or log the
 * failure.
 */
package com.branovex.sdk.subtitles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

import v3.Logger2;

public class ImageDownloadTask extends AsyncTask
{
  public ImagePool imagePool = null;
  public String url;
  public Exception error;

  public ImageDownloadTask(ImagePool pool)
  {
    super();
    imagePool = pool;
  }

  @Override
  public Object doInBackground(Object[] params)
  {
    Bitmap bipmap = null;
    try {
      InputStream in;
      String url = (String)params[0];
      this.url = url;
      in = new URL(url).openConnection().getInputStream();
      try {
        bipmap = BitmapFactory.decodeStream(in);
      } finally {
        in.close();
      }
    } catch (Exception e) {
      // Failures are kept here rather than thrown, so the returned bitmap stays null.
      error = e;
    }
    return bipmap;
  }

  @Override
  public void onPostExecute(Object o)
  {
    Bitmap bitmap =(Bitmap)o;
    if (error == null) {
      if (bitmap != null) {
        ImageEntry entry = new ImageEntry(bitmap);
        imagePool.addImage(url, entry);
      } else {
        Logger2.warn("ImageDownloadTask", "Unable to add subtitle image to pool: " + url);
      }
    } else {
      Logger2.error("ImageDownloadTask", "Unable to load subtitle image from '" + url + "': " + error.getMessage(), error);
    }
  }
}
