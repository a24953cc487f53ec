/*
 * Draws an on/off switch as a pill-shaped track with a white thumb; setCheck and setTrackColor
 * each redraw, and the view only makes itself clickable, leaving the toggle to its owner.
 */
package com.torrerix.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** An on/off switch: a round track, in the track colour when on, and a thumb. Its owner turns it on a click. */
public class SwitchButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean check;
    private int trackColor = 0xFF4D92FF;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
        invalidate();
    }

    public void setTrackColor(int color) {
        trackColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), r = getHeight() / 2f;
        paint.setColor(check ? trackColor : Color.LTGRAY);
        canvas.drawRoundRect(0, 0, w, 2 * r, r, r, paint);
        paint.setColor(Color.WHITE);
        // The thumb sits r from the left when off and r from the right when on; e.g. a 100×40 view
        // gives r 20, a thumb centre at 20 or 80 and a thumb radius of 16.
        canvas.drawCircle(check ? w - r : r, r, r * 0.8f, paint);
    }
}
