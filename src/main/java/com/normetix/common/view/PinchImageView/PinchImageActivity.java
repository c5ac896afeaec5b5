/*
 * Opens a full-screen ImageView for the given URL, scale type and start rectangle, then drives
 * zoom and pan by hand through two gesture detectors. After the first layout pass, the view is
 * scaled down to the start rectangle's size around its centre and animated back to full size. The
 * first pinch moves the view to the MATRIX scale type, seeded from the fitted image matrix. From
 * then on, the shared matrix collects every scale and drag; before the first pinch, drags do
 * nothing.
 */
package com.normetix.common.view.PinchImageView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.normetix.common.utils.ImageUtil;

/**
 * A full-screen picture on black that can be pinched to zoom and dragged; a tap closes it. It
 * grows out of the rectangle the picture had on the calling screen.
 */
public class PinchImageActivity extends Activity {
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_BOUNDS = "extra_bounds";
    private static final String EXTRA_SCALE_TYPE = "extra_scale_type";

    private ImageView imageView;
    private final Matrix matrix = new Matrix();
    /**
     * False until the first pinch. It gates panning and the one-time matrix setup in startZoom.
     */
    private boolean zoomed;

    public static void startActivity(Context context, String url, Rect startBounds, ImageView.ScaleType scaleType) {
        Intent intent = new Intent(context, PinchImageActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_BOUNDS, startBounds);
        // The scale type is passed by enum name and read back with valueOf, so the caller must
        // pass a non-null scale type.
        intent.putExtra(EXTRA_SCALE_TYPE, scaleType.name());
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        String scaleType = getIntent().getStringExtra(EXTRA_SCALE_TYPE);
        imageView.setScaleType(scaleType != null ? ImageView.ScaleType.valueOf(scaleType) : ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        ImageUtil.showLargeImage(this, imageView, getIntent().getStringExtra(EXTRA_URL));

        Rect bounds = getIntent().getParcelableExtra(EXTRA_BOUNDS);
        // Posted so it runs after layout, when the view's width and height are known. For example,
        // start bounds 200 wide on a 1000-wide view give scaleX 0.2, which animates to 1 over 250
        // ms.
        imageView.post(() -> {
            if (bounds != null && !bounds.isEmpty() && imageView.getWidth() > 0) {
                imageView.setPivotX(bounds.exactCenterX());
                imageView.setPivotY(bounds.exactCenterY());
                imageView.setScaleX((float) bounds.width() / imageView.getWidth());
                imageView.setScaleY((float) bounds.height() / imageView.getHeight());
                imageView.animate().scaleX(1).scaleY(1).setDuration(250).start();
            }
        });

        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // startZoom runs on every scale event but acts only once. The scale then applies
                // around the fingers' focus: a factor of 1.1 at focus (300,400) grows the image
                // 10% away from that point.
                startZoom();
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
        GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                finish();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Returns zoomed, so scrolls count as handled only once the matrix is in use.
                if (zoomed) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    imageView.setImageMatrix(matrix);
                }
                return zoomed;
            }
        });
        // Both detectors see every event, and the listener always returns true, so the view keeps
        // the whole gesture.
        imageView.setOnTouchListener((v, event) -> {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            return true;
        });
    }

    /** The first pinch switches from the fitted picture to a matrix that starts where it was. */
    private void startZoom() {
        if (!zoomed) {
            matrix.set(imageView.getImageMatrix());
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            zoomed = true;
        }
    }
}
