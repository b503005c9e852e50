/*
 * Opens PollenEdit for a result with the form's pollen list and the month wheel's index;
 * AddEntry.onActivityResult takes the edited list back under request code 9876541.
 */
package com.brasato.sneeze.form;

import android.content.Intent;
import android.view.View;

import com.telmero.ui.wheel.WheelView;

import java.io.Serializable;

final class OpenPollenEditListener implements View.OnClickListener {
    final AddEntry activity;

    OpenPollenEditListener(AddEntry addEntry) {
        activity = addEntry;
    }

    @Override
    public final void onClick(View view) {
        WheelView monthWheel = (WheelView) activity.dateLayout.findViewById(com.brasato.sneeze.Ids.month_wheel);
        Intent intent;
        intent = new Intent(activity.getBaseContext(), PollenEdit.class);
        intent.putExtra("POLLEN_LIST", (Serializable) activity.pollens);
        // The index is zero-based, matching the Calendar.MONTH value AddEntry uses for new
        // entries.
        intent.putExtra("MONTH", monthWheel.getCurrentItem());
        activity.startActivityForResult(intent, 
                9876541);
    }
}
