package com.telmero.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmero.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Period picker of the statistics screens. A {@link SliderContainer} shows one period (a week, a
 * month or a year, set by its sliderUnit attribute) between a back and a forward button, and hands
 * every newly picked time to its {@link OnDateSelectedListener}.
 */
public final class DateSlider {

    private DateSlider() {
    }

    /**
     * Receives the time picked on a slider.
     */
    public interface OnDateSelectedListener {

        /**
         * @param time the picked time; a copy the listener may keep
         */
        void onDateSelected(Calendar time);
    }

    /**
     * The slider view. Each button press moves the time by one unit (Calendar.WEEK_OF_YEAR, MONTH
     * or YEAR), keeping its day and hour, up to the period of the maximum time.
     * setTime does not notify the listener, only a press does.
     */
    public static class SliderContainer extends LinearLayout implements View.OnClickListener {

        private final int unit;
        private final TextView label;
        private final Button backButton;
        private final Button forwardButton;
        private Calendar time = Calendar.getInstance();
        private Calendar maxTime;
        private OnDateSelectedListener listener;

        public SliderContainer(final Context context, final AttributeSet attrs) {
            super(context, attrs);
            final TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.DateSlider);
            unit = values.getInt(R.styleable.DateSlider_sliderUnit, Calendar.MONTH);
            values.recycle();

            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            backButton = new Button(context);
            backButton.setId(R.id.sliderBack);
            backButton.setText("<");
            backButton.setOnClickListener(this);
            label = new TextView(context);
            label.setId(R.id.sliderLabel);
            label.setGravity(Gravity.CENTER);
            forwardButton = new Button(context);
            forwardButton.setId(R.id.sliderForward);
            forwardButton.setText(">");
            forwardButton.setOnClickListener(this);
            addView(backButton);
            addView(label, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            addView(forwardButton);
            update();
        }

        public final void setTime(final Calendar time) {
            this.time = (Calendar) time.clone();
            update();
        }

        /**
         * The latest period that can be picked.
         */
        public final void setMaxTime(final Calendar maxTime) {
            this.maxTime = (Calendar) maxTime.clone();
            update();
        }

        public final void setOnTimeChangeListener(final OnDateSelectedListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onClick(final View view) {
            final Calendar picked = (Calendar) time.clone();
            picked.add(unit, view == backButton ? -1 : 1);
            if (inRange(picked)) {
                time = picked;
                update();
                if (listener != null) {
                    listener.onDateSelected((Calendar) picked.clone());
                }
            }
        }

        private boolean inRange(final Calendar candidate) {
            final long start = periodStart(candidate).getTimeInMillis();
            return maxTime == null || start <= periodStart(maxTime).getTimeInMillis();
        }

        /** First moment of the week, month or year holding the given time. */
        private Calendar periodStart(final Calendar source) {
            final Calendar start = (Calendar) source.clone();
            start.set(Calendar.HOUR_OF_DAY, 0);
            start.set(Calendar.MINUTE, 0);
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
            if (unit == Calendar.WEEK_OF_YEAR) {
                final int offset = (start.get(Calendar.DAY_OF_WEEK) - start.getFirstDayOfWeek() + 7) % 7;
                start.add(Calendar.DAY_OF_YEAR, -offset);
            } else {
                start.set(Calendar.DAY_OF_MONTH, 1);
                if (unit == Calendar.YEAR) {
                    start.set(Calendar.MONTH, Calendar.JANUARY);
                }
            }
            return start;
        }

        private void update() {
            final Locale locale = Locale.getDefault();
            // A week shows its number and the picked day, e.g. "Week 51, 17 Dec 2026".
            final String pattern = unit == Calendar.WEEK_OF_YEAR ? "'Week' w, dd MMM yyyy"
                    : unit == Calendar.YEAR ? "yyyy" : "MMMM yyyy";
            label.setText(new SimpleDateFormat(pattern, locale).format(time.getTime()));
            final Calendar back = (Calendar) time.clone();
            back.add(unit, -1);
            backButton.setEnabled(inRange(back));
            final Calendar forward = (Calendar) time.clone();
            forward.add(unit, 1);
            forwardButton.setEnabled(inRange(forward));
        }
    }
}
