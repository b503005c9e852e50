/*
 * Checks the form's date and the license, then starts the background save. The date is built from
 * the wheels in AddEntry.dateLayout and refused with a toast when DateValidator rejects it. On
 * success the orientation is fixed, a progress dialog is stored in AddEntry.progressDialog and
 * SaveEntryTask runs on a new thread.
 */
package com.brasato.sneeze.form;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.widget.Toast;

import com.telmero.tools.DateValidator;
import com.telmero.ui.wheel.WheelView;
import com.brasato.sneeze.StoreLinks;
import com.brasato.sneeze.Strings;

final class SaveConfirmListener implements DialogInterface.OnClickListener {
    final AddEntry activity;

    SaveConfirmListener(AddEntry addEntry) {
        activity = addEntry;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The wheels are read from the visible date layout, as SaveEntryTask does.
        WheelView dayWheel = (WheelView) activity.dateLayout.findViewById(
                com.brasato.sneeze.Ids.day_wheel);
        WheelView monthWheel = (WheelView) activity.dateLayout.findViewById(
                com.brasato.sneeze.Ids.month_wheel);
        WheelView yearWheel = (WheelView) activity.dateLayout.findViewById(
                com.brasato.sneeze.Ids.year_wheel);
        
        // The year is rebuilt the same way SaveEntryTask does it: the wheel's first year plus
        // its index.
        int year = activity.firstYear + yearWheel.getCurrentItem();
        // Day and month are 1-based in the string, so indices 30 and 1 with year 2024 give
        // "31/2/2024".
        String date = (new StringBuilder(
                String.valueOf(dayWheel.getCurrentItem()+1))).
                append("/").append(monthWheel.getCurrentItem() + 1).
                append("/").append(year).toString();
        
        boolean valid = true;
        if (!DateValidator.isValid(date)) {
            Toast.makeText(activity.getBaseContext(), 
                    activity.getString(Strings.invalid_date), 
                    Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (valid) { 
        	// The save is blocked only when the app is not licensed, is not the lite build and
        	// fails the signature check.
        	if(!activity.isLicensed() 
        			&& !StoreLinks.isLite()
        			&& !activity.checkSignature("8qdnGpWSxGjKH1QbVQqpRA")) {
        		Toast.makeText(
                        activity.getBaseContext(), "License in not valid. Package has been altered.", 
                        Toast.LENGTH_LONG).show();
        	} else {
                // Fixes the screen to its current orientation while the save runs.
                activity.setRequestedOrientation(
                        activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // Indeterminate and not cancelable, so the back key cannot dismiss it during the
                // save.
                activity.progressDialog = ProgressDialog.show(
                        activity, "", activity.getString(
                                Strings.saving), true, false);
                new Thread(new SaveEntryTask(activity)).start();
        	}
            
        }
    }
}
