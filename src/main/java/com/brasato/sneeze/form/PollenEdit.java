/*
 * Lets the user set a count from 0 to 3 for each pollen of one month, then returns the list to the
 * caller. onCreate needs the caller's POLLEN_LIST and MONTH extras. It reloads that month's
 * pollens for the preferred country, copies over the counts of matching types, and builds one
 * seek-bar row per pollen with the OTHERS row last. Each row's PollenSeekBarListener holds the
 * pollen's index in pollens. finishWithResult sends pollens back with RESULT_OK, and AddEntry
 * reads it in onActivityResult.
 */
package com.brasato.sneeze.form;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telmero.sound.SoundManager;
import com.telmero.ui.FrogButton;
import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.DimenIds;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.category.PollenCategoryDao;
import com.brasato.sneeze.database.PollenCount;
import com.brasato.sneeze.database.PollenType;
import com.brasato.sneeze.database.SneezeDbHelper;

import java.io.Serializable;
import java.util.List;

public class PollenEdit extends BaseActivity {
    
    private String countryCode;
    /**
     * The month's pollens with the counts carried over; this is the list finishWithResult returns.
     */
    List pollens;
    /**
     * The list received from the caller, used only to carry counts over by type.
     */
    private List savedPollens;
    /**
     * Zero-based month index from the caller's month wheel.
     */
    private int month;
    SoundManager helper = SoundManager.getInstance();

    /** Returns the edited pollen list to the calling activity and closes. */
    void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("POLLEN_LIST", (Serializable) pollens);
        setResult(RESULT_OK, intent);
        finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.brasato.sneeze.LayoutIds.pollen_edit);
        SharedPreferences prefs = getSharedPreferences("sneeze_preference", Context.MODE_PRIVATE);
        countryCode = prefs.getString("pref_pollen_calendar_country", "DE");
        
        Bundle extras = getIntent().getExtras();
        // Without extras there is nothing to edit. finish() does not end onCreate, hence the
        // return.
        if (extras != null) {
            savedPollens = (List) extras.getSerializable("POLLEN_LIST");
            month = extras.getInt("MONTH");
        } else {
            finish();
            return;
        }
        
        SoundManager.init(PollenEdit.this);
        initHeader(false, false);
  
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup container = (ViewGroup) inflater.inflate(LayoutIds.pollen_section, null);
        ViewGroup content = (ViewGroup) findViewById(Ids.content);
        content.addView(container);
        
        // Inflating with a root attaches the layout to container and returns container, so the
        // lookup searches the attached views.
        ViewGroup pollenListContainer = (ViewGroup) ((ViewGroup) inflater.inflate(
                LayoutIds.pollen_list, container)).findViewById(Ids.pollen_list_container);
        TextView header = (TextView) container.findViewById(Ids.header);
        ImageView imageView = (ImageView) container.findViewById(Ids.header_image);
        header.setVisibility(View.GONE);
        header.setClickable(false);
        imageView.setVisibility(View.GONE);
        imageView.setClickable(false);
        
        ViewGroup.MarginLayoutParams lp = 
            (ViewGroup.MarginLayoutParams) pollenListContainer.getLayoutParams();
        // A top margin of -50 pixels moves the list up.
        lp.setMargins(0, -50, 0, 0);
        pollenListContainer.setLayoutParams(lp);
       
        ViewGroup othersRow = null;
        SneezeDbHelper dbh = new SneezeDbHelper(this);
        dbh.open();
        // The list is read fresh for the month instead of taken from the caller. Types not in
        // savedPollens keep the counts getPollensByMonth gives, and saved types missing from the
        // month's list are dropped.
        pollens = PollenCategoryDao.getPollensByMonth(
                getBaseContext(), dbh, countryCode, month);
        dbh.close();
        for (int i = 0; i<pollens.size(); i++) {
            PollenCount pollen = (PollenCount) pollens.get(i);
            PollenType pollenType = pollen.getPollenType();
            // Every saved item of the same type is applied in turn, so the last match wins.
            for (int j = 0; j<savedPollens.size(); j++) {
                if(((PollenCount)savedPollens.get(j)).getPollenType().equals(pollenType)) {
                    pollen.setCount(((PollenCount)savedPollens.get(j)).getCount());
                }
            }
            
            ViewGroup pollenRow = (ViewGroup) inflater.inflate(LayoutIds.pollen_row, null);
            
            CheckBox checkBox = (CheckBox) pollenRow.findViewById(Ids.checkbox);
            checkBox.setVisibility(View.GONE);
            TextView pollenLabel = (TextView) pollenRow.findViewById(Ids.title);
            pollenLabel.setText(pollen.getName());
            pollenLabel.setMaxWidth((int)(getResources().getDimension(DimenIds.pollen_label_max_width)));
            
            SeekBar bar = (SeekBar) pollenRow.findViewById(Ids.pollen_seekbar);
            bar.setVisibility(View.VISIBLE);
            // Counts run from 0 to 3.
            bar.setMax(3);
            bar.setProgress(pollen.getCount());
            bar.setOnSeekBarChangeListener(
                    new PollenSeekBarListener(this, pollen.getCount(), pollenRow, i));
            // The divider is hidden on the row of the last pollen in the list.
            if (i == pollens.size()-1) {
                pollenRow.findViewById(Ids.divider).setVisibility(View.GONE);
            }
           
            // OTHERS is held back and appended after the loop, so it is the last row. If several
            // exist, only the last one is shown.
            if (!pollenType.equals(PollenType.OTHERS)) {
               pollenListContainer.addView(pollenRow);
            } else {
                othersRow = pollenRow;
            }
        }
        if (othersRow != null) {
            pollenListContainer.addView(othersRow);
        }
    
        
        FrogButton cancelButton = (FrogButton) findViewById(Ids.cancel_button);
        cancelButton.setOnClickListener(new PollenEditCancelListener(this));
        
        FrogButton okButton = (FrogButton) findViewById(Ids.save_button);
        okButton.setOnClickListener(new PollenEditSaveListener(this));
    }
}
