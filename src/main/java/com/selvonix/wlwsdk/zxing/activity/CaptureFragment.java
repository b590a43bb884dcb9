/*
 * Opens the camera once the preview surface exists and releases it when the surface or the view
 * goes away. Frames are requested one at a time through setOneShotPreviewCallback. Each frame is
 * decoded on a new thread, and the outcome is posted to the main thread. There, a miss requests
 * the next frame, while a hit sets done and passes the text, with a freshly drawn 400×400 QR
 * bitmap of it, to the callback. The camera field is changed only in surface callbacks,
 * onDestroyView and that posted runnable.
 */
package com.selvonix.wlwsdk.zxing.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.selvonix.wlwsdk.R;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * The QR scanner: the back camera's preview in the layout's SurfaceView (@id/preview_view), each
 * preview frame decoded until a QR code is read, which goes to the AnalyzeCallback with a picture
 * of the code. A camera that cannot be opened is reported as a failed scan.
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Carries decode results from the worker thread back to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The hints limit decoding to QR codes and read their text as UTF-8.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private Camera camera;
    /**
     * Set after the first successful decode and never cleared, so one instance reports at most one
     * success.
     */
    private boolean done;

    public CaptureFragment() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        reader.setHints(hints);
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to R.layout.my_camera when there are no arguments or the key is absent.
        int layoutId = getArguments() != null ? getArguments().getInt(CodeUtils.LAYOUT_ID, R.layout.my_camera) : R.layout.my_camera;
        View view = inflater.inflate(layoutId, container, false);
        SurfaceView surfaceView = view.findViewById(R.id.preview_view);
        // Camera setup waits until the surface exists and happens in surfaceCreated.
        surfaceView.getHolder().addCallback(this);
        return view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() opens the first back-facing camera and returns null if there is none.
            // The next call then throws, and the catch reports a failure.
            camera = Camera.open();
            // Rotates only the on-screen preview. The frame bytes still arrive in sensor
            // orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Asks for a single frame. Later frames are requested only from the runnable posted in
            // onPreviewFrame.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
            // Releases a partly opened camera before reporting, so a failed open leaves nothing
            // held.
            releaseCamera();
            if (analyzeCallback != null) {
                analyzeCallback.onAnalyzeFailed();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /** Decodes one frame off the main thread; no code in it asks for the next frame. */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // Dropping the frame here also stops the request chain, because no new frame is asked for.
        if (done || cam == null) {
            return;
        }
        // The preview size is read on the calling thread and handed to the worker along with the
        // frame bytes.
        final Camera.Size size = cam.getParameters().getPreviewSize();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Result result = decode(data, size.width, size.height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            // The camera may have been released, and set to null, while the frame
                            // was decoding, so it is checked before another frame is requested.
                            if (camera != null && !done) {
                                camera.setOneShotPreviewCallback(CaptureFragment.this);
                            }
                            return;
                        }
                        // Set before the callback runs, so frames still in flight are ignored.
                        done = true;
                        if (analyzeCallback != null) {
                            analyzeCallback.onAnalyzeSuccess(CodeUtils.createImage(result.getText(), 400, 400, null), result.getText());
                        }
                    }
                });
            }
        }).start();
    }

    private Result decode(byte[] data, int width, int height) {
        try {
            // Uses the whole frame with no crop. PlanarYUVLuminanceSource reads the leading
            // width*height luminance bytes.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            // Runs after every attempt, found or not.
            reader.reset();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // Clears the frame callback before stopping. Setting camera to null makes a second
            // call do nothing.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onDestroyView() {
        releaseCamera();
        super.onDestroyView();
    }
}
