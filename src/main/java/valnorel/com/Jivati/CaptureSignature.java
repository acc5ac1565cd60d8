/*
 * Lets a person sign with a finger and keeps the result as a bitmap with a white background. Touch
 * events build a Path, and onDraw shows the stroke in progress on screen only. When the finger
 * lifts, that stroke is painted into the bitmap, so the bitmap holds only finished strokes. The
 * signed flag records whether any stroke has finished since the view was created or last cleared;
 * DeliverySignature checks it before it saves the bitmap returned by getSignature.
 */
package valnorel.com.Jivati;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The signing pad: touch strokes are drawn onto a white Bitmap, which DeliverySignature stores.
 */
public class CaptureSignature extends View {

    /**
     * Signatures stored in s_sign and not yet uploaded. DeliverySignature adds one per stored
     * signature; Send_Sigin takes one off after an upload.
     */
    public static int order_count = 0;

    /**
     * D_Start and DeliverySignature both run this before they use s_sign; IF NOT EXISTS makes
     * every later run a no-op once the table exists.
     */
    static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS s_sign(id VARCHAR, date VARCHAR, time VARCHAR, img BLOB);";

    private final Paint paint = new Paint();
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas canvas;
    boolean signed = false;

    public CaptureSignature(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Each new size replaces the bitmap, so strokes drawn before a resize are lost. The canvas
        // must exist before the first finger-up or clear, because both draw into it.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas c) {
        // The bitmap goes first and the open path on top of it, so the stroke being drawn shows
        // over the committed ones.
        c.drawBitmap(bitmap, 0, 0, null);
        c.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            // Finger-up commits the stroke: it is drawn into the bitmap and the path is emptied,
            // so later frames show it only through the bitmap.
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                canvas.drawPath(path, paint);
                path.reset();
                signed = true;
                break;
        }
        // Returning true claims the gesture; without it the view gets no MOVE or UP events after a
        // DOWN.
        invalidate();
        return true;
    }

    /**
     * Paints over the same bitmap rather than making a new one, so the object a caller got from
     * getSignature stays current.
     */
    public void clear() {
        canvas.drawColor(Color.WHITE);
        signed = false;
        invalidate();
    }

    /**
     * Returns the live bitmap field, so strokes drawn later also change what the caller holds.
     */
    public Bitmap getSignature() {
        return bitmap;
    }
}
