package app.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

/**
 * Scales must satisfy minimum < medium < maximum, per the parameter ranges. Each deprecated min,
 * mid or max method stands for its minimum, medium or maximum counterpart. setScale resets any
 * existing translation.
 */
public interface IPhotoView {
    /**
     * Returns the current scale value
     * 
     * @return float - current scale value
     */
    float getScale();

    /**
     * Whether to allow the ImageView's parent to intercept the touch event
     * when the photo is scroll to it's horizontal edge.
     */
    void setAllowParentInterceptOnEdge(boolean allowParentInterceptOnEdge);

    /**
     * Controls how the image should be resized or moved to match the size
     * of the ImageView. Any scaling or panning will happen within the confines
     * of this {@link android.widget.ImageView.ScaleType}.
     *
     * @param scaleType - The desired scaling mode.
     */
    void setScaleType(ImageView.ScaleType scaleType);

    /**
     * Allows you to enable/disable the zoom functionality on the ImageView.
     *
     * @param zoomable - Whether the zoom functionality is enabled.
     */
    void setZoomable(boolean zoomable);

    /**
     * Allows you to set the minimum scale that the image can be zoomed out to.
     *
     * @param minimumScale The minimum display scale [1.0, maximumScale)
     */
    void setMinimumScale(float minimumScale);

    /**
     * @deprecated use {@link #getMinimumScale()}
     */
    @Deprecated
    float getMinScale();

    /**
     * Gets the minimum display scale for this display
     *
     * @return float - minimum display scale
     */
    float getMinimumScale();

    /**
     * Allows you to set the medium scale of the image.
     *
     * @param mediumScale The mediumScale display scale (minimumScale, maximumScale)
     */
    void setMediumScale(float mediumScale);

    /**
     * @deprecated use {@link #getMediumScale()}
     */
    @Deprecated
    float getMidScale();

    /**
     * Gets the mediumScale display scale for this display
     *
     * @return float - mediumScale display scale
     */
    float getMediumScale();

    /**
     * Allows you to set the maximum scale that the image can be zoomed in to.
     *
     * @param maximumScale The maximum display scale (mediumScale, +Infinity)
     */
    void setMaximumScale(float maximumScale);

    /**
     * @deprecated use {@link #getMaximumScale()}
     */
    @Deprecated
    float getMaxScale();

    /**
     * Gets the maximum display scale for this display
     *
     * @return float - maximum display scale
     */
    float getMaximumScale();

    /**
     * @deprecated use {@link #setMediumScale(float)}
     */
    @Deprecated
    void setMidScale(float midScale);

    /**
     * @deprecated use {@link #setMinimumScale(float)}
     */
    @Deprecated
    void setMinScale(float minScale);

    /**
     * @deprecated use {@link #setMaximumScale(float)}
     */
    @Deprecated
    void setMaxScale(float maxScale);

    /**
     * Sets the photo view display rotation.
     */
    void setPhotoViewRotation(float rotationDegree);

    /**
     * Register to get notified when the ImageView's matrix has changed.
     *
     * @param listener - Listener instance
     */
    void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangeListener listener);

    /**
     * Register to get notified when the 'Photo' is tapped.
     *
     * @param listener - Listener instance
     */
    void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener);

    /**
     * Register to get notified when the 'View' is tapped.
     *
     * @param listener - Listener instance
     */
    void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener);

    /**
     * Register to get notified when the ImageView view is scroll by edge dragging.
     *
     * @param listener - Listener instance
     */
    void setOnViewScrollListener(PhotoViewAttacher.OnViewScrollListener listener);

    /**
     * Register to get notified when the ImageView's long click.
     *
     * @param listener - Listener instance
     */
    void setOnLongClickListener(View.OnLongClickListener listener);

    /**
     * Returns the current scale type in use by the ImageView.
     * @return current ScaleType
     */
    ImageView.ScaleType getScaleType();

    /**
     * Return the current zoomed/panned Matrix which can be used in conjunction
     * with {@link PhotoViewAttacher.OnMatrixChangeListener} to get notified of
     * scale, pan and rotate changes in the ImageView.
     * @return The current zoomed/panned Matrix
     */
    Matrix getDisplayMatrix();

    /**
     * Set zoomed/panned Matrix.
     *
     * @param finalMatrix target matrix you wanna display
     * @return whether the matrix was set
     */
    boolean setDisplayMatrix(Matrix finalMatrix);

    /**
     * Return the display bound of the ImageView,
     * this is useful so as to get the real display area of the bitmap
     * on the ImageView.
     *
     * @return RectF - Bounds of the image.
     */
    RectF getDisplayRect();

    /**
     * Set the zoom to the specified scale. Note that this will reset any
     * existing zoom and translation / scale.
     *
     * @param scale target scale
     * @param animate with Animation
     */
    void setScale(float scale, boolean animate);

    /**
     * Set the zoom to the specified scale. Note that this will reset any
     * existing zoom and translation / scale.
     *
     * @param scale target scale
     */
    void setScale(float scale);

    /**
     * Set the zoom to the specified scale. Note that this will reset any
     * existing zoom and translation / scale.
     *
     * @param scale target scale
     * @param focalX x axis of focus
     * @param focalY y axis of focus
     */
    void setScaleWithPivot(float scale, float focalX, float focalY, boolean animate);

    /**
     * Returns whether the zoom functionality on the ImageView is enabled.
     *
     * @return Whether the zoom functionality is enabled.
     */
    boolean isZoomable();

}
