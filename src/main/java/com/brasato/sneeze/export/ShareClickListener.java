/*
 * Writes "hayfever.csv" and offers it to other apps through a share chooser. With external storage
 * mounted, the file goes to exportPath under the storage root and is shared as a file URI.
 * Otherwise it goes to the app's private files directory and is shared as a content URI under the
 * package name. The share step only checks that the expected file exists and is non-empty, and
 * shows a toast if not.
 */
package com.brasato.sneeze.export;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.csv.CsvWriter;
import com.brasato.sneeze.Strings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Calendar;

final class ShareClickListener implements OnClickListener
{
	final ExportOverview overview;
	ShareClickListener(ExportOverview overview) { this.overview = overview; }
	@Override
	public final void onClick(View v)
	{
		// Read once, so the write and share steps use the same location even if the storage state
		// changes between them.
		boolean externalStorageAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		// write the CSV file to external storage if mounted, otherwise to the app's files directory.
		{
			File currentFile = new File(this.overview.getFilesDir(), "hayfever.csv");
			OutputStream out = null;
			try
			{
				// The private copy is deleted on every tap, even when this tap writes to external
				// storage.
				if (currentFile.exists())
				{
					currentFile.delete();
				}
				if (externalStorageAvailable)
				{
					File root = Environment.getExternalStorageDirectory();
					// root + exportPath joins the two path strings into the folder path, and
					// mkdirs creates each missing level.
					File exportFolder = new File(root + this.overview.exportPath);
					if (!exportFolder.exists())
					{
						exportFolder.mkdirs();
					}
					File exportFile = new File(root, this.overview.exportPath + File.separator + "hayfever.csv");
					// Passing false opens the file in overwrite mode, so each tap replaces the
					// previous export.
					out = new FileOutputStream(exportFile, false);
				}
				else
				{
					out = this.overview.openFileOutput("hayfever.csv", Context.MODE_PRIVATE);
				}
				// UTF-8 byte order mark
				out.write(0xef);
				out.write(0xbb);
				out.write(0xbf);
				Charset charSet = Charset.forName("UTF-8");
				CsvWriter w = new CsvWriter(out,charSet);
				// Only a header record with the single column "id" is written.
				w.beginRecord();
				w.write("id");
				DateFormat.getDateFormat(this.overview);
				DateFormat.getTimeFormat(this.overview);
				Calendar c = Calendar.getInstance();
				w.endRecord();
				out.flush();
				out.close();
			}
			catch (IOException e)
			{
				// A write failure is reported, and the partial file is closed and removed, so the
				// share step below finds no file and shows its own toast.
				Toast.makeText(this.overview.getBaseContext(), "Failed to save CSV to internal storage. Please contact developer. " + e.getMessage(), Toast.LENGTH_LONG).show();
				Log.e("trying to write CSV file.", e.getMessage(), e);
				// out is still null when opening the stream failed. A second failure while closing
				// is ignored because the first error was already shown.
				if (out != null)
				{
					try
					{
						out.close();
					}
					catch (IOException closeFailed)
					{
					}
				}
				(externalStorageAvailable ? new File(Environment.getExternalStorageDirectory(), this.overview.exportPath + File.separator + "hayfever.csv") : currentFile).delete();
			}
		}
		if (externalStorageAvailable)
		{
			File root = Environment.getExternalStorageDirectory();
			File exportFile = new File(root, this.overview.exportPath + File.separator + "hayfever.csv");
			// After a successful write the file holds at least the three byte-order-mark bytes, so
			// a missing or empty file is treated as a failed write.
			if (exportFile.exists() && exportFile.length() > 0)
			{
				Uri sourceShareUri = Uri.fromFile(exportFile);
				Intent sendIntentNew = new Intent(Intent.ACTION_SEND);
				sendIntentNew.putExtra(Intent.EXTRA_SUBJECT, this.overview.getResources().getString(Strings.share_subject));
				sendIntentNew.putExtra(Intent.EXTRA_TEXT, this.overview.getResources().getString(Strings.share_text));
				sendIntentNew.setType("text/csv");
				sendIntentNew.putExtra(Intent.EXTRA_STREAM,sourceShareUri);
				sendIntentNew.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				// createChooser shows the localized title and lets the user pick the receiving app
				// on each share.
				this.overview.startActivity(Intent.createChooser(sendIntentNew, this.overview.getResources().getString(Strings.share_chooser_title)));	
			}
			else Toast.makeText(this.overview.getBaseContext(), "YIKS! CSV File not found!  Please contact developer", Toast.LENGTH_SHORT).show();
		}
		else
		{
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, this.overview.getResources().getString(Strings.share_subject));
			sendIntent.putExtra(Intent.EXTRA_TEXT, this.overview.getResources().getString(Strings.share_text));
			{
				sendIntent.setType("text/csv");
				// Same directory and name that openFileOutput wrote to in the write step.
				File exportFile = new File(this.overview.getFilesDir(), "hayfever.csv");
				if (exportFile.exists() && exportFile.length() > 0)
				{
					// shared through the app's content provider
					sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://" + this.overview.getPackageName() + "/hayfever.csv"));
					// The chosen app can reach the private file only through the content URI
					// above, which the provider registered under the package name serves. This
					// flag grants it read access to that URI.
					sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					String message = this.overview.getResources().getString(Strings.share_chooser_title);
					this.overview.startActivity(Intent.createChooser(sendIntent, message));
				}
				else
				{
					Toast.makeText(this.overview.getBaseContext(), "CSV File not found!  Please contract developer", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
