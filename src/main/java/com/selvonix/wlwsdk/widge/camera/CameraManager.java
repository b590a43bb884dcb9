/*
 * Drives one shared android.hardware.Camera for a capture screen: it shows a preview on a
 * SurfaceTexture, takes photos, records video, focuses on a tapped point, zooms and switches
 * between the back and front lenses. The camera and the MediaRecorder are the shared state.
 * openCamera must run first, and each other method does nothing while no camera is open. Recording
 * borrows the camera, so stopMediaRecord hands it back before closeCamera releases it.
 */
package com.selvonix.wlwsdk.widge.camera;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * The shooting screen's camera (android.hardware.Camera): preview on a SurfaceTexture, photo,
 * video recording, tap-to-focus, zoom and front/back switch.
 */
public class CameraManager {
    private static CameraManager instance;
    private final Context context;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    /**
     * The lens that openCamera opens; changeCameraFacing flips it.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /** MediaRecorder.VideoSource.CAMERA to record video, DEFAULT for photos only. */
    private int cameraType = MediaRecorder.VideoSource.CAMERA;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static CameraManager getInstance(Context context) {
        if (instance == null) {
            // Holds the application context, so the shared instance does not keep an activity
            // alive.
            instance = new CameraManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public boolean isCameraFrontFacing() {
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /** Opens the camera of the current facing and starts its preview on the surface. */
    public void openCamera(SurfaceTexture surfaceTexture, int width, int height) {
        // Releases any earlier camera and recording first, since a camera must be released before
        // it can be opened again.
        closeCamera();
        try {
            camera = Camera.open(findCamera(cameraFacing));
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = bestSize(parameters.getSupportedPreviewSizes(), width, height);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(parameters);
            // Turns the landscape sensor image upright for a portrait screen.
            camera.setDisplayOrientation(90);
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // After a failure camera is null again, so the other methods stay no-ops.
            closeCamera();
        }
    }

    private int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        // Falls back to camera 0 when no camera has that facing.
        return 0;
    }

    /** The preview size closest to the view, the view being portrait and the sizes landscape. */
    private Camera.Size bestSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            // Preview sizes are landscape, so each size's width is compared with the view's
            // height. For a 1080x1920 view, 1920x1080 scores 0 and 1280x720 scores 1000.
            if (Math.abs(size.width - height) + Math.abs(size.height - width)
                    < Math.abs(best.width - height) + Math.abs(best.height - width)) {
                best = size;
            }
        }
        return best;
    }

    public void restartPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public void changeCameraFacing(SurfaceTexture surfaceTexture, int width, int height) {
        // Flips the facing and reopens, and reopening closes the current camera first.
        cameraFacing = isCameraFrontFacing() ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        openCamera(surfaceTexture, width, height);
    }

    public void takePhoto(Camera.PictureCallback callback) {
        if (camera != null) {
            camera.takePicture(null, null, callback);
        }
    }

    /** Records video and sound into path until stopMediaRecord(). */
    public void startMediaRecord(String path) {
        if (camera == null) {
            return;
        }
        try {
            // The camera must be unlocked before MediaRecorder may use it; stopMediaRecord locks
            // it again.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(cameraType);
            // MediaRecorder requires the sources to be set before the profile, and the output file
            // before prepare().
            mediaRecorder.setProfile(CamcorderProfile.get(findCamera(cameraFacing), CamcorderProfile.QUALITY_480P));
            // Rotates the saved video to match the portrait preview. The front sensor faces the
            // other way, hence 270.
            mediaRecorder.setOrientationHint(isCameraFrontFacing() ? 270 : 90);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Releases the half-set recorder and gives the camera back.
            stopMediaRecord();
        }
    }

    public void stopMediaRecord() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mediaRecorder.release();
            mediaRecorder = null;
            if (camera != null) {
                camera.lock();
            }
        }
    }

    /** Focuses on the point (view coordinates scaled to the -1000..1000 camera area). */
    public void handleFocusMetering(float x, float y) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;
            // Screen y maps to camera x, and screen x maps to reversed camera y, matching the
            // 90-degree preview. On a 1080x1920 screen, a tap at (270, 480) gives centerX -500 and
            // centerY 500.
            int centerX = (int) (y / height * 2000 - 1000);
            if (isCameraFrontFacing()) {
                // The front preview is mirrored, so its axis is reversed.
                centerX = -centerX;
            }
            int centerY = (int) (1000 - x / width * 2000);
            // Builds a 200-unit square around the point, clamped so a tap near an edge stays
            // inside the -1000..1000 area.
            Rect rect = new Rect(clamp(centerX - 100), clamp(centerY - 100), clamp(centerX + 100), clamp(centerY + 100));
            List<Camera.Area> areas = new ArrayList<>();
            areas.add(new Camera.Area(rect, 1000));
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(areas);
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(areas);
            }
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(parameters);
            camera.autoFocus(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    /** One zoom step in (true) or out (false). */
    public void handleZoom(boolean zoomIn) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        // Moves one zoom index per call; a step below 0 or past getMaxZoom() is dropped.
        int zoom = parameters.getZoom() + (zoomIn ? 1 : -1);
        if (zoom >= 0 && zoom <= parameters.getMaxZoom()) {
            parameters.setZoom(zoom);
            camera.setParameters(parameters);
        }
    }

    public void closeCamera() {
        // Stops recording first, since the recorder holds the camera.
        stopMediaRecord();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
