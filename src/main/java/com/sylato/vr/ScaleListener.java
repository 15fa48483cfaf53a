/*
 * Pinch handler that GLView.attachCamera installs. Each scale step zooms the renderer by the
 * detector's factor. On non-VR devices it also moves the centre by the focus offset from the
 * centre, times how far the new scale exceeds 1.
 */
package com.sylato.vr;

import android.graphics.PointF;
import android.view.ScaleGestureDetector;

import com.dordenex.utils.LogHelper;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final GLView outerView;

    ScaleListener(GLView glview) {
        super();
        outerView = glview;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Geometry is read before zoom, as in GLView's double tap: width 1000, height 600, scales
        // 1, distances 0 and a focus at (750,300) give pointfout (-0.5, 0).
        if (outerView.mHardDecoderRenderer != null) {
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();
            int width = outerView.glview.get().getWidth();
            int height = outerView.glview.get().getHeight();
            float lastScaleHard = outerView.mHardDecoderRenderer.getLastScale();
            float currentScaleHard = outerView.mHardDecoderRenderer.getCurrentScale();
            float distanceX = outerView.mHardDecoderRenderer.getDistanceX();
            float distanceY = outerView.mHardDecoderRenderer.getDistanceY();
            float scale = width / 2 * currentScaleHard;
            float hasChange = (width / 2.0f) / lastScaleHard;
            // The vertical axis is measured in half heights, as the horizontal one in half widths.
            float scaleY = height / 2 * currentScaleHard;
            float hasChangeY = (height / 2.0f) / lastScaleHard;
            PointF center = new PointF();
            center.x = width / 2 + distanceX * hasChange;
            center.y = height / 2 + distanceY * hasChangeY;
            // If the zoom leaves a scale of 1.1, scalelast is 0.1 and the move in the example is
            // (-0.05, 0).
            float scaleFactor = detector.getScaleFactor();
            outerView.mHardDecoderRenderer.zoom(scaleFactor);
            float scaleNow = outerView.mHardDecoderRenderer.getCurrentScale();
            float scalelast = scaleNow - 1;
            PointF pointfout = new PointF();
            pointfout.x = (center.x - focusX) / scale;
            pointfout.y = (center.y - focusY) / scaleY;
            if (!VRConfig.isVRdevice(outerView.mHardDecoderRenderer.getDeviceModel()))
                outerView.mHardDecoderRenderer.moveCenter(pointfout.x * (scalelast), -pointfout.y * (scalelast), true);
            outerView.mHardDecoderRenderer.updateAngle(0.00f, 0.00f, false);
            outerView.requestRender();
            LogHelper.v("IOTCameraptz", "实现onScale事件" + "  mTouchDownX：" + focusX + "   scalefactor:" + scaleFactor + "  mTouchDownY: " + focusY + "  center.x: " + center.x + "  center.y: " + center.y
                    + "   scaleNow:" + scaleNow + "   scalelast:" + currentScaleHard + "   hasChange):" + scale +

                    "    newCenter.x:" + pointfout.x + "   newCenter.y:" + pointfout.y + "    distX:" + pointfout.x * (scalelast) + "   distY:" + pointfout.y * (scalelast)*(1-outerView.mHardDecoderRenderer.getDistanceZ())
                    );
        }
        // Returning true makes the detector restart its scale from this step, so each factor is
        // relative to the previous call.
        return true;
    }
}
